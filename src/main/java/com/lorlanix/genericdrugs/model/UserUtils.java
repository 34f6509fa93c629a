/*
 * Manages the signed-in user session and the visitor session. User records are written through
 * Query_Database_GreenDao, and the email and password are also kept in the "user_session"
 * preferences file, so a later launch can rebuild the session. A visitor session holds only a
 * country id and a status id, read from a separate preferences file. Session objects are built
 * from preferences and handed to MyApplication. setApplication must run before setVisitorSession,
 * which otherwise dereferences a null application.
 */
package com.lorlanix.genericdrugs.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.lorlanix.genericdrugs.model.bean.Utilisateur;

public class UserUtils {

    /**
     * Visitor preferences file; the country and status ids live in it under the two LONG_ keys.
     */
    private static final String FILE_VISITOR_XML = "INVITE";
    private static final String USER_SESSION = "user_session";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_PASSWORD = "user_password";
    private static final String LONG_USER_STATUT_ID = "USER_STATUT_ID";
    private static final String LONG_USER_COUNTRY_ID = "USER_COUNTRY_ID";

    private Utilisateur utilisateur;
    /**
     * Static and null until setApplication is called.
     */
    private static MyApplication application;

    public static void setApplication(MyApplication instance){
        application = instance;
    }

    private static MyApplication getApplication(){
        return application;
    }

    //save user credentials to phone for next session
    public static boolean saveUserData(Utilisateur utilisateur, Context context){
        // Preferences are written only after the database update succeeds; a failed update returns
        // false and leaves the stored credentials as they were.
        boolean user_set = Query_Database_GreenDao.UpdateUserData(utilisateur);
        if (user_set){
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(USER_EMAIL, utilisateur.getEmail());
                editor.putString(USER_PASSWORD, utilisateur.getPassword());
                // apply() writes asynchronously; an exception while writing preferences is caught,
                // and the method still returns true because the database update succeeded.
                editor.apply();
            } catch (Exception exception) {

            }
            return true;
        } else {
            return false;
        }
    }

    public static boolean saveUserInDB(Utilisateur utilisateur){
        if (Query_Database_GreenDao.saveNewUtilisateur(utilisateur)){
            return true;
        } else return false;
    }

    //check if user already logged in
    public static boolean CheckLoginUsersession(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION, Context.MODE_PRIVATE);
        String user_email = sharedPreferences.getString(USER_EMAIL, "");
        String user_password = sharedPreferences.getString(USER_PASSWORD, "");
        // Missing keys default to "", so a fresh install returns false without querying the
        // database.
        Boolean empty_email = user_email.isEmpty();
        Boolean empy_password = user_password.isEmpty();
        if (empty_email || empy_password) {
            return false;
        } else {
            return Query_Database_GreenDao.checkUserSession(user_email, user_password);
        }
    }

    //Launch user session for Application
    public static boolean setUserSession(Context context) {
        USERSESSION usersession = getUserSession(context);
        // A result of 0 counts as success; any other value gives false.
        int setUserSessionResult = MyApplication.setUSERSESSION(usersession);
        if(setUserSessionResult == 0) {
            return true;
        } else {
            return false;
        }
    }

    //Launch visitor session for Application
    public static void setVisitorSession(Context context){
        VISITORSESSION visitorsession = getVisitorSession(context);
        getApplication().setVisitorSESSION(visitorsession);
    }

    //register user and save activity on firebase
    public static boolean RegisterUser(String mail, String nom, String prenom, String password, Long id_statut, Long id_country, String numero_portable, MyApplication myApplication) {
        Utilisateur utilisateur = new Utilisateur();
        set_USER_Data(utilisateur,  mail,  nom, prenom,  password,  id_statut,  id_country,  numero_portable);
        boolean user_set = saveUserInDB(utilisateur);
        // As in saveUserData, credentials reach preferences only once the database insert has
        // succeeded.
        if (user_set){
            SharedPreferences sharedPreferences = myApplication.getApplicationContext().getSharedPreferences(USER_SESSION, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(USER_EMAIL, mail);
            editor.putString(USER_PASSWORD, password);
            editor.apply();
        }
        if (user_set) {
            // The country and status names are looked up on the calling thread before the task
            // starts; the method returns true without waiting for the event log.
            new CreateAccountAsync(myApplication,  mail,  password, Query_Database_GreenDao.getCountryName(id_country), Query_Database_GreenDao.getStatutName(id_statut)).execute();
            return true;
        } else return false;
    }

    /**
     * A static nested class, so it keeps no reference to UserUtils and reaches the application
     * only through the field passed in.
     */
    static class CreateAccountAsync extends AsyncTask {
        private final String email;
        private final String password;
        private final MyApplication myApplication;
        private final String status_name;
        private final String country_name;
        private boolean isRegistrationSuccessful = false;

        CreateAccountAsync(MyApplication myApplication, String email, String password, String country_name, String status_name) {
            this.email = email;
            this.password = password;
            this.country_name = country_name;
            this.status_name = status_name;
            this.myApplication = myApplication;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            try {
                FirebaseDataManagement.SIGN_UP_EVENT_LOG(myApplication, email, country_name, status_name);
            } catch (Exception exception) {
                throw exception;
            }
            return  null;
        }
    }


    //return user_session object
    public static USERSESSION getUserSession(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER_SESSION, Context.MODE_PRIVATE);
        String user_email = sharedPreferences.getString(USER_EMAIL, "");
        String user_password = sharedPreferences.getString(USER_PASSWORD, "");
        // If the stored credentials fail checkUserSession, the returned object has all four fields
        // null.
        return new USERSESSION(user_email, user_password);
    }

    private static VISITORSESSION getVisitorSession(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_VISITOR_XML, Context.MODE_PRIVATE);
        // Defaults to 0 when no visitor country or status has been saved.
        Long country_id = sharedPreferences.getLong(LONG_USER_COUNTRY_ID, 0);
        Long statut_id = sharedPreferences.getLong(LONG_USER_STATUT_ID, 0);
        return new VISITORSESSION(country_id, statut_id);
    }

    public static class VISITORSESSION {
        Long country_id;
        Long statut_id;

        public Long getCountry_id() {
            return country_id;
        }

        public void setCountry_id(Long country_id) {
            this.country_id = country_id;
        }

        public Long getStatut_id() {
            return statut_id;
        }

        public void setStatut_id(Long statut_id) {
            this.statut_id = statut_id;
        }

        VISITORSESSION(Long country_id, Long statut_id) {
            this.country_id = country_id;
            this.statut_id = statut_id;
        }
    }

    public static class USERSESSION {
        Long country_id;
        Long statut_id;
        String user_email;
        String user_password;

        /**
         * Leaves every field null, the same state as a session whose credentials were rejected.
         */
        public USERSESSION() {}
        USERSESSION(String user_email, String user_password) {
            // Fields are filled only when the database accepts the credentials, so callers must
            // null-check the getters.
            boolean goodSession = isUserSessionValid(user_email, user_password);
            if (goodSession) {
                // Two separate database lookups with the same credentials, one for the country id
                // and one for the status id.
                this.country_id = Query_Database_GreenDao.getUserCountryId(user_email, user_password);
                this.statut_id = Query_Database_GreenDao.getUserStatutId(user_email, user_password);
                this.user_email = user_email;
                this.user_password = user_password;
            }
        }
        boolean isUserSessionValid (String user_email, String user_password) {
            return Query_Database_GreenDao.checkUserSession(user_email, user_password);
        }

        public Long getCountry_id() {
            return country_id;
        }

        public Long getStatut_id() {
            return statut_id;
        }

        public String getuser_email() {
            return user_email;
        }

        public String getuser_password() {
            return user_password;
        }
    }

    //fill the utilisateur object with the given data
     private static void set_USER_Data(Utilisateur utilisateur, String mail, String nom, String prenom, String password, Long id_statut, Long id_country, String numero_portable) {
         utilisateur.setEmail(mail);
         utilisateur.setNom(nom);
         utilisateur.setPrenom(prenom);
         utilisateur.setPassword(password);
         utilisateur.setIdstatut(id_statut);
         utilisateur.setIdpays(id_country);
         utilisateur.setTelephone(numero_portable);
    }

    //return user status
    public static String getUserStatut(Long id) {
        return Query_Database_GreenDao.getStatutName(id);
    }

    //return user country
    public static String getUserCountry(Long id) {
        return Query_Database_GreenDao.getCountryName(id);
    }

    //return the number of drugs available in the database
    public static String getAvailableDrugsNumber() {
        // Throws NullPointerException if the count lookup returns null.
        return Query_Database_GreenDao.getNumberOfDrugs().toString();
    }

    public static boolean CheckUserData(String user_email, String user_password, Long user_id_statut, Long user_id_country) {
        return Query_Database_GreenDao.CheckUserDataSession(user_email, user_password, user_id_statut, user_id_country);
    }

    /**
     * Throws a plain Exception rather than returning null when no user matches the email and
     * password.
     */
    public static Utilisateur getUser (String user_email, String user_password) throws Exception {
        Utilisateur utilisateur = Query_Database_GreenDao.getUser(user_email, user_password);
        if ( utilisateur == null) {
            throw new Exception("Not recognised USER credentials");
        } else return utilisateur;
    }
}
