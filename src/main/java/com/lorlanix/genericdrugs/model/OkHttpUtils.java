/*
 * Performs the two blocking HTTP GETs used for database updates, each on a new OkHttpClient, so
 * callers have to stay off the main thread. Any status other than 200 closes the response and
 * returns "" or null instead of throwing.
 */
package com.lorlanix.genericdrugs.model;

import android.util.Log;

import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class OkHttpUtils {

    public static String sendGetOkHttpRequest(String url) throws Exception {//Requests to update doc
        Log.w("TAG", url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        if(response.code()!=200){
            response.close();
            return "";
        }
        return response.body().string();
    }

    public static InputStream downloadUpdateDatabase(String url) throws Exception {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Response response = client.newCall(request).execute();
        if(response.code()!=200){
            response.close();
            return null;
        }
        // The stream is left open for the caller; DatabaseHelper.updateDataBase closes it after
        // copying.
        return response.body().byteStream();
    }
}
