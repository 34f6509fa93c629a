/*
 * Routes app start. When the user session already holds a country id, it opens HomeActivity at
 * once and finishes without setting a layout. Otherwise it shows the splash layout, fades in the
 * logo and opens VisitorActivity when the fade ends.
 */
package com.lorlanix.genericdrugs.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlanix.genericdrugs.R;
import com.lorlanix.genericdrugs.model.MyApplication;
import com.lorlanix.genericdrugs.model.UserUtils;

public class StartScreenActivity extends AppCompatActivity
{

    private ImageView iv_companyloge;
    private Animation anim;
    private TextView tv_companyname;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MyApplication currentapp = (MyApplication) getApplication();
        // Without a MyApplication instance neither branch runs, so no content view is set and
        // nothing is opened.
        if(currentapp!=null)
        {
            currentapp.setmCurrentActivity(this);
            //CHECK THE SYNC AVAILABILITY
            currentapp.isSyncAvailable();
            UserUtils.USERSESSION currentuser = currentapp.getUsersession();
            // A session that already holds a country id goes straight to the home screen, and
            // finish() keeps this screen out of the back stack.
            if(currentuser.getCountry_id()!=null){
                Intent openhomepage = new Intent(this,HomeActivity.class);
                startActivity(openhomepage);
                finish();
            }else
            {
            /***  SET THE CONTENT VIEW ***/
                setContentView(R.layout.activity_startscreen);

                iv_companyloge = (ImageView) findViewById(R.id.iv_companylogo);
                tv_companyname = (TextView) findViewById(R.id.tv_companyname);

                // The visitor screen is opened only when the fade-in ends, so the splash shows for
                // the animation's length; this activity is finished afterwards.
                anim = AnimationUtils.loadAnimation(this, R.anim.fade_in);

                Animation.AnimationListener listener = new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // Finishing after the start means pressing back from the visitor screen
                        // won't return to the splash.
                        Intent intentie = new Intent(StartScreenActivity.this.getApplicationContext(), VisitorActivity.class);
                        startActivity(intentie);
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                };
                anim.setAnimationListener(listener);
                iv_companyloge.startAnimation(anim);
            }
        }

    }

}
