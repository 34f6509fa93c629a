/*
 * Static query layer over the greenDAO session: the queries reach the tables through
 * MyApplication.getDaosession() and return beans, lists, counts or Android cursors. User methods
 * treat the Utilisateur table as holding one stored account, found by matching email and password.
 * Drug, pathology and price methods filter Medicament rows with a join on Disponibilite. The join
 * keeps rows for one country whose Accessiblea equals the given status or the value from
 * MyApplication.GetAllDrugsAccessStatus(), and Traitement rows link drugs to pathologies.
 * Overloads without country or status arguments read them from the user session, or from the
 * visitor session when the user session has no country, so setApplication must run before them.
 * fillSuggestionsTable rebuilds the Suggestions table from these drug lists, and the cursor
 * methods read it back.
 */
package com.lorlanix.genericdrugs.model;

import android.database.Cursor;
import android.util.Log;

import com.lorlanix.genericdrugs.model.Database.DisponibiliteDao;
import com.lorlanix.genericdrugs.model.Database.MedicamentDao;
import com.lorlanix.genericdrugs.model.Database.PathologieDao;
import com.lorlanix.genericdrugs.model.Database.SuggestionsDao;
import com.lorlanix.genericdrugs.model.Database.TraitementDao;
import com.lorlanix.genericdrugs.model.Database.UtilisateurDao;
import com.lorlanix.genericdrugs.model.bean.Disponibilite;
import com.lorlanix.genericdrugs.model.bean.Medicament;
import com.lorlanix.genericdrugs.model.bean.Pathologie;
import com.lorlanix.genericdrugs.model.bean.Pays;
import com.lorlanix.genericdrugs.model.bean.Suggestions;
import com.lorlanix.genericdrugs.model.bean.Traitement;
import com.lorlanix.genericdrugs.model.bean.Utilisateur;
import com.lorlanix.genericdrugs.model.viewModels.DrugViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

public class Query_Database_GreenDao  {

    /**
     * Fixed at compile time, so every branch on this flag always takes its true side. With TRUE,
     * availability queries need both the country and the status, or the status open to all.
     */
    private static final Boolean isListFilteredByStatut = true; //Si TRUE alors on filtre àla fois selon le pays et le statut, sinon juste le pays.
    /**
     * Application instance used only to reach the user and visitor sessions. It stays null until
     * setApplication is called, so every session-based overload depends on that call having
     * happened first.
     */
    private static MyApplication application;

    private static MyApplication getApplication() {
        return application;
    }

    public static void setApplication(MyApplication application) {
        Query_Database_GreenDao.application = application;
    }

    //======================================================METHODES UTILISATEURS===================================================

    public static boolean UpdateUserData(Utilisateur user,final String old_email,final String old_password){
        // Finds the stored row whose email and password match the old credentials exactly once and
        // copies each editable field from user onto it. It then forces the id to 1, empties the
        // table and inserts the row, so afterwards the table holds only that account. Zero or
        // several matches leave the table untouched and return false.
        boolean done = false;
        Utilisateur first_registered_user = getUser(old_email,old_password);
        if(first_registered_user != null) {
            first_registered_user.setNom(user.getNom());
            first_registered_user.setPrenom(user.getPrenom());
            first_registered_user.setEmail(user.getEmail());
            first_registered_user.setTelephone(user.getTelephone());
            first_registered_user.setPassword(user.getPassword());
            first_registered_user.setIdstatut(user.getIdstatut());
            first_registered_user.setIdpays(user.getIdpays());
            first_registered_user.setId(1L);
            // Deleting before inserting frees id 1, so the insert of the forced id cannot collide
            // with the row being replaced.
            MyApplication.getDaosession().getUtilisateurDao().deleteAll();
            MyApplication.getDaosession().getUtilisateurDao().insert(first_registered_user);
            done = true;
        }
        return done;
    }

    /**
     * Same replacement as the three-argument overload, except the current credentials come from
     * the user session. If the session email and password do not match exactly one stored row,
     * nothing is written and false is returned.
     */
    public static boolean UpdateUserData(Utilisateur user){
        boolean done = false;
        Utilisateur first_registered_user = getUser(getApplication().getUsersession().getuser_email(),getApplication().getUsersession().getuser_password());
        if(first_registered_user != null) {
            first_registered_user.setNom(user.getNom());
            first_registered_user.setPrenom(user.getPrenom());
            first_registered_user.setEmail(user.getEmail());
            first_registered_user.setTelephone(user.getTelephone());
            first_registered_user.setPassword(user.getPassword());
            first_registered_user.setIdstatut(user.getIdstatut());
            first_registered_user.setIdpays(user.getIdpays());
            first_registered_user.setId(1L);
            MyApplication.getDaosession().getUtilisateurDao().deleteAll();
            MyApplication.getDaosession().getUtilisateurDao().insert(first_registered_user);
            done = true;
        }
        return done;
    }


    /**
     * Returns a user only when exactly one row matches both the email and the password by exact
     * equality. No match gives null, and so do two or more matches.
     */
    public static Utilisateur getUser(String email,String password){
        List<Utilisateur> userToCheck =  MyApplication.getDaosession().getUtilisateurDao().queryBuilder().where(UtilisateurDao.Properties.Email.eq(email))
                .where(UtilisateurDao.Properties.Password.eq(password)).list();
        if((!userToCheck.isEmpty()) && (userToCheck.size()==1)) {
            return userToCheck.get(0);
        }else{
            return null;
        }
    }

    /**
     * True only when a single row matches all four values. For example, correct credentials paired
     * with a different country id give false.
     */
    public static boolean CheckUserDataSession(String email,String password,Long statut_id,Long country_id){
        List<Utilisateur> userToCheck =  MyApplication.getDaosession().getUtilisateurDao().queryBuilder().where(UtilisateurDao.Properties.Email.eq(email))
                .where(UtilisateurDao.Properties.Password.eq(password)).where(UtilisateurDao.Properties.Idstatut.eq(statut_id)).where(UtilisateurDao.Properties.Idpays.eq(country_id)).list();
        if((!userToCheck.isEmpty()) && (userToCheck.size()==1)){
            return true;
        }else{
            return false;
        }
    }


    /**
     * Same exact-one-match test as getUser, answered as a boolean instead of the row.
     */
    public static boolean checkUserSession(String email,String password){
        List<Utilisateur> userToCheck =  MyApplication.getDaosession().getUtilisateurDao().queryBuilder().where(UtilisateurDao.Properties.Email.eq(email))
                .where(UtilisateurDao.Properties.Password.eq(password)).list();
        if((!userToCheck.isEmpty()) && (userToCheck.size()==1)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * unique() yields null when no row matches, so the credentials must belong to a stored user or
     * the getIdpays call throws a NullPointerException. getUserStatutId below has the same
     * requirement.
     */
    public static Long getUserCountryId(String email,String password){
        Utilisateur uniqueUser = MyApplication.getDaosession().getUtilisateurDao().queryBuilder().where(UtilisateurDao.Properties.Email.eq(email))
                .where(UtilisateurDao.Properties.Password.eq(password)).unique();
        return uniqueUser.getIdpays();
    }
    public static Long getUserStatutId(String email,String password){
        Utilisateur uniqueUser = MyApplication.getDaosession().getUtilisateurDao().queryBuilder().where(UtilisateurDao.Properties.Email.eq(email))
                .where(UtilisateurDao.Properties.Password.eq(password)).unique();
        return uniqueUser.getIdstatut();
    }


//========================================================METHODES MEDICAMENTS=====================================================
    public static Medicament getDrugById(Long id){
        // Primary-key load; an unknown id yields null, which is passed straight back to the
        // caller.
        Medicament drug = MyApplication.getDaosession().getMedicamentDao().load(id);
        return drug;
    }

    /**
     * Loads the Statut row, follows its Specialite relation and returns that title. The id must
     * exist, because load returns null for an unknown id and the chained call would then throw.
     */
    public static String getStatutName(Long statut_id){
        return MyApplication.getDaosession().getStatutDao().load(statut_id).getSpecialite().getTitre();
    }


    /**
     * @Params : l'identifiant du pays
     * @return : liste des medicaments disponibles dans un pays sans distinction de statut
     * @Description : Récupère la liste triée de tous les medicaments disponibles dans le Pays
     */
    public static List<Medicament> getDrugsListInCountry(Long country_id){
        // Inner join from Medicament.Id to Disponibilite.Idmedicament that keeps rows whose Idpays
        // matches. No status condition is applied, unlike getDrugsListAccessible.
        List<Medicament> drugs = new ArrayList<>();
        QueryBuilder<Medicament> qb = MyApplication.getDaosession().getMedicamentDao().queryBuilder();
        qb.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).where(DisponibiliteDao.Properties.Idpays.eq(country_id));
        drugs = qb.list();
        // Ordering comes from Medicament's own compareTo, so the sort order of every drug list
        // here is set by that class.
        Collections.sort(drugs);
        return drugs;
    }


    /**
     * Same join as getDrugsListInCountry, but the Disponibilite row must also name statut_id or
     * the all-access status. With country 2 and statut 4, a row passes when Idpays=2 AND
     * (Accessiblea=4 OR Accessiblea=all-access value). fillSuggestionsTable builds its rows from
     * this list.
     */
    public static  List<Medicament> getDrugsListAccessible(Long country_id,Long statut_id){
        List<Medicament> drugs = new ArrayList<>();
        QueryBuilder<Medicament> qb = MyApplication.getDaosession().getMedicamentDao().queryBuilder();
        qb.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).where(DisponibiliteDao.Properties.Idpays.eq(country_id)).
                whereOr(DisponibiliteDao.Properties.Accessiblea.eq(statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus()));
        drugs = qb.list();
        Collections.sort(drugs);

        return drugs;
    }

    /**
     * @Params : le code pays, le code statut (Amm,Atu,Rtu)
     * @return : liste des pathologies rattachées aux mèdicaments dispos pour un pays donné filtré sur le statut
     * @Description : Renvoie La listes des pathologies concernées, liées aux médicaments dispos pour un pays donné et statut
     */
    public static  List<Pathologie> getPathologieListAccessible(Long country_id,Long statut_id){

        List<Medicament> drugs = new ArrayList<>();
        QueryBuilder<Medicament> qb = MyApplication.getDaosession().getMedicamentDao().queryBuilder();

        // Same country-and-status filter as getDrugsListAccessible, so the pathologies come only
        // from drugs this user can access.
        qb.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).where(DisponibiliteDao.Properties.Idpays.eq(country_id))
                .whereOr(DisponibiliteDao.Properties.Accessiblea.eq(statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus()));

        List<Pathologie> pathologies = new ArrayList<>();

        drugs = qb.list();

        // For each accessible drug, its Traitement rows are read and each row's Pathologie
        // relation is added. A pathology treated by several drugs is therefore added several times
        // here.
        if((drugs!=null) && !(drugs.isEmpty())){
            for(Medicament med : drugs){
                try{
                    List<Traitement> traitement_list = MyApplication.getDaosession().getTraitementDao().queryBuilder().where(TraitementDao.Properties.Idmedicament.eq(med.getId())).
                            list();
                    //on récupère la pathologie
                    for(Traitement treatment : traitement_list){
                        pathologies.add(treatment.getPathologie());
                    }
                }catch(Exception e){
                    throw e;
                }
            }


        }
        // The HashSet keeps one copy per Pathologie according to that class's equals and hashCode.
        // The returned list has no defined order.
        return new ArrayList<>(new HashSet<>(pathologies));
    }

    /**
     * Lists a drug's pathologies by loading the Pathologie named by each Traitement row's
     * Idpathologie. Order follows the Traitement query, repeats are kept, and a drug with no
     * Traitement rows gives an empty list.
     */
    public static List<Pathologie> getDrugPathology(Long idmedicament){

        List<Pathologie> liste_pathologie = new ArrayList<>();
        List<Traitement> liste_traitement = MyApplication.getDaosession().getTraitementDao().queryBuilder().where(TraitementDao.Properties.Idmedicament.eq(idmedicament)).list();
        for(Traitement trait : liste_traitement){
            Pathologie pathologie = MyApplication.getDaosession().getPathologieDao().load(trait.getIdpathologie());
            liste_pathologie.add(pathologie);
        }
        return liste_pathologie;
    }

    /**
     * Builds the same list as getDrugPathology and joins the names with " | ". For example, names
     * Asthme and Rhinite give "Asthme | Rhinite". A drug with no pathologies gives an empty
     * string.
     */
    public static String getDrugPathologiesConcerned(Long idmedicament){
        List<Pathologie> liste_pathologie = new ArrayList<>();
        List<Traitement> liste_traitement = MyApplication.getDaosession().getTraitementDao().queryBuilder().where(TraitementDao.Properties.Idmedicament.eq(idmedicament)).list();
        for(Traitement trait : liste_traitement){
            Pathologie pathologie = MyApplication.getDaosession().getPathologieDao().load(trait.getIdpathologie());
            liste_pathologie.add(pathologie);
        }

        String pathologies_concern = "";
        for(Pathologie pths: liste_pathologie){
            if(!pathologies_concern.isEmpty()){
                pathologies_concern +=  " | " + pths.getNom();
            }else{
                pathologies_concern +=  pths.getNom();
            }

        }
        return pathologies_concern;
    }



    //Vérifier que le medicament est dispo dans le pays. Renvoie true ou false
    private static Boolean isDrugAvailable(Long med_id, Long country_id){
        // True when any Disponibilite row links this drug to this country, whatever its
        // Accessiblea value. Unlike the list queries, no status condition is applied.
        Boolean available = false;
        Disponibilite drug_disp = MyApplication.getDaosession().getDisponibiliteDao().queryBuilder().where(DisponibiliteDao.Properties.Idmedicament.eq(med_id),DisponibiliteDao.Properties.Idpays.eq(country_id)).unique();
        if(drug_disp != null){
            available = true;
        }
        return available;
    }

    /**
     * Gathers the drugs that treat the same pathology as med_id, or a pathology sharing that
     * pathology's Idnomenclature, then keeps those accessible for the country and status. Example:
     * drug 5 treats pathology 10 (nomenclature 3), pathology 11 also has nomenclature 3, drug 7
     * treats 10 and drug 8 treats 11. That gives candidates {5, 7, 8}. If drug 8 is not
     * accessible, the result is [7].
     */
    public static List<Medicament> getDrugAndRelated(Long med_id,Long country_id,Long statut_id){
        final Medicament med = MyApplication.getDaosession().getMedicamentDao().load(med_id);
        // The starting drug is seeded into the candidates and only dropped by the id check in the
        // final filter.
        List<Medicament> medicaments_trouves = new ArrayList<>(Arrays.asList(med));

        QueryBuilder<Medicament> accessible_meds_query = MyApplication.getDaosession().getMedicamentDao().queryBuilder();
        // Only the query is built here. It runs after all candidates are collected, at the
        // filtering step.
        if(isListFilteredByStatut){
            accessible_meds_query.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).where(DisponibiliteDao.Properties.Idpays.eq(country_id)).whereOr(DisponibiliteDao.Properties.Accessiblea.eq(statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus()));
        }else{
            accessible_meds_query.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).where(DisponibiliteDao.Properties.Idpays.eq(country_id));
        }


        List<Traitement> drug_treatments = MyApplication.getDaosession().getTraitementDao().queryBuilder().where(TraitementDao.Properties.Idmedicament.eq(med_id)).list();
        if((drug_treatments!= null) && !(drug_treatments.isEmpty())){

            for(final Traitement treatment : drug_treatments){

                // Drugs other than med_id that treat this same pathology. The notEq condition
                // keeps the starting drug out of this step.
                List<Traitement> treats = MyApplication.getDaosession().getTraitementDao().queryBuilder()
                        .where(TraitementDao.Properties.Idpathologie.eq(treatment.getIdpathologie()))
                        .where(TraitementDao.Properties.Idmedicament.notEq(med_id)).list();

                if((treats!= null) && !(treats.isEmpty())){
                    for(Traitement treat : treats){
                        Medicament medicament = MyApplication.getDaosession().getMedicamentDao().load(treat.getIdmedicament());
                        medicaments_trouves.add(medicament);
                    }
                }

                //On récupère l'identifiant de nomenclature de cette pathologie
                Long id_nomenclature = MyApplication.getDaosession().getPathologieDao().load(treatment.getIdpathologie()).getIdnomenclature();
                // A pathology without an Idnomenclature contributes only its direct Traitement
                // matches.
                if(id_nomenclature != null) {
                    //On récupère les pathologies ayant ce même identifiant de nomenclature
                    List<Pathologie> pathologies = MyApplication.getDaosession().getPathologieDao().queryBuilder().where(PathologieDao.Properties.Idnomenclature.eq(id_nomenclature)).list();
                    if((pathologies!= null) && !(pathologies.isEmpty())){

                        // The pathologies sharing the nomenclature include the current one itself,
                        // so its drugs are added a second time here. The HashSet below removes
                        // those repeats.
                        for(Pathologie pathologie : pathologies){
                            List<Traitement> treats2 = MyApplication.getDaosession().getTraitementDao().queryBuilder()
                                    .where(TraitementDao.Properties.Idpathologie.eq(pathologie.getId()))
                                    .where(TraitementDao.Properties.Idmedicament.notEq(med_id)).list();

                            for(Traitement treat2 : treats2){
                                Medicament medicament2 = MyApplication.getDaosession().getMedicamentDao().load(treat2.getIdmedicament());
                                medicaments_trouves.add(medicament2);
                            }
                        }

                    }
                }

            }
        }



        //ON EXCLUT LE MEDICAMENT DE DEPART DE LA LISTE DES MEDICAMENTS TROUVES
        List<Medicament> medicaments_traites = new ArrayList<>(new HashSet<>(medicaments_trouves));
        medicaments_traites.clear();
        // The accessible list is fetched once and reused for every candidate test below.
        List<Medicament> accessible_meds = accessible_meds_query.list();
        // Each distinct candidate must pass three tests. It needs a Disponibilite row for the
        // country and must appear in the status-filtered list, compared with Medicament.equals.
        // Its id must also differ from med_id.
        for (final Medicament m : new ArrayList<>(new HashSet<>(medicaments_trouves))) {
            if(isDrugAvailable(m.getId(),country_id) && accessible_meds.contains(m)){
                if(!m.getId().equals(med_id)){
                    medicaments_traites.add(m);
                }
            }

        }
        // Sorted with Medicament's natural ordering, like the other drug lists.
        Collections.sort(medicaments_traites);
        return medicaments_traites;
    }


    /**
     * Reads Prix from the Disponibilite row for this drug and country whose Accessiblea is the
     * statut or the all-access value. When no such row exists, the method returns 0.0 instead of
     * null.
     */
    public static Double getDrugPrice(final Long drug_id,final Long user_country_id,final Long user_statut_id) {
        Double price = 0.00;
        Disponibilite dotation = null;


        if(isListFilteredByStatut){
            dotation = MyApplication.getDaosession().getDisponibiliteDao().queryBuilder()
                    .where(DisponibiliteDao.Properties.Idpays.eq(user_country_id) , DisponibiliteDao.Properties.Idmedicament.eq(drug_id))
                    .whereOr(DisponibiliteDao.Properties.Accessiblea.eq(user_statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus())).unique();
        }else{
            dotation = MyApplication.getDaosession().getDisponibiliteDao().queryBuilder()
                    .where(DisponibiliteDao.Properties.Idpays.eq(user_country_id) , DisponibiliteDao.Properties.Idmedicament.eq(drug_id)).unique();
        }
        if(dotation!= null){
            price = dotation.getPrix();
        }

        return price;
    }

    /**
     * Same lookup, but country and statut come from the user session when it has a country, and
     * otherwise from the visitor session. Both ids are taken from the same session.
     */
    public static Double getDrugPrice(final Long drug_id) {
        Double price = 0.00;
        final UserUtils.USERSESSION usersession = getApplication().getUsersession();
        final Long currently_user_logged_in_statut;
        final Long currently_user_logged_in_pays;
        // Sans utilisateur connecté, on se rabat sur la session visiteur
        if(usersession.getCountry_id() != null){
            currently_user_logged_in_pays = usersession.getCountry_id();
            currently_user_logged_in_statut = usersession.getStatut_id();
        }else{
            final UserUtils.VISITORSESSION visitorsession = getApplication().getVisitorsession();
            currently_user_logged_in_pays = visitorsession.getCountry_id();
            currently_user_logged_in_statut = visitorsession.getStatut_id();
        }
        // If either id is null, no query runs and the 0.0 default is returned.
        final Boolean session_started = (currently_user_logged_in_statut != null) & (currently_user_logged_in_pays != null);

        Disponibilite dotation = null;

        if(session_started){
            if(isListFilteredByStatut){
                dotation = MyApplication.getDaosession().getDisponibiliteDao().queryBuilder()
                        .where(DisponibiliteDao.Properties.Idpays.eq(currently_user_logged_in_pays) , DisponibiliteDao.Properties.Idmedicament.eq(drug_id))
                        .whereOr(DisponibiliteDao.Properties.Accessiblea.eq(currently_user_logged_in_statut),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus())).unique();
            }else{
                dotation = MyApplication.getDaosession().getDisponibiliteDao().queryBuilder()
                        .where(DisponibiliteDao.Properties.Idpays.eq(currently_user_logged_in_pays) , DisponibiliteDao.Properties.Idmedicament.eq(drug_id)).unique();
            }
        }
        if(dotation!= null){
            price = dotation.getPrix();
        }

        return price;
    }



    /**
     * Assembles the detail view from four separate queries: the drug, its price, the accessible
     * related drugs and its pathologies. Only the price and the related drugs depend on the
     * country and status.
     */
    public static DrugViewModel getDrugInfoAndRelatedData(final Long drug_to_detail_id,final Long detail_country_id,final Long detail_statut_id){
        DrugViewModel drugViewModel = new DrugViewModel();
        Medicament medicament = getDrugById(drug_to_detail_id);
        Double price = getDrugPrice(drug_to_detail_id,detail_country_id,detail_statut_id);
        List<Medicament> related_meds = getDrugAndRelated(drug_to_detail_id,detail_country_id,detail_statut_id);
        List<Pathologie> related_pathologies = getDrugPathology(drug_to_detail_id);


        drugViewModel.setDrug_to_detail(medicament);
        drugViewModel.setDrug_price(price);
        drugViewModel.setRelated_drugs_found(related_meds);
        drugViewModel.setRelated_drug_pathologies(related_pathologies);

        return drugViewModel;
    }
//================================================================================================================================


    //=================================================Méthodes Pays - Statut =========================================================
    public static Long getNumberOfDrugs(Long country_id){
        // Counts Disponibilite rows for the country and ignores the status. It counts rows, not
        // distinct drugs, so a drug with two rows for one country counts twice.
        Long drugs_counter = 0L;
        // When the Disponibilite table is empty, the filtered count is skipped and 0 is returned.
        if(!(MyApplication.getDaosession().getDisponibiliteDao().count() == 0)){
            drugs_counter = MyApplication.getDaosession().getDisponibiliteDao().queryBuilder().where(DisponibiliteDao.Properties.Idpays.eq(country_id)).count();
        }
        return drugs_counter;
    }




    /**
     * Session-based version of the count. The country comes from the user session, or from the
     * visitor session when the user session has none, and 0 is returned when neither session has a
     * country.
     */
    public static Long getNumberOfDrugs(){

        Long drugs_counter = 0L;
        final Long country_id;

        final UserUtils.USERSESSION usersession = getApplication().getUsersession();

        if(usersession.getCountry_id() != null){
            country_id = usersession.getCountry_id();
        }else {
            final UserUtils.VISITORSESSION visitorsession = getApplication().getVisitorsession();
            country_id = visitorsession.getCountry_id();
        }

        if(country_id != null) {
            if (!(MyApplication.getDaosession().getDisponibiliteDao().count() == 0)) {
                drugs_counter = MyApplication.getDaosession().getDisponibiliteDao().queryBuilder().where(DisponibiliteDao.Properties.Idpays.eq(country_id)).count();
            }
        }

        return drugs_counter;
    }


    /**
     * The id must exist, since load returns null for an unknown id and getNom would then throw. A
     * stored empty name is returned as null.
     */
    public static String getCountryName(Long id_pays){
        Pays pays = MyApplication.getDaosession().getPaysDao().load(id_pays);
        if(!pays.getNom().isEmpty()){
            return pays.getNom();
        }else{
            return null;
        }
    }

    /**
     * Bundles the country's Disponibilite row count with its name, which may be null for an empty
     * stored name.
     */
    public static UserCountryInfo getUserCountryInfo(Long country_id){
        Long count_drugs_in_country = getNumberOfDrugs(country_id);
        String country_name = getCountryName(country_id);
        return new UserCountryInfo(count_drugs_in_country,country_name);
    }

    //==Données
    public static List<Medicament> getDrugsByNAMEDCIPATHOLOGY(Long user_country_id,Long user_statut_id,String searchedQuery,Boolean searchName,Boolean searchDCI,Boolean searchPathology){
        // Each enabled search adds its matches to one pool, and the pool is then deduplicated and
        // sorted. For example, "asp" with name and DCI enabled returns drugs whose Nom or Dci
        // contains "asp", each once.
        List<Medicament> medicaments = new ArrayList<>();
        if(searchName){
            medicaments = getDrugsByNAME(user_country_id,user_statut_id,searchedQuery);
        }

        if(searchDCI){
            medicaments.addAll(getDrugsByDCI(user_country_id,user_statut_id ,searchedQuery));
        }

        if(searchPathology){
            medicaments.addAll(getDrugsByPathology(user_country_id,user_statut_id ,searchedQuery));
        }

        // With all three flags false, no query has run yet. The call then repeats with every flag
        // on, so an unflagged search covers name, DCI and pathology together.
        if((!searchName) && (!searchDCI) && (!searchPathology)){
            return getDrugsByNAMEDCIPATHOLOGY(user_country_id,user_statut_id,searchedQuery,true,true,true);
        }

        // The HashSet removes drugs found by more than one search, and the sort restores a stable
        // order.
        List<Medicament> medicaments_traites = new ArrayList<>(new HashSet<>(medicaments));
        Collections.sort(medicaments_traites);

        return medicaments_traites;
    }



    /**
     * For each id, the method loads the pathology and searches drugs by its name through
     * getDrugsByPathology. That search is a substring match, so "Asthme" also brings the drugs of
     * any pathology whose name contains "Asthme". An empty array returns an empty list at once.
     */
    public static List<Medicament> getDrugsFromPathologiesID(long[] pathologies_ID){


        List<Medicament> medicaments_traites = new ArrayList<>();

        if(pathologies_ID.length == 0){
            return medicaments_traites;
        }else{


            List<Medicament> medicaments = new ArrayList<>();
            final Long user_statut_id;
            final Long user_country_id;
            final UserUtils.USERSESSION usersession = getApplication().getUsersession();
            // The value 0 serves as the marker compared against the session ids in the loop.
            Long user_logged_statut = 0L;
            Long user_logged_country = 0L;

            if(usersession.getCountry_id() != null){
                user_country_id = usersession.getCountry_id();
                user_statut_id = usersession.getStatut_id();
            }else {
                final UserUtils.VISITORSESSION visitorsession = getApplication().getVisitorsession();
                user_country_id = visitorsession.getCountry_id();
                user_statut_id = visitorsession.getStatut_id();

            }

            try{

                for(long pathology_id : pathologies_ID) {
                    // The search runs only when the statut differs from 0 and the country also
                    // differs from 0. If either equals 0, the id is skipped.
                    if(!(user_statut_id.equals(user_logged_statut)) && !(user_country_id.equals(user_logged_country))) {
                        Pathologie pathologie = null;
                        pathologie = MyApplication.getDaosession().getPathologieDao().load(pathology_id);
                        String pathologie_name = pathologie.getNom();
                        medicaments.addAll(getDrugsByPathology(user_country_id, user_statut_id, pathologie_name));
                    }

                }

            }catch (Exception e){
                // Any exception ends the whole loop, since the try surrounds it. Drugs gathered
                // before the exception are still deduplicated and returned.
                e.printStackTrace();
            }
            medicaments_traites = new ArrayList<>(new HashSet<>(medicaments));

        }

        return medicaments_traites;


    }

    /**
     * Matches Nom with LIKE '%query%' and adds the country-and-status join. For example, "pra"
     * matches "Doliprane". A % or _ in the query acts as a wildcard. Results are neither
     * deduplicated nor sorted here.
     */
    private static List<Medicament> getDrugsByNAME(Long user_country_id,Long user_statut_id,String searchedQuery){
        QueryBuilder<Medicament> queryBuilder = MyApplication.getDaosession().getMedicamentDao().queryBuilder().where(MedicamentDao.Properties.Nom.like('%' + searchedQuery + '%'));
        if(isListFilteredByStatut){
            queryBuilder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id)).
                    whereOr(DisponibiliteDao.Properties.Accessiblea.eq(user_statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus()));
        }else{
            queryBuilder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id));
        }
        return queryBuilder.list();
    }

    /**
     * Same substring match as getDrugsByNAME, applied to the Dci column instead of Nom.
     */
    private static List<Medicament> getDrugsByDCI(Long user_country_id,Long user_statut_id,String searchedQuery){
        QueryBuilder<Medicament> queryBuilder = MyApplication.getDaosession().getMedicamentDao().queryBuilder().where(MedicamentDao.Properties.Dci.like('%' + searchedQuery + '%'));
        if(isListFilteredByStatut){
            queryBuilder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id)).
                    whereOr(DisponibiliteDao.Properties.Accessiblea.eq(user_statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus()));
        }else{
            queryBuilder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id));
        }
        return queryBuilder.list();
    }

    /**
     * Chains three joins on one builder: Disponibilite for country and status, Traitement by drug
     * id, and Pathologie by Idpathologie. The name filter therefore applies to the pathology's
     * name, not the drug's.
     */
    private static List<Medicament> getDrugsByPathology(Long user_country_id,Long user_statut_id,String searchedQuery){
        List<Medicament> medicaments = new ArrayList<>();
        QueryBuilder<Medicament> builder = MyApplication.getDaosession().getMedicamentDao().queryBuilder();
        if(isListFilteredByStatut){
            builder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id)).
                    whereOr(DisponibiliteDao.Properties.Accessiblea.eq(user_statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus()));
        }else{
            builder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id));
        }

        Join<Medicament, Traitement> JoinRelationTraitement =  builder.join(MedicamentDao.Properties.Id, Traitement.class, TraitementDao.Properties.Idmedicament);
        // This join starts from the Traitement join rather than from Medicament, which is what
        // lets it reach Pathologie through Traitement.Idpathologie.
        Join<Traitement, Pathologie> JoinRelationPathologie = builder.join((Join) JoinRelationTraitement, TraitementDao.Properties.Idpathologie, Pathologie.class, PathologieDao.Properties.Id);

        JoinRelationPathologie.where(PathologieDao.Properties.Nom.like( '%' + searchedQuery + '%' ));

        // Logs the built query text at warning level under the tag SELECTION_By_PATH.
        Log.w("SELECTION_By_PATH", "getDrugsByPathology: " + builder.toString() );
        medicaments = builder.list();
        // A drug linked to several matching pathologies can come back more than once, and the
        // HashSet keeps one copy.
        List<Medicament> list_sans_doub = new ArrayList<>(new HashSet<>(medicaments));


        return list_sans_doub;
    }

    /**
     * Prefix match on Nom, so "D" becomes LIKE 'D%'. It uses the same country-and-status join as
     * the other searches, and results are not sorted.
     */
    public static List<Medicament> getDrugsByFirstLetter(Long user_country_id,Long user_statut_id,String alphabet){
        QueryBuilder<Medicament> queryBuilder = MyApplication.getDaosession().getMedicamentDao().queryBuilder().where(MedicamentDao.Properties.Nom.like( alphabet + '%' ));
        if(isListFilteredByStatut){
            queryBuilder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id)).
                    whereOr(DisponibiliteDao.Properties.Accessiblea.eq(user_statut_id),DisponibiliteDao.Properties.Accessiblea.eq(MyApplication.GetAllDrugsAccessStatus()));
        }else{
            queryBuilder.join(MedicamentDao.Properties.Id, Disponibilite.class, DisponibiliteDao.Properties.Idmedicament).
                    where(DisponibiliteDao.Properties.Idpays.eq(user_country_id));
        }
        return queryBuilder.list();
    }

    //=================================================METHODES CURSOR POUR ADAPTEUR========================================>

    public static List<Pays> getListPays(){
        // Every Pays row, with no order requested.
        List<Pays> listePays = MyApplication.getDaosession().getPaysDao().loadAll();
        return listePays;
    }



    /**
     * The returned cursor belongs to the caller, who must close it. A non-empty query matches rows
     * where Drugname, Pathologyname or Queryexecute contains it. An empty query returns every row
     * with a non-null Pathologyname.
     */
    public static Cursor getSuggestionsCursor(String query){
        Cursor cursor = null;
        if(!query.isEmpty()){
            cursor = MyApplication.getDaosession().getSuggestionsDao().queryBuilder().
                    whereOr(
                            SuggestionsDao.Properties.Drugname.like("%" + query + "%"),
                            SuggestionsDao.Properties.Pathologyname.like("%" + query + "%"),
                            SuggestionsDao.Properties.Queryexecute.like("%" + query + "%")).
                    buildCursor().query();
        }else {
            cursor = MyApplication.getDaosession().getSuggestionsDao().queryBuilder().where(SuggestionsDao.Properties.Pathologyname.isNotNull()).buildCursor().query();
        }
        return cursor;
    }

    /**
     * Unfiltered cursor over every Suggestions row; the caller closes it.
     */
    public static Cursor getSuggestionsCursorFull(){
        Cursor cursor = MyApplication.getDaosession().getSuggestionsDao().queryBuilder().
                buildCursor().query();
        return cursor;

    }

    /**
     * Searches only Drugname and Pathologyname. There is no empty check, so an empty query becomes
     * '%%', which matches every row where either column is non-null.
     */
    public static Cursor getSuggestionsCursorFull(String query){
        Cursor cursor = null;
        cursor = MyApplication.getDaosession().getSuggestionsDao().queryBuilder().
                whereOr(
                        SuggestionsDao.Properties.Drugname.like("%" + query + "%"),
                        SuggestionsDao.Properties.Pathologyname.like("%" + query + "%")).
                buildCursor().query();

        return cursor;
    }

    public static void stopSuggestionsCursor(){
        MyApplication.getDaosession().getSuggestionsDao().queryBuilder().buildCursor().query().close();
    }


    /**
     * Cursor over every Pays row; getPaysCursor runs the same query.
     */
    public static Cursor getCountryCursor(){
        return MyApplication.getDaosession().getPaysDao().queryBuilder().buildCursor().query();

    }

    /**
     * Despite the method name, this cursor reads the Specialite table.
     */
    public static Cursor getStatutCursor(){
        return MyApplication.getDaosession().getSpecialiteDao().queryBuilder().buildCursor().query();

    }

    public static Cursor getPaysCursor(){
        return MyApplication.getDaosession().getPaysDao().queryBuilder().buildCursor().query();

    }

    public static void stopCursorPays(){
        MyApplication.getDaosession().getPaysDao().queryBuilder().buildCursor().query().close();
    }

    public static void stopCursorStatut(){
        MyApplication.getDaosession().getSpecialiteDao().queryBuilder().buildCursor().query().close();
    }

    public static void stopCursor(){
        MyApplication.getDaosession().getPaysDao().queryBuilder().buildCursor().query().close();
    }


    //============================================METHODES INTERACTION UTILISATEUR/APP===================================

    public static boolean saveNewUtilisateur(Utilisateur new_user) {
        // Only the first account can be saved this way, since insertion happens only while the
        // Utilisateur table is empty.
        boolean saved = false;
        Long id_USER_TO_CHECK = 1L;
        // The id is preset to 1 before the count check. When the table already has rows, nothing
        // is inserted and the user is not saved.
        new_user.setId(id_USER_TO_CHECK);
        //==>Saving new user//
        if ((MyApplication.getDaosession().getUtilisateurDao().count() == 0)) {
            // greenDAO insert returns the new row id, which is written back onto the bean and
            // persisted with update.
            id_USER_TO_CHECK = MyApplication.getDaosession().getUtilisateurDao().insert(new_user);
            new_user.setId(id_USER_TO_CHECK);
            MyApplication.getDaosession().getUtilisateurDao().update(new_user);

            if(new_user.getId().equals(id_USER_TO_CHECK)){
                saved = true;
            }
        }
        return saved;
    }



    /**
     * Rebuilds the Suggestions table, emptying it first, so null arguments leave it empty and
     * return 0. Each accessible drug paired with each of its named pathologies gives one row. For
     * example, two drugs with 3 and 1 named pathologies give 4 rows with ids 1 to 4, and the
     * method returns 4.
     */
    public static int fillSuggestionsTable(Long country_id, Long statut_id){

        MyApplication.getDaosession().getSuggestionsDao().deleteAll();
        List<Medicament> drugs;

        int counting = 0;
        if(country_id != null && statut_id != null){
            drugs = getDrugsListAccessible(country_id,statut_id);
            if(drugs != null){
                for (Medicament drg: drugs) {
                    List<Pathologie> drg_pathologies = getDrugPathology(drg.getId());
                    if(drg_pathologies!= null){
                        for (Pathologie pathology: drg_pathologies){
                            final String pathology_name = pathology.getNom();
                            // Pathologies with an empty name get no row and do not use up an id.
                            if(!pathology_name.isEmpty()){
                                Suggestions new_suggestion = new Suggestions();
                                new_suggestion.setPathologyname(pathology_name);
                                new_suggestion.setDrugname(drg.getNom());
                                // Queryexecute repeats the pathology name; it is one of the three
                                // columns getSuggestionsCursor matches against.
                                new_suggestion.setQueryexecute(pathology_name);
                                // The same drawable reference string is stored on every row.
                                new_suggestion.setDrugiconuri("@drawable/comprime");
                                // Ids start at 1: counting holds the rows inserted so far. An
                                // insert that throws is rethrown, leaving the rows already
                                // inserted in place.
                                new_suggestion.setId(counting + 1L);
                                try{
                                    MyApplication.getDaosession().getSuggestionsDao().insert(new_suggestion);
                                    counting++;
                                }catch (Exception e){
                                    throw e;
                                }

                            }
                        }

                    }
                }
            }else{
                counting = 0;
            }

        }
        return counting;
    }




}
