/*
 * Checks a remote updates.txt for a newer database and downloads it, with OkHttpUtils making the
 * HTTP calls. The text is read as '='-separated parts: the second part, up to its first newline,
 * names the file, and the third part holds the version. isDatabaseUpdatableUtil runs the check off
 * the main thread and passes the version to MyApplication.notifyAvailable.
 */
package com.lorlanix.genericdrugs.model;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.InputStream;

public class DownloadUtils{

    //The system property genericdrugs.update.url points the update check at another server
    private static final String BaseUrl=System.getProperty("genericdrugs.update.url","https://updates.provider.example/data/genericdrugs/");

    private static String isDatabaseUpdatable() throws Exception {
        String json="";
        // Below API 21 no request is made, and the empty string is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            json=OkHttpUtils.sendGetOkHttpRequest(BaseUrl+"updates.txt");
            Log.w("TAG", json);
        }
        return json;
    }

    static void getUpdateDatabase(ReturnedObjectDBUpdate retobjdbupdate) throws Exception {
        String json=isDatabaseUpdatable();
        String dbname="";
        if(json!=null && !json.isEmpty()){
            // For "name=app.db", a newline, then "version=7", the parts are "name", "app.db" plus
            // newline plus "version", and "7", which gives dbname app.db and version 7.
            dbname=json.split("=")[1].split("\n")[0];
        }
        int dbversion=Integer.parseInt(json.split("=")[2]);
        InputStream db = OkHttpUtils.downloadUpdateDatabase(BaseUrl+dbname);
        retobjdbupdate.appDbName=dbname;
        retobjdbupdate.appDbVersion=dbversion;
        retobjdbupdate.db=db;
    }

    public static class isDatabaseUpdatableUtil extends AsyncTask<Object,Void,String> {

        final MyApplication application;
        private int dbversionupdate;

        public isDatabaseUpdatableUtil(MyApplication application) {
            this.application = application;
        }

        @Override
        protected String doInBackground(Object[] objects) {
            String json;
            try {
                json = isDatabaseUpdatable();
                // An empty reply splits into a single part, so the index-2 lookup throws and the
                // version becomes -1. An empty third part leaves the version at 0.
                String[] json_parts = json.split("=");
                if (json_parts[2] != null && !json_parts[2].isEmpty()) {
                    dbversionupdate = Integer.parseInt(json_parts[2]);
                }
            }catch (Exception e){
                dbversionupdate=-1;
            }
            return "";
        }

        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            application.notifyAvailable(application,dbversionupdate);
        }

    }

}
