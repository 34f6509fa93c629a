/*
 * Maps rows of the SUGGESTIONS table to Suggestions objects and back. It has no relations, so
 * unlike the Statut and Traitement DAOs it keeps no DaoSession and does not override attachEntity.
 * Every column except the key is text, bound with bindString and read with getString, at positions
 * fixed by the ordinals in Properties. The column names are the ones Android's SearchManager
 * defines for search suggestions, with "_id" as the key column that cursor-based adapters look
 * for.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Suggestions;

/**
 * DAO for table "SUGGESTIONS".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class SuggestionsDao extends AbstractDao<Suggestions, Long> {

    public static final String TABLENAME = "SUGGESTIONS";

    /**
     * Properties of entity Suggestions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Drugiconuri = new Property(1, String.class, "drugiconuri", false, "suggest_icon_1");
        public final static Property Drugname = new Property(2, String.class, "drugname", false, "suggest_text_1");
        public final static Property Pathologyname = new Property(3, String.class, "pathologyname", false, "suggest_text_2");
        public final static Property Queryexecute = new Property(4, String.class, "queryexecute", false, "suggest_intent_query");
    }

    public SuggestionsDao(DaoConfig config) {
        super(config);
    }

    public SuggestionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Suggestions entity) {
        // clearBindings resets all five parameters to NULL, so a null field is stored as NULL
        // instead of keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String drugiconuri = entity.getDrugiconuri();
        if (drugiconuri != null) {
            stmt.bindString(2, drugiconuri);
        }

        String drugname = entity.getDrugname();
        if (drugname != null) {
            stmt.bindString(3, drugname);
        }

        String pathologyname = entity.getPathologyname();
        if (pathologyname != null) {
            stmt.bindString(4, pathologyname);
        }

        // The parameter index is the ordinal plus one: queryexecute has ordinal 4 and binds to
        // parameter 5.
        String queryexecute = entity.getQueryexecute();
        if (queryexecute != null) {
            stmt.bindString(5, queryexecute);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Suggestions entity) {
        // Mirror of the DatabaseStatement version for SQLiteStatement. A column added to one must
        // be added to the other at the same position.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String drugiconuri = entity.getDrugiconuri();
        if (drugiconuri != null) {
            stmt.bindString(2, drugiconuri);
        }

        String drugname = entity.getDrugname();
        if (drugname != null) {
            stmt.bindString(3, drugname);
        }

        String pathologyname = entity.getPathologyname();
        if (pathologyname != null) {
            stmt.bindString(4, pathologyname);
        }

        String queryexecute = entity.getQueryexecute();
        if (queryexecute != null) {
            stmt.bindString(5, queryexecute);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's slice of the cursor, at offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Suggestions readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the cursor columns offset+0 to offset+4 in the order id,
        // icon, drug name, pathology name, query. With offset 0, the drug name is read from column
        // 2.
        Suggestions entity = new Suggestions( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // drugiconuri
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // drugname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pathologyname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // queryexecute
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Suggestions entity, int offset) {
        // Overwrites every field of an existing instance with the same column mapping, keeping the
        // object identity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDrugiconuri(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDrugname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPathologyname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQueryexecute(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(Suggestions entity, long rowId) {
        // Stores the row id produced by the insert as the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Suggestions entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Suggestions entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
