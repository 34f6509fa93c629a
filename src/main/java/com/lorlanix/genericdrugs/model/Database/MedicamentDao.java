/*
 * Maps rows of the MEDICAMENT table to Medicament objects for greenDAO and gives each object it
 * attaches a reference to the session. bindValues writes the six fields into statement parameters
 * 1 to 6, readEntity builds or refills an object from cursor columns offset to offset+5, and the
 * key methods work on the Long id. The session reference is set only when the two-argument
 * constructor is used, which is how DaoSession builds this DAO.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Medicament;

/**
 * DAO for table "MEDICAMENT".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class MedicamentDao extends AbstractDao<Medicament, Long> {

    public static final String TABLENAME = "MEDICAMENT";

    /**
     * Properties of entity Medicament.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nom = new Property(1, String.class, "nom", false, "NOM");
        public final static Property Dci = new Property(2, String.class, "dci", false, "DCI");
        public final static Property Dosage = new Property(3, String.class, "dosage", false, "DOSAGE");
        public final static Property Idforme = new Property(4, Long.class, "idforme", false, "IDFORME");
        /**
         * Integer on the object side: bindValues widens it with bindLong, and readEntity narrows
         * it back with getInt.
         */
        public final static Property Generique = new Property(5, Integer.class, "generique", false, "GENERIQUE");
    }

    /**
     * Stays null when the one-argument constructor is used, in which case attachEntity hands null
     * to each entity.
     */
    private DaoSession daoSession;

    public MedicamentDao(DaoConfig config) {
        super(config);
    }

    public MedicamentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Medicament entity) {
        // Resetting to NULL first keeps a null nom, dci, dosage, idforme or generique from reusing
        // a value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }

        String dci = entity.getDci();
        if (dci != null) {
            stmt.bindString(3, dci);
        }

        String dosage = entity.getDosage();
        if (dosage != null) {
            stmt.bindString(4, dosage);
        }

        Long idforme = entity.getIdforme();
        if (idforme != null) {
            stmt.bindLong(5, idforme);
        }

        Integer generique = entity.getGenerique();
        if (generique != null) {
            stmt.bindLong(6, generique);
        }
    }

    /**
     * Same six bindings for the Android statement type; keep both variants in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Medicament entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }

        String dci = entity.getDci();
        if (dci != null) {
            stmt.bindString(3, dci);
        }

        String dosage = entity.getDosage();
        if (dosage != null) {
            stmt.bindString(4, dosage);
        }

        Long idforme = entity.getIdforme();
        if (idforme != null) {
            stmt.bindLong(5, idforme);
        }

        Integer generique = entity.getGenerique();
        if (generique != null) {
            stmt.bindLong(6, generique);
        }
    }

    /**
     * greenDAO calls this whenever it attaches a Medicament, for example after a load or insert.
     * The entity receives this DAO's session so it can reach the session's DAOs.
     */
    @Override
    protected final void attachEntity(Medicament entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * A NULL id column yields null; offset is where this entity's columns start in the cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Reads the six columns in Properties order starting at offset, so with offset 0 dosage comes
     * from column 3 and generique from column 5.
     */
    @Override
    public Medicament readEntity(Cursor cursor, int offset) {
        Medicament entity = new Medicament( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dci
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dosage
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // idforme
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // generique
        );
        return entity;
    }

    /**
     * Refills an existing object in place; its session reference is left as it was.
     */
    @Override
    public void readEntity(Cursor cursor, Medicament entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDci(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDosage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdforme(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGenerique(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    }

    /**
     * Stores the inserted rowid as the id, so rowId 7 makes getId() return 7, and returns it as
     * the key for caching.
     */
    @Override
    protected final Long updateKeyAfterInsert(Medicament entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Medicament entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity; getKey is the variant that tolerates null.
     */
    @Override
    public boolean hasKey(Medicament entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
