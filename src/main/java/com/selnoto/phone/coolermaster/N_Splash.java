package com.selnoto.phone.coolermaster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.ui.SplashAdLoader;
import app.ui.SplashNoopListener;

import androidx.appcompat.app.AppCompatActivity;

import e.d.b.a.a.e_2;
import e.d.b.a.a.m;

// Launcher screen: starts the ads, loads an interstitial and hands over to the main menu
public class N_Splash extends AppCompatActivity {

    // Time the splash stays up before handing over, in ms
    public static final int SPLASH_DELAY = 2000;

    public Intent pendingIntent;
    public e.d.b.a.a.x.a interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__splash);

        m.a(this, new SplashNoopListener(this));
        e.d.b.a.a.x.a.a(this, "ca-app-pub-0000000000000000/0000000000", new e_2(new e_2.a()), new SplashAdLoader(this));

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                pendingIntent = new Intent(getApplicationContext(), MainActivity.class);
                // With an interstitial loaded, SplashIntentTask opens pendingIntent once it closes.
                if (interstitialAd != null) {
                    interstitialAd.b(N_Splash.this);
                } else {
                    startActivity(pendingIntent);
                }
            }
        }, SPLASH_DELAY);
    }
}
