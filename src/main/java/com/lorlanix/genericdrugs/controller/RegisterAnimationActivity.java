/*
 * Plays a timed progress-bar sequence while the user from the "new_user" extra is registered and
 * signed in, then reveals a verified summary of that user. If the session already holds a country
 * id, the screen goes straight to HomeActivity. Otherwise this activity listens to all four
 * animations, and three Boolean flags turn their callbacks into ordered steps. The first start
 * reads the extra, the first repeat registers the user, and the final end signs in and fills the
 * summary. After that, the tick, progress-panel and info-panel animations chain through each
 * other's callbacks.
 */
package com.lorlanix.genericdrugs.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.UserUtils;
import com.lorlanix.genericdrugs.model.viewModels.RegisteredUser;
import com.lorlanix.genericdrugs.view.ProgressBarAnimation;

public class RegisterAnimationActivity extends AppCompatActivity implements Animation.AnimationListener, View.OnClickListener{

    private Handler handler=new Handler();
    private Button btn_register_enter;
    private TextView tv_register_drugs_number, tv_registered_name, tv_registered_surname, tv_registered_status, tv_registered_country;
    private RelativeLayout rl_pb_register_activity, rl_registered_user_info;
    private LinearLayout ll_companylogo_register;
    private ImageView iv_registered_user_verified;
    private ProgressBar pb_register_activity;
    private ProgressBarAnimation anim;
    private Animation anim_verified_tick, anim_translate_userinfo_panel,anim_translate_userinfo_check;
    /**
     * Each flag is flipped with ! only under a guard that fixes its current value, so each flip
     * acts as a set. is_registration_launched goes true at the first start and back to false once
     * registration is sent. is_user_registered goes true on sign-in. is_anim_cycled goes true once
     * the summary shows, which ends the pre-sign-in branches.
     */
    private Boolean is_user_registered=false, is_registration_launched=false,is_anim_cycled=false;

    private RegisteredUser user_to_register;
    private MyApplication myApplication;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myApplication=(MyApplication)getApplication();
        myApplication.setmCurrentActivity(this);

        //Check if user is registered
        if(myApplication.getUsersession().getCountry_id()!=null){
            startActivity(new Intent(RegisterAnimationActivity.this, HomeActivity.class));
            finish();
        }else {

        setContentView(R.layout.activity_registration_animation);

        //Find Views by Id
        pb_register_activity = findViewById(R.id.pb_register_activity);
        tv_register_drugs_number = findViewById(R.id.tv_register_drugs_number);
        tv_registered_status = findViewById(R.id.tv_registered_status);
        tv_registered_country = findViewById(R.id.tv_registered_country);
        tv_registered_name = findViewById(R.id.tv_registered_name);
        tv_registered_surname = findViewById(R.id.tv_registered_surname);
        ll_companylogo_register = findViewById(R.id.ll_companylogo_register);
        rl_registered_user_info = findViewById(R.id.rl_registered_user_info);
        rl_pb_register_activity = findViewById(R.id.rl_pb_register_activity);
        btn_register_enter=findViewById(R.id.btn_register_enter);
        iv_registered_user_verified =findViewById(R.id.iv_registered_user_verified);

        //set gone
        iv_registered_user_verified.setVisibility(View.GONE);
        //setMax
        pb_register_activity.setMax(1000);
        //Costruct progress bar animation
        anim = new ProgressBarAnimation(pb_register_activity,1, 1000);
        //Construct verified tick fading animation
        anim_verified_tick = AnimationUtils.loadAnimation(this, R.anim.fade_in_verified_tick);
        //Construct user information panel visible translation animation
        anim_translate_userinfo_panel = AnimationUtils.loadAnimation(this,R.anim.translate_user_info_panel);
        //Construct progress bar translation animation after check
        anim_translate_userinfo_check = AnimationUtils.loadAnimation(this,R.anim.translate_user_info_check);

        //Set animation duration
        anim.setDuration(1500);
        //Add animation listeners
        anim.setAnimationListener(this);
        // With a 1500 ms duration and two repeats, the bar runs three times: the first repeat
        // callback comes near 1.5 s and the end near 4.5 s.
        anim_verified_tick.setAnimationListener(this);
        anim_translate_userinfo_panel.setAnimationListener(this);
        anim_translate_userinfo_check.setAnimationListener(this);

        //OnClick Listener buttons
        btn_register_enter.setOnClickListener(this);

        //Animation repeat
        anim.setRepeatCount(2);

        //Start animation
        pb_register_activity.startAnimation(anim);
        }
    }

    private void RegisterNewUser(RegisteredUser userToRegister) {
        UserUtils.RegisterUser(userToRegister.getEmail(),userToRegister.getName(),userToRegister.getSurname(),userToRegister.getPassword(),userToRegister.getStatut_id(),userToRegister.getPays_id(),userToRegister.getTelephone(),myApplication);
    }

    private boolean SignInNewUser(){
        // A failed session set-up only shows a toast; the login check below still runs and decides
        // the result.
        if (!UserUtils.setUserSession(myApplication.getApplicationContext())){
            Toast.makeText(myApplication,"Error, Session not created",Toast.LENGTH_SHORT).show();
        }

        if (UserUtils.CheckLoginUsersession(myApplication.getApplicationContext())){
            is_user_registered=!is_user_registered;
            Toast.makeText(getApplicationContext(),"User signed in successfully", Toast.LENGTH_SHORT).show();
            return true;
        }else {
            Toast.makeText(getApplicationContext(),"Error, not signed in", Toast.LENGTH_SHORT).show();
            return false;
        }

    }


    @Override
    public void onAnimationStart(Animation animation) {
        // onAnimationStart fires once per start, not per repeat, and only the progress animation
        // runs before the summary, so this branch reads the user and arms registration exactly
        // once.
        if (!is_anim_cycled) {
            if (!is_user_registered && user_to_register == null) {
                user_to_register = getIntent().getParcelableExtra("new_user");
                is_registration_launched=!is_registration_launched;
            }
        }else {
            // Once the summary is shown, the start of the progress panel's slide makes the info
            // panel visible and starts its own slide, so the two move together.
            if (animation.equals(anim_translate_userinfo_panel)) {

            } else if (animation.equals(anim_translate_userinfo_check)) {
                //set user info rl visible
                rl_registered_user_info.setVisibility(View.VISIBLE);
                //start animation for verfied signed user information
                rl_registered_user_info.startAnimation(anim_translate_userinfo_panel);
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {


        // Runs at the progress animation's final end, after the repeat has sent the registration
        // and reset is_registration_launched. If the extra was missing, user_to_register is null
        // and nothing happens.
        if(!is_anim_cycled) {
            if (!is_user_registered && !is_registration_launched && user_to_register != null) {

            // On failure is_anim_cycled stays false, so the screen stays on the finished bar with
            // no summary.
            if(SignInNewUser()) {
                UserUtils.USERSESSION usersession = myApplication.getUsersession();
                // Both session ids are needed; if either is null, no summary and no message
                // appear.
                if (usersession.getCountry_id() != null && usersession.getStatut_id() != null) {
                    //Show verified icon
                    iv_registered_user_verified.setVisibility(View.VISIBLE);

                    //Set user animation finished
                    is_anim_cycled=!is_anim_cycled;

                    //Set text values
                    tv_registered_name.setText(user_to_register.getName());
                    tv_registered_surname.setText(user_to_register.getSurname());

                    //Get Statut name from session statut id
                    String   statutNameFromMail = UserUtils.getUserStatut(usersession.getStatut_id());
                    //Get Country name from session country id
                    String countryNameFromMail = UserUtils.getUserCountry(usersession.getCountry_id());

                    //Set Status name
                    if (statutNameFromMail.length() > 13) {
                        // A label longer than 13 characters drops to size 9 sp: a 14-character
                        // status shrinks, while a 13-character one keeps the layout size.
                        tv_registered_status.setTextSize(9);
                    }
                    tv_registered_status.setText(statutNameFromMail);

                    //Set country name
                    if (countryNameFromMail.length() > 13) {
                        tv_registered_country.setTextSize(9);
                    }
                    tv_registered_country.setText(countryNameFromMail);

                    tv_register_drugs_number.setText(UserUtils.getAvailableDrugsNumber());

                    //start verified tick fading animation
                    iv_registered_user_verified.startAnimation(anim_verified_tick);
                }
            } else {
                //Sign in failure
                Toast.makeText(getApplicationContext(), "Error, Sign in failed", Toast.LENGTH_SHORT).show();
            }
            }
        }
        // The end of the tick fade starts the progress panel's slide, whose start callback in turn
        // reveals the info panel.
        if (animation.equals(anim_verified_tick)) {

            //start anim translating user info after check
            rl_pb_register_activity.startAnimation(anim_translate_userinfo_check);

        }
        if (animation.equals(anim_translate_userinfo_panel)) {

        }
        // View animations move only the drawn image, so the layout rules are rebuilt to keep the
        // panel in its new place. The panel is no longer centred vertically; it is centred
        // horizontally below the logo, with 10 px added to its top margin.
        if (animation.equals(anim_translate_userinfo_check)) {
            //After pb translation sets layout parameters
            RelativeLayout.LayoutParams paramsNew = new RelativeLayout.LayoutParams(rl_pb_register_activity.getLayoutParams());
            paramsNew.removeRule(RelativeLayout.CENTER_VERTICAL);
            paramsNew.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            paramsNew.addRule(RelativeLayout.BELOW, R.id.ll_companylogo_register);
            paramsNew.setMargins(paramsNew.leftMargin,paramsNew.topMargin+10,paramsNew.rightMargin,paramsNew.bottomMargin);
            rl_pb_register_activity.setLayoutParams(paramsNew);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

        if (!is_anim_cycled) {
            // Only the first repeat finds is_registration_launched true. Resetting it stops the
            // second repeat from registering again and lets onAnimationEnd go on to sign in.
            if (!is_user_registered && is_registration_launched && user_to_register != null) {
                RegisterNewUser(user_to_register);
                is_registration_launched=!is_registration_launched;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == btn_register_enter.getId()){

            StartHomeActivity();

        }
    }

    private void StartHomeActivity() {
        startActivity(new Intent(RegisterAnimationActivity.this, HomeActivity.class));
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        // The default back action runs first. If sign-in has succeeded, HomeActivity is started
        // afterwards and the task is cleared.
        super.onBackPressed();
        if(is_user_registered){
            StartHomeActivity();
        }
    }
}
