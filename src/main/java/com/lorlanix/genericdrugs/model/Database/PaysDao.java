/*
 * Maps rows of the PAYS table, an id and a name, to Pays objects for greenDAO. bindValues sets
 * statement parameters 1 and 2, readEntity reads cursor columns offset and offset+1, and the key
 * methods read or set the Long id. A null field is stored as SQL NULL and read back as null.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Pays;

/**
 * DAO for table "PAYS".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class PaysDao extends AbstractDao<Pays, Long> {

    public static final String TABLENAME = "PAYS";

    /**
     * Properties of entity Pays.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nom = new Property(1, String.class, "nom", false, "NOM");
    }

    public PaysDao(DaoConfig config) {
        super(config);
    }

    public PaysDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pays entity) {
        // Clearing first leaves a null nom as NULL instead of the name bound for the previous
        // entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Pays entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }
    }

    /**
     * When this entity's columns do not start the cursor row, offset says where they begin; with
     * offset 0 the id is column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Pays readEntity(Cursor cursor, int offset) {
        Pays entity = new Pays( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // nom
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Pays entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Copies the rowid returned by the insert into the id and returns it as the cache key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Pays entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Pays entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Must not be given null; getKey handles that case instead.
     */
    @Override
    public boolean hasKey(Pays entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true declares that the entity can be changed, for instance to set its id after an
     * insert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
