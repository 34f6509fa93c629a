/*
 * Collects a new user's registration details across the two pages of a ViewSwitcher and hands them
 * to RegisterAnimationActivity. Loaders 1 and 2 fill the country and status spinners through their
 * cursor adapters. Picking a country stores its row id and looks up the phone prefix shown in
 * tv_indicatif from two parallel string-array resources. Continue advances a page once email,
 * first name and password are filled. Finish builds a RegisteredUser, passes it as the "new_user"
 * extra and clears the task. Back and Up step from the complete page to the previous one before
 * they leave the screen.
 */
package com.lorlanix.genericdrugs.controller;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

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
import com.lorlanix.genericdrugs.model.viewModels.RegisteredUser;
import com.google.android.material.textfield.TextInputEditText;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private Button btn_register_continue, btn_register_finish, btn_register_return;
    private Spinner spinner_user_country, spinner_user_status;
    private TextView tv_indicatif;
    private EditText  et_register_name_field, et_register_surname_field, et_register_email_field, et_register_telephone_field;
    private TextInputEditText ti_register_password_field;

    private ViewSwitcher vs_register_user;

    private MyCursorAdapter pays_in_spinner_CAD;
    private MyCursorAdapterStatut specialite_in_spinner_CAD;

    /**
     * Row ids reported by the two spinners' adapters. They stay null until each spinner reports a
     * selection, and the finish button does nothing while either is null.
     */
    private Long country_id_selected=null, status_id_selected=null;

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clears the action bar title each time the menu is prepared, so only the menu items and
        // the Up arrow show.
        this.getSupportActionBar().setTitle("");
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.register_actionbar, menu);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        return true;
     }

    @Override
    public boolean onSupportNavigateUp() {
        // On the complete page Up goes back one page; anywhere else it closes the activity. The
        // super result is returned in both cases.
        if (vs_register_user.getCurrentView().getId() == R.id.rl_register_complete) {
            vs_register_user.showPrevious();
        }else{
            finish();
        }
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ((MyApplication)getApplication()).setmCurrentActivity(this);
        vs_register_user= findViewById(R.id.vs_register_user);
        btn_register_continue= findViewById(R.id.btn_register_continue);
        btn_register_finish= findViewById(R.id.btn_register_finish);
        btn_register_return= findViewById(R.id.btn_register_return);
        et_register_name_field = findViewById(R.id.et_register_name_field);
        et_register_surname_field = findViewById(R.id.et_register_surname_field);
        et_register_email_field = findViewById(R.id.et_register_email_field);
        et_register_telephone_field = findViewById(R.id.et_register_telephone_field);
        tv_indicatif= findViewById(R.id.tv_indicatif);
        ti_register_password_field = findViewById(R.id.ti_register_password_field);
        spinner_user_country=findViewById(R.id.spinner_user_country);
        spinner_user_status=findViewById(R.id.spinner_user_status);

        //Spinner Cursor Adapters definitions
        pays_in_spinner_CAD =new MyCursorAdapter(this,getResources().getString(R.string.registration));
        specialite_in_spinner_CAD =new MyCursorAdapterStatut(this,getResources().getString(R.string.registration));

        //Add Text Changed Listener to registration form fields
        ti_register_password_field.addTextChangedListener(registrationTextWatcher);
        et_register_email_field.addTextChangedListener(registrationTextWatcher);
        et_register_name_field.addTextChangedListener(registrationTextWatcher);
        et_register_telephone_field.addTextChangedListener(registrationTextWatcher);

        //Set spinner adapter
        spinner_user_country.setAdapter(pays_in_spinner_CAD);
        // Rows appear only once onLoadFinished swaps in the loaded cursors.
        spinner_user_status.setAdapter(specialite_in_spinner_CAD);


        //Initialize Country loader
        LoaderManager.getInstance(this).initLoader(1,null,this);
        //Initialize Status loader
        LoaderManager.getInstance(this).initLoader(2,null,this);

        // Spinners report an initial selection once loaded rows appear, so both ids and the phone
        // prefix can be set without the user touching them.
        SetSpinnerOnSelectClick();

        btn_register_continue.setOnClickListener(this);
        btn_register_finish.setOnClickListener(this);
        btn_register_return.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int v_id=v.getId();

        String email = et_register_email_field.getText().toString();// email address
        String firstname = et_register_name_field.getText().toString(); // firstname
        String password = ti_register_password_field.getText().toString(); // password
        String lastname = et_register_surname_field.getText().toString(); // lastname
        // The prefix text is joined directly to the typed number, e.g. "+1" and "5550100" give
        // "+15550100". When no country matched, the prefix is empty and only the typed number
        // remains.
        String phone = tv_indicatif.getText()+et_register_telephone_field.getText().toString();

        if (v_id==btn_register_continue.getId()){

            // The first step checks only email, first name and password; surname and telephone are
            // not checked here.
            if (!email.isEmpty() && !firstname.isEmpty() && !password.isEmpty()) {
                vs_register_user.showNext();
            }else {
                Toast.makeText(RegisterActivity.this, "Email, Nom, et Mot de passe requis",Toast.LENGTH_SHORT).show();
            }

        }else if (v_id==btn_register_finish.getId() && (country_id_selected!=null && status_id_selected!=null)) {

            // Reached only when both spinner ids are set; otherwise the tap is ignored without any
            // message. This check also requires the telephone field.
            if (!isRegistrationButtonsActivable()) {
                Toast.makeText(RegisterActivity.this,"Email, Nom, et Mot de passe requis",Toast.LENGTH_SHORT).show();
            }else{
                RegisteredUser user = new RegisteredUser(firstname,lastname,email,phone,password,status_id_selected,country_id_selected);
                Intent intent=new Intent(RegisterActivity.this,RegisterAnimationActivity.class);
                intent.putExtra("new_user",user);
                startActivity(intent);
                // finishAffinity removes this screen and the ones below it in the task, so Back
                // from the next screen cannot return to the form.
                finishAffinity();
            }
        }
        // This is a separate if rather than an else-if; the button ids differ, so only one branch
        // acts per tap.
        if (v_id==btn_register_return.getId()){
            vs_register_user.showPrevious();
        }
    }

    /**
     * True only when email, first name, telephone and password are all non-empty; surname is never
     * required. It gates both the finish action and the finish button's enabled state.
     */
    private boolean isRegistrationButtonsActivable(){
        return !et_register_email_field.getText().toString().isEmpty()
                && !et_register_name_field.getText().toString().isEmpty()
                && !et_register_telephone_field.getText().toString().isEmpty()
                && !ti_register_password_field.getText().toString().isEmpty();
    }

    /**
     * Shared by the password, email, name and telephone fields.
     */
    private final TextWatcher registrationTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        public void onTextChanged(CharSequence s, int start, int before, int count) {}
        public void afterTextChanged(Editable s) {
            // Runs after each edit in any of the four watched fields and re-checks all four, so
            // clearing any one of them disables finish again. Surname edits are not watched.
            boolean activable = isRegistrationButtonsActivable();
            btn_register_finish.setEnabled(activable);
        }
    };

    @Override
    public void onBackPressed() {
        // The start page keeps the default back action, the complete page steps back one page, and
        // any other page ignores the press.
        int currentView = vs_register_user.getCurrentView().getId();
        if (currentView== R.id.rl_register_start) {
            super.onBackPressed();
        }else if (currentView== R.id.rl_register_complete) {
            vs_register_user.showPrevious();
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Id 1 gives the country loader; any other id, here 2, gives the status loader.
        if (id==1) {
            return new MyCursorLoader(this);
        }else {
            return new MyCursorLoaderStatut(this);
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Results are routed by loader class rather than by id, matching the classes chosen in
        // onCreateLoader.
        if(loader instanceof MyCursorLoader) {
            pays_in_spinner_CAD.swapCursor(cursor);
        }
        else if(loader instanceof MyCursorLoaderStatut) {
            specialite_in_spinner_CAD.swapCursor(cursor);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Detaches each adapter from the cursor its reset loader no longer provides.
        if(loader instanceof MyCursorLoader) {
            pays_in_spinner_CAD.swapCursor(null);
        }
        else if(loader instanceof MyCursorLoaderStatut) {
            specialite_in_spinner_CAD.swapCursor(null);
        }
    }

    private void SetSpinnerOnSelectClick() {
        spinner_user_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // id is the row id the adapter reports for the chosen row, not its position.
                country_id_selected = id;

                //Set phone indicatif from the selected country view's tag
                SetCountryPhoneIndicatif(view,getResources().getStringArray(R.array.countries_names),getResources().getStringArray(R.array.countries_index), tv_indicatif);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner_user_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A status selection only stores its row id; it never changes the phone prefix.
                status_id_selected = id;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reads the country name shown in the selected row view, then writes the matching prefix into
     * the given TextView, or an empty string when nothing matches.
     */
    private void SetCountryPhoneIndicatif(View parent, String[] countriesNames,String[] indicatifNames, TextView indicatif) {
        //Get country name from spinner country view
        String name = getCountryNameFromView(parent);
        String indicatifString = getCountryIndicatifFromCountryName(name,countriesNames,indicatifNames);
        indicatif.setText(indicatifString);
    }

    private String getCountryNameFromView(View parent) {
        // Relies on the adapter having set a MyCursorAdapter.ViewHolderCurSorAdapter as the row
        // view's tag; any other tag type throws ClassCastException here.
        MyCursorAdapter.ViewHolderCurSorAdapter holder = (MyCursorAdapter.ViewHolderCurSorAdapter) parent.getTag();
        return holder.getPaysName().getText().toString();
    }

    /**
     * countriesNames and indicatifNames are parallel arrays: the prefix for a name sits at the
     * same index.
     */
    private String getCountryIndicatifFromCountryName(String name, String[] countriesNames,String[] indicatifNames) {

        int i=-1;
        boolean found=false;
        for (String n: countriesNames) {
            // i starts at -1 and is raised before each comparison, so after the break it holds the
            // matching index. For example, a match on the third name leaves i at 2 and returns
            // indicatifNames[2]. The comparison ignores case, and the first of any duplicate names
            // wins.
            i+=1;
            if (n.equalsIgnoreCase(name)) {
                found=true;
                break;
            }
        }
        // When nothing matches, including an empty name array, the result is an empty prefix
        // rather than the last index.
        if (!found) {
            return "";
        }
        return indicatifNames[i];
    }
}
