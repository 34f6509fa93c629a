/*
 * Maps rows of the PATHOLOGIE table to Pathologie objects for greenDAO. bindValues writes id, nom,
 * description, causes and idnomenclature into statement parameters 1 to 5, readEntity builds or
 * refills an object from cursor columns offset to offset+4, and the key methods work on the Long
 * id. Each field may be null; it is stored as SQL NULL and read back as null.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Pathologie;

/**
 * DAO for table "PATHOLOGIE".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class PathologieDao extends AbstractDao<Pathologie, Long> {

    public static final String TABLENAME = "PATHOLOGIE";

    /**
     * Properties of entity Pathologie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the zero-based column position, and the statement parameter is one
         * higher: Causes is position 3, cursor column offset+3 and parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nom = new Property(1, String.class, "nom", false, "NOM");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property Causes = new Property(3, String.class, "causes", false, "CAUSES");
        public final static Property Idnomenclature = new Property(4, Long.class, "idnomenclature", false, "IDNOMENCLATURE");
    }

    public PathologieDao(DaoConfig config) {
        super(config);
    }

    public PathologieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pathologie entity) {
        // Resets every parameter to NULL, so a null text field is not stored with text bound for
        // the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String causes = entity.getCauses();
        if (causes != null) {
            stmt.bindString(4, causes);
        }

        Long idnomenclature = entity.getIdnomenclature();
        if (idnomenclature != null) {
            stmt.bindLong(5, idnomenclature);
        }
    }

    /**
     * Same bindings for the Android statement type; change both variants together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Pathologie entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String causes = entity.getCauses();
        if (causes != null) {
            stmt.bindString(4, causes);
        }

        Long idnomenclature = entity.getIdnomenclature();
        if (idnomenclature != null) {
            stmt.bindLong(5, idnomenclature);
        }
    }

    /**
     * offset marks this entity's first cursor column; a NULL id reads as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads the three text columns with getString and idnomenclature with getLong, in Properties
     * order.
     */
    @Override
    public Pathologie readEntity(Cursor cursor, int offset) {
        Pathologie entity = new Pathologie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // causes
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // idnomenclature
        );
        return entity;
    }

    /**
     * Refills an existing instance in place, as a refresh does, so callers holding it see current
     * values.
     */
    @Override
    public void readEntity(Cursor cursor, Pathologie entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCauses(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdnomenclature(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /**
     * Sets the id to the rowid the insert returned and returns that value as the cache key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Pathologie entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for an entity whose id is unset.
     */
    @Override
    public Long getKey(Pathologie entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; returns true once an id is present.
     */
    @Override
    public boolean hasKey(Pathologie entity) {
        return entity.getId() != null;
    }

    /**
     * Tells greenDAO the objects can be changed, which matches the setters used by
     * updateKeyAfterInsert and the in-place readEntity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
