/*
 * Shows a phone-cleaning screen that scans for folders named "cache" and for ".apk" files, totals
 * their size in the background, and enables the clean button only when something was found. On
 * confirmation it deletes the ticked categories at once, then plays a six-step progress sequence
 * in which each ticked step pauses two seconds before its icon replaces its spinner. The
 * cacheFiles and apkFiles lists are shared state: JunkScanTask fills them and cleanSelectedJunk
 * reads them. Because the clean button stays disabled until the scan's onPostExecute, cleaning
 * cannot start before the lists are complete. A banner ad is loaded once and follows the
 * activity's pause, resume and destroy.
 */
package com.selnoto.phone.coolermaster;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.util.DeviceHelper;
import app.util.StringHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class N_BoostPhone extends AppCompatActivity {
    /**
     * The six boxes choose what cleanSelectedJunk removes and which rows the animation shows. The
     * animation maps step 1 to ram, 2 to junk files, 3 to cache, 4 to cookies, 5 to apk and 6 to
     * temp dir.
     */
    public CheckBox ramCheck,
            junkFileCheck,
            cacheCheck,
            apkCheck,
            tempDirCheck,
            cookieCheck;
    public AdView adView;
    /**
     * The 1-based step that the next CleanAnimationTask handles, shared by the chained task
     * instances. It counts up to 7, which means finished, and nothing in this class resets it.
     */
    public int currentStep = 1;
    /**
     * These are looked up only in startCleanAnimation, so they are null until the clean is
     * confirmed. That is the only path that starts a CleanAnimationTask.
     */
    public ImageView stepIcon2,
            stepIcon3,
            stepIcon1,
            stepIcon4,
            stepIcon5,
            stepIcon6;
    public ProgressBar stepProgress2,
            stepProgress3,
            stepProgress1,
            stepProgress4,
            stepProgress5,
            stepProgress6;

    /**
     * cleanButton is a layout used as a button; its enabled state and alpha are driven by the scan
     * result.
     */
    public RelativeLayout firstLoadLayout,
            junkFileRow,
            cacheRow,
            cookieRow,
            storageRow,
            tempDirRow,
            ramRow,
            finishTextLayout,
            finishLoadLayout,
            cleanButton;

    /**
     * These hold absolute paths. appDataDirs is filled only on Android versions above Q; the other
     * two are filled by the scan and later deleted by cleanSelectedJunk.
     */
    public ArrayList<String> cacheFiles,
            apkFiles,
            appDataDirs;

    /**
     * Each instance runs one step and, when done, creates a fresh instance for the next step. An
     * AsyncTask can execute only once, and chaining this way keeps the steps strictly in order.
     */
    public class CleanAnimationTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPostExecute(Void v) {
            // Example: after step 6, currentStep becomes 7 within this call, so the check below
            // shows the finish text straight away. The task started for step 7 matches no branch,
            // returns at once and only shows the same layout again.
            if (currentStep < 7) {
                if (currentStep == 1) {
                    stepProgress1.setVisibility(View.GONE);
                    stepIcon1.setVisibility(View.VISIBLE);
                } else if (currentStep == 2) {
                    stepProgress2.setVisibility(View.GONE);
                    stepIcon2.setVisibility(View.VISIBLE);
                } else if (currentStep == 3) {
                    stepProgress3.setVisibility(View.GONE);
                    stepIcon3.setVisibility(View.VISIBLE);
                } else if (currentStep == 4) {
                    stepProgress4.setVisibility(View.GONE);
                    stepIcon4.setVisibility(View.VISIBLE);
                } else if (currentStep == 5) {
                    stepProgress5.setVisibility(View.GONE);
                    stepIcon5.setVisibility(View.VISIBLE);
                } else if (currentStep == 6) {
                    stepProgress6.setVisibility(View.GONE);
                    stepIcon6.setVisibility(View.VISIBLE);
                }

                // This must be incremented before the next task is created, because that task
                // reads currentStep to choose its step.
                currentStep += 1;
                new CleanAnimationTask().execute();
            }
            if (currentStep == 7) {


                finishTextLayout.setVisibility(View.VISIBLE);

            }

            super.onPostExecute(v);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        @SuppressLint("WrongThread")
        public Void doInBackground(Void... params) {

            // Sleeping is the only work here, since the files were already deleted in
            // cleanSelectedJunk. An unticked step returns at once, so its hidden row completes
            // without delay; an interrupted sleep just ends that step early.
            if (currentStep == 1) {
                if (ramCheck.isChecked()) {
                    try {
                        Thread.sleep(2000);
                    } catch (Exception ex) {
                    }
                }
            } else if (currentStep == 2) {
                if (junkFileCheck.isChecked()) {
                    try {
                        Thread.sleep(2000);

                    } catch (Exception ex) {
                    }
                }

            } else if (currentStep == 3) {
                if (cacheCheck.isChecked()) {
                    try {

                        Thread.sleep(2000);

                    } catch (Exception ex) {
                    }
                }

            } else if (currentStep == 4) {
                if (cookieCheck.isChecked()) {
                    try {

                        Thread.sleep(2000);

                    } catch (Exception ex) {
                    }
                }

            } else if (currentStep == 5) {
                if (apkCheck.isChecked()) {
                    try {


                        Thread.sleep(2000);

                    } catch (Exception ex) {
                    }
                }

            } else if (currentStep == 6) {
                if (tempDirCheck.isChecked()) {
                    try {

                        Thread.sleep(2000);

                    } catch (Exception ex) {
                    }
                }

            }
            return null;
        }
    }

    /**
     * Runs calculateJunkSize off the main thread while a scanning dialog is shown. totalSize is
     * the byte count the scan returns.
     */
    public class JunkScanTask extends AsyncTask<Void, Void, Void> {
        public double totalSize = 0;
        public AlertDialog progressDialog = null;

        @Override
        public void onPostExecute(Void v) {

            // onPreExecute runs on the UI thread before doInBackground, so the dialog it created
            // is set by the time this runs.
            progressDialog.dismiss();

            // A scan that finds zero bytes leaves the button disabled and dimmed at 0.5, so an
            // empty device cannot reach the clean dialog.
            if (totalSize > 0) {

                cleanButton.setEnabled(true);
                cleanButton.setAlpha(1.0f);
            }

            super.onPostExecute(v);
        }

        @Override
        public void onPreExecute() {
            progressDialog = DeviceHelper.showScanningDialog(N_BoostPhone.this);

            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            totalSize = calculateJunkSize();

            return null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_n__boost_phone);

        // All three lists must exist before JunkScanTask starts, because the scan appends to them.
        appDataDirs = new ArrayList<String>();

        // Tapping this image does the same as the back button.
        findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMainActivity();

            }
        });

        firstLoadLayout = (RelativeLayout) findViewById(R.id.re_load_first);


        ramCheck = (CheckBox) findViewById(R.id.checkBox4);
        junkFileCheck = (CheckBox) findViewById(R.id.checkBox41);
        apkCheck = (CheckBox) findViewById(R.id.checkBox421);

        tempDirCheck = (CheckBox) findViewById(R.id.checkBox4121);
        cacheCheck = (CheckBox) findViewById(R.id.checkBox42);
        cookieCheck = (CheckBox) findViewById(R.id.checkBox412);

        finishLoadLayout = (RelativeLayout) findViewById(R.id.re_finishload);

        junkFileRow = (RelativeLayout) findViewById(R.id.re_fjunkfile);
        cacheRow = (RelativeLayout) findViewById(R.id.re_f_cleancache);
        cookieRow = (RelativeLayout) findViewById(R.id.re_fcleancookie);
        storageRow = (RelativeLayout) findViewById(R.id.re_cleanstorae);
        tempDirRow = (RelativeLayout) findViewById(R.id.re_ftemdirechter);
        ramRow = (RelativeLayout) findViewById(R.id.re_fcleanram);


        finishTextLayout = (RelativeLayout) findViewById(R.id.re_textfinish);

        // Every result row and the finish layouts start hidden. startCleanAnimation later reveals
        // only the rows whose box is ticked.
        finishLoadLayout.setVisibility(View.GONE);

        junkFileRow.setVisibility(View.GONE);
        cacheRow.setVisibility(View.GONE);
        cookieRow.setVisibility(View.GONE);
        storageRow.setVisibility(View.GONE);
        tempDirRow.setVisibility(View.GONE);
        ramRow.setVisibility(View.GONE);
        finishTextLayout.setVisibility(View.GONE);

        cacheFiles = new ArrayList<String>();
        apkFiles = new ArrayList<String>();


        cleanButton = (RelativeLayout) findViewById(R.id.re_clean);
        // The button stays disabled until JunkScanTask reports a total above zero.
        cleanButton.setEnabled(false);
        cleanButton.setAlpha(0.5f);

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialogBuilder;
                // With no box ticked, only an information dialog with a Close button is built.
                // Otherwise a YES/NO confirmation is built, and both cases share the create/show
                // below.
                if (!ramCheck.isChecked() && !junkFileCheck.isChecked() && !apkCheck.isChecked() && !tempDirCheck.isChecked() && !cacheCheck.isChecked() && !cookieCheck.isChecked()) {
                    alertDialogBuilder = new AlertDialog.Builder(N_BoostPhone.this);
                    alertDialogBuilder.setTitle("You have not selected any item");
                    alertDialogBuilder.setMessage("Please select the item ");
                    alertDialogBuilder.setPositiveButton("Close",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                } else {
                    alertDialogBuilder = new AlertDialog.Builder(N_BoostPhone.this);
                    alertDialogBuilder.setTitle("Confirm");
                    alertDialogBuilder.setMessage("Do you want to clean up ?");
                    alertDialogBuilder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    // Hiding the button first stops a second clean from being
                                    // started. The deletion then runs synchronously on the UI
                                    // thread before the animation begins.
                                    cleanButton.setVisibility(View.GONE);
                                    cleanSelectedJunk();
                                    dialog.dismiss();

                                    startCleanAnimation();
                                }
                            });

                    alertDialogBuilder.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.dismiss();
                                }
                            });
                }
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();


            }
        });


        // The scan starts only after the views and lists above are ready, because its
        // onPostExecute touches cleanButton.
        new JunkScanTask().execute();

        adView = new AdView(this);

        DisplayMetrics metrics = StringHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        // The banner width is given in dp. For example, 1080 pixels at density 3.0 gives 360.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The banner is placed into re_ads only after it loads. Clearing the container first keeps
        // exactly one banner there, and the null check covers a layout without that container.
        adView.setAdListener(new AdListener() {


            @Override
            public void onAdLoaded() {

                RelativeLayout adsContainer = (RelativeLayout) findViewById(R.id.re_ads);
                if (adsContainer != null) {
                    adsContainer.removeAllViews();
                    adsContainer.addView(adView);
                }
            }

        });

    }


    /**
     * Returns the total bytes of everything the scan found, and fills cacheFiles and apkFiles as a
     * side effect for cleanSelectedJunk. An exception ends the scan and returns the sum gathered
     * so far, which can be 0.
     */
    public double calculateJunkSize() {

        double calTotalSize = 0;

        try {
            // On newer Android versions, scan the data directories of launchable installed apps
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

                PackageManager pm = this.getPackageManager();

                List<ApplicationInfo> infoList = pm.getInstalledApplications(0);

                if (infoList != null) {
                    if (infoList.size() > 0) {
                        for (ApplicationInfo info : infoList) {

                            // Only apps that have a launch intent and non-zero flags contribute
                            // their data directory.
                            if (pm.getLaunchIntentForPackage(info.packageName) != null) {
                                if (info.flags != 0) {

                                    try {
                                        String path = info.dataDir;
                                        appDataDirs.add(path);
                                    } catch (Exception e) {

                                    }


                                }


                            }

                        }
                    }
                }


                for (int i = 0; i < appDataDirs.size(); i++) {

                    String path = appDataDirs.get(i);
                    File dataDir = new File(path);
                    collectCacheFiles(dataDir);
                }

            } else {

                // On Q and earlier, the whole external storage tree is searched for "cache"
                // folders instead of app data directories.
                File dataDir = Environment.getExternalStorageDirectory();
                collectCacheFiles(dataDir);
            }

            File baseDir = Environment.getExternalStorageDirectory();

            // The .apk search always walks external storage, whatever the Android version.
            collectApkFiles(baseDir);


            // Each cache entry is measured with everything under it. Example: a cache folder
            // holding files of 4096 and 1000 bytes plus one 2,000,000-byte apk gives 2,005,096.
            if (cacheFiles.size() > 0) {
                for (int i = 0; i < cacheFiles.size(); i++) {

                    String path = cacheFiles.get(i);
                    File dataDir = new File(path);

                    calTotalSize = calTotalSize + measureSize(dataDir);

                }


            }

            if (apkFiles.size() > 0) {
                for (int i = 0; i < apkFiles.size(); i++) {

                    String path = apkFiles.get(i);
                    File dataDir = new File(path);

                    calTotalSize = calTotalSize + measureSize(dataDir);

                }


            }


        } catch (Exception e) {
        }

        return calTotalSize;
    }


    /**
     * Looks up the step views here so that they are set before the first CleanAnimationTask reads
     * them. The icons are hidden until their step completes, and the apk box reveals storageRow.
     */
    public void startCleanAnimation() {

        firstLoadLayout.setVisibility(View.GONE);
        finishLoadLayout.setVisibility(View.VISIBLE);

        stepIcon1 = (ImageView) findViewById(R.id.imageView38);
        stepIcon1.setVisibility(View.GONE);
        stepIcon2 = (ImageView) findViewById(R.id.imageView381);
        stepIcon2.setVisibility(View.GONE);
        stepIcon3 = (ImageView) findViewById(R.id.imageView382);
        stepIcon3.setVisibility(View.GONE);
        stepIcon4 = (ImageView) findViewById(R.id.imageView383);
        stepIcon4.setVisibility(View.GONE);
        stepIcon5 = (ImageView) findViewById(R.id.imageView384);
        stepIcon5.setVisibility(View.GONE);
        stepIcon6 = (ImageView) findViewById(R.id.imageView385);
        stepIcon6.setVisibility(View.GONE);

        stepProgress1 = (ProgressBar) findViewById(R.id.progressBar4);

        stepProgress2 = (ProgressBar) findViewById(R.id.progressBar41);
        stepProgress3 = (ProgressBar) findViewById(R.id.progressBar42);
        stepProgress4 = (ProgressBar) findViewById(R.id.progressBar43);

        stepProgress5 = (ProgressBar) findViewById(R.id.progressBar44);

        stepProgress6 = (ProgressBar) findViewById(R.id.progressBar45);

        if (ramCheck.isChecked()) {
            ramRow.setVisibility(View.VISIBLE);

        }

        if (junkFileCheck.isChecked()) {
            junkFileRow.setVisibility(View.VISIBLE);

        }

        if (cacheCheck.isChecked()) {
            cacheRow.setVisibility(View.VISIBLE);

        }

        if (cookieCheck.isChecked()) {
            cookieRow.setVisibility(View.VISIBLE);

        }
        if (apkCheck.isChecked()) {
            storageRow.setVisibility(View.VISIBLE);

        }
        if (tempDirCheck.isChecked()) {
            tempDirRow.setVisibility(View.VISIBLE);

        }

        new CleanAnimationTask().execute();

    }

    /**
     * Deletes files directly and recurses into subdirectories, then deletes the path itself; a
     * directory deletes only once it is empty. Failures on children are ignored, and the return
     * value reflects only the final delete. A plain file skips the loop and is deleted at the end.
     */
    public static boolean deleteRecursively(File path) {
        try {
            if (path != null && path.isDirectory()) {
                for (File child : path.listFiles()) {
                    if (!child.isDirectory()) {
                        child.delete();
                    } else {
                        deleteRecursively(child);
                    }
                }
            }
        } catch (Exception e) {
        }


        return path.delete();
    }

    /**
     * Sums file lengths recursively, and a directory's own entry adds nothing. If a directory
     * cannot be listed, the catch returns whatever was summed at that level before the failure.
     */
    public long measureSize(File path) {

        long size = 0;
        try {

            if (path.isDirectory()) {
                for (File child : path.listFiles()) {


                    size += measureSize(child);

                }

            } else {
                size = path.length();
            }

        } catch (Exception e) {
        }
        return size;

    }

    /**
     * Matches file names ending in ".apk" in any case, so "a.APK" counts and "x.apk.bak" does not.
     * Directories are never added, only files.
     */
    public void collectApkFiles(File path) {
        // Each recursion level has its own catch, so an unlistable directory is skipped while its
        // parent's loop goes on with the next child.
        try {
            if (path.isDirectory()) {
                for (File child : path.listFiles()) {
                    collectApkFiles(child);
                }

            } else {

                if (path.getName().toLowerCase().endsWith(".apk")) {
                    apkFiles.add(path.getPath());

                }

            }
        } catch (Exception e) {
        }


    }

    /**
     * Matches entries named exactly "cache", case-sensitively. A matching child is added as one
     * entry and not searched further, so a folder such as ".../com.x/cache" is listed once with
     * all its contents.
     */
    public void collectCacheFiles(File path) {
        try {

            if (path.isDirectory()) {
                for (File child : path.listFiles()) {

                    if (child.getName().equals("cache")) {

                        cacheFiles.add(child.getPath());
                    } else {
                        collectCacheFiles(child);
                    }


                }

            } else {
                // Children named "cache" are caught before recursion above. This branch therefore
                // fires only when the starting path itself is a file named "cache".
                if (path.getName().equals("cache")) {
                    cacheFiles.add(path.getPath());
                }

            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onBackPressed() {
        // Neither super nor finish is called, so this activity is not closed here; it only starts
        // MainActivity.
        openMainActivity();
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is torn down. It is null only if onCreate
        // did not reach its creation.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad is paused before the superclass pause, and resumed below only after the
        // superclass resume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    public void openMainActivity() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);

    }

    /**
     * Deletes from the lists built by the scan. Junk files are both lists, as calculateJunkSize
     * counts them, and an app's temp directory is its cache folder. A list is cleared only if it
     * is non-empty and one of its boxes is ticked, and a failed entry does not stop the rest.
     * Cookies are the WebView cookies that Android lets an app clear.
     */
    public void cleanSelectedJunk() {

        try {
            if (ramCheck.isChecked()) {
                DeviceHelper.killBackgroundProcesses(N_BoostPhone.this);
            }


            // Example: with only the temp dir box ticked, every cache entry is deleted and the apk
            // list is left alone. The apk list needs the apk box or the junk file box.
            if (cacheFiles.size() > 0 && (cacheCheck.isChecked() || junkFileCheck.isChecked() || tempDirCheck.isChecked())) {
                for (int i = 0; i < cacheFiles.size(); i++) {

                    String path = cacheFiles.get(i);
                    File dataDir = new File(path);
                    try {
                        deleteRecursively(dataDir);
                    } catch (Exception e) {
                    }

                }
            }

            if (apkFiles.size() > 0 && (apkCheck.isChecked() || junkFileCheck.isChecked())) {
                for (int i = 0; i < apkFiles.size(); i++) {

                    String path = apkFiles.get(i);
                    File dataDir = new File(path);
                    try {
                        deleteRecursively(dataDir);
                    } catch (Exception e) {
                    }

                }
            }

            if (cookieCheck.isChecked()) {
                // A null callback means the removal is not awaited, and no result is checked.
                CookieManager.getInstance().removeAllCookies(null);
            }

        } catch (Exception e) {
        }

    }
}
