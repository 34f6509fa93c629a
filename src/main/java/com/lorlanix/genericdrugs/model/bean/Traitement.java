/*
 * greenDAO entity that joins an idmedicament and an idpathologie under its own key. Only
 * idpathologie is declared as a relation: getPathologie loads the Pathologie through the
 * DaoSession that TraitementDao attaches and caches it with the key it came from. idmedicament
 * stays a plain number, and no object is loaded from it here.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

import com.lorlanix.genericdrugs.model.Database.DaoSession;
import com.lorlanix.genericdrugs.model.Database.PathologieDao;

@Entity
public class Traitement {

    @Id
    private Long id;
    private Long idmedicament;
    private Long idpathologie;

    @ToOne(joinProperty = "idpathologie")
    private Pathologie pathologie;

    /** Used to resolve relations */
    private transient DaoSession daoSession;


    /**
     * Key the cached pathologie was loaded for; null until the first load.
     */
    private transient Long pathologie__resolvedKey;

    public Traitement() {
    }

    public Traitement(Long id, Long idmedicament, Long idpathologie) {
        this.id = id;
        this.idmedicament = idmedicament;
        this.idpathologie = idpathologie;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdmedicament() {
        return this.idmedicament;
    }

    public void setIdmedicament(Long idmedicament) {
        this.idmedicament = idmedicament;
    }

    public Long getIdpathologie() {
        return this.idpathologie;
    }

    public void setIdpathologie(Long idpathologie) {
        this.idpathologie = idpathologie;
    }

    /** To-one relationship, resolved on first access. */
    public Pathologie getPathologie() {
        Long __key = this.idpathologie;
        // Reloads when nothing is cached or idpathologie has changed. A null idpathologie keeps
        // this condition true, so each call queries again.
        if (pathologie__resolvedKey == null || !pathologie__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // Only a load needs the session; a cached Pathologie for an unchanged key is returned
            // even when detached.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PathologieDao targetDao = daoSession.getPathologieDao();
            Pathologie pathologieNew = targetDao.load(__key);
            // Sets the object and its key together under this entity's lock.
            synchronized (this) {
                pathologie = pathologieNew;
                pathologie__resolvedKey = __key;
            }
        }
        return pathologie;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

}
