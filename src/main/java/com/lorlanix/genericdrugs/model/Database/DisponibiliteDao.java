/*
 * Maps rows of the DISPONIBILITE table to Disponibilite objects and back for greenDAO. bindValues
 * writes an object's five fields into an insert or update statement, readEntity builds or refills
 * an object from a cursor, and the key methods read and set the Long id. Every column is nullable
 * on both paths: a null field is stored as SQL NULL, and a NULL column is read back as null.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Disponibilite;

/**
 * DAO for table "DISPONIBILITE".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class DisponibiliteDao extends AbstractDao<Disponibilite, Long> {

    public static final String TABLENAME = "DISPONIBILITE";

    /**
     * Properties of entity Disponibilite.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's zero-based position, and the statement parameter is
         * one higher. bindValues and readEntity depend on this order, so a new property must keep
         * the numbering consistent across all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Idmedicament = new Property(1, Long.class, "idmedicament", false, "IDMEDICAMENT");
        public final static Property Idpays = new Property(2, Long.class, "idpays", false, "IDPAYS");
        public final static Property Accessiblea = new Property(3, Long.class, "accessiblea", false, "ACCESSIBLEA");
        public final static Property Prix = new Property(4, Double.class, "prix", false, "PRIX");
    }

    public DisponibiliteDao(DaoConfig config) {
        super(config);
    }

    public DisponibiliteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Disponibilite entity) {
        // Clearing first turns every parameter back into NULL, so a null field is stored as NULL
        // rather than keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long idmedicament = entity.getIdmedicament();
        if (idmedicament != null) {
            stmt.bindLong(2, idmedicament);
        }

        Long idpays = entity.getIdpays();
        if (idpays != null) {
            stmt.bindLong(3, idpays);
        }

        Long accessiblea = entity.getAccessiblea();
        if (accessiblea != null) {
            stmt.bindLong(4, accessiblea);
        }

        Double prix = entity.getPrix();
        if (prix != null) {
            stmt.bindDouble(5, prix);
        }
    }

    /**
     * Same binding as the DatabaseStatement variant, for the plain Android statement type; both
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Disponibilite entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long idmedicament = entity.getIdmedicament();
        if (idmedicament != null) {
            stmt.bindLong(2, idmedicament);
        }

        Long idpays = entity.getIdpays();
        if (idpays != null) {
            stmt.bindLong(3, idpays);
        }

        Long accessiblea = entity.getAccessiblea();
        if (accessiblea != null) {
            stmt.bindLong(4, accessiblea);
        }

        Double prix = entity.getPrix();
        if (prix != null) {
            stmt.bindDouble(5, prix);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, so with offset 3 the id is read
     * from column 3; a NULL id comes back as null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new object column by column from offset: id, idmedicament, idpays and accessiblea
     * as longs at offset+0 to offset+3, and prix as a double at offset+4.
     */
    @Override
    public Disponibilite readEntity(Cursor cursor, int offset) {
        Disponibilite entity = new Disponibilite( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // idmedicament
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // idpays
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // accessiblea
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4) // prix
        );
        return entity;
    }

    /**
     * Overwrites an existing instance in place, as greenDAO's refresh does, so references held
     * elsewhere see the row's current values.
     */
    @Override
    public void readEntity(Cursor cursor, Disponibilite entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdmedicament(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdpays(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAccessiblea(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPrix(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
    }

    /**
     * Copies the rowid returned by the insert into the entity, so rowId 42 gives getId() 42. It
     * returns the same value as the key under which greenDAO caches the object.
     */
    @Override
    protected final Long updateKeyAfterInsert(Disponibilite entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Disponibilite entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey, which returns null for a null argument.
     */
    @Override
    public boolean hasKey(Disponibilite entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
