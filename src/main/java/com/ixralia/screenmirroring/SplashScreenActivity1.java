package com.ixralia.screenmirroring;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Entry screen: shows an interstitial if one loads within 5000 ms, otherwise opens
 * SplashScreenActivity, turning Wi-Fi on first if it is off.
 */
public class SplashScreenActivity1 extends Activity {

    TextView demoText;

    WifiManager wifiManager;

    private InterstitialAd interstitialAd;
    private Timer timer;
    private boolean timedOut = false;


    /**
     * Both branches start SplashScreenActivity and finish this one; setWifiEnabled's result is not
     * checked.
     */
    private void openSplashAndFinish(){


        if (wifiManager.isWifiEnabled()) {

            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        } else {
            wifiManager.setWifiEnabled(true);
            startActivity(new Intent(this, SplashScreenActivity.class));
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);

        // The ads SDK is initialized before this activity's ad request below.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");


        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);


        demoText = findViewById(R.id.demoId);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");


        interstitialAd.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                // The timeout and onResume after onPause already open SplashScreenActivity.
                if (!timedOut) {
                    openSplashAndFinish();
                }
            }
            public void onAdLoaded() {
                // A load after the timeout or after onPause is ignored, since both set timedOut.
                if (!timedOut) {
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
                // use this to make the user continue the next activity (and disallow the ads to be displayed later)
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openSplashAndFinish();
                    }
                });
            }
        }, 5000L);





    }

    @Override
    public void onPause() {
        // To prevent starting the intent after ad displayed
        timer.cancel();
        // With timedOut set, the next onResume after the ad closes opens SplashScreenActivity.
        timedOut = true;
        super.onPause();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Is the ad loaded now?
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else if (timedOut) {
            // If the ad didn't load before the timeout or it has already timed out
            //   then go directly to the next activity
            openSplashAndFinish();
        }
    }
}
