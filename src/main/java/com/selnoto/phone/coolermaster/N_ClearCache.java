/*
 * Collects the icons of launchable installed apps and animates them, then runs a cache-cleaning
 * animation in a dialog. onCreate starts AppScanTask: it shows rotateLayout, fills appIcons on a
 * worker thread, and then posts a FloatingIconRunnable 200 ms later. Tapping the clear button
 * calls DeviceHelper.killBackgroundProcesses and then showCleaningDialog, which posts a
 * ClearCacheAnimator with the icon count and the dialog. An adaptive banner is added to re_ads
 * only after it loads, and it follows the activity's pause, resume and destroy. Both back paths
 * open MainActivity.
 */
package com.selnoto.phone.coolermaster;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.ClearCacheAnimator;
import app.ui.FloatingIconRunnable;
import app.util.DeviceHelper;
import app.util.StringHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

// Activity for clearing app cache
public class N_ClearCache extends AppCompatActivity {

    public int progressValue = 0;

    // List to store icons of installed apps
    public ArrayList<Drawable> appIcons;

    // UI components
    public RelativeLayout addImageLayout, rotateLayout;
    public TextView clearButton;
    public int clickCount = 0;
    public boolean cleaned = false;

    // Ad view layout
    public AdView adView;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__clear_cache);

        // Set up layouts and list
        addImageLayout = (RelativeLayout) findViewById(R.id.re_add_image);
        rotateLayout = (RelativeLayout) findViewById(R.id.re_rotate);
        appIcons = new ArrayList<>();

        // Setup clear button listener
        clearButton = (TextView) findViewById(R.id.textView31);
        // Starts hidden, so the cleaning click path below runs only after something makes the
        // button visible.
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The DeviceHelper call runs first, on the UI thread, and the dialog opens only
                // after it returns.
                DeviceHelper.killBackgroundProcesses(getApplicationContext());
                showCleaningDialog(N_ClearCache.this);
            }
        });

        // Back button listener
        findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without calling finish(), so this screen stays in the back
                // stack beneath it.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        // Load installed apps (for showing icons)
        AppScanTask task = new AppScanTask();
        // The scan runs off the UI thread and returns at once; appIcons fills in later, and the
        // icon animation starts only in the task's onPostExecute.
        task.execute();

        // === AdView setup ===
        adView = new AdView(this);
        DisplayMetrics metrics = StringHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Converts the pixel width to dp for the adaptive banner, e.g. 1080 px at density 2.625
        // gives 411 dp after the cast truncates.
        int widthDp = (int)(metrics.widthPixels / metrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);

        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Build a generic ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is not placed in the layout here; it enters re_ads only through the
        // listener's onAdLoaded.
        adView.loadAd(adRequest);

        // Show the banner once it has loaded
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout reView = (RelativeLayout) findViewById(R.id.re_ads);
                if (reView != null) {
                    // adView is removed from the container before it is added again, because
                    // addView throws if the view still has a parent.
                    reView.removeAllViews();
                    reView.addView(adView);
                }
            }
        });
    }

    // Go to main activity when back button pressed
    @Override
    public void onBackPressed() {
        Context context = getApplicationContext();
        // Like the header back button, this opens MainActivity and neither finishes this screen
        // nor calls super.
        startActivity(new Intent(context, MainActivity.class));
    }

    // Displays the cleaning animation and dialog when clearing cache
    public static void showCleaningDialog(final N_ClearCache activity) {
        DisplayMetrics metrics = StringHelper.getDisplayMetrics(activity.getWindowManager().getDefaultDisplay());
        final int screenWidth = metrics.widthPixels;
        final int screenHeight = metrics.heightPixels;

        // Create and show dialog with custom layout
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.pop_up_wastebasket, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.create();
        final AlertDialog dialog = dialogBuilder.show();
        // Touches outside the dialog do not dismiss it, so it stays up until code holding the
        // dialog dismisses it or it is cancelled another way.
        dialog.setCanceledOnTouchOutside(false);
        // The transparent window background lets only the pop_up_wastebasket layout show, without
        // the default dialog panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        // Background animation image (waste basket)
        final ImageView wasteBasket = (ImageView) dialogView.findViewById(R.id.imageView29);

        // Delay-based animation completion (using handler)
        final int iconCount = activity.appIcons.size();
        final int desiredTime = 200;
        final Handler handler = new Handler();
        // The animator receives the dialog, the waste-basket view, the screen height and this same
        // handler; its first run is 200 ms after the dialog appears.
        handler.postDelayed(new ClearCacheAnimator(activity, iconCount, wasteBasket, screenHeight, dialog, handler), desiredTime);
    }

    // Scans and loads installed apps with non-null launch intent (for showing icons animation)
    public static void loadInstalledApps(N_ClearCache activity) {
        PackageManager packageManager = activity.getPackageManager();
        List<ApplicationInfo> applications =
                packageManager.getInstalledApplications(0);

        ActivityManager activityManager = (ActivityManager) activity.getSystemService(ACTIVITY_SERVICE);

        // A null or empty result leaves appIcons unchanged.
        if (applications != null && applications.size() > 0) {
            for (ApplicationInfo info : applications) {
                // An icon is added only for packages that have a launch intent and a non-zero
                // flags value.
                if (packageManager.getLaunchIntentForPackage(info.packageName) != null && info.flags != 0) {
                    // A failure while loading one app's data skips only that app, and the loop
                    // moves on to the next one.
                    try {
                        Drawable icon = info.loadIcon(packageManager);
                        String label = info.loadLabel(packageManager).toString();
                        String pkg = info.packageName.toString();
                        int iconRes = info.icon;
                        String className = info.getClass().getName();
                        activity.appIcons.add(icon);
                    } catch (Exception e) {
                        // Ignore if unable to load app data
                    }
                }
            }
        }
    }

    // Async task to scan installed apps and show icons
    // Prevents UI from freezing during app scanning
    public class AppScanTask extends AsyncTask<Void, Void, Void> {
        public final N_ClearCache cache = N_ClearCache.this;

        @Override
        public Void doInBackground(Void... params) {
            // Runs on the worker thread and appends to appIcons; onPostExecute reads the list on
            // the UI thread after this returns.
            loadInstalledApps(N_ClearCache.this);
            return null;
        }

        @Override
        public void onPostExecute(Void voidObj) {
            // After loading icons, start the background animation
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            final int screenWidth = metrics.widthPixels;
            final int screenHeight = metrics.heightPixels;
            // The scan has finished by this point, so this is the full number of icons collected.
            final int iconCount = appIcons.size();
            final int desiredTime = 200;
            final Handler handler = new Handler();
            // Passes the task itself, not the activity, along with the icon count, the screen size
            // and the handler; the first run is after 200 ms.
            handler.postDelayed(new FloatingIconRunnable(this, iconCount, screenWidth, screenHeight, handler), desiredTime);
            super.onPostExecute(voidObj);
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            rotateLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }
    }

    // Lifecycle: handle ad view destruction
    public void onDestroy() {
        if (this.adView != null) {
            // The banner is destroyed before the activity's own teardown.
            this.adView.destroy();
        }
        super.onDestroy();
    }

    // Lifecycle: pause ad view
    public void onPause() {
        if (this.adView != null) {
            // The ad pauses before the activity does.
            this.adView.pause();
        }
        super.onPause();
    }

    // Lifecycle: resume ad view
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            // The ad resumes only after the activity has resumed, the reverse of the pause order.
            this.adView.resume();
        }
    }
}
