/*
 * Follows the same pattern as the country loader, but for the status cursor: getStatutCursor runs
 * in the background, and stopCursorStatut is called after the base class stops loading.
 */
package com.lorlanix.genericdrugs.controller.Loaders;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;

import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;

public class MyCursorLoaderStatut extends CursorLoader {

    public MyCursorLoaderStatut(@NonNull Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        return Query_Database_GreenDao.getStatutCursor();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        Query_Database_GreenDao.stopCursorStatut();
    }
}
