/*
 * Builds one unit of work over the database. For each of ten DAO classes it clones the shared
 * DaoConfig that DaoMaster passes in, gives the clone its own identity scope of the requested
 * type, builds the DAO on that clone and registers the DAO under its entity class. The configs
 * must be scoped before the DAOs are built, because a greenDAO DAO picks up its config's identity
 * scope in its constructor. The DAO instances then live as long as the session, and clear empties
 * every per-config cache at once.
 */
package com.lorlanix.genericdrugs.model.Database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.lorlanix.genericdrugs.model.bean.Medicament;
import com.lorlanix.genericdrugs.model.bean.Forme;
import com.lorlanix.genericdrugs.model.bean.Pathologie;
import com.lorlanix.genericdrugs.model.bean.Pays;
import com.lorlanix.genericdrugs.model.bean.Specialite;
import com.lorlanix.genericdrugs.model.bean.Statut;
import com.lorlanix.genericdrugs.model.bean.Disponibilite;
import com.lorlanix.genericdrugs.model.bean.Traitement;
import com.lorlanix.genericdrugs.model.bean.Utilisateur;
import com.lorlanix.genericdrugs.model.bean.Suggestions;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-private copies of the master's configs. Each holds this session's identity scope,
     * the cache that makes two loads of the same key return the same object.
     */
    private final DaoConfig medicamentDaoConfig;
    private final DaoConfig formeDaoConfig;
    private final DaoConfig pathologieDaoConfig;
    private final DaoConfig paysDaoConfig;
    private final DaoConfig specialiteDaoConfig;
    private final DaoConfig statutDaoConfig;
    private final DaoConfig disponibiliteDaoConfig;
    private final DaoConfig traitementDaoConfig;
    private final DaoConfig utilisateurDaoConfig;
    private final DaoConfig suggestionsDaoConfig;

    /**
     * Built once in the constructor; every getter call returns the same instance for the life of
     * the session.
     */
    private final MedicamentDao medicamentDao;
    private final FormeDao formeDao;
    private final PathologieDao pathologieDao;
    private final PaysDao paysDao;
    private final SpecialiteDao specialiteDao;
    private final StatutDao statutDao;
    private final DisponibiliteDao disponibiliteDao;
    private final TraitementDao traitementDao;
    private final UtilisateurDao utilisateurDao;
    private final SuggestionsDao suggestionsDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's cache apart from other sessions that share the master map.
        // The map must hold an entry for each of the ten DAO classes, since a missing one makes
        // get return null and clone throw.
        medicamentDaoConfig = daoConfigMap.get(MedicamentDao.class).clone();
        // With IdentityScopeType.Session, entities are cached per key; with None, no cache is set
        // up.
        medicamentDaoConfig.initIdentityScope(type);

        formeDaoConfig = daoConfigMap.get(FormeDao.class).clone();
        formeDaoConfig.initIdentityScope(type);

        pathologieDaoConfig = daoConfigMap.get(PathologieDao.class).clone();
        pathologieDaoConfig.initIdentityScope(type);

        paysDaoConfig = daoConfigMap.get(PaysDao.class).clone();
        paysDaoConfig.initIdentityScope(type);

        specialiteDaoConfig = daoConfigMap.get(SpecialiteDao.class).clone();
        specialiteDaoConfig.initIdentityScope(type);

        statutDaoConfig = daoConfigMap.get(StatutDao.class).clone();
        statutDaoConfig.initIdentityScope(type);

        disponibiliteDaoConfig = daoConfigMap.get(DisponibiliteDao.class).clone();
        disponibiliteDaoConfig.initIdentityScope(type);

        traitementDaoConfig = daoConfigMap.get(TraitementDao.class).clone();
        traitementDaoConfig.initIdentityScope(type);

        utilisateurDaoConfig = daoConfigMap.get(UtilisateurDao.class).clone();
        utilisateurDaoConfig.initIdentityScope(type);

        suggestionsDaoConfig = daoConfigMap.get(SuggestionsDao.class).clone();
        suggestionsDaoConfig.initIdentityScope(type);

        // Passing this session lets a DAO hand the session on to its entities; MedicamentDao
        // stores it for that purpose.
        medicamentDao = new MedicamentDao(medicamentDaoConfig, this);
        formeDao = new FormeDao(formeDaoConfig, this);
        pathologieDao = new PathologieDao(pathologieDaoConfig, this);
        paysDao = new PaysDao(paysDaoConfig, this);
        specialiteDao = new SpecialiteDao(specialiteDaoConfig, this);
        statutDao = new StatutDao(statutDaoConfig, this);
        disponibiliteDao = new DisponibiliteDao(disponibiliteDaoConfig, this);
        traitementDao = new TraitementDao(traitementDaoConfig, this);
        utilisateurDao = new UtilisateurDao(utilisateurDaoConfig, this);
        suggestionsDao = new SuggestionsDao(suggestionsDaoConfig, this);

        // Maps each entity class to its DAO, so the generic AbstractDaoSession methods, given only
        // an entity or its class, find the right DAO.
        registerDao(Medicament.class, medicamentDao);
        registerDao(Forme.class, formeDao);
        registerDao(Pathologie.class, pathologieDao);
        registerDao(Pays.class, paysDao);
        registerDao(Specialite.class, specialiteDao);
        registerDao(Statut.class, statutDao);
        registerDao(Disponibilite.class, disponibiliteDao);
        registerDao(Traitement.class, traitementDao);
        registerDao(Utilisateur.class, utilisateurDao);
        registerDao(Suggestions.class, suggestionsDao);
    }

    /**
     * Empties all ten identity caches. Objects already handed out stay as they are, but the next
     * load of a seen key builds a fresh object from the row.
     */
    public void clear() {
        medicamentDaoConfig.clearIdentityScope();
        formeDaoConfig.clearIdentityScope();
        pathologieDaoConfig.clearIdentityScope();
        paysDaoConfig.clearIdentityScope();
        specialiteDaoConfig.clearIdentityScope();
        statutDaoConfig.clearIdentityScope();
        disponibiliteDaoConfig.clearIdentityScope();
        traitementDaoConfig.clearIdentityScope();
        utilisateurDaoConfig.clearIdentityScope();
        suggestionsDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor; none creates a new one.
     */
    public MedicamentDao getMedicamentDao() {
        return medicamentDao;
    }

    public FormeDao getFormeDao() {
        return formeDao;
    }

    public PathologieDao getPathologieDao() {
        return pathologieDao;
    }

    public PaysDao getPaysDao() {
        return paysDao;
    }

    public SpecialiteDao getSpecialiteDao() {
        return specialiteDao;
    }

    public StatutDao getStatutDao() {
        return statutDao;
    }

    public DisponibiliteDao getDisponibiliteDao() {
        return disponibiliteDao;
    }

    public TraitementDao getTraitementDao() {
        return traitementDao;
    }

    public UtilisateurDao getUtilisateurDao() {
        return utilisateurDao;
    }

    public SuggestionsDao getSuggestionsDao() {
        return suggestionsDao;
    }

}
