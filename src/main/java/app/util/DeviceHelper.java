/*
 * Static helpers that the screens call directly, with no state of their own. They cover stopping
 * other apps' background processes, checking the active network, logging under one tag, building a
 * modal scanning dialog in code, and switching the hotspot off by reflection.
 */
package app.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Device helpers shared by the screens.
 */
public class DeviceHelper {

    /**
     * Kills the background processes of every other installed app.
     */
    public static void killBackgroundProcesses(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Flags 0 asks for every installed package, including system ones, and each one except
        // this app gets a kill request.
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if (!info.packageName.equals(context.getPackageName())) {
                activityManager.killBackgroundProcesses(info.packageName);
            }
        }
    }

    /**
     * True when the active network is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so that case reads as
        // not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void logError(String message, Throwable cause) {
        Log.e("coolermaster", message, cause);
    }

    /**
     * Builds, shows and returns the "scanning" dialog: a spinner and a word.
     */
    public static AlertDialog showScanningDialog(Activity activity) {
        LinearLayout layout = new LinearLayout(activity);
        // Converts 24 dp to pixels: at density 2.0 the padding is 48 px on every side.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(activity));
        TextView word = new TextView(activity);
        word.setText("Scanning...");
        word.setPadding(padding, 0, 0, 0);
        layout.addView(word);
        // Not cancelable, so the back key cannot close it; the caller must dismiss the returned
        // dialog itself.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout).setCancelable(false).create();
        dialog.show();
        return dialog;
    }

    /**
     * Turns the wifi hotspot off through the hidden ConnectivityManager.stopTethering(0), where
     * the platform lets an app call it (API 26 and up).
     */
    public static void stopHotspot(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getMethod looks up a public method by name and int parameter; a missing method, a
            // denied call, or an exception thrown inside it ends up in the catch below.
            connectivityManager.getClass().getMethod("stopTethering", int.class).invoke(connectivityManager, 0);
        } catch (Exception e) {
            // A failure is only logged, so callers get no sign that the hotspot stayed on.
            logError("stopTethering is not open to this app", e);
        }
    }
}
