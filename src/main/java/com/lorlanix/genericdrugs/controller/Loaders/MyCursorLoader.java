/*
 * Loads the country cursor from Query_Database_GreenDao on the loader's background thread, and
 * tells that class to stop the country cursor whenever the loader stops.
 */
package com.lorlanix.genericdrugs.controller.Loaders;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;

import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;

public class MyCursorLoader extends CursorLoader {

    public MyCursorLoader(@NonNull Context context) {
        super(context);
    }

    @Override
    public Cursor loadInBackground() {
        return Query_Database_GreenDao.getCountryCursor();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        Query_Database_GreenDao.stopCursor();
    }
}
