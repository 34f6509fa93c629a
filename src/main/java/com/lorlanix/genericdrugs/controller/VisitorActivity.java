/*
 * Lets a visitor pick a country and a status from two spinners fed by cursor loaders, shows the
 * drug count for the chosen country and starts a visitor session. Loader ids 1 and 2 create the
 * country and status loaders, and onLoadFinished routes each cursor to its spinner adapter by
 * loader type. Starting the visit writes both selections to the INVITE preference file, which
 * Search_Detail_Activity reads when the session has no country. Back must be pressed twice within
 * 1.5 seconds to leave.
 */
package com.lorlanix.genericdrugs.controller;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.controller.Adapters.MyCursorAdapter;
import com.lorlanix.genericdrugs.controller.Adapters.MyCursorAdapterStatut;
import com.lorlanix.genericdrugs.controller.Loaders.MyCursorLoader;
import com.lorlanix.genericdrugs.controller.Loaders.MyCursorLoaderStatut;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.Query_Database_GreenDao;
import com.lorlanix.genericdrugs.model.UserUtils;

import java.util.Locale;

public class VisitorActivity extends AppCompatActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor>
{

    /**
     * Stays null until the country spinner reports a selection, and the start button does nothing
     * while it is null.
     */
    private Long selected_country_id;
    private Long selected_statut_id;
    private MyCursorAdapter pays_in_spinner_CAD;
    private MyCursorAdapterStatut specialite_in_spinner_CAD;

    private final static String FILE_USER_XML = "INVITE";/*PREFERENCE FILE OF THE VISITOR SESSION*/
    private final static String LONG_USER_COUNTRY_ID = "USER_COUNTRY_ID";
    private final static String LONG_USER_STATUT_ID = "USER_STATUT_ID";

    private TextView tv_visitor_drugs_number;
    private Boolean back_button_clicked_twice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        MyApplication currentapp = (MyApplication) getApplication();
        currentapp.setmCurrentActivity(this);
        Button btn_visitor_start_vst = (Button) findViewById(R.id.btn_visitor_start_visit);
        Button btn_visitor_create_acc = (Button) findViewById(R.id.btn_visitor_create_account);

        Spinner sp_visitor_country = (Spinner) findViewById(R.id.sp_visitor_country);
        Spinner sp_visitor_statut = (Spinner) findViewById(R.id.sp_visitor_statut);
        tv_visitor_drugs_number = (TextView) findViewById(R.id.tv_visitor_drugs_number);

        btn_visitor_start_vst.setOnClickListener(this);
        btn_visitor_create_acc.setOnClickListener(this);

        // Both adapters are created without a cursor; onLoadFinished swaps the loaded cursors in.
        pays_in_spinner_CAD = new MyCursorAdapter(this, this.getResources().getString(R.string.visiting));
        specialite_in_spinner_CAD = new MyCursorAdapterStatut(this, this.getResources().getString(R.string.visiting));

        sp_visitor_country.setAdapter(pays_in_spinner_CAD);
        sp_visitor_statut.setAdapter(specialite_in_spinner_CAD);

        // initLoader reuses an existing loader with the same id, or otherwise calls
        // onCreateLoader; these ids must match the check there.
        LoaderManager.getInstance(this).initLoader(1, null, this);
        LoaderManager.getInstance(this).initLoader(2, null, this);

        sp_visitor_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {

                // id is the adapter's item id for the chosen row, and it is kept as the country
                // id.
                selected_country_id = id;

                // Counts the drugs for the country on every selection and formats the number with
                // the default locale's grouping, so 12345 becomes "12,345" in an English locale.
                tv_visitor_drugs_number.setText(String.format(Locale.getDefault(), "%,d", Query_Database_GreenDao.getNumberOfDrugs(Long.valueOf(id))));


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_visitor_statut.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {

                selected_statut_id = id;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    } //END OF ONCREATE METHOD



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.visitor_actionbar, menu);

        return true;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_visitor_start_visit:
                //Nothing to start until both spinners have delivered a selection
                if(selected_country_id == null || selected_statut_id == null) break;
                //SAVE USER STATUT AND COUNTRY_ID
                SharedPreferences.Editor editor = getSharedPreferences(FILE_USER_XML, MODE_PRIVATE).edit();
                // These key names are the ones Search_Detail_Activity reads as its fallback
                // country and status.
                editor.putLong(LONG_USER_COUNTRY_ID, selected_country_id);
                editor.putLong(LONG_USER_STATUT_ID, selected_statut_id);
                editor.apply();
                //Make this a visitor session
                UserUtils.setVisitorSession(this);
                Intent openhomepage = new Intent(this,HomeActivity.class);
                // This screen isn't finished here, so pressing back from the home screen returns
                // to it.
                startActivity(openhomepage);
                break;
            case R.id.btn_visitor_create_account://INITIALIZE THE REGISTRATION PROCESS
                Intent opencreateuseraccount = new Intent(this,RegisterActivity.class);
                startActivity(opencreateuseraccount);
                break;
        }
    }


    @Override
    public boolean onSupportNavigateUp()
    {
        // Up hides the action bar instead of navigating, and returning true marks the event as
        // handled.
        getSupportActionBar().hide();

        return true;
    }

    @Override
    public void onBackPressed()
    {
        // The first press sets the flag and shows a toast, and a second press before the 1500 ms
        // reset reaches super.onBackPressed. For example, presses at 0 ms and 900 ms exit, while
        // presses at 0 ms and 2000 ms only toast again because the flag was already cleared.
        if(back_button_clicked_twice){
            super.onBackPressed();
            return;
        }else{
            back_button_clicked_twice = !back_button_clicked_twice;
            Toast.makeText(this,"Please click BACK again to exit",Toast.LENGTH_SHORT).show();
        }

        // The reset is scheduled only on the first press, since the exiting path returns before
        // reaching it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                back_button_clicked_twice = false;
            }
        }, 1500);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args)
    {
        // Any id other than 1 gives the status loader, so only ids 1 and 2 should be passed to
        // initLoader.
        if (id == 1)
        {
            return new MyCursorLoader(this);
        } else
        {
            return new MyCursorLoaderStatut(this);
        }

    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data)
    {
        // Cursors are routed by loader type rather than by id.
        if (loader instanceof MyCursorLoader)
        {
            pays_in_spinner_CAD.swapCursor(data);
        } else if (loader instanceof MyCursorLoaderStatut)
        {
            specialite_in_spinner_CAD.swapCursor(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader)
    {
        // Swapping in null drops the adapters' references to the cursor that is being reset.
        if (loader instanceof MyCursorLoader)
            pays_in_spinner_CAD.swapCursor(null);
        else if (loader instanceof MyCursorLoaderStatut)
        {
            specialite_in_spinner_CAD.swapCursor(null);
        }
    }

}
