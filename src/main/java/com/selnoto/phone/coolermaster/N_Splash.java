/*
 * Launcher screen. It starts the Mobile Ads SDK, asks for an interstitial that SplashAdLoader
 * receives, and after SPLASH_DELAY opens MainActivity. It shows the interstitial first if one has
 * loaded by then. pendingIntent and interstitialAd are fields because the ad classes read and
 * clear them.
 */
package com.selnoto.phone.coolermaster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.SplashAdLoader;
import app.ui.SplashNoopListener;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

// Launcher screen: starts the ads, loads an interstitial and hands over to the main menu
public class N_Splash extends AppCompatActivity {

    // Time the splash stays up before handing over, in ms
    public static final int SPLASH_DELAY = 2000;

    public Intent pendingIntent;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__splash);

        MobileAds.initialize(this, new SplashNoopListener(this));
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new SplashAdLoader(this));

        // The Handler posts to the main looper, so the handover runs on the UI thread, where it
        // may show the ad.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                pendingIntent = new Intent(getApplicationContext(), MainActivity.class);
                // With an interstitial loaded, SplashIntentTask opens pendingIntent once it closes.
                if (interstitialAd != null) {
                    // If the ad has not loaded within the delay, the else branch opens the menu at
                    // once.
                    interstitialAd.show(N_Splash.this);
                } else {
                    startActivity(pendingIntent);
                }
            }
        }, SPLASH_DELAY);
    }
}
