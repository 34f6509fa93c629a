/*
 * Runs one drug or pathology lookup off the main thread and hands the result to the screen that
 * started it. The option string picks the lookup. Each constructor stores only the inputs that
 * lookup needs: search text, pathology ids or a drug id. doInBackground fills exactly one result
 * field and returns null, so results travel through fields rather than through the return value.
 * onPostExecute then runs on the UI thread and passes the matching field to the caller, chosen by
 * the caller's runtime type.
 */
package com.lorlanix.genericdrugs.model;

import android.os.AsyncTask;
import android.util.Log;

import com.lorlanix.genericdrugs.controller.DetailActivity;
import com.lorlanix.genericdrugs.controller.Fragments.CategoryFragment;
import com.lorlanix.genericdrugs.controller.Fragments.PathologyFragment;
import com.lorlanix.genericdrugs.controller.Search_Detail_Activity;
import com.lorlanix.genericdrugs.model.bean.Medicament;
import com.lorlanix.genericdrugs.model.bean.Pathologie;
import com.lorlanix.genericdrugs.model.viewModels.DrugViewModel;

import java.util.List;

/**
 * Raw AsyncTask type, so the arguments passed to execute() are ignored and every input comes from
 * the constructor.
 */
public class Query_Database_Async_getDrugs extends AsyncTask {
    private Long country_id;
    private Long statut_id;
    private Long drug_id;

    private String option;
    private String parameter;
    private long[] pathologies_id_list;
    /**
     * Kept as Object because the caller may be an activity or a fragment; only the four types
     * checked in onPostExecute are ever notified.
     */
    private Object activity;

    /**
     * Only one of these three result fields is set per run, according to option; the other two
     * stay null.
     */
    private List<Medicament> found_drugs_async;
    private List<Pathologie> found_pathologies_async;
    private DrugViewModel drugViewModel;

    /**
     * For the "QUERY" and "LETTER" options, where parameter is the search text or the first
     * letter.
     */
    public Query_Database_Async_getDrugs(Long country_id, Long statut_id, Object activity, String option, String parameter) {
        this.country_id = country_id;
        this.statut_id = statut_id;
        this.activity = activity;
        this.option = option;
        this.parameter = parameter;
    }

    /**
     * For "PATHOLOGIES"; that branch queries by the id array alone, so country and status are
     * stored but not used.
     */
    public Query_Database_Async_getDrugs(Long country_id, Long statut_id, Object activity, String option, long[] pathologies_id_list) {
        this.country_id = country_id;
        this.statut_id = statut_id;
        this.activity = activity;
        this.option = option;
        this.pathologies_id_list = pathologies_id_list;
    }

    /**
     * For "CATEGORY" and "PATHOLOGY", which need only country and status.
     */
    public Query_Database_Async_getDrugs(Long country_id, Long statut_id, Object activity, String option) {
        this.country_id = country_id;
        this.statut_id = statut_id;
        this.activity = activity;
        this.option = option;
    }

    /**
     * For "DETAIL", which loads one drug by drug_id together with its related data.
     */
    public Query_Database_Async_getDrugs(Long country_id, Long statut_id, Object activity, String option, Long drug_id) {
        this.country_id = country_id;
        this.statut_id = statut_id;
        this.activity = activity;
        this.option = option;
        this.drug_id = drug_id;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // With no caller the loaded result is simply dropped.
        if (activity != null) {
            // Caller type and option must agree: a PathologyFragment started with option
            // "CATEGORY" is sent found_pathologies_async, which that branch never filled, so it
            // receives null.
            if (activity instanceof Search_Detail_Activity) {
                ((Search_Detail_Activity) activity).notifyDataChangeAsyncResult(found_drugs_async, option);
            } else if (activity instanceof CategoryFragment) {
                ((CategoryFragment) activity).notifyDataChangeAsyncResult(found_drugs_async, option);
            } else if (activity instanceof PathologyFragment) {
                ((PathologyFragment) activity).notifyDataChangeAsyncResult(found_pathologies_async, option);
            } else if (activity instanceof DetailActivity) {
                ((DetailActivity) activity).notifyDataChangeAsyncResult(drugViewModel, option);
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        Log.i("Async", "background loading of drugs");
        // A switch on a String calls hashCode, so a null option throws NullPointerException here;
        // an unmatched option leaves every result field null.
        switch (option) {
            case "QUERY":
                found_drugs_async = Query_Database_GreenDao.getDrugsByNAMEDCIPATHOLOGY(country_id, statut_id, parameter, true, true,
                        true);
                break;
            case "LETTER":
                found_drugs_async = Query_Database_GreenDao.getDrugsByFirstLetter(country_id, statut_id, parameter);
                break;
            case "PATHOLOGIES":
                found_drugs_async = Query_Database_GreenDao.getDrugsFromPathologiesID(pathologies_id_list);
                break;
            case "CATEGORY":
                found_drugs_async = Query_Database_GreenDao.getDrugsListAccessible(country_id, statut_id);
                break;
            case "PATHOLOGY":
                found_pathologies_async = Query_Database_GreenDao.getPathologieListAccessible(country_id, statut_id);
                break;
            case "DETAIL":
                drugViewModel = Query_Database_GreenDao.getDrugInfoAndRelatedData(drug_id, country_id, statut_id);
                break;
            default:
                Log.i("Async", "drugs loaded async for " + option);
                break;
        }
        Log.i("Async", "background loading returned");
        // The real results stay in the fields and are read later by onPostExecute.
        return null;
    }
}
