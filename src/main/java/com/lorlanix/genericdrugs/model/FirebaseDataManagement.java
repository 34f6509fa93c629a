/*
 * Builds Firebase Analytics events from app data and logs them through the FirebaseAnalytics
 * instance held by MyApplication. Sign-up events carry the device identifier from getUniqueIMEIId
 * along with the sign-up type, id and country. Drug-view events carry the drug name and form. Both
 * kinds stamp the current date under START_DATE as dd-MM-yyyy in the default locale, to day
 * precision only.
 */
package com.lorlanix.genericdrugs.model;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FirebaseDataManagement {

    public static void SIGN_UP_EVENT_LOG(MyApplication MyApp,String SignType,String id_signup,String country_name){
        Bundle params = new Bundle();
        // The value is "not_found" or the build serial whenever getUniqueIMEIId cannot read a
        // device id.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, MyApp.getUniqueIMEIId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, SignType);
        params.putString(FirebaseAnalytics.Param.GROUP_ID, id_signup);
        params.putString(FirebaseAnalytics.Param.LOCATION, country_name);//Country origin here
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String nowAsISO = sdf.format(new Date());
        params.putString(FirebaseAnalytics.Param.START_DATE, nowAsISO);
        MyApp.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SIGN_UP,params);
    }

    public static void CONSULTED_DRUG_EVENT(MyApplication MyApp,String DrugName,String DrugForm){
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, DrugName);//Drug Name
        params.putString(FirebaseAnalytics.Param.ITEM_VARIANT, DrugForm);//Drug Form
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String nowAsISO = sdf.format(new Date());
        params.putString(FirebaseAnalytics.Param.START_DATE, nowAsISO);//Date when start consulting
        MyApp.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.VIEW_ITEM,params);
    }
}
