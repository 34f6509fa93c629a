/*
 * Maps rows of the FORME table, an id and a name, to Forme objects for greenDAO. bindValues puts
 * id and nom into statement parameters 1 and 2, readEntity reads them back from cursor columns
 * offset and offset+1, and the key methods work on the Long id. A null id or nom is stored as SQL
 * NULL and read back as null.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Forme;

/**
 * DAO for table "FORME".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class FormeDao extends AbstractDao<Forme, Long> {

    public static final String TABLENAME = "FORME";

    /**
     * Properties of entity Forme.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nom = new Property(1, String.class, "nom", false, "NOM");
    }

    public FormeDao(DaoConfig config) {
        super(config);
    }

    public FormeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Forme entity) {
        // Reset to NULL first, so an entity with a null name does not inherit the name bound for
        // the previous one.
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
    protected final void bindValues(SQLiteStatement stmt, Forme entity) {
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
     * With offset 0 the id is column 0; a larger offset reads this entity's columns further along
     * a wider row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Forme readEntity(Cursor cursor, int offset) {
        Forme entity = new Forme( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // nom
        );
        return entity;
    }

    /**
     * Refills an existing Forme in place, keeping the same object identity for callers that hold
     * it.
     */
    @Override
    public void readEntity(Cursor cursor, Forme entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Writes the rowid from the insert back as the id and returns it as the cache key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Forme entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Forme entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Forme entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
