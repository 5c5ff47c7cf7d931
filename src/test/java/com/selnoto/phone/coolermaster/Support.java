/*
 * Lets the tests run the screens as Android would. installApp makes a package that a launcher
 * query finds, and open builds and sets up an activity from an intent. started reads the intent an
 * activity has just started, and waitFor advances the main looper and real time together. A usual
 * chain feeds started(a, X.class) to open, turning a screen's start request into the next screen.
 */
package com.selnoto.phone.coolermaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: waiting on the app's background tasks, installing apps, following intents. */
final class Support {

    /** Lets background tasks run and the main looper's clock move on until done holds. */
    static void waitFor(BooleanSupplier done) {
        // The limit is 20 seconds of real time, since background threads run on the real clock.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each round moves the looper clock 50 ms, running posts due by then. The 10 ms sleep
            // gives background threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Installs a launchable app with flags set, as the screens' filters want, and returns its data folder. */
    static File installApp(String packageName, String label) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        try {
            // A real temporary directory, so tests can put files in the app's data folder and the
            // screens find them on disk.
            info.applicationInfo.dataDir = Files.createTempDirectory(packageName).toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // No class by this name exists. The launcher filter added below is what makes the package
        // show up as launchable.
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, filter);
        return new File(info.applicationInfo.dataDir);
    }

    /** The activity that a started, after asserting its class. */
    static Intent started(Activity a, Class<?> screen) {
        // Taking the intent removes it from the shadow's queue, so the next call sees the start
        // after it.
        Intent intent = shadowOf(a).getNextStartedActivity();
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but got " + intent);
        }
        return intent;
    }

    /** Opens the activity that the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // Because the cast is unchecked, a wrong T only fails where the caller uses the
            // result.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start, resume and becoming visible.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
