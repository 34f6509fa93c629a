/*
 * Maps rows of the SPECIALITE table, an id and a titre, to Specialite objects for greenDAO.
 * bindValues writes them into statement parameters 1 and 2, readEntity reads cursor columns offset
 * and offset+1, and the key methods read or set the Long id. Null fields are stored as SQL NULL
 * and read back as null.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Specialite;

/**
 * DAO for table "SPECIALITE".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class SpecialiteDao extends AbstractDao<Specialite, Long> {

    public static final String TABLENAME = "SPECIALITE";

    /**
     * Properties of entity Specialite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Titre = new Property(1, String.class, "titre", false, "TITRE");
    }

    public SpecialiteDao(DaoConfig config) {
        super(config);
    }

    public SpecialiteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Specialite entity) {
        // Every parameter goes back to NULL first, so a null titre is not stored with the previous
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String titre = entity.getTitre();
        if (titre != null) {
            stmt.bindString(2, titre);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Specialite entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String titre = entity.getTitre();
        if (titre != null) {
            stmt.bindString(2, titre);
        }
    }

    /**
     * offset is the index of this entity's first column; a NULL id comes back as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Specialite readEntity(Cursor cursor, int offset) {
        Specialite entity = new Specialite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // titre
        );
        return entity;
    }

    /**
     * Refills an existing Specialite in place, so callers holding it see the row's current values.
     */
    @Override
    public void readEntity(Cursor cursor, Specialite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitre(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Writes the inserted rowid into the id, so rowId 5 gives getId() 5. It returns the same value
     * as the key under which greenDAO caches the object.
     */
    @Override
    protected final Long updateKeyAfterInsert(Specialite entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Specialite entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity; returns true once the id is set.
     */
    @Override
    public boolean hasKey(Specialite entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO set the id on the object after an insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
