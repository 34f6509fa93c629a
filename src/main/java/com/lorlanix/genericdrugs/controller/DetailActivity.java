/*
 * Shows the detail screen for one drug. onCreate reads the drug id from the launching intent and
 * takes the country and status ids from the application's user session. When the session country
 * is null or 0, it takes them from private shared preferences instead. It then finds the views,
 * sets up the related-drug list and starts an asynchronous query, passing this activity as the
 * object to notify. notifyDataChangeAsyncResult takes a DrugViewModel and writes into the views
 * found in onCreate: the related drugs, name, form, DCI, dosage, first pathology, price card
 * colour and title.
 */
package com.lorlanix.genericdrugs.controller;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Adapters.Detail_Related_Drug_Adapter;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.Query_Database_Async_getDrugs;
import com.lorlanix.genericdrugs.model.UserUtils;
import com.lorlanix.genericdrugs.model.bean.Medicament;
import com.lorlanix.genericdrugs.model.bean.Pathologie;
import com.lorlanix.genericdrugs.model.viewModels.DrugViewModel;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity {

    /**
     * Intent extra key for the id of the drug to show. When the extra is absent, getLongExtra
     * yields 0 and that 0 is passed to the query.
     */
    private static final String DETAIL_DRUG = "GET_DRUG_DETAIL";
    /**
     * Private preferences file read for visitors; HomeActivity reads the same file with the same
     * two keys below.
     */
    private static final String FILE_USER_XML = "INVITE";
    private static final String LONG_USER_COUNTRY_ID = "USER_COUNTRY_ID";
    private static final String LONG_USER_STATUT_ID = "USER_STATUT_ID";

    /**
     * Backing list handed to the related-drug adapter; it is cleared and refilled on every result
     * so entries never accumulate.
     */
    private List<Medicament> drugs_list;
    private RecyclerView rv_detail_related_drugs;

    private TextView tv_detail_name;
    private TextView tv_detail_type;
    private TextView tv_detail_dci;
    private TextView tv_detail_pathology;
    private TextView tv_detail_dosage;

    private CardView cv_detail_price;
    /**
     * Drug from the most recent query result; set only inside notifyDataChangeAsyncResult.
     */
    private Medicament drug_to_detail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Long drugId = null;
        UserUtils.USERSESSION user_session = null;
        MyApplication myApp = ((MyApplication) this.getApplication());

        drugs_list = new ArrayList<>();

        if (myApp != null) {
            myApp.setmCurrentActivity(this);
            drugId = getIntent().getLongExtra(DETAIL_DRUG, 0);
            user_session = myApp.getUsersession();
        }

        Long user_session_country_id;
        Long user_session_statut_id;

        Long country_id;
        Long statut_id;

        // A session country of null or 0 counts as unset. Example: a country of 0 sends both ids
        // to preferences, and each defaults to 0 when its key is missing. A nonzero session
        // country takes the status from the session even if the status is null.
        if (user_session.getCountry_id() != null && user_session.getCountry_id() != 0) {
            country_id = user_session.getCountry_id();
            statut_id = user_session.getStatut_id();
        } else {
            user_session_country_id = getSharedPreferences(FILE_USER_XML, MODE_PRIVATE).getLong(LONG_USER_COUNTRY_ID, 0);
            user_session_statut_id = getSharedPreferences(FILE_USER_XML, MODE_PRIVATE).getLong(LONG_USER_STATUT_ID, 0);

            country_id = user_session_country_id;
            statut_id = user_session_statut_id;
        }

        rv_detail_related_drugs = (RecyclerView) findViewById(R.id.rv_detail_related_drugs);



        tv_detail_name = (TextView) findViewById(R.id.tv_detail_name);
        tv_detail_type = (TextView) findViewById(R.id.tv_detail_type);
        tv_detail_dci = (TextView) findViewById(R.id.tv_detail_dci);
        tv_detail_pathology = (TextView) findViewById(R.id.tv_detail_pathology);
        tv_detail_dosage = (TextView) findViewById(R.id.tv_detail_dosage);

        cv_detail_price = (CardView) findViewById(R.id.cv_detail_price);

        //RecyclerView Stuff
        rv_detail_related_drugs.setHasFixedSize(true);
        // A default LinearLayoutManager lays the related drugs out as one vertical list.
        LinearLayoutManager llm_detail_related_drugs = new LinearLayoutManager(this);
        rv_detail_related_drugs.setLayoutManager(llm_detail_related_drugs);

        //Data Loading Stuff
        LoadDataAsynchronously(country_id, statut_id, this, "DETAIL", drugId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.login_actionbar, menu);
        // Turns on the up arrow, whose press is handled by onSupportNavigateUp below.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Hides the bar and finishes this activity, so the user returns to whatever screen
        // launched it; returning true marks the up press as handled.
        getSupportActionBar().hide();
        finish();

        return true;
    }

    /**
     * Builds the query with the given ids, type tag and extra value and executes it. The method
     * returns at once, before any result exists, and the log line only records that the task
     * started.
     */
    public void LoadDataAsynchronously(Long country_id, Long statut_id, Object object_to_notify, String type, Long extra_data) {
        Query_Database_Async_getDrugs dbQuery = new Query_Database_Async_getDrugs(country_id, statut_id, object_to_notify, type, extra_data);
        dbQuery.execute();
        Log.i("Async_DetailActivity", "async task executed");
    }

    public void notifyDataChangeAsyncResult(DrugViewModel drugsWrapped, String type) {
        try {
            drugs_list.clear();
            List<Medicament> related_drugs = drugsWrapped.getRelated_drugs_found();
            if (related_drugs != null && !related_drugs.isEmpty()) {
                drugs_list.addAll(related_drugs);
            }

            // A new adapter is attached on each result, wrapping the same backing list.
            Detail_Related_Drug_Adapter rv_related_drugs_adapter = new Detail_Related_Drug_Adapter(drugs_list);
            rv_detail_related_drugs.setAdapter(rv_related_drugs_adapter);

            String drug_pathology = "";
            List<Pathologie> drugs_pathology_list = drugsWrapped.getRelated_drug_pathologies();

            drug_to_detail = drugsWrapped.getDrug_to_detail();

            // Each field is written only when its value is present; otherwise the text from the
            // layout stays as it was.
            if (drug_to_detail.getNom() != null) {
                tv_detail_name.setText(drug_to_detail.getNom());
            }

            // Tests the form id but reads the name through the form object.
            if (drug_to_detail.getIdforme() != null) {
                tv_detail_type.setText(drug_to_detail.getForme().getNom());
            }

            String drug_dci = drug_to_detail.getDci();

            if (drug_dci != null) {
                // Line breaks and tabs become spaces so the DCI reads as one line.
                drug_dci = drug_dci.replace("\n", " ");
                drug_dci = drug_dci.replace("\t", " ");
                drug_dci = drug_dci.replace("\r", " ");

                // Text over 100 characters is cut to its first 99. For example, 150 characters
                // show 99, while exactly 100 characters show whole.
                if (drug_dci.length() > 100) {
                    tv_detail_dci.setText(drug_dci.substring(0, 99));
                } else {
                    tv_detail_dci.setText(drug_dci);
                }
            }

            // Only the first pathology in the list is shown; an empty or null list leaves the text
            // view untouched.
            if (drugs_pathology_list != null && !drugs_pathology_list.isEmpty()) {
                drug_pathology = drugs_pathology_list.get(0).getNom();
            }

            String drug_dosage = drug_to_detail.getDosage();
            if (drug_dosage != null && !drug_dosage.isEmpty()) {
                tv_detail_dosage.setText(drug_dosage);
            }

            if (drug_pathology != null && !drug_pathology.isEmpty()) {
                tv_detail_pathology.setText(drug_pathology);
            }

            Double price = drugsWrapped.getDrug_price();

            // If the drug price is set
            if (price != null && !price.isNaN()) {
                // A price above 4000 gets the color_333 background, and 4000 or less gets
                // colorPrimary. For example, 4000.0 uses colorPrimary. A null or NaN price leaves
                // the card's colour as it was.
                if (price > 4000) {
                    cv_detail_price.setBackgroundColor(getResources().getColor(R.color.color_333));
                } else {
                    cv_detail_price.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }

            // The drug name becomes both the action bar title and the activity title.
            getSupportActionBar().setTitle(drug_to_detail.getNom());
            setTitle(drug_to_detail.getNom());

            Log.i("Async_DetailActivity", "drugs loaded async");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            Log.i("Async_DetailActivity", "drugs loaded async error: " + e.getMessage());
        }
    }
}
