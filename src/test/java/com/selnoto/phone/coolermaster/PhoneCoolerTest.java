/*
 * Runs the cooler path end to end under Robolectric. A battery broadcast and two launchable apps
 * are set up first. The main menu is opened and its cooler entry clicked, and the screen it starts
 * is built from that start intent. The test checks the temperature and app list on that screen,
 * presses cool, and checks what the ActivityManager shadow recorded and what the screen shows
 * afterwards.
 */
package com.selnoto.phone.coolermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneCoolerTest {

    @Test
    public void listsLaunchableAppsAndCoolsThemDown() {
        Context context = RuntimeEnvironment.getApplication();
        Support.installApp("org.example.maps", "Maps");
        Support.installApp("org.example.chat", "Chat");
        // The broadcast is sticky and is sent before any screen exists, so a receiver registered
        // later for battery changes gets it at once. The value 365 is in tenths of a degree and is
        // expected to read 36.5 °C.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 365));

        MainActivity main = Support.open(new Intent(context, MainActivity.class));
        main.findViewById(R.id.menu_cooler).performClick();
        N_PhoneCooler_Chart screen = Support.open(Support.started(main, N_PhoneCooler_Chart.class));
        assertEquals("36.5 °C", ((TextView) screen.findViewById(R.id.text_temperature)).getText().toString());
        ListView list = screen.findViewById(R.id.list_apps);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds each row afresh, and textView79 in the row
            // holds the app's label. The trailing comma marks where each label ends in the joined
            // string.
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView79)).getText()).append(',');
        }
        // The app itself is not stopped by the cool-down, so it is neither listed nor counted
        assertTrue(names.toString(), names.toString().contains("Maps,") && names.toString().contains("Chat,"));
        assertFalse(names.toString(), names.toString().contains(context.getString(R.string.app_name)));
        assertEquals(2, list.getAdapter().getCount());

        screen.findViewById(R.id.button_cool).performClick();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<String> cooled = Arrays.asList("org.example.maps", "org.example.chat");
        // The shadow keeps only the package of the latest killBackgroundProcesses call. Either
        // listed app is therefore accepted, and the order in which they are stopped is not pinned.
        assertTrue(cooled.contains(shadowOf(am).getBackgroundPackage()));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.button_cool).getVisibility());
        assertEquals("2 apps cooled down", ((TextView) screen.findViewById(R.id.text_result)).getText().toString());
    }
}
