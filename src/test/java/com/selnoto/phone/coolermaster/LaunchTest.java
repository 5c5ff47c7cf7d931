/*
 * Robolectric tests of the handovers and dialogs. They check that the splash and the menu entries
 * start the right activity, whether or not an interstitial is loaded, and that a shown
 * interstitial is cleared. They also check that the system info and wifi dialogs show the expected
 * rows and styles and close from their button. The helpers launch the app from its launcher
 * intent, move the main looper's clock past the splash delay, and build one row of a dialog's
 * list.
 */
package com.selnoto.phone.coolermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.SplashAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    public N_Splash launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Support.open(launcher);
    }

    public void passSplashDelay() {
        // Moves the paused main looper's clock by the splash delay, which runs the handover posted
        // in onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(N_Splash.SPLASH_DELAY));
    }

    @Test
    public void splashHandsOverThroughTheLoadedInterstitial() {
        N_Splash splash = launch();
        // The load has to finish by the time Support.open returns, or the interstitial branch
        // below would not be exercised.
        assertNotNull(splash.interstitialAd);
        passSplashDelay();
        Support.started(splash, MainActivity.class);
        // SplashIntentTask clears the shown interstitial
        assertNull(splash.interstitialAd);
    }

    @Test
    public void splashHandsOverWithoutAnInterstitial() {
        N_Splash splash = launch();
        // Calling the failure callback directly drives the handover down the no-interstitial path.
        new SplashAdLoader(splash).onAdFailedToLoad(null);
        passSplashDelay();
        // The started intent must be the very object held in pendingIntent.
        assertEquals(splash.pendingIntent, Support.started(splash, MainActivity.class));
    }

    @Test
    public void menuEntriesOpenTheirScreensWithAndWithoutTheInterstitial() {
        MainActivity main = Support.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertNotNull(main.interstitialAd);
        main.findViewById(R.id.menu_cooler).performClick();
        Support.started(main, N_PhoneCooler_Chart.class);
        assertNull(main.interstitialAd);
        main.findViewById(R.id.menu_speed_test).performClick();
        // The interstitial was cleared by the first click, so this entry opens its screen
        // directly.
        Support.started(main, N_SpeedTest.class);
    }

    public TextView row(AlertDialog dialog, int position, int id) {
        ListAdapter adapter = ((ListView) shadowOf(dialog).getView()).getAdapter();
        // A null convertView makes the adapter build a new row for the position.
        return adapter.getView(position, null, null).findViewById(id);
    }

    @Test
    public void systemInfoListsSectionsAndBuildRowsAndCloses() {
        MainActivity main = Support.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.menu_system_info).performClick();
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        TextView header = row(dialog, 0, R.id.textView11);
        assertEquals("Device", header.getText().toString());
        assertEquals(Color.BLACK, header.getCurrentTextColor());
        // Dividing the pixel size by scaledDensity gives sp, so a header is 18 sp.
        assertEquals(18f, header.getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.01);
        assertEquals(Build.MODEL, row(dialog, 1, R.id.textView12).getText().toString());
        // A normal row's label uses a different color from a header's black.
        assertEquals(Color.parseColor("#f1f1f1"), row(dialog, 1, R.id.textView11).getCurrentTextColor());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the dismiss that the button click posted before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wifiAnalysisListsTheConnectionAndCloses() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("homenet");
        shadowOf(info).setLinkSpeed(72);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        MainActivity main = Support.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.menu_wifi).performClick();
        AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // contains rather than equals, because getSSID may wrap the name in quotes.
        assertTrue(row(dialog, 0, R.id.textView31).getText().toString().contains("homenet"));
        // Row order follows showWifiAnalysis: SSID 0, BSSID 1, IP 2, link speed 3.
        assertEquals("Link speed", row(dialog, 3, R.id.textView30).getText().toString());
        assertEquals("72 Mbps", row(dialog, 3, R.id.textView31).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
