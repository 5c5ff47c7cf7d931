/*
 * Shows RAM and storage usage as animated arcs and text, and frees memory when the user asks.
 * onCreate fills both panels through refreshMemoryStats and refreshStorageStats and stores the
 * available RAM, in MB, as a baseline. The clean button sets stopArc and starts MemoryCleanTask.
 * The task shows a custom progress dialog and calls DeviceHelper.killBackgroundProcesses, then
 * waits two seconds. After that it refreshes both panels, shows re_finish and reports the MB freed
 * compared with the baseline. ArcAnimation moves each arc's progress and, once stopArc is 1,
 * disables and then hides the clean button. An adaptive banner goes into re_ads once loaded.
 */
package com.selnoto.phone.coolermaster;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DeviceHelper;
import app.util.StringHelper;

import com.github.lzyzsd.circleprogress.ArcProgress;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DecimalFormat;

// Activity to show RAM/Storage stats and clean memory on demand
public class N_Memory extends AppCompatActivity {

    // UI Arcs for memory/storage indicators
    public ArcProgress memory_pro, storage_pro;
    public TextView total_ram, used_ram, free_ram, total_rom, used_rom, free_rom;
    public Button btn_clean;
    public int stopArc = 0;      // Set to 1 once cleaning starts; locks the clean button during arc animation
    public double free_ram_before = 0;  // Amount of free RAM before cleaning

    // Ad view
    public AdView adView;

    // On back button, return to MainActivity
    public void onBackPressed() {
        // Neither super nor finish() is called, so this screen stays in the back stack under
        // MainActivity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__memory);

        // Back button
        ImageView back_button = (ImageView) findViewById(R.id.imageView15);
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnToMain(N_Memory.this);
            }
        });

        // RAM and ROM info fields
        total_ram = (TextView) findViewById(R.id.textView17);
        used_ram = (TextView) findViewById(R.id.textView18);
        free_ram = (TextView) findViewById(R.id.textView19);
        total_rom = (TextView) findViewById(R.id.textView22);
        used_rom = (TextView) findViewById(R.id.textView21);
        free_rom = (TextView) findViewById(R.id.textView20);

        memory_pro = (ArcProgress) findViewById(R.id.arc_progress1);
        storage_pro = (ArcProgress) findViewById(R.id.arc_progress2);
        btn_clean = (Button) findViewById(R.id.button2);

        // Clean memory button logic
        btn_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the task runs, so the arc animations started by its onPostExecute
                // disable and then hide the button.
                stopArc = 1;
                // Each click starts a new task; the button is disabled only once an arc animation
                // runs after stopArc is set.
                new MemoryCleanTask().execute();
            }
        });

        // Display initial memory and storage stats
        refreshMemoryStats();
        refreshStorageStats();

        // The baseline is in whole MB; MemoryCleanTask subtracts it from the next reading to get
        // the freed amount.
        free_ram_before = getAvailableMemory();

        adView = new AdView(this);
        DisplayMetrics metrics = StringHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // Converts the pixel width to dp for the adaptive banner, e.g. 1440 px at density 3.5
        // gives 411 dp.
        int widthDp = (int)(metrics.widthPixels / metrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);

        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Build and load the ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Show ad after it loads
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout reView = (RelativeLayout) findViewById(R.id.re_ads);
                if (reView != null) {
                    reView.removeAllViews();
                    // adView is removed before it is re-added, because addView throws if the view
                    // already has a parent.
                    reView.addView(adView);
                }
            }
        });
    }

    // Updates memory display based on current system memory usage
    public void refreshMemoryStats() {
        // Get total memory from /proc/meminfo (Linux)
        double totalMemory = -1;
        try {
            // Only the first line is read, in the form "MemTotal: <n> kB"; tokens[1] is n in kB.
            FileReader reader = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(reader, 8192);
            String line = br.readLine();
            String[] tokens = line.split("\\s+");
            // Integer division turns kB into whole MB, e.g. 3801234 kB becomes 3712 MB.
            totalMemory = Integer.valueOf(tokens[1]).intValue() / 1024;
            br.close();
        } catch (IOException ex) {
            // On a read failure the total stays at -1.
            totalMemory = -1;
        }

        // Get available memory
        double freeMemory = getAvailableMemory();
        double usedMemory = totalMemory - freeMemory;

        // Animate memory arc indicator
        ArcAnimation animation = new ArcAnimation(memory_pro, 0, (int)((usedMemory * 100) / totalMemory));
        animation.setDuration(600);
        memory_pro.startAnimation(animation);

        // Update UI text
        total_ram.setText(getResources().getString(R.string.total) + " : " + formatSize((long)totalMemory));
        used_ram.setText(getResources().getString(R.string.used) + " : " + formatSize((long)usedMemory));
        free_ram.setText(getResources().getString(R.string.free) + " : " + formatSize((long)freeMemory));
    }

    // Updates storage display based on current system storage usage
    public void refreshStorageStats() {
        // Get total storage size
        double tBlocks = new StatFs(Environment.getExternalStorageDirectory().getPath()).getTotalBytes();

        // Get free and used space in storage
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        double tFree = stat.getFreeBytes();
        // Used bytes are total minus free, so tRemain (total minus used) equals the free byte
        // count.
        double tUsed = stat.getTotalBytes() - tFree;
        double tRemain = tBlocks - tUsed;

        // 1073741824 is 1024³, so these values are binary gigabytes.
        double total_GB = tBlocks / 1073741824.0;
        double used_GB = tUsed / 1073741824.0;
        double free_GB = tRemain / 1073741824.0;

        // Animate storage arc indicator
        ArcAnimation animation = new ArcAnimation(storage_pro, 0, (int)((tUsed * 100) / tBlocks));
        animation.setDuration(600);
        storage_pro.startAnimation(animation);

        // Update UI text for storage
        total_rom.setText(getResources().getString(R.string.total) + " : " + String.format("%.2f", total_GB) + " Gb");
        used_rom.setText(getResources().getString(R.string.used) + " : " + String.format("%.2f", used_GB) + " Gb");
        String string_free;
        // tRemain / 1024 > 1024 means more than 1,048,576 free bytes, so any free space above 1 MB
        // is shown in GB; e.g. 524,288 bytes is shown as 0.50 MB.
        if (tRemain / 1024 > 1024.0) {
            string_free = String.format("%.2f", free_GB) + " GB";
        } else {
            string_free = String.format("%.2f", tRemain / 1048576.0) + " MB";
        }
        free_rom.setText(getResources().getString(R.string.free) + " : " + string_free);
    }

    // Get available memory in MB
    public final double getAvailableMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Long division truncates bytes to whole MB before widening to double, e.g. 1,610,612,736
        // bytes gives 1536.
        return mi.availMem / 1048576L;
    }

    // Format megabyte values as human-readable size (MB, GB, TB)
    public static String formatSize(long size) {
        if (size <= 0) return "0 MB";
        String[] suffixes = new String[]{"MB", "GB", "TB"};
        // Idx is the power of 1024 in the MB value: 500 gives 0 (MB), 3712 gives 1 (GB, log ratio
        // about 1.18), and 1,048,576 MB or more gives 2 (TB).
        int Idx = (int)(Math.log10(size) / Math.log10(1024));
        DecimalFormat dec = new DecimalFormat("#,##0.##");
        double size_ = size / Math.pow(1024, Idx);
        // The pattern keeps up to two decimals, e.g. 3712 MB gives 3.625, which is formatted as
        // 3.62 GB.
        return dec.format(size_) + " " + suffixes[Idx];
    }

    // Go to MainActivity
    public static void returnToMain(N_Memory activity) {
        activity.goToMain();
    }

    // Navigate to MainActivity
    public final void goToMain() {
        // finish() is not called here, so N_Memory stays under MainActivity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    // Starts async memory clean and shows progress dialog
    public class MemoryCleanTask extends AsyncTask<Void, Void, Void> {
        public ProgressDialog progressDialog = null;

        @Override
        public Void doInBackground(Void... params) {
            // Runs on the worker thread; the sleep means onPostExecute, and its memory reading,
            // comes at least two seconds after the kill request.
            DeviceHelper.killBackgroundProcesses(getApplicationContext());
            try {
                Thread.sleep(2000);          // Wait two seconds
            } catch (Exception ex) {
                // Ignore
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Both refreshes start new ArcAnimations, and with stopArc at 1 they disable and
            // finally hide btn_clean.
            refreshMemoryStats();            // Update RAM UI
            refreshStorageStats();           // Update ROM UI

            // Show completion screen with memory freed
            RelativeLayout finish = (RelativeLayout) findViewById(R.id.re_finish);
            btn_clean.setVisibility(View.GONE);
            finish.setVisibility(View.VISIBLE);
            TextView textView28 = (TextView) findViewById(R.id.textView28);
            double free_ram_after = getAvailableMemory();
            // The freed amount is the rise in available MB since the last baseline, e.g. 1200
            // before and 1450 after prints 250.0; a zero or negative change hides the label.
            double remove = free_ram_after - free_ram_before;
            if (remove <= 0) {
                textView28.setVisibility(View.GONE);
            } else {
                textView28.setText(getResources().getString(R.string.release) + " " + remove + "MB " + getResources().getString(R.string.memory));
            }
            // Moving the baseline means a later clean reports only the memory freed by that run.
            free_ram_before = free_ram_after;
            // Relies on onPreExecute having created the dialog before the worker started.
            progressDialog.dismiss();
            super.onPostExecute(aVoid);
        }

        @Override
        public void onPreExecute() {
            // Show progress dialog before cleaning starts
            progressDialog = createProgressDialog(N_Memory.this);
            progressDialog.show();
            super.onPreExecute();
        }
    }

    // Creates a custom progress dialog for memory cleaning
    public ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        // Shown before setContentView so that the custom layout replaces the default progress
        // content; findViewById below then searches that layout.
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_roc);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        // Animate image moving up
        ImageView imageView = (ImageView) dialog.findViewById(R.id.imageView14);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenHeight = metrics.heightPixels;

        // Moves the image up by one full screen height in two seconds; with five repeats it runs
        // six times, twelve seconds in all.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -screenHeight);
        anim.setDuration(2000);
        anim.setRepeatCount(5); // Repeat the move 5 more times
        imageView.startAnimation(anim);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1800);
        fadeOut.setFillAfter(true);

        return dialog;
    }

    // ========== LIFECYCLE AD VIEW ==========
    public void onDestroy() {
        if (this.adView != null) this.adView.destroy();
        super.onDestroy();
    }

    public void onPause() {
        if (this.adView != null) this.adView.pause();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) this.adView.resume();
    }

    // Animation helper for arc progress (memory/storage)
    public class ArcAnimation extends Animation {
        public ArcProgress arc;
        public float oldAngle;
        public float newAngle;

        public ArcAnimation(ArcProgress arc, float oldAngle, float newAngle) {
            this.oldAngle = oldAngle;
            this.newAngle = newAngle;
            this.arc = arc;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation, e.g. 0 to 53 at interpolatedTime 0.5 gives 26.5, which is set
            // as 26.
            float angle = oldAngle + ((newAngle - oldAngle) * interpolatedTime);
            arc.setProgress((int) angle);

            // Prevent duplicate clean during animation
            if (stopArc == 1) {
                btn_clean.setEnabled(false);
            }
            // With oldAngle 0, as both callers pass, angle equals newAngle exactly when
            // interpolatedTime reaches 1, which is the last frame.
            if (angle == newAngle) {
                if (stopArc == 1) {
                    btn_clean.setVisibility(View.GONE);
                }
            }
        }
    }
}
