/*
 * Maps rows of the TRAITEMENT table to Traitement objects and back; each row pairs an idmedicament
 * with an idpathologie under its own key. Positions come from the ordinals in Properties:
 * parameter ordinal+1 when binding, column offset+ordinal when reading. When built with a
 * DaoSession, attachEntity gives every attached Traitement that session, which getPathologie needs
 * in order to load its Pathologie.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Traitement;

/**
 * DAO for table "TRAITEMENT".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class TraitementDao extends AbstractDao<Traitement, Long> {

    public static final String TABLENAME = "TRAITEMENT";

    /**
     * Properties of entity Traitement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Idmedicament = new Property(1, Long.class, "idmedicament", false, "IDMEDICAMENT");
        /**
         * Ordinal 2, so this column binds to parameter 3 and is read from column offset+2.
         */
        public final static Property Idpathologie = new Property(2, Long.class, "idpathologie", false, "IDPATHOLOGIE");
    }

    /**
     * Null when the one-argument constructor is used; attached entities then receive a null
     * session.
     */
    private DaoSession daoSession;

    public TraitementDao(DaoConfig config) {
        super(config);
    }

    public TraitementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Traitement entity) {
        // Resets all three parameters to NULL first, so a null id or foreign id is written as NULL
        // rather than as the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long idmedicament = entity.getIdmedicament();
        if (idmedicament != null) {
            stmt.bindLong(2, idmedicament);
        }

        Long idpathologie = entity.getIdpathologie();
        if (idpathologie != null) {
            stmt.bindLong(3, idpathologie);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Traitement entity) {
        // Same binding for SQLiteStatement; keep it identical to the DatabaseStatement version.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long idmedicament = entity.getIdmedicament();
        if (idmedicament != null) {
            stmt.bindLong(2, idmedicament);
        }

        Long idpathologie = entity.getIdpathologie();
        if (idpathologie != null) {
            stmt.bindLong(3, idpathologie);
        }
    }

    @Override
    protected final void attachEntity(Traitement entity) {
        super.attachEntity(entity);
        // Lets getPathologie resolve the Pathologie through this session; without it, that call
        // throws DaoException when it has to load.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Traitement readEntity(Cursor cursor, int offset) {
        // Reads id, idmedicament and idpathologie from columns offset, offset+1 and offset+2. SQL
        // NULL in any of them gives Java null rather than 0.
        Traitement entity = new Traitement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idmedicament
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // idpathologie
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Traitement entity, int offset) {
        // Refills an existing instance in place with the same mapping.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdmedicament(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdpathologie(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(Traitement entity, long rowId) {
        // The row id from the insert becomes the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Traitement entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Traitement entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
