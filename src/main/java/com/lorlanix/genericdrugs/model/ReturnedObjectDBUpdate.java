package com.lorlanix.genericdrugs.model;

import java.io.InputStream;

 /*Helper class to receive returned object from DB check */
class ReturnedObjectDBUpdate {
    String appDbName;
    int appDbVersion;
    /**
     * Kept as given; this class never reads or closes the stream.
     */
    InputStream db;

    public ReturnedObjectDBUpdate(){}
    public ReturnedObjectDBUpdate(String appDbName, int appDbVersion, InputStream db) {
        this.appDbName = appDbName;
        this.appDbVersion = appDbVersion;
        this.db = db;
    }
}
