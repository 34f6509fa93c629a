/*
 * Maps rows of the UTILISATEUR table to Utilisateur objects and back. Besides the key, a row has
 * five text columns (nom, prenom, email, telephone, password) followed by two numeric ids
 * (idstatut, idpays). Properties fixes each column's ordinal, and the same ordinal gives the
 * statement parameter (ordinal+1) in bindValues and the cursor column (offset+ordinal) in
 * readEntity. It keeps no DaoSession field and does not override attachEntity, so entities get no
 * session from it.
 */
package com.lorlanix.genericdrugs.model.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.lorlanix.genericdrugs.model.bean.Utilisateur;

/**
 * DAO for table "UTILISATEUR".
 * The table itself comes from the bundled database, so this DAO neither creates nor drops it.
 */
public class UtilisateurDao extends AbstractDao<Utilisateur, Long> {

    public static final String TABLENAME = "UTILISATEUR";

    /**
     * Properties of entity Utilisateur.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Nom = new Property(1, String.class, "nom", false, "NOM");
        public final static Property Prenom = new Property(2, String.class, "prenom", false, "PRENOM");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Telephone = new Property(4, String.class, "telephone", false, "TELEPHONE");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        /**
         * idstatut and idpays are stored as plain numbers; this DAO loads no related object for
         * them.
         */
        public final static Property Idstatut = new Property(6, Long.class, "idstatut", false, "IDSTATUT");
        public final static Property Idpays = new Property(7, Long.class, "idpays", false, "IDPAYS");
    }

    public UtilisateurDao(DaoConfig config) {
        super(config);
    }

    public UtilisateurDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Utilisateur entity) {
        // All eight parameters start as NULL after this, so any null field is stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }

        String prenom = entity.getPrenom();
        if (prenom != null) {
            stmt.bindString(3, prenom);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(5, telephone);
        }

        // password has ordinal 5, so it binds to parameter 6.
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        // Binding switches from bindString to bindLong here, because the last two columns are
        // numeric ids.
        Long idstatut = entity.getIdstatut();
        if (idstatut != null) {
            stmt.bindLong(7, idstatut);
        }

        Long idpays = entity.getIdpays();
        if (idpays != null) {
            stmt.bindLong(8, idpays);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Utilisateur entity) {
        // Same eight bindings for SQLiteStatement, in the same order as the DatabaseStatement
        // version.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String nom = entity.getNom();
        if (nom != null) {
            stmt.bindString(2, nom);
        }

        String prenom = entity.getPrenom();
        if (prenom != null) {
            stmt.bindString(3, prenom);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(5, telephone);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        Long idstatut = entity.getIdstatut();
        if (idstatut != null) {
            stmt.bindLong(7, idstatut);
        }

        Long idpays = entity.getIdpays();
        if (idpays != null) {
            stmt.bindLong(8, idpays);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset, the first column of this entity's slice of the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Utilisateur readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so with offset 2, email is read from column 5 and
        // idpays from column 9.
        Utilisateur entity = new Utilisateur( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nom
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // prenom
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // telephone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // idstatut
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // idpays
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Utilisateur entity, int offset) {
        // Refills an existing instance in place, with the same offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNom(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPrenom(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTelephone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdstatut(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIdpays(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(Utilisateur entity, long rowId) {
        // Stores the row id from the insert as the new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Utilisateur entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Utilisateur entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
