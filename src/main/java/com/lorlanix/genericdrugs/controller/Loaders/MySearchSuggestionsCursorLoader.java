/*
 * Loads search suggestions for a single query that is fixed at construction, choosing either the
 * unfiltered or the query-filtered suggestion cursor, and stops the suggestion cursor when the
 * loader stops.
 */
package com.lorlanix.genericdrugs.controller.Loaders;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.loader.content.CursorLoader;

import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;

public class MySearchSuggestionsCursorLoader extends CursorLoader {

    private final String query;

    public MySearchSuggestionsCursorLoader(@NonNull Context context, String query) {
        super(context);
        this.query=query;
    }

    @Override
    public Cursor loadInBackground() {
        Cursor c;
        try {
            // An empty query selects the overload that takes no argument, so "" yields the full
            // suggestion list while "asp" yields only the matches for asp.
            if(query.isEmpty()){
                c=Query_Database_GreenDao.getSuggestionsCursorFull();
            }else{
                c=Query_Database_GreenDao.getSuggestionsCursorFull(query);
            }
        }catch (Exception e){
            throw e;
        }
        return c;
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        Query_Database_GreenDao.stopSuggestionsCursor();
    }
}
