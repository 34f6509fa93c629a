/*
 * Maps rows of the STATUT table to Statut objects and back for greenDAO's AbstractDao. The
 * ordinals in Properties are the shared contract: bindValues writes each field to statement
 * parameter ordinal+1, and readEntity reads it from cursor column offset+ordinal. When the DAO is
 * built with a DaoSession, each entity it attaches gets that session, which Statut needs to load
 * its Specialite lazily.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Statut;

/**
 * DAO for table "STATUT".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class StatutDao extends AbstractDao<Statut, Long> {

    public static final String TABLENAME = "STATUT";

    /**
     * Properties of entity Statut.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 must stay the key column "_id", because readKey and both readEntity methods
         * read the key from the first column of the entity's slice of the row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Idspecialite = new Property(1, Long.class, "idspecialite", false, "IDSPECIALITE");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands null to
     * every entity.
     */
    private DaoSession daoSession;

    public StatutDao(DaoConfig config) {
        super(config);
    }

    public StatutDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Statut entity) {
        // Clearing first resets every parameter to NULL. A value bound for a previous entity
        // cannot carry over, and a null field here is written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long idspecialite = entity.getIdspecialite();
        if (idspecialite != null) {
            stmt.bindLong(2, idspecialite);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, but for the platform SQLiteStatement; the two
     * must stay in step column by column.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Statut entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long idspecialite = entity.getIdspecialite();
        if (idspecialite != null) {
            stmt.bindLong(2, idspecialite);
        }
    }

    @Override
    protected final void attachEntity(Statut entity) {
        super.attachEntity(entity);
        // Without this session, getSpecialite on a Statut loaded here would throw DaoException as
        // soon as it needs to load.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor, so with offset 3 the
        // key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Statut readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 and offset+1, so with offset 3 the id comes from column 3
        // and idspecialite from column 4. SQL NULL becomes Java null, not 0.
        Statut entity = new Statut( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // idspecialite
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Statut entity, int offset) {
        // Refills an existing instance in place with the same column mapping, so callers holding
        // this object see the new values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdspecialite(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(Statut entity, long rowId) {
        // Copies the row id that the insert produced into the entity, so it has a key from then
        // on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Statut entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Statut entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
