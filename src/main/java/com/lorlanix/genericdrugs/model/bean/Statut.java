/*
 * greenDAO entity with a key and an idspecialite that points to a Specialite. getSpecialite loads
 * that Specialite through the DaoSession that StatutDao attaches. It keeps the Specialite with the
 * key it was loaded for, so it reloads only when idspecialite changes.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

import com.lorlanix.genericdrugs.model.Database.DaoSession;
import com.lorlanix.genericdrugs.model.Database.SpecialiteDao;

@Entity
public class Statut {

    @Id
    private Long id;
    private Long idspecialite;

    @ToOne(joinProperty = "idspecialite")
    private Specialite specialite;

    /** Used to resolve relations */
    private transient DaoSession daoSession;


    /**
     * Key the cached specialite was loaded for; it stays null until the first load.
     */
    private transient Long specialite__resolvedKey;

    public Statut() {
    }

    public Statut(Long id, Long idspecialite) {
        this.id = id;
        this.idspecialite = idspecialite;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdspecialite() {
        return this.idspecialite;
    }

    public void setIdspecialite(Long idspecialite) {
        this.idspecialite = idspecialite;
    }

    /** To-one relationship, resolved on first access. */
    public Specialite getSpecialite() {
        Long __key = this.idspecialite;
        // A null idspecialite leaves the cached key null, so each call repeats the lookup through
        // the session.
        if (specialite__resolvedKey == null || !specialite__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Thrown only when a load is needed; an already resolved Specialite for an unchanged
            // key is returned without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SpecialiteDao targetDao = daoSession.getSpecialiteDao();
            Specialite specialiteNew = targetDao.load(__key);
            // The object and its key are updated together under this entity's lock.
            synchronized (this) {
                specialite = specialiteNew;
                specialite__resolvedKey = __key;
            }
        }
        return specialite;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
