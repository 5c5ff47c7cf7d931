/*
 * Cooler screen. It reads the last sticky battery broadcast for the temperature, lists launchable
 * apps in an AppInstallAdapter that shares the apps list, and places an adaptive banner ad. When
 * cooling runs, handleClick stops every other app's background processes, then clears the shared
 * list and notifies the adapter so the rows disappear. It then swaps the cool button for a count
 * of what was cleared. The banner follows the activity's pause, resume and destroy calls.
 */
package com.selnoto.phone.coolermaster;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.AppInstallAdapter;
import app.ui.ChartClickListener;
import app.ui.InstalledApp;
import app.util.DeviceHelper;
import app.util.StringHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

// Phone cooler: battery temperature, the running apps, and a cool-down that stops them
public class N_PhoneCooler_Chart extends AppCompatActivity {

    public TextView temperatureText, resultText, coolButton;
    public ArrayList<InstalledApp> apps;
    public AppInstallAdapter adapter;

    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__phone_cooler__chart);

        // ACTION_BATTERY_CHANGED is sticky, so a null receiver returns the last battery state. The
        // temperature extra is in tenths of a degree.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The extra defaults to 0 when missing. A null intent also gives 0, so the screen then
        // shows 0.0 °C.
        int temperature = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        temperatureText = (TextView) findViewById(R.id.text_temperature);
        // The value is in tenths of a degree: 334 becomes 33.4 °C.
        temperatureText.setText((temperature / 10.0) + " °C");

        // Launchable apps, filtered as N_ClearCache filters them, but for this app, which
        // DeviceHelper.killBackgroundProcesses does not stop
        apps = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
            // An app is kept only if it has a launch intent and at least one ApplicationInfo flag
            // bit set.
            if (packageManager.getLaunchIntentForPackage(info.packageName) != null && info.flags != 0
                    && !info.packageName.equals(getPackageName())) {
                InstalledApp app = new InstalledApp();
                app.appName = info.loadLabel(packageManager).toString();
                app.icon = info.loadIcon(packageManager);
                apps.add(app);
            }
        }
        // The adapter holds the same list object, so clearing apps in handleClick empties the rows
        // once the adapter is notified.
        adapter = new AppInstallAdapter(this, apps);
        ((ListView) findViewById(R.id.list_apps)).setAdapter(adapter);

        resultText = (TextView) findViewById(R.id.text_result);
        // The result line stays hidden until a cool-down has run.
        resultText.setVisibility(View.GONE);
        coolButton = (TextView) findViewById(R.id.button_cool);
        coolButton.setOnClickListener(new ChartClickListener(this));

        findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the back arrow through the overridden onBackPressed below.
                onBackPressed();
            }
        });

        adView = new AdView(this);
        DisplayMetrics metrics = StringHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The adaptive banner width is in dp: a 720 px wide screen at density 2.0 gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner is attached only once an ad has loaded. removeAllViews comes first
                // because adding a view that already has a parent throws, which would happen on a
                // later load.
                RelativeLayout reView = (RelativeLayout) findViewById(R.id.re_ads);
                if (reView != null) {
                    reView.removeAllViews();
                    reView.addView(adView);
                }
            }
        });
    }

    // Stops the apps' background processes, empties the list and shows how many were cooled
    public void handleClick() {
        // This kills every other installed app's background processes, not just the listed ones.
        DeviceHelper.killBackgroundProcesses(this);
        // The count is taken before clear(), or it would always be 0.
        int count = apps.size();
        apps.clear();
        adapter.notifyDataSetChanged();
        coolButton.setVisibility(View.GONE);
        resultText.setText(count + " apps cooled down");
        resultText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Starts a new MainActivity instead of finishing, so this screen stays on the back stack.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
