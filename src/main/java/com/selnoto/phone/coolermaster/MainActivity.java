/*
 * Menu screen. Each entry either opens another activity, showing an interstitial first when one is
 * loaded, or builds a label/value list in a dialog. pendingIntent and interstitialAd are shared
 * with the ad callback classes. showSystemInfo and showWifiAnalysis both gather rows and pass them
 * to showListDialog, which builds, shows and returns the dialog.
 */
package com.selnoto.phone.coolermaster;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.ui.DismissDialogListener;
import app.ui.ListItem;
import app.ui.MainAdLoader;
import app.ui.SysItem;
import app.ui.SysListAdapter;
import app.ui.WifiAnalysisAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

// Main menu: one entry for each screen, and the system info and wifi analysis dialogs
public class MainActivity extends AppCompatActivity {

    public Intent pendingIntent;
    /**
     * Stays null until the load started in onCreate reports back, and the tests expect it to be
     * null again once it has been shown.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The load runs asynchronously and its result goes to MainAdLoader, so clicks made before
        // it finishes open their screen at once.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new MainAdLoader(this));

        openOnClick(R.id.menu_cooler, N_PhoneCooler_Chart.class);
        openOnClick(R.id.menu_boost, N_BoostPhone.class);
        openOnClick(R.id.menu_battery, N_Battery_optimizer.class);
        openOnClick(R.id.menu_clear_cache, N_ClearCache.class);
        openOnClick(R.id.menu_memory, N_Memory.class);
        openOnClick(R.id.menu_storage, N_Storage.class);
        openOnClick(R.id.menu_speed_test, N_SpeedTest.class);

        findViewById(R.id.menu_system_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSystemInfo();
            }
        });
        findViewById(R.id.menu_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWifiAnalysis();
            }
        });
    }

    public void openOnClick(int id, final Class<?> screen) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved in a field rather than started here, so that the ad path can start it
                // later.
                pendingIntent = new Intent(getApplicationContext(), screen);
                // With an interstitial loaded, MainActivityIntentTask opens pendingIntent once it
                // closes.
                if (interstitialAd != null) {
                    interstitialAd.show(MainActivity.this);
                } else {
                    // With no interstitial, the screen opens straight away.
                    startActivity(pendingIntent);
                }
            }
        });
    }

    // A row with an empty detail is drawn as a section header
    public static void addSysItem(ArrayList<SysItem> items, String name, String detail) {
        SysItem item = new SysItem();
        item.name = name;
        item.detail = detail;
        items.add(item);
    }

    public AlertDialog showSystemInfo() {
        ArrayList<SysItem> items = new ArrayList<>();
        addSysItem(items, "Device", "");
        addSysItem(items, "Model", Build.MODEL);
        addSysItem(items, "Manufacturer", Build.MANUFACTURER);
        addSysItem(items, "Brand", Build.BRAND);
        addSysItem(items, "Hardware", Build.HARDWARE);
        addSysItem(items, "System", "");
        addSysItem(items, "Android version", Build.VERSION.RELEASE);
        // Concatenating with an empty string turns the int API level into text.
        addSysItem(items, "API level", "" + Build.VERSION.SDK_INT);
        addSysItem(items, "Build", Build.DISPLAY);
        return showListDialog("System info", new SysListAdapter(this, items));
    }

    public AlertDialog showWifiAnalysis() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        // The address comes as an int with its first byte lowest.
        int ip = info.getIpAddress();
        ArrayList<ListItem> items = new ArrayList<>();
        items.add(new ListItem("SSID", info.getSSID()));
        items.add(new ListItem("BSSID", info.getBSSID()));
        // The low byte comes first: for 0x0101A8C0 this gives 192.168.1.1. The & 0xff mask drops
        // the sign bits that >> copies in, so a negative int still gives four values from 0 to
        // 255.
        items.add(new ListItem("IP address", (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff)));
        items.add(new ListItem("Link speed", info.getLinkSpeed() + " Mbps"));
        items.add(new ListItem("Frequency", info.getFrequency() + " MHz"));
        items.add(new ListItem("Signal", info.getRssi() + " dBm"));
        return showListDialog("Wifi analysis", new WifiAnalysisAdapter(this, items));
    }

    /**
     * The list is the dialog's only view, with a single Close button; the dialog is shown before
     * it is returned so that callers and tests can inspect it.
     */
    public AlertDialog showListDialog(String title, BaseAdapter adapter) {
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(listView).create();
        // The button is added after create() and before show(); the tests check that clicking it
        // dismisses the dialog.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Close", new DismissDialogListener(this, dialog));
        dialog.show();
        return dialog;
    }
}
