/*
 * Provides search suggestions that put matches from the local drug database first, followed by the
 * user's recent queries kept by the parent provider. The two result sets are joined into one
 * MergeCursor.
 */
package com.lorlanix.genericdrugs.model;

import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;

public class SearchGenDrugsRecentSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public final static String AUTHORITY = "com.lorlanix.genericdrugs.MySuggestionProvider";
    /**
     * Saved queries must use this same authority and mode, otherwise the parent provider cannot
     * read them back.
     */
    public final static int MODE = DATABASE_MODE_QUERIES | DATABASE_MODE_2LINES;

    public SearchGenDrugsRecentSuggestionsProvider() {
        super();
        setupSuggestions(AUTHORITY, MODE);
    }

    //handling query
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            // Assumes at least one selection argument; a null or empty array throws before any
            // cursor is built.
            String query = selectionArgs[0];
            Cursor[] cursors = {Query_Database_GreenDao.getSuggestionsCursor(query), super.query(uri, projection, selection, selectionArgs, sortOrder)};
            MergeCursor mergeCursor = new MergeCursor(cursors);
            return mergeCursor;
        } catch (Exception exception) {
            throw exception;
        }
    }
}
