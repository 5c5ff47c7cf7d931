package com.selnoto.phone.coolermaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.StringHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

// Screen shown after junk cleaning is complete
public class N_CleanJunkFile_Finish extends AppCompatActivity {

    // Ad view for this screen
    public AdView adView;

    // Go back to main screen
    public void onBackPressed() {
        // Calls startActivity without super.onBackPressed(); goToMain finishes this screen, so it
        // does not stay in the back stack under the new MainActivity.
        goToMain();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__clean_junk_file__finish);

        // Handle close button click
        ImageView closeButton = (ImageView) findViewById(R.id.imageView18);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static helper so the anonymous listener takes the same path as
                // the back key.
                returnToMain(N_CleanJunkFile_Finish.this);
            }
        });

        // Extract cleaned data values from intent
        String cacheSize = "";
        String appSize = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras exist but lack a key, getString returns null, and setText shows null
            // as empty text.
            cacheSize = extras.getString("str_cache");
            appSize = extras.getString("str_apk");
        }

        // Display cache and apk cleanup values
        TextView cacheValue = (TextView) findViewById(R.id.textView29);
        cacheValue.setText(cacheSize);
        TextView appValue = (TextView) findViewById(R.id.textView293);
        appValue.setText(appSize);

        // Setup ad view
        adView = new AdView(this);
        DisplayMetrics metrics = StringHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Screen width in dp, truncated. For example, 1080 px at density 3.0 gives 360.
        int widthDp = (int)(metrics.widthPixels / metrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Load ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Setup ad listener to show the banner when loaded
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // If ad loaded, put the banner into its container
                RelativeLayout reView = (RelativeLayout) findViewById(R.id.re_ads);
                if (reView != null) {
                    // Clearing the container first detaches the banner if this callback runs
                    // again; adding a view that already has a parent would throw.
                    reView.removeAllViews();
                    reView.addView(adView);
                }
            }
        });
    }

    // Navigate back to MainActivity
    public final void goToMain() {
        Context appContext = getApplicationContext();
        Intent quickBoostIntent = new Intent(appContext, MainActivity.class);
        startActivity(quickBoostIntent);
        finish();
    }

    // Cleanup ad when leaving screen
    public void onDestroy() {
        // The ad view is handled before super.onDestroy(), while the activity is still alive.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    // Pause ad when leaving screen
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    // Resume ad when returning to screen
    public void onResume() {
        // super.onResume() runs first, and the ad view is touched only after the activity is
        // resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // Return the given screen to the main screen
    public static void returnToMain(N_CleanJunkFile_Finish finishActivity) {
        finishActivity.goToMain();
    }
}
