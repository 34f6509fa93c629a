package com.lorlanix.genericdrugs.model.Database;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 * It only opens sessions on a database that already holds the tables (the bundled one);
 * it never creates or drops them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the base class along with the database. Nothing in this class creates or upgrades
     * tables, so the number does not trigger any schema change.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO a session hands out must be registered here. DaoSession looks each config up
        // by class, and a class left out makes its constructor throw.
        registerDaoClass(MedicamentDao.class);
        registerDaoClass(FormeDao.class);
        registerDaoClass(PathologieDao.class);
        registerDaoClass(PaysDao.class);
        registerDaoClass(SpecialiteDao.class);
        registerDaoClass(StatutDao.class);
        registerDaoClass(DisponibiliteDao.class);
        registerDaoClass(TraitementDao.class);
        registerDaoClass(UtilisateurDao.class);
        registerDaoClass(SuggestionsDao.class);
    }

    public DaoSession newSession() {
        // The default scope is per session: within one session, loading the same key twice gives
        // back the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
