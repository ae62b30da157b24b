/*
 * Shows a splash screen with a blinking title in a custom font, then after a fixed delay opens
 * MainActivity and closes itself. An interstitial ad is requested at start and shown after the
 * switch if it has loaded by then. A new ad is requested each time one closes. The pending switch
 * is dropped when the splash is destroyed.
 */
package com.elrelio.treecollage.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.elrelio.treecollage.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    /**
     * Milliseconds: 5000 keeps the splash up for five seconds.
     */
    private static int splashDelay = 5000;
    private TextView titleView;
    private InterstitialAd interstitialAd;
    private Handler handler;

    /**
     * CREATE THE ADS INSTANCE
     */
    private InterstitialAd createInterstitialAd() {
        InterstitialAd ad = new InterstitialAd(this);
        ad.setAdUnitId(getString(R.string.interstitial_full_screen));
        ad.setAdListener(new AdListener() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            @Override
            public void onAdClosed() {
                // A closed interstitial can't be shown again, so another one is requested.
                requestAd();
            }
        });

        return ad;
    }

    /**
     * REQUEST TO LOAD ADS
     */
    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * SHOW ADS IF READY
     */
    private void showAdIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        interstitialAd = createInterstitialAd();
        // Requested first, so the ad has the whole five-second delay to load.
        requestAd();

        titleView = (TextView) findViewById(R.id.text);

        //========BLINK EFFECT
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
        titleView.startAnimation(startAnimation);

        //========CUSTOM FONT
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font5.ttf");
        // The font is read from the app's assets each time the splash is created.
        titleView.setTypeface(typeface);

        /* New Handler to start the MainActivity
         * and close this Splash-Screen after some seconds.*/
        handler = new Handler();
        // The Handler was created on the main thread, so run() executes there after splashDelay.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent intentMain = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intentMain);
                SplashActivity.this.finish();

                // Shown after MainActivity starts, so the ad appears over it. An ad that isn't
                // loaded within the five seconds is skipped.
                showAdIfLoaded();
            }
        }, splashDelay);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before its delay ends (back) opens nothing later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
