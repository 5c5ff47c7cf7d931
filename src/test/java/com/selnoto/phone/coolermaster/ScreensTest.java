/*
 * Exercises the cleaning and figure screens against one fixture made before each test. The fixture
 * is an installed app whose data folder holds a 1 kB cache folder, a 2 kB APK in external storage,
 * and a StatFs entry for external storage. Each test opens a screen and uses Support.waitFor
 * wherever the screen scans or cleans in the background. It then drives the buttons and dialogs
 * and checks the files left on disk, the texts shown and the activity started next. RulesTest also
 * uses the static helpers write, text and clickYes.
 */
package com.selnoto.phone.coolermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    public Context context;
    public File cacheDir, apk;

    @Before
    public void makeJunk() throws IOException {
        context = RuntimeEnvironment.getApplication();
        // One app's cache folder of 1 kB and a 2 kB APK in external storage
        File data = Support.installApp("org.example.maps", "Maps");
        cacheDir = new File(data, "cache");
        write(new File(cacheDir, "tiles.bin"), 1024);
        apk = new File(Environment.getExternalStorageDirectory(), "Download/old.apk");
        write(apk, 2048);
        // 64 GB of storage, 16 GB of it free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 4194304, 4194304);
    }

    /**
     * Creates any missing parent folders, then writes size zero bytes. A size of 0 leaves an empty
     * file, and an existing file is overwritten.
     */
    public static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void clickYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work that the click posted to the main looper, so the test sees its
        // effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryFiguresBrightnessChoiceAndOptimise() {
        // The broadcast is sticky, so the screen reads these values when it registers its receiver
        // during setup. Level 80 shows as 80, voltage 4100 as 4100 mV, and 312 tenths as 31.2 °C.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        BluetoothAdapter.getDefaultAdapter().enable();
        // The controller is kept so the screen can be destroyed at the end and its receivers
        // checked.
        ActivityController<N_Battery_optimizer> controller = Robolectric.buildActivity(N_Battery_optimizer.class).setup();
        N_Battery_optimizer screen = controller.get();
        View root = screen.getWindow().getDecorView();
        assertEquals("80", text(root, R.id.textView3));
        assertEquals("4100 mV", text(root, R.id.textView30));
        assertEquals("31.2 °C", text(root, R.id.textView29));
        assertEquals("Li-ion", text(root, R.id.textView56));

        screen.findViewById(R.id.textView35).performClick();
        // re12 is the choice in the brightness dialog that sets 30 %. The optimise step later
        // applies it as 0.3 of full brightness.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.re12).performClick();
        assertEquals("30 %", text(root, R.id.textView35));

        // Bluetooth is kept on, wifi is not
        ((Switch) screen.findViewById(R.id.switch2)).setChecked(true);
        // textView38 starts the optimise step. The checks that follow expect the chosen
        // brightness, Wi-Fi off, Bluetooth kept on, and the button replaced by textView63.
        screen.findViewById(R.id.textView38).performClick();
        assertEquals(0.3f, screen.getWindow().getAttributes().screenBrightness, 0.0001);
        assertFalse(wifi.isWifiEnabled());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(screen.findViewById(R.id.switch1).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.textView38).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView63).getVisibility());

        // Leaving the screen releases its battery receiver
        controller.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }

    @Test
    public void junkScanAndCleanOfTheTickedKind() {
        final N_BoostPhone screen = Support.open(new Intent(context, N_BoostPhone.class));
        // Clicks wait until the background scan has enabled the clean button.
        Support.waitFor(() -> screen.cleanButton.isEnabled());

        // Nothing ticked: only a notice
        screen.cleanButton.performClick();
        assertEquals("You have not selected any item", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Closes the notice before the next click.
        clickYes();

        screen.cacheCheck.setChecked(true);
        screen.cleanButton.performClick();
        assertEquals("Confirm", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        clickYes();
        // Only the cache kind was ticked, so the 1 kB cache folder goes and the 2 kB APK stays.
        assertFalse(cacheDir.exists());
        assertTrue(apk.exists());
        assertEquals(View.VISIBLE, screen.cacheRow.getVisibility());
        assertEquals(View.GONE, screen.storageRow.getVisibility());
        // The finish text shows only after the cleaning steps have run, so the test waits for it
        // instead of checking at once.
        Support.waitFor(() -> screen.finishTextLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.stepIcon3.getVisibility());
    }

    @Test
    public void junkFilesTempDirectoriesAndCookiesCleanWhatTheyName() throws IOException {
        CookieManager.getInstance().setCookie("https://example.org", "id=1");
        final N_BoostPhone screen = Support.open(new Intent(context, N_BoostPhone.class));
        Support.waitFor(() -> screen.cleanButton.isEnabled());
        screen.tempDirCheck.setChecked(true);
        screen.cookieCheck.setChecked(true);
        screen.cleanButton.performClick();
        clickYes();
        // The temp directory kind takes the app's cache folder too. The APK stays, because only
        // the junk file kind covers it.
        assertFalse(cacheDir.exists());
        assertTrue(apk.exists());
        assertNull(CookieManager.getInstance().getCookie("https://example.org"));

        // Junk files are all that the scan found
        write(new File(cacheDir, "tiles.bin"), 1024);
        // A fresh screen is opened so that its scan sees the rewritten cache file.
        final N_BoostPhone again = Support.open(new Intent(context, N_BoostPhone.class));
        Support.waitFor(() -> again.cleanButton.isEnabled());
        again.junkFileCheck.setChecked(true);
        again.cleanButton.performClick();
        clickYes();
        assertFalse(cacheDir.exists());
        assertFalse(apk.exists());
    }

    @Test
    public void clearCacheFloatsTheAppsInAndFinishesWithTheirCount() {
        // A second app makes at least two icons. The check is >= 2, not an exact count, so any
        // other listed package does not break it.
        Support.installApp("org.example.chat", "Chat");
        final N_ClearCache screen = Support.open(new Intent(context, N_ClearCache.class));
        Support.waitFor(() -> screen.clearButton.getVisibility() == View.VISIBLE);
        int apps = screen.appIcons.size();
        assertTrue(apps >= 2);
        assertEquals(apps, screen.addImageLayout.getChildCount());

        screen.clearButton.performClick();
        // The wait peeks at the started-activity queue without taking from it, so the start is
        // still there for Support.started.
        Support.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(0, screen.addImageLayout.getChildCount());
        N_ClearCache_Finish finish = Support.open(Support.started(screen, N_ClearCache_Finish.class));
        // The count shown matches the icons counted before the clear, for example "2 apps".
        assertEquals(apps + " apps", text(finish.getWindow().getDecorView(), R.id.textView15));
        // The banner is attached once loaded
        assertTrue(((ViewGroup) finish.findViewById(R.id.re_ads)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        // Back leaves the finish screen for the menu
        finish.onBackPressed();
        // Support.started asserts the target class, so a start of any other screen fails here.
        Support.started(finish, MainActivity.class);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void memoryFiguresAndCleanWithTheMegabytesFreed() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1536 MB available reads as Free : 1.5 GB. The total, used and free figures come from the
        // StatFs entry: 64 GB total, 16 GB free, so 48 GB used.
        info.availMem = 1536L * 1048576;
        shadowOf(am).setMemoryInfo(info);
        final N_Memory screen = Support.open(new Intent(context, N_Memory.class));
        View root = screen.getWindow().getDecorView();
        assertEquals("Free : 1.5 GB", text(root, R.id.textView19));
        assertEquals("Total : 64.00 Gb", text(root, R.id.textView22));
        assertEquals("Used : 48.00 Gb", text(root, R.id.textView21));
        assertEquals("Free : 16.00 GB", text(root, R.id.textView20));

        screen.btn_clean.performClick();
        ActivityManager.MemoryInfo after = new ActivityManager.MemoryInfo();
        // This is set after the click but before the wait lets the cleaning run. The screen's
        // second reading therefore sees 1656 − 1536 = 120 MB more, shown as Released 120.0MB.
        after.availMem = 1656L * 1048576;
        shadowOf(am).setMemoryInfo(after);
        Support.waitFor(() -> screen.findViewById(R.id.re_finish).getVisibility() == View.VISIBLE);
        assertEquals("Released 120.0MB of memory", text(root, R.id.textView28));
        assertEquals(View.GONE, screen.btn_clean.getVisibility());
    }

    @Test
    public void storageFiguresCleanAndTheJunkCleanFinishSizes() {
        final N_Storage screen = Support.open(new Intent(context, N_Storage.class));
        final View root = screen.getWindow().getDecorView();
        Support.waitFor(() -> screen.cleanButton.getVisibility() == View.VISIBLE);
        // 48 GB used of 64 GB is 75 %. The junk total is the 1 kB cache plus the 2 kB APK, which
        // makes 3 kB.
        assertEquals("75 %", text(root, R.id.textView2));
        assertEquals("48 GB", text(root, R.id.textView3));
        assertEquals("64 GB", text(root, R.id.textView15));
        assertEquals("16 GB", text(root, R.id.textView6));
        assertEquals("3 kB", text(root, R.id.textView43));

        screen.cleanButton.performClick();
        clickYes();
        assertFalse(cacheDir.exists());
        assertFalse(apk.exists());
        screen.finishButton.performClick();
        N_CleanJunkFile_Finish finish = Support.open(Support.started(screen, N_CleanJunkFile_Finish.class));
        // The finish screen splits the cleaned sizes into 1 kB of cache and 2 kB of APKs.
        assertEquals("1 kB", text(finish.getWindow().getDecorView(), R.id.textView29));
        assertEquals("2 kB", text(finish.getWindow().getDecorView(), R.id.textView293));

        // Its close button leaves it for the menu
        finish.findViewById(R.id.imageView18).performClick();
        Support.started(finish, MainActivity.class);
        assertTrue(finish.isFinishing());
    }

    @Test
    public void storageMediaRowsOpenTheirOwnKind() {
        N_Storage screen = Support.open(new Intent(context, N_Storage.class));
        screen.findViewById(R.id.re_images).performClick();
        // getNextStartedActivity takes each intent off the queue, so each click is checked against
        // its own start.
        assertEquals("image/*", shadowOf(screen).getNextStartedActivity().getType());
        screen.findViewById(R.id.re_audio).performClick();
        assertEquals("audio/*", shadowOf(screen).getNextStartedActivity().getType());
        screen.findViewById(R.id.re_video).performClick();
        assertEquals("video/*", shadowOf(screen).getNextStartedActivity().getType());
    }
}
