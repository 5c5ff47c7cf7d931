/*
 * Shows device storage figures and finds and deletes cache entries and APK files. On creation it
 * starts StorageScanTask, which reads used, total and free bytes from StatFs and fills cacheFiles
 * and apkFiles through getCleanableBytes on a background thread, then animates usedProgress and
 * shows either the clean button or the nothing-to-clean text. Confirming the clean dialog runs
 * cleanJunk on the UI thread, which sizes and deletes every listed path and then starts
 * StorageStatsTask to redraw the figures from the same lists. Image, video and audio totals come
 * from MediaStore queries run synchronously in onCreate, and an adaptive banner is placed once it
 * loads.
 */
package com.selnoto.phone.coolermaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class N_Storage extends AppCompatActivity {
    public ProgressBar scanProgress;
    public RelativeLayout cleanButton;
    /**
     * Shared by the scan, cleanJunk and StorageStatsTask; each entry is a path whose size is
     * always recomputed from disk through getSize rather than stored.
     */
    public ArrayList<String> cacheFiles;
    public ArrayList<String> apkFiles;
    /**
     * App data directories gathered above API level Q; only getCleanableBytes adds to and walks
     * this list.
     */
    public ArrayList<String> dirs;
    public TextView nothingToCleanText,usedText,freeText;
    /**
     * Holds the paths from whichever media query ran last; after onCreate that is the audio query,
     * since getAudioBytes runs after the image and video ones.
     */
    public ArrayList<String> mediaList;
    public TextView cleanableText,usedOfTotalText,totalText;

    public AdView adView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__storage);
        nothingToCleanText=findViewById(R.id.textView54);
        // Stays hidden until StorageScanTask finds nothing cleanable.
        nothingToCleanText.setVisibility(View.GONE);
        findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMainScreen();
            }
        });
        scanProgress=findViewById(R.id.progressBar3);
        cacheFiles=new ArrayList<>();
        apkFiles=new ArrayList<>();
        dirs=new ArrayList<>();
        totalText = findViewById(R.id.textView15);
        freeText = findViewById(R.id.textView6);
        usedOfTotalText = findViewById(R.id.textView3);
        usedText = findViewById(R.id.textView3);
        cleanableText = findViewById(R.id.textView17);
        usedProgress = findViewById(R.id.progressBar);
        cleanButton = findViewById(R.id.re_clean);
        // Both action buttons start hidden; the scan result reveals the clean button and a
        // confirmed clean reveals the finish button.
        cleanButton.setVisibility(View.GONE);
        finishButton=findViewById(R.id.re_finish_in);
        finishButton.setVisibility(View.GONE);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), N_CleanJunkFile_Finish.class);
                // cacheBytes and apkBytes are only filled by cleanJunk, which runs before this
                // button becomes visible, so the extras carry formatted sizes such as "1.5 kB".
                intent.putExtra("str_cache", formatSize(cacheBytes));
                intent.putExtra("str_apk", formatSize(apkBytes));
                startActivity(intent);
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder=new AlertDialog.Builder(N_Storage.this);
                builder.setTitle("Do you want to clean up the storage space ?");
                builder.setMessage("Free up storage space by deleting unnecessary data, such as cached, residual, and advertisement files");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int mainView) {
                        // The clean button is hidden before deleting so it cannot be tapped again
                        // on this screen; the finish button appears only after cleanJunk returns,
                        // so its byte totals are complete by then.
                        cleanButton.setVisibility(View.GONE);
                        cleanJunk();
                        dialog.dismiss();
                        finishButton.setVisibility(View.VISIBLE);
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog=builder.create();
                alertDialog.show();

            }
        });
        // Reset before the scan writes them from its background thread.
        total=0;
        free=0;
        // The scan runs in the background while the rest of onCreate continues, including the
        // media size queries, which run on the UI thread.
        new StorageScanTask().execute();
        findViewById(R.id.re_images).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An ACTION_VIEW intent carrying only a MIME type and no data URI, launched in a
                // new task; the audio and video handlers below differ only in the type.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("image/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        findViewById(R.id.re_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("audio/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        findViewById(R.id.re_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setType("video/*");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        findViewById(R.id.re_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Opens the system application settings list rather than a media viewer.
                intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        ((TextView)findViewById(R.id.textView8)).setText(formatSize(getImageBytes()));((TextView)findViewById(R.id.textView82)).setText(formatSize(getVideoBytes()));
        ((TextView)findViewById(R.id.textView8audio)).setText(formatSize(getAudioBytes()));

        // Counts every entry returned by getInstalledApplications with no flags; c is only
        // incremented, so the text reads e.g. "57 apps", and a null or empty list shows "0 apps".
        TextView textView144=findViewById(R.id.textView82app);
        StringBuilder stringBuilder=new StringBuilder();
        int c=0;
        List<ApplicationInfo> packages;
        PackageManager pm;
        pm = getPackageManager();
        //get a list of installed apps.
        packages = pm.getInstalledApplications(0);
        if (packages!=null)
        {
            if (packages.size()>0)
            {
                for (ApplicationInfo packageInfo:packages)
                {
                    c++;
                }

            }
        }
        textView144.setText(stringBuilder.append(c).append(" apps").toString());

        ////////////////ADs

        adView = new AdView(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The adaptive banner width is given in dp: for example 1080 pixels at density 2.75 gives
        // 392 dp after the int cast.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // The listener is attached after loadAd; the banner joins the layout only once an ad has
        // loaded.
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                RelativeLayout bl=findViewById(R.id.re_ads);
                if (bl!=null){
                    // Emptying the container first detaches adView if an earlier load already
                    // added it, since addView throws for a view that already has a parent.
                    bl.removeAllViews();
                    bl.addView(adView);
                }

            }
        });
    }

    public RelativeLayout finishButton;
    // Bytes of the cache and APK files that cleanJunk deleted, measured before deleting.
    public double cacheBytes, apkBytes;





    /**
     * Bar whose progress both tasks animate to the used percentage.
     */
    public ProgressBar usedProgress;

    /**
     * Drives a ProgressBar's value instead of transforming the view; the Transformation argument
     * is left unused.
     */
    public class ProgressAnimation extends Animation {
        public ProgressBar progressBar;
        public float from;
        public float  to;


        public ProgressAnimation(ProgressBar progressBar, float from, float to) {
            super();
            this.progressBar = progressBar;
            this.from = from;
            this.to = to;
        }
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation between from and to: with from 0, to 45 and interpolatedTime
            // 0.5, value is 22.5 and setProgress receives 22.
            float value = from + (to - from) * interpolatedTime;
            progressBar.setProgress((int) value);
        }

    }
    /**
     * Despite its name, holds used bytes (capacity minus free from StatFs), and free is capacity
     * minus this. Both tasks write these on a background thread and read them in onPostExecute.
     */
    public double total;
    public double free;
    /**
     * Refreshes the storage figures after cleaning without rescanning for cleanable files; the
     * cleanable figure is what is left of the files found.
     */
    public class StorageStatsTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Capacity in bytes; cleanable starts at 0 for each new task instance and is summed in
         * doInBackground.
         */
        public double totaltemp=0;
        public double cleanable=0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            total = getUsedStorage();
            totaltemp = getTotalStorage();
            free = totaltemp - total;
            // Paths that cleanJunk deleted no longer exist, and getSize returns File.length(),
            // which is 0 for a missing file, so only what survived deletion is counted.
            for (String path : cacheFiles) cleanable += getSize(new File(path));
            for (String path : apkFiles) cleanable += getSize(new File(path));

            return null;
        }

        @Override
        public void onPostExecute(Void b) {
            // Visibility and alpha are set before the bar animates again from 0 up to the new used
            // percentage.
            usedProgress.setVisibility(View.VISIBLE);
            usedProgress.setAlpha(1f);

            // Used share of capacity, truncated by the int cast: 40 GB used of 128 GB gives 31.25,
            // so the animation ends at 31.
            ProgressAnimation animation=new ProgressAnimation(usedProgress,0,(int)(total*100/totaltemp));
            animation.setDuration(1000);
            usedProgress.setAnimation(animation);
            // Unlike the scan task, which shows the bare capacity, this prefixes it with a slash,
            // e.g. "/119.2 GB".
            totalText.setText(new StringBuilder("/").append(formatSize(totaltemp)).toString());
            // usedText and usedOfTotalText are the same view (textView3), so the last of these two
            // calls decides the text.
            usedText.setText(formatSize(total));
            usedOfTotalText.setText(formatSize(total));
            freeText.setText(formatSize(free));
            cleanableText.setText(new StringBuilder("(").append(formatSize(cleanable)).append(")").toString());
            ((TextView)findViewById(R.id.textView43)).setText(formatSize(cleanable));
            super.onPostExecute(b);
        }
    }



    /**
     * Fills cacheFiles with "cache" paths and apkFiles with ".apk" paths, then sums their sizes.
     * The lists are never cleared, so each call appends to earlier results. Any exception stops
     * the scan and returns the sum reached so far.
     */
    public double getCleanableBytes() {

        // Running sum of getSize over both lists, kept as a double while getSize returns long.
        double clean = 0.0d;
        try {
            // Above Android Q (API 29) only the data directories of launchable apps are walked for
            // cache entries; on Q and below the whole external storage root is walked instead.
            if (Build.VERSION.SDK_INT>Build.VERSION_CODES.Q){
                PackageManager packageManager=getPackageManager();
                List<ApplicationInfo> packages;
                //get a list of installed apps.
                packages = packageManager.getInstalledApplications(0);
                if (packages!=null)
                {
                    if (packages.size()>0)
                    {
                        for (ApplicationInfo packageInfo:packages)
                        {
                            // Only packages that have a launch intent and at least one
                            // ApplicationInfo flag bit set contribute their dataDir.
                            if (packageManager.getLaunchIntentForPackage(packageInfo.packageName)!=null)
                            {
                                if (packageInfo.flags!=0)
                                {
                                    try {
                                        String dir=packageInfo.dataDir;
                                        dirs.add(dir);
                                    }catch (Exception e){}
                                }

                            }
                        }

                    }
                }
                // dirs is never cleared either, so on a repeat call earlier directories are walked
                // again and their cache paths added again.
                for (int i=0;i<dirs.size();i++)
                {
                    String s6=dirs.get(i);
                    File f=new File(s6);
                    collectCacheFiles(f);
                }

            }else{
                File file2 = Environment.getExternalStorageDirectory();
                collectCacheFiles(file2);
            }
            // APK files are collected from the external storage root whatever the API level.
            File file = Environment.getExternalStorageDirectory();
            collectApkFiles(file);
            // A cache entry that is a directory contributes its full recursive size.
            if (cacheFiles.size() > 0) {
                for (int i = 0; i < cacheFiles.size(); i++) {
                    String s6 = cacheFiles.get(i);
                    File f = new File(s6);
                    clean = clean + getSize(f);

                }
            }
            if (apkFiles.size() > 0) {
                for (int i = 0; i < apkFiles.size(); i++) {
                    String s7 = apkFiles.get(i);
                    File f = new File(s7);
                    clean = clean + (double) getSize(f);
                }
            }
        } catch (Exception e) {
        }
        return clean;
    }

    /**
     * Picks the unit from the base-1024 exponent: 1536 bytes gives log10(1536)/log10(1024) ≈ 1.06,
     * truncated to 1, so 1536/1024 = 1.5 and the result is "1.5 kB". A value between 0 and 1 gives
     * a negative ratio that the cast truncates to 0, so 0.5 reads "0.5 Bytes".
     */
    public static String formatSize(double bytes) {
        if (bytes <= 0) return "0 Bytes";
        String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(bytes) / Math.log10(1024));

        // The pattern keeps at most two decimals and groups thousands, so 1023.456 MB prints as
        // "1,023.46 MB".
        return new DecimalFormat("#,##0.##").format(bytes / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Deletes plain children directly and recurses into subdirectories before deleting the entry
     * itself; the boolean is only the result of that final delete. For a plain file the loop is
     * skipped and the file is deleted at once.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        try {
            if (fileOrDirectory != null && fileOrDirectory.isDirectory())
                for (File child : fileOrDirectory.listFiles()) {
                    if (!child.isDirectory()) {
                        child.delete();
                    } else {
                        deleteRecursive(child);
                    }
                }
        }catch (Exception e){}


            // Runs even after a listing exception was swallowed; a directory that still has
            // entries then fails to delete and false is returned.
            return fileOrDirectory.delete();

    }

    /**
     * Capacity in bytes of the volume holding external storage, as reported by StatFs.
     */
    public static double getTotalStorage() {

        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());

        double n = statFs.getTotalBytes(); // Gets the total number of bytes
        return n;
    }

    /**
     * Used bytes are capacity minus getFreeBytes, which counts every free block, including blocks
     * reserved and not available to apps.
     */
    public static double getUsedStorage() {

        File path = Environment.getExternalStorageDirectory();
        StatFs statFs = new StatFs(path.getPath());

        double m = statFs.getFreeBytes(); // Gets the number of free bytes
        double d = statFs.getTotalBytes(); // Gets the total number of bytes
        return d - m;
    }

    /**
     * Recursive byte count: a directory sums its children and anything else returns File.length().
     * If listFiles returns null the exception is caught and that directory counts 0, and a missing
     * path also counts 0.
     */
    public long getSize(File dir) {
        long size = 0;
        try {
            if (dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    size += getSize(file);
                }
            } else {
                size = dir.length();
            }
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Records files whose name ends in ".apk" in any case; "x.apk.bak" does not match. Directories
     * themselves are never recorded.
     */
    public void collectApkFiles(File f) {
        try {
            if (f.isDirectory()) {
                // An unreadable directory makes listFiles return null; the exception ends only
                // this call, and the caller keeps walking its other entries.
                for (File f2 : f.listFiles()) {
                    collectApkFiles(f2);
                }
            } else if (f.getName().toLowerCase().endsWith(".apk")) {
                apkFiles.add(f.getPath());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts MainActivity without finishing this one.
     */
    public void openMainScreen() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }


    /**
     * Any entry named exactly "cache" (case-sensitive) is recorded whole and not descended into.
     * Its contents are counted later through getSize.
     */
    public void collectCacheFiles(File f) {
        try {
            if (f.isDirectory()) {
                for (File f2 : f.listFiles()) {
                    if (f2.getName().equals("cache")) {
                        cacheFiles.add(f2.getPath());

                    } else {
                        collectCacheFiles(f2);
                    }
                }
            } else {
                // Only the top-level argument can match here, since children named "cache" are
                // recorded by the loop above before any recursion.
                if (f.getName().equals("cache")) {
                    cacheFiles.add(f.getPath());

                }
            }
        } catch (
                Exception e) {

        }
    }

    /**
     * Goes to the main screen instead of calling super, so back does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        openMainScreen();
    }

    @Override
    public void onDestroy() {

        // The banner is destroyed, paused and resumed along with the activity, here and in the two
        // methods below.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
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

    /**
     * Initial scan started from onCreate: measures storage and fills the cleanable lists off the
     * UI thread, then updates the views and chooses which control to show.
     */
    public class StorageScanTask extends AsyncTask<Void, Integer, Void> {

        public double totaltemp=0;
        public double cleanable=0;

        @Override
        public void onPreExecute() {
            scanProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... params) {
            total = getUsedStorage();
            totaltemp = getTotalStorage();
            free = totaltemp - total;
            // Runs the full file walk, so both lists are filled before onPostExecute reads
            // cleanable.
            cleanable = getCleanableBytes();

            return null;
        }

        @Override
        public void onPostExecute(Void b) {
            scanProgress.setVisibility(View.GONE);

            // The same truncated percentage drives the bar and the text below: 48 GB of 128 GB
            // gives 37.5, shown as "37 %".
            ProgressAnimation animation=new ProgressAnimation(usedProgress,0,(int)(total*100/totaltemp));
            animation.setDuration(1000);
            usedProgress.setAnimation(animation);
            ((TextView)findViewById(R.id.textView2)).setText(""+(int)(total*100/totaltemp)+" %");
            // usedOfTotalText and usedText both refer to textView3, so the setText on the next line
            // replaces this one.
            usedOfTotalText.setText(formatSize(total) + " / " + formatSize(totaltemp));
            totalText.setText(formatSize(totaltemp));
            usedText.setText(formatSize(total));
            freeText.setText(formatSize(free));
            cleanableText.setText(new StringBuilder("(").append(formatSize(cleanable)).append(")").toString());
            ((TextView)findViewById(R.id.textView43)).setText(new StringBuilder("").append(formatSize(cleanable)).append("").toString());
            // Any nonzero cleanable size, even a few bytes, shows the clean button; zero,
            // including a scan stopped by an exception before anything was summed, shows the
            // nothing-to-clean text.
            if (cleanable>0.0)
            {
                cleanButton.setVisibility(View.VISIBLE);
                nothingToCleanText.setVisibility(View.GONE);
            }
            else
            {
                cleanButton.setVisibility(View.GONE);
                nothingToCleanText.setVisibility(View.VISIBLE);
            }
            super.onPostExecute(b);
        }
    }
    /**
     * Called from the dialog's click handler, so deletion runs on the UI thread. Entries stay in
     * cacheFiles and apkFiles after deletion. The stats task afterwards refreshes the used, free and cleanable
     * figures.
     */
    public void cleanJunk() {

        // Each path is sized before deletion because afterwards getSize would report 0; the size
        // is added whether or not the delete succeeds, and cacheBytes and apkBytes are never
        // reset, so a second run adds to them.
        try {
            if (cacheFiles.size() > 0) {
                for (int i = 0; i < cacheFiles.size(); i++) {
                    String s6 = cacheFiles.get(i);
                    File f = new File(s6);
                    cacheBytes += getSize(f);
                    try {
                        // The boolean result is ignored and an exception only skips this path; the
                        // loop continues with the next one.
                        deleteRecursive(f);
                    } catch (Exception e) {
                    }
                }
            }
            if (apkFiles.size() > 0) {
                for (int i = 0; i < apkFiles.size(); i++) {
                    String s7 = apkFiles.get(i);
                    File f = new File(s7);
                    apkBytes += getSize(f);
                    try {
                        deleteRecursive(f);
                    } catch (Exception e) {
                    }
                }
            }

        } catch (Exception e) {
        }

        // Started only after every deletion has run, so its sizes see the files already removed.
        new StorageStatsTask().execute();
    }

    /**
     * Sums File.length() of each "_data" path; paths that no longer exist add 0. A null cursor
     * throws, and the method returns 0. The cursor is closed either way. mediaList is replaced on
     * every call to the media methods.
     */
    public double getAudioBytes() {
        double size = 0.0d;
        try {
            mediaList = new ArrayList<>();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {"_data"};
            try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    mediaList.add(path);
                    // Sizes come from the file on disk at query time, not from the MediaStore row.
                    size = size + ((double) new File(path).length());

                }
            }
            return size;
        } catch (Exception e) {
            return size;
        }
    }
    /**
     * Same pattern as getAudioBytes over the external images collection, using
     * MediaStore.Images.Media.DATA, the "_data" column; it replaces mediaList with image paths.
     */
    public double getImageBytes() {
        double size = 0;
        try {
            mediaList = new ArrayList<String>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String projection[] = {MediaStore.Images.Media.DATA};
            try (Cursor cursor=getContentResolver().query(uri, projection, null, null, null)) {
                while(cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    mediaList.add(absolutePathOfImage);
                    size += new File(absolutePathOfImage).length();
                }
            }
            return size;
        }catch (Exception e){
            return size;
        }
    }

    /**
     * Video counterpart of getImageBytes; an exception partway through returns the sum reached so
     * far.
     */
    public double getVideoBytes() {
        double size = 0;
        try {
            mediaList = new ArrayList<String>();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String projection[] = {MediaStore.Video.Media.DATA};
            try (Cursor cursor=getContentResolver().query(uri, projection, null, null, null)) {
                while(cursor.moveToNext()) {
                    String absolutePathOfImage = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    mediaList.add(absolutePathOfImage);
                    size += new File(absolutePathOfImage).length();
                }
            }
            return size;
        }catch (Exception e){
            return size;
        }
    }

}
