/*
 * Drives the whole app under Robolectric with native graphics. It fakes the battery, memory and
 * storage readings, then starts the local speed test server on the port named in the app's URL
 * resource. From the launcher it opens every menu entry in turn, runs a full speed test, and opens
 * both dialogs. Each step lets real time pass through settle before it takes a PNG snapshot. The
 * server is stopped in a finally block, so a failed step does not leave its port bound.
 */
package com.selnoto.phone.coolermaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import server.SpeedTestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: runs the app as Android would, from the manifest's launcher through the main menu to
 * every screen and dialog, with the speed test server stand-in running, and saves a PNG of each
 * screen under target/screens/. The plain test run skips it: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void snap(View view, String name) throws IOException {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }

    /** Lets the app run for ms of real time, its main looper's clock moving on too. */
    public static void settle(long ms) {
        final long end = System.currentTimeMillis() + ms;
        Support.waitFor(() -> System.currentTimeMillis() > end);
    }

    public static Activity open(Activity from, String name) throws IOException {
        Activity screen = Support.open(shadowOf(from).getNextStartedActivity());
        // Gives the new screen time to run its posted work, such as ad loads and layout, before it
        // is captured.
        settle(3000);
        snap(screen.getWindow().getDecorView(), name);
        return screen;
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taking the port from the app's own URL makes the server listen where the app will
        // connect.
        HttpServer server = SpeedTestServer.start(Uri.parse(context.getString(R.string.speed_test_url)).getPort());
        // The device's battery, memory and storage, as Android reports them
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2200 MiB is given in bytes.
        memory.availMem = 2200L * 1048576;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Arguments are block count, free blocks and available blocks for the external storage
        // path.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 16777216, 5242880, 5242880);
        // A sticky broadcast stays registered, so the cooler screen's registerReceiver(null, ...)
        // gets it; 334 shows as 33.4 °C.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 76)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 3980).putExtra(BatteryManager.EXTRA_TEMPERATURE, 334)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        try {
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            N_Splash splash = Support.open(launcher);
            snap(splash.getWindow().getDecorView(), "splash");
            // Waits out the splash delay so its handover runs before the next started activity is
            // read.
            settle(N_Splash.SPLASH_DELAY);
            MainActivity main = (MainActivity) open(splash, "main");

            String[] names = {"phone_cooler", "boost_phone", "battery_optimizer", "clear_cache", "memory", "storage", "speed_test"};
            int[] entries = {R.id.menu_cooler, R.id.menu_boost, R.id.menu_battery, R.id.menu_clear_cache,
                    R.id.menu_memory, R.id.menu_storage, R.id.menu_speed_test};
            Activity screen = null;
            // names and entries must stay in step, and the speed test must come last, because
            // screen is cast to N_SpeedTest after the loop.
            for (int i = 0; i < entries.length; i++) {
                main.findViewById(entries[i]).performClick();
                screen = open(main, names[i]);
            }
            final N_SpeedTest speedTest = (N_SpeedTest) screen;
            speedTest.testButton.performClick();
            // Both conditions must hold: the download result is set and the arc has reached 100.
            Support.waitFor(() -> speedTest.downloadResult != null && speedTest.progressView.getProgress() == 100);
            System.out.println("speed test: upload " + speedTest.uploadResult + ", download " + speedTest.downloadResult);
            snap(speedTest.getWindow().getDecorView(), "speed_test_done");

            main.findViewById(R.id.menu_system_info).performClick();
            settle(500);
            snap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "system_info");
            main.findViewById(R.id.menu_wifi).performClick();
            settle(500);
            snap(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "wifi_analysis");
        } finally {
            // stop(0) closes at once, with no grace period for open exchanges.
            server.stop(0);
        }
    }
}
