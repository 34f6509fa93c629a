/*
 * greenDAO entity holding nom, dci, dosage, an Integer generique and an idforme that points to a
 * Forme. getForme loads that Forme lazily through the DaoSession the DAO attaches. It caches the
 * Forme together with the key it was loaded for, so a changed idforme triggers a fresh load.
 * compareTo orders instances by nom.
 */
package com.lorlanix.genericdrugs.model.bean;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;

import com.lorlanix.genericdrugs.model.Database.DaoSession;
import com.lorlanix.genericdrugs.model.Database.FormeDao;

@Entity
public class Medicament implements Comparable<Medicament> {

    @Id
    private Long id;
    private String nom;
    private String dci;
    private String dosage;
    private Long idforme;
    private Integer generique;

    /**
     * Cached related Forme; it is filled only by getForme, never by the constructors.
     */
    @ToOne(joinProperty = "idforme")
    private Forme forme;

    /** Used to resolve relations */
    private transient DaoSession daoSession;


    /**
     * Key the cached forme was loaded for; null means nothing has been loaded yet.
     */
    private transient Long forme__resolvedKey;

    public Medicament() {
    }

    public Medicament(Long id, String nom, String dci, String dosage, Long idforme, Integer generique) {
        this.id = id;
        this.nom = nom;
        this.dci = dci;
        this.dosage = dosage;
        this.idforme = idforme;
        this.generique = generique;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNom() {
        return this.nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getDci() {
        return this.dci;
    }

    public void setDci(String dci) {
        this.dci = dci;
    }

    public String getDosage() {
        return this.dosage;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public Long getIdforme() {
        return this.idforme;
    }

    public void setIdforme(Long idforme) {
        this.idforme = idforme;
    }

    public Integer getGenerique() {
        return this.generique;
    }

    public void setGenerique(Integer generique) {
        this.generique = generique;
    }

    /** To-one relationship, resolved on first access. */
    public Forme getForme() {
        // The key is read once, so the staleness check and the load use the same value.
        Long __key = this.idforme;
        // Loads when nothing is cached or idforme has changed since the last load. A null idforme
        // keeps the cached key null, so every call goes back to the session.
        if (forme__resolvedKey == null || !forme__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The session is needed only for a load. A cached Forme whose key has not changed is
            // returned even after detaching.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FormeDao targetDao = daoSession.getFormeDao();
            Forme formeNew = targetDao.load(__key);
            // Sets the object and its key together under this entity's lock.
            synchronized (this) {
                forme = formeNew;
                forme__resolvedKey = __key;
            }
        }
        return forme;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** Orders drugs by name, for Collections.sort. */
    @Override
    public int compareTo(Medicament medicament) {
        // String.compareTo compares character codes and is case-sensitive, so "Zyrtec" sorts
        // before "aspirine".
        return this.nom.compareTo(medicament.getNom());
    }

}
