/*
 * Treats the app's SQLite file as a prebuilt database rather than a schema built in code. On first
 * run it copies an asset of the same name into the app's databases directory, and later it
 * overwrites a named file there with a downloaded stream. The constructor sets the shared DB_PATH,
 * which checkDataBase, resolveDatabaseFile and both copy routines depend on, so an instance must
 * exist before any of them runs. closeAndDeletePreviousDB removes the file this helper was opened
 * with, before the app switches to another name.
 */
package com.lorlanix.genericdrugs.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DatabaseHelper extends SQLiteOpenHelper {
    private static String DB_PATH = "";
    private final Context mContext;
    private SQLiteDatabase mDataBase;

    public SQLiteDatabase getWritableDB() {
        return this.getWritableDatabase();
    }

    /**
     * Opening and closing the helper first lets SQLiteOpenHelper create the file under DB_PATH,
     * and copyDataBase then overwrites it with the asset. A failed copy surfaces as an Error, not
     * as an IOException.
     */
    public void createDataBase(String DB_NAME) {
        boolean dbExist = checkDataBase(DB_NAME);
        if(!dbExist){
            this.getWritableDatabase();
            this.close();
            try {
                copyDataBase(DB_NAME);
                Log.e("DataBaseHelper", "createDatabase database created");
            } catch (IOException mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private boolean checkDataBase(String DB_NAME){
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Canonical paths resolve ".." and links before the comparison, so a name such as "../x.db"
     * lands outside DB_PATH and is rejected. The target must sit strictly below the directory, not
     * be the directory itself.
     */
    private static File resolveDatabaseFile(String DB_NAME) throws IOException {
        File base = new File(DB_PATH).getCanonicalFile();
        File target = new File(DB_PATH + DB_NAME).getCanonicalFile();
        if (!target.getPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid database name: " + DB_NAME);
        }
        return target;
    }

    private void copyDataBase(String DB_NAME) throws IOException {
        File outFile = resolveDatabaseFile(DB_NAME);
        InputStream mInput = mContext.getAssets().open(DB_NAME);
        OutputStream mOutput = new FileOutputStream(outFile);
        byte[] mBuffer = new byte[1024];
        int mLength;
        while ((mLength = mInput.read(mBuffer)) > 0)
        {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }

    /**
     * Reports the outcome as a boolean: any exception from resolving, writing or reading,
     * including one from a null stream, gives false.
     */
    public boolean updateDatabase(String DB_NAME, InputStream db){
        boolean isdbupdated;
        try {
            updateDataBase(DB_NAME, db);
            isdbupdated=true;
        }catch (Exception e){
            isdbupdated=false;
        }
        return isdbupdated;
    }

    /**
     * Closes the incoming stream on every path, both when the name is rejected and, through
     * finally, after the copy.
     */
    private void updateDataBase(String DB_NAME, InputStream db) throws IOException {
        File outFile;
        try {
            outFile = resolveDatabaseFile(DB_NAME);
        } catch (IOException e) {
            if (db != null) {
                db.close();
            }
            throw e;
        }
        OutputStream mOutput = new FileOutputStream(outFile);
        try {
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = db.read(mBuffer)) > 0)
            {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        } finally {
            mOutput.close();
            db.close();
        }
    }

    public void closeAndDeletePreviousDB(){
        SQLiteDatabase db = this.getWritableDB();
        db.close();
        mContext.deleteDatabase(getDatabaseName());
    }

    @Override
    public synchronized void close(){
        if(mDataBase != null){
            mDataBase.close();
        }
        super.close();
    }

    public DatabaseHelper(Context context,String db_name,int db_version) {
        super(context, db_name, null, db_version);
        DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        this.mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
