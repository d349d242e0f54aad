/*
 * Shows a splash screen for 2100 ms, then either asks a first-time user to pick a language or goes
 * straight to IntroLoginActivity. While the timer runs, onCreate starts a Firebase Remote Config
 * fetch; on success, four string values are saved through AppController.cc. Picking a language
 * saves isIntro, lan_status and lan, applies the locale to this activity's resources, and moves
 * on. Because isIntro is then true, later launches skip the dialog.
 */
package com.gs.garbhsanskarguru.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.gs.garbhsanskarguru.R;
import com.gs.garbhsanskarguru.comman.AppController;
import com.gs.garbhsanskarguru.databinding.ActivitySpalshBinding;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before the timer's Runnable decides where to go.
     */
    private static int SPLASH_SCREEN_TIME_OUT = 2100;
    /**
     * Static so getFirebaseInstance can hand it out; it stays null until
     * getFirebaseremoteConfigValue runs.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    Animation languageSelection;
    ActivitySpalshBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_spalsh);
        setContentView(R.layout.activity_spalsh);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over; a splash left with Back stays closed
                if (isFinishing()) return;

                // A false isIntro means no language has been chosen yet, so the dialog is shown
                // instead of leaving.
                if (!AppController.cc.loadPrefBooleanIntro("isIntro")) {
                    showLanguageDialogNew();
                } else {
                    Intent intent = new Intent(SplashActivity.this, IntroLoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                Log.e("@@@FFF","......2");
            }
        }, SPLASH_SCREEN_TIME_OUT);

        // Started right after the timer and never waited for, so navigation can happen before the
        // values are saved. The listener is scoped to this activity, and a result arriving after
        // the activity has stopped is not delivered.
        getFirebaseremoteConfigValue();
    }

    private void getFirebaseremoteConfigValue() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // A fetch within 3600 seconds of the last successful one reuses the cached values instead
        // of calling the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Values from this XML are what getString returns for keys that no fetch has activated.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        getFirebaseInstance()
                .fetchAndActivate()
                .addOnCompleteListener(SplashActivity.this, new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // isSuccessful is true even when fetchAndActivate's Boolean result is
                        // false (nothing new activated), so the four keys are still read and saved
                        // from the active or default values.
                        if (task.isSuccessful()) {
                            String gsguru_authorization = getFirebaseInstance().getString("gsguru_authorization");
                            String gsguruv2_baseurl = getFirebaseInstance().getString("gsguruv2_baseurl");
                            String gsgurufree_baseurl = getFirebaseInstance().getString("gsgurufree_baseurl");
                            String gsgurupaid_baseurl = getFirebaseInstance().getString("gsgurupaid_baseurl");

                            AppController.cc.savePrefStringFirebaseConfig("gsguru_authorization", gsguru_authorization);
                            AppController.cc.savePrefStringFirebaseConfig("gsguruv2_baseurl", gsguruv2_baseurl);
                            AppController.cc.savePrefStringFirebaseConfig("gsgurufree_baseurl", gsgurufree_baseurl);
                            AppController.cc.savePrefStringFirebaseConfig("gsgurupaid_baseurl", gsgurupaid_baseurl);
                        } else {
                            // On failure the preferences keep whatever values earlier runs saved.
                            task.getException().printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns the instance stored by getFirebaseremoteConfigValue, or null before that has run.
     */
    public static synchronized FirebaseRemoteConfig getFirebaseInstance(){
        return mFirebaseRemoteConfig;
    }

    /**
     * Changes only this context's Resources configuration; the choice lasts across launches
     * through the lan preference saved next to it.
     */
    private void changeLanguage(String lang) {
        Locale myLocale = new Locale(lang);//Set Selected Locale
        Resources res = getResources(); //Get the res
        DisplayMetrics dm = res.getDisplayMetrics(); //Get the DisplayMetrics (contains information about the display)
        Configuration conf = res.getConfiguration(); //Get the Configuration object
        conf.locale = myLocale; //Set the default Configuration's locale to the selected one
        res.updateConfiguration(conf, dm); //Update the resources with the new Configuration object
    }

    private void showLanguageDialogNew() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps cannot close it, so the user must pick one of the three cards.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.change_language_dialog_new);

        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.onWindowFocusChanged(false);

        getResources().getDisplayMetrics();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full width with content height; together with the bottom gravity set below, it shows as
        // a bottom sheet.
        dialog.getWindow().setLayout(width, height);

        CardView cardEnglish, cardHindi, cardGujarati;
        cardEnglish = dialog.findViewById(R.id.cardEnglish);
        cardHindi = dialog.findViewById(R.id.cardHindi);
        cardGujarati = dialog.findViewById(R.id.cardGujarati);

        // One animation object is shared by all three cards.
        languageSelection = AnimationUtils.loadAnimation(SplashActivity.this, R.anim.click_anim);

        cardHindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardHindi.startAnimation(languageSelection);
                // The 1000 ms delay lets the click animation play before the dialog closes and the
                // next screen opens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // Each card runs this same sequence, differing only in the code, hi, en or
                        // gu, which SongAlbumActivity compares against each track's language.
                        AppController.cc.savePrefBooleanIntro("isIntro", true);
                        changeLanguage("hi");
                        AppController.cc.savePrefBoolean_4("lan_status", true);
                        AppController.cc.savePrefString_4("lan", "hi");
                        nextScreen();
                    }
                }, 1000);

            }
        });
        cardEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardEnglish.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        AppController.cc.savePrefBooleanIntro("isIntro", true);
                        changeLanguage("en");
                        AppController.cc.savePrefBoolean_4("lan_status", true);
                        AppController.cc.savePrefString_4("lan", "en");
                        nextScreen();
                    }
                }, 1000);

            }
        });
        cardGujarati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardGujarati.startAnimation(languageSelection);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        AppController.cc.savePrefBooleanIntro("isIntro", true);
                        changeLanguage("gu");
                        AppController.cc.savePrefBoolean_4("lan_status", true);
                        AppController.cc.savePrefString_4("lan", "gu");
                        nextScreen();
                    }
                }, 1000);

            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();
    }

    /**
     * Same destination as the returning-user branch of the splash timer; finish removes the splash
     * from the back stack.
     */
    private void nextScreen() {
        startActivity(new Intent(SplashActivity.this, IntroLoginActivity.class));
        finish();
    }

}
