/*
 * Owns the process-wide database state. On start it takes the database name and data version from
 * saved settings or from resources, opens that database through DatabaseHelper (copying it first
 * if needed), and builds the static DaoSession and user session that other classes read. Updates
 * run in two background steps: isDatabaseUpdatableUtil fetches the remote version and calls
 * notifyAvailable, then DatabaseAsyncUpdateUtil downloads into the shared ReturnedObjectDBUpdate
 * before updateDatabase swaps the files. A registered SettingsFragment is reloaded with the
 * version and the update flag.
 */
package com.lorlanix.genericdrugs.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Pair;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Fragments.SettingsFragment;
import com.lorlanix.genericdrugs.model.Database.DaoMaster;
import com.lorlanix.genericdrugs.model.Database.DaoSession;
import com.lorlanix.genericdrugs.model.UserUtils.USERSESSION;
import com.lorlanix.genericdrugs.model.UserUtils.VISITORSESSION;
import com.lorlanix.genericdrugs.model.bean.Utilisateur;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.InputStream;

public class MyApplication extends MultiDexApplication {
    /**
     * Read from a string resource in onCreate, and null until then.
     */
    private static Long ALL_DRUGS_ACCESS_STATUT;
    private Context contextApp;
    /**
     * Shared between the download task, which fills it in the background, and updateDatabase,
     * which reads it after the task finishes.
     */
    private static ReturnedObjectDBUpdate returnedObjectDBUpdate;
    /**
     * DB_VERSION is the SQLiteOpenHelper version from resources; APP_DB_VERSION is the data
     * version that is compared against the remote number.
     */
    private int DB_VERSION,APP_DB_VERSION;
    /**
     * True when the last remote check found a version above APP_DB_VERSION; it is inverted when a
     * downloaded file is written.
     */
    private boolean ISDBUDATABLE=false;
    private String DB_NAME;
    private DatabaseHelper db_helper;
    final static private String USERSETTINGS_FILE="user_settings";
    final static private String  USERSETTINGS_DBNAME="DB_NAME";
    final static private String  USERSETTINGS_APPDBVERSION="APP_DB_VERSION";
    final static private String  USERSETTINGS_SyncAuto="IS_SYNC_AUTO";
    private SharedPreferences user_settings;
    private static DaoSession daosession;
    private static USERSESSION usersession;
    private VISITORSESSION visitorsession;
    private Activity mCurrentActivity = null;
    private SettingsFragment SETTINGSFRAGTORELOAD;
    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        contextApp=this;
        ALL_DRUGS_ACCESS_STATUT=Long.valueOf(getString(R.string.ALL_DRUGS_ACCESS_STATUT));
        // Query_Database_GreenDao and UserUtils receive this application before SetupDatabase
        // runs, and SetupDatabase calls UserUtils.getUserSession.
        Query_Database_GreenDao.setApplication(this);//Put a workspace (application in query database)
        UserUtils.setApplication(this);//Put a workspace (application in UserUtils)
        firebaseAnalytics = FirebaseAnalytics.getInstance(contextApp);
        DB_VERSION=Integer.parseInt(getString(R.string.DB_VERSION));
        returnedObjectDBUpdate=new ReturnedObjectDBUpdate("",0,null);
        user_settings = getApplicationContext().getSharedPreferences(USERSETTINGS_FILE,Context.MODE_PRIVATE);
        // No saved name means the bundled name and version come from resources; otherwise the
        // database last recorded by setUserSettings is opened.
        if(user_settings.getString(USERSETTINGS_DBNAME, "")==null || user_settings.getString(USERSETTINGS_DBNAME, "").isEmpty()){
            DB_NAME=getString(R.string.DB_NAME);
            APP_DB_VERSION=Integer.parseInt(getString(R.string.APP_DB_VERSION));
        }else{
            DB_NAME=user_settings.getString(USERSETTINGS_DBNAME, DB_NAME);
            APP_DB_VERSION=user_settings.getInt(USERSETTINGS_APPDBVERSION, APP_DB_VERSION);
        }
        db_helper= new DatabaseHelper(this,DB_NAME,DB_VERSION);
        SetupDatabase();
    }

    private void SetupDatabase(){
        // If the file is missing, the bundled asset is copied, a fresh USERSESSION is started, and
        // the bundled name and version are saved if nothing is saved yet. If the file exists, it
        // is opened and the user session is restored through UserUtils.
        if(!doesDatabaseExist(this,DB_NAME)){
            try {
                db_helper.createDataBase(DB_NAME);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SQLiteDatabase newdb = db_helper.getWritableDB();
            DaoMaster daomaster= new DaoMaster(newdb);
            daosession = daomaster.newSession();
            usersession = new USERSESSION();
            if(user_settings.getString(USERSETTINGS_DBNAME, "")==null || user_settings.getString(USERSETTINGS_DBNAME, "").isEmpty()) {
                setUserSettings(DB_NAME, APP_DB_VERSION);
            }
        }else{
            SQLiteDatabase db = db_helper.getWritableDB();
            DaoMaster daomaster= new DaoMaster(db);
            daosession = daomaster.newSession();
            usersession = UserUtils.getUserSession(this);
        }
    }

    public static Long GetAllDrugsAccessStatus(){
        return ALL_DRUGS_ACCESS_STATUT;
    }

    private static boolean doesDatabaseExist(Context context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        return dbFile.exists();
    }

    /**
     * Called on the main thread from isDatabaseUpdatableUtil.onPostExecute, with the remote
     * version or with -1 when the check failed.
     */
    public void notifyAvailable(MyApplication application, int dbversion) {
        application.setISDBUDATABLEReloadView(application, dbversion);
    }

    public int getAPP_DB_VERSION() {
        return APP_DB_VERSION;
    }

    public SharedPreferences getUser_settings() {
        return user_settings;
    }

    public void setmCurrentActivity(Activity mCurrentActivity) {
        this.mCurrentActivity = mCurrentActivity;
    }

    public void setSettingsFragmentPt(MyApplication application, SettingsFragment sf) {
        application.SETTINGSFRAGTORELOAD = sf;
    }

    public static DaoSession getDaosession() {
        return daosession;
    }

    public USERSESSION getUsersession() {
        return usersession;
    }

    public VISITORSESSION getVisitorsession() {
        return visitorsession;
    }

    /**
     * Returns 1 when the stored session is null, and 0 otherwise.
     */
    public static int setUSERSESSION(USERSESSION usersession){
        MyApplication.usersession =usersession;
        return (MyApplication.usersession ==null?1:0);
    }

    public int setVisitorSESSION(VISITORSESSION visitorsession){
        this.visitorsession=visitorsession;
        return (this.visitorsession ==null?1:0);
    }

    /**
     * Skips a null or empty name or a zero version, so the saved values are never cleared through
     * this method. apply updates memory at once and writes to disk in the background.
     */
    private void setUserSettings(String DBname,int DBversion){
        if(DBname!=null && !DBname.isEmpty() && DBversion!=0){
            SharedPreferences.Editor editor = user_settings.edit();
            editor.putString(USERSETTINGS_DBNAME,DBname);
            editor.putInt(USERSETTINGS_APPDBVERSION,DBversion);
            editor.apply();
            this.DB_NAME=DBname;
            this.APP_DB_VERSION=DBversion;
        }
    }

    /**
     * Stores the automatic sync preference; turning it on also starts a remote version check right
     * away.
     */
    public void setUserSettings(boolean sync_Pref){
        SharedPreferences.Editor editor = user_settings.edit();
        editor.putBoolean(USERSETTINGS_SyncAuto,sync_Pref);
        editor.apply();
        //LAUNCH SYNC
        if(sync_Pref){
            checkDBSyncAvailable();
        }
    }

    //result is -1 when the update check failed; the SettingsFragment is then shown the current version
    private void setISDBUDATABLEReloadView(MyApplication application, int result){
        // A newer version means strictly greater: with APP_DB_VERSION 3, a result of 4 sets the
        // flag, while 3 or -1 clears it. When auto sync is saved as true, the download then starts
        // without asking.
        ISDBUDATABLE=result>=application.getAPP_DB_VERSION()+1;
        if(ISDBUDATABLE && user_settings.getBoolean(USERSETTINGS_SyncAuto, false)){
            if(ISDBUDATABLE){
                updateDatabase();
            }
        }
        // The fragment receives the remote number when the check succeeded, so a user on version 3
        // sees 4 when 4 is available.
        if(application.SETTINGSFRAGTORELOAD!=null){
            if(result<0){
                application.SETTINGSFRAGTORELOAD.ReloadView(application.getAPP_DB_VERSION(), ISDBUDATABLE);
            }else{
                application.SETTINGSFRAGTORELOAD.ReloadView(result, ISDBUDATABLE);
            }
        }
    }

    public boolean isISDBUDATABLE() {
        return ISDBUDATABLE;
    }

    public void updateDatabase(){
        DatabaseAsyncUpdateUtil task = new DatabaseAsyncUpdateUtil(this,returnedObjectDBUpdate);
        task.execute();
    }

    /**
     * Swaps to the downloaded database in this order: write the stream under the new name, read
     * the logged-in user from the old database, delete the old file, reopen the helper and
     * DaoSession on the new name, then write the user back. The settings and the fragment are
     * updated only after that save succeeds, and a failed write changes nothing.
     */
    private void updateDatabase(MyApplication application, String DBname, int DBversion, InputStream db){
        if(application.db_helper.updateDatabase(DBname, db)){
            this.APP_DB_VERSION=DBversion;
            this.ISDBUDATABLE=!this.ISDBUDATABLE;
            // The user has to be read before closeAndDeletePreviousDB removes the old file; any
            // failure leaves session_user null.
            Utilisateur session_user=null;
            try{
                session_user=UserUtils.getUser(usersession.getuser_email(),usersession.getuser_password());
            }catch (Exception e){
            }
            // db_helper still refers to the previous database name at this point, so that file is
            // the one deleted.
            application.db_helper.closeAndDeletePreviousDB();
            application.db_helper= new DatabaseHelper(application.contextApp, DBname, DB_VERSION);
            daosession.clear();
            DaoMaster daomaster= new DaoMaster(application.db_helper.getWritableDB());
            daosession = daomaster.newSession();
            if(UserUtils.saveUserInDB(session_user)){
                if(daosession!=null){
                    this.setUserSettings(DBname,DBversion);
                }
            }else{
                return;
            }
            if(application.SETTINGSFRAGTORELOAD!=null)
                application.SETTINGSFRAGTORELOAD.ReloadView(DBversion, ISDBUDATABLE);
        }
    }


    public interface StatusNotifications{

    }

    /**
     * Fills the shared ReturnedObjectDBUpdate in the background. A non-200 reply still returns ""
     * here but leaves db null, which db_helper.updateDatabase then turns into false.
     */
    static class DatabaseAsyncUpdateUtil extends AsyncTask<Object,Void,String>{

        final MyApplication application;
        private final ReturnedObjectDBUpdate returnedObjectDBUpdate;

        DatabaseAsyncUpdateUtil(MyApplication application,ReturnedObjectDBUpdate rod) {
            this.returnedObjectDBUpdate=rod;
            this.application = application;
        }

        @Override
        protected String doInBackground(Object[] objects) {
            try {
                DownloadUtils.getUpdateDatabase(returnedObjectDBUpdate);
            } catch (Exception e) {
                return null;
            }
            return "";
        }

        //null when the download failed: the database in use stays
        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            if(string!=null){
                application.updateDatabase(application,
                        returnedObjectDBUpdate.appDbName,
                        returnedObjectDBUpdate.appDbVersion,
                        returnedObjectDBUpdate.db);
            }
        }

    }

    private void checkDBSyncAvailable(){
        DownloadUtils.isDatabaseUpdatableUtil task = new DownloadUtils.isDatabaseUpdatableUtil(this);
        task.execute();
    }

    public void isSyncAvailable(){
        checkDBSyncAvailable();
    }

    public FirebaseAnalytics getFirebaseAnalytics(){
        return this.firebaseAnalytics;
    }

    /**
     * Returns "not_found" without READ_PHONE_STATE or on any exception. With the permission, it
     * calls getImei from API 26 and getDeviceId below that, falling back to Build.SERIAL when the
     * answer is null or empty.
     */
    public String getUniqueIMEIId() {
        String imeiValue="not_found";
        try {
            TelephonyManager telephonyManager = (TelephonyManager)contextApp.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(contextApp,Manifest.permission.READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    imeiValue=telephonyManager.getImei();
                }else{
                    imeiValue=telephonyManager.getDeviceId();
                }
                imeiValue=(imeiValue!=null?(!imeiValue.isEmpty()?imeiValue:Build.SERIAL):Build.SERIAL);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return imeiValue;
    }

    /**
     * Prefers the logged-in user's country id and otherwise uses the visitor session's. The pair
     * holds the drug count for that country and the country's name.
     */
    public Pair<Long,String> getDrugNumberCountryForProfil(){
        Long countryId;
        String countryName;
        Long userCountryId= usersession.getCountry_id();
        if(userCountryId!=null){
            countryId=userCountryId;
            countryName= Query_Database_GreenDao.getCountryName(countryId);
        }else{
            countryId=visitorsession.getCountry_id();
            countryName= Query_Database_GreenDao.getCountryName(countryId);
        }
        return new Pair<>(Query_Database_GreenDao.getNumberOfDrugs(countryId),countryName);
    }

}
