package com.selnoto.phone.coolermaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

// Finish screen after cache clearing
public class N_ClearCache_Finish extends AppCompatActivity {

    // Banner ad view variable
    public AdView adView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__clear_cache__finish);

        // Get number of apps cleared from Intent extras
        Bundle extras = getIntent().getExtras();
        String appListSize = "";
        if (extras != null) {
            // With extras present but no "sizelist" key, getString returns null and the label
            // reads "null apps". With no extras at all, it reads " apps".
            appListSize = extras.getString("sizelist");
        }

        // Show number of apps processed in a text label
        TextView appCountLabel = (TextView) findViewById(R.id.textView15);
        appCountLabel.setText(appListSize + " apps");

        // Back/close button listener
        View closeBtn = findViewById(R.id.imageView55);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the static helper so the close button and the back key share one
                // path.
                returnToMain(N_ClearCache_Finish.this);
            }
        });

        // ========== AD INITIALIZATION ==========
        adView = new AdView(this);
        DisplayMetrics metrics = StringHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Width in dp, truncated. For example, 720 px at density 2.0 gives 360.
        int widthDp = (int)(metrics.widthPixels / metrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);

        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Show ad only when it finishes loading
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (adContainer != null) {
                    // Removing old children first keeps a repeated load callback from re-adding
                    // the banner while it still has a parent.
                    adContainer.removeAllViews();
                    adContainer.addView(adView);
                }
            }
        });
    }

    // If user hits back button, return to main screen
    public void onBackPressed() {
        // super is not called; goToMain finishes this activity, so it does not stay under
        // MainActivity.
        goToMain();
    }

    // Return the given screen to the main screen
    public static void returnToMain(N_ClearCache_Finish activity) {
        activity.goToMain();
    }

    // Navigation to main activity
    public final void goToMain() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // ========== AD LIFECYCLE ==========
    @Override
    public void onDestroy() {
        // The ad view is released before super.onDestroy() runs.
        if (this.adView != null) this.adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) this.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume() must come before the ad view resumes.
        super.onResume();
        if (this.adView != null) this.adView.resume();
    }
}
