/*
 * Main screen that lists the mirroring steps and loads a banner ad. It counts launches in shared
 * preferences and asks for a rating every fifth stored count. Its button switches Wi-Fi on and
 * opens the first cast settings screen the device can handle. Pressing Back loads an interstitial
 * ad that races a five-second timer, and one second later asks whether to exit. relaunchFlag and
 * timedOut are shared between the ad listener, the timer, onResume and restartIfNeeded, and they
 * decide whether the activity relaunches itself.
 */
package com.ixralia.screenmirroring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity {

    WifiManager wifiManager;
    TextView modelNameText, osVersionText, productNameText, sdkVersionText;
    Button widiButton;

    private AdView adView;
    private InterstitialAd interstitialAd;
    private Timer timer;
    /**
     * Gate for restartIfNeeded: 1 lets the activity finish and relaunch itself, 0 blocks it;
     * onBackPressed sets it to 0.
     */
    int relaunchFlag=1;

    SharedPreferences prefs;


    EmptyPlaceholder placeholder;

    /**
     * Set only by the timeout task in loadAds; once true, a late ad load is not shown and onResume
     * takes the restart path.
     */
    private boolean timedOut = false;


    /**
     * The first of the ad load and the five-second timer to finish decides the outcome. If the
     * load wins, it cancels the timer and shows the ad; if the timer wins, it sets timedOut so a
     * later load is ignored. interstitialAd must already exist, so this can only run after
     * onCreate.
     */
    public void loadAds(){

        interstitialAd.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                restartIfNeeded();
            }
            public void onAdLoaded() {
                if (!timedOut) {
                    // Cancelling keeps the timeout task from firing after the ad is already
                    // showing and restarting the activity behind it.
                    timer.cancel();
                    interstitialAd.show();
                }
            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Schedule a task for after 5 seconds (5000 ms)
        // to figure out if the ad fails to load
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timedOut = true;
                // disallow the ad to be displayed later
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restartIfNeeded();
                    }
                });
            }
        }, 5000L);

    }

    public void restartIfNeeded(){
        if (relaunchFlag == 1) {
            // The launching intent is read before finish so that the same intent starts the new
            // instance.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }



    /**
     * Wi-Fi is switched on without waiting for it to connect, and the cast settings open in either
     * case.
     */
    public void enableWifiAndCast(){


        if (wifiManager.isWifiEnabled()) {

            openCastSettings();
        } else {
            wifiManager.setWifiEnabled(true);
            openCastSettings();
        }
    }

    /**
     * Tries three screens in order, moving to the next only when the previous start throws: the
     * Wi-Fi display settings action, a package launch intent, then the cast settings action. If
     * all three fail, a long toast reports the device as unsupported.
     */
    public void openCastSettings(){

        try{
            Intent intent = new Intent("android.settings.WIFI_DISPLAY_SETTINGS");
            startActivity(intent);
        }
        catch (ActivityNotFoundException e1){
            e1.printStackTrace();
            try{
                Intent in = getPackageManager().getLaunchIntentForPackage("com.samsung.wfd.LAUNCH_WFD_PICKER_DLG");
                startActivity(in);
            }
            catch (Exception e2){

                try {
                    Intent intentCast = new Intent("android.settings.CAST_SETTINGS");
                    startActivity(intentCast);
                }
                catch (Exception e3){
                    Toast.makeText(getApplicationContext(),"Device not supported",Toast.LENGTH_LONG).show();
                }
            }
        }
    }



    /**
     * Only a YES button is set, and it finishes the activity; dismissing the dialog leaves the
     * activity running.
     */
    public void confirmExit(){

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Screen Mirroring Assistant");
        alertDialog.setMessage("Do you want to Exit?");



        alertDialog.setButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                finish();

            }
        });

        alertDialog.show();

    }



    public void countLaunchAndPrompt(){
        // Any exception in this block is swallowed, and when that happens the counter update below
        // may be skipped.
        try {
            // Read launch counter
            int launch_count = prefs.getInt("counter", 0);
            // The count is read before it is incremented, so read values 5, 10, 15 trigger the
            // prompt, which means the 6th, 11th and 16th launches. Zero is excluded so the first
            // launch never prompts.
            if (launch_count != 0 && (launch_count % 5) == 0) {
                // Ask the user if they want to rate the app:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);


                    builder.setTitle("Please rate");
                    builder.setMessage("Thanks for using this app. Please take a moment to rate it.");
                    // The positive button is labelled Cancel and only dismisses; the negative
                    // button carries the rating action.
                    builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Do nothing

                        }
                    });
                    builder.setNegativeButton("Rate it", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final String appPackageName = getApplicationContext().getPackageName();
                            try {
                                // Opens the store app through the market scheme first; if no app
                                // handles it, the store web page is opened instead.
                                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                                startActivity(browserIntent);
                            }
                        }
                    });


                   builder.show();


            }
            // Update counter
            SharedPreferences.Editor edit = prefs.edit();
            // Pre-increment stores the read value plus one, and commit writes it synchronously.
            edit.putInt("counter", ++launch_count);
            edit.commit();
        } catch (Exception e) {
        }

    }




    /**
     * super is not called, so Back never closes the activity directly; exit happens only through
     * confirmExit.
     */
    @Override
    public void onBackPressed() {

        // Cleared before loadAds so that the ad failing or timing out cannot relaunch the activity
        // during exit.
        relaunchFlag=0;
        loadAds();
        Handler h = new Handler();

        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                confirmExit();
            }
        }, 1000);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);


        // prefs must be set before countLaunchAndPrompt, which reads and writes through it.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Update the app start counter and maybe ask for a rating
        countLaunchAndPrompt();


        adView = findViewById(R.id.ad_viewss);


        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        placeholder = new EmptyPlaceholder();

         modelNameText = findViewById(R.id.modelName);
         productNameText = findViewById(R.id.productName);
         osVersionText = findViewById(R.id.osVersionName);
         sdkVersionText = findViewById(R.id.versionSDKVersion);
        
         widiButton = findViewById(R.id.widiBtn);


        modelNameText.setText("Steps :");
        productNameText.setText("1. TV and Mobile should be on same wifi network");
        osVersionText.setText("2. MiracastDisplay should be enabled on the TV");
        sdkVersionText.setText("3. Click 'start' and make sure wireless display option is enabled");



        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);


        // Created and given its unit id here but only loaded from onBackPressed; onResume relies
        // on it being non-null.
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        widiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                enableWifiAndCast();



            }
        });

    }

    /**
     * Shows an interstitial that finished loading while the activity was paused; after a timeout
     * it takes the restart path, which does nothing while relaunchFlag is 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Is the ad loaded now?
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (timedOut) {
            // If the ad didn't load before the timeout, restart this activity if still allowed
            restartIfNeeded();
        }
    }
}
