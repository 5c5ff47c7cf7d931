/*
 * Shows the battery's level, voltage, temperature and technology from ACTION_BATTERY_CHANGED
 * broadcasts, and lets the user choose which radios to keep and a screen brightness before
 * applying them. onCreate binds the views, registers batteryReceiver and wires the start button.
 * That button turns off each radio whose switch is unchecked, applies brightnessLevel to this
 * window, locks the controls and fades in the result text. brightnessLevel is the state shared
 * between showBrightnessDialog, which sets it, and applyBrightness, which reads it. An adaptive
 * banner sized to the screen width is loaded in onCreate and paused, resumed and destroyed with
 * the activity, and onDestroy also unregisters the receiver.
 */
package com.selnoto.phone.coolermaster;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.lang.reflect.Method;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ViewAnimationListener;
import app.util.DeviceHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class N_Battery_optimizer extends AppCompatActivity {

    public AdView adView;
    public TextView levelText;
    public TextView voltageText;
    public TextView temperatureText;
    public TextView technologyText;
    public ProgressBar batteryProgress;
    public Switch wifiSwitch;
    public Switch bluetoothSwitch;
    public Switch hotspotSwitch;
    public TextView brightnessText;

    public TextView resultText;

    /**
     * Brightness percentage picked in the dialog. It starts at 10 in onCreate, and the dialog
     * offers only 10, 20, 30, 40 or 50.
     */
    public int brightnessLevel;

    /**
     * Moves a progress bar linearly from startValue to endValue as the animation's interpolated
     * time runs from 0 to 1.
     */
    public class ProgressAnimation extends Animation {
        public ProgressBar progressBar;
        public float startValue;
        public float endValue;

        public ProgressAnimation(ProgressBar progressBar, float startValue, float endValue) {
            this.progressBar = progressBar;
            this.startValue = startValue;
            this.endValue = endValue;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            super.applyTransformation(interpolatedTime, transformation);
            // Example: with start 0 and end 80, an interpolated time of 0.51 gives 40.8, and the
            // int cast truncates it to 40.
            float value = startValue + (endValue - startValue) * interpolatedTime;
            progressBar.setProgress((int) value);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__battery_optimizer);

        // Set before brightnessText is filled below, so the label reads "10 %" until the dialog
        // changes it.
        brightnessLevel = 10;


        // Opens the system battery usage screen.
        findViewById(R.id.textView31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_POWER_USAGE_SUMMARY));
            }
        });
        // 初始化电池数据显示的TextView
        levelText = findViewById(R.id.textView3);
        voltageText = findViewById(R.id.textView30);
        temperatureText = findViewById(R.id.textView29);
        technologyText = findViewById(R.id.textView56);
        batteryProgress = findViewById(R.id.progressBar);
        wifiSwitch = (Switch) findViewById(R.id.switch1);
        bluetoothSwitch = (Switch) findViewById(R.id.switch2);
        hotspotSwitch = (Switch) findViewById(R.id.switch3);
        brightnessText = (TextView) findViewById(R.id.textView35);
        brightnessText.setText(brightnessLevel+" %");
        resultText = (TextView) findViewById(R.id.textView63);
        // Kept hidden until the start button is pressed.
        resultText.setVisibility(View.GONE);


        // 注册接收电池变化的广播接收器
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering hands batteryReceiver the
        // latest battery state at once, as well as later changes. onDestroy unregisters it.
        registerReceiver(batteryReceiver, intentFilter);
        final TextView startButton = (TextView) findViewById(R.id.textView38);
        // A checked switch means keep that radio, and only unchecked ones are turned off. After
        // one press the switches and brightness label are disabled and the button is hidden, so
        // the optimisation runs once per activity instance.
        startButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(!wifiSwitch.isChecked()){
                    disableWifi();
                }
                if(!bluetoothSwitch.isChecked()){
                    disableBluetooth();
                }
                if(!hotspotSwitch.isChecked()){
                    disableHotspot();
                }
                applyBrightness();
                wifiSwitch.setEnabled(false);
                bluetoothSwitch.setEnabled(false);
                hotspotSwitch.setEnabled(false);
                brightnessText.setEnabled(false);
                startButton.setVisibility(View.GONE);
                resultText.setVisibility(View.VISIBLE);

                // Fades the result text in over one second, and fillAfter keeps it fully opaque
                // after the animation ends.
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1000);
                alphaAnimation.setFillAfter(true);
                resultText.startAnimation(alphaAnimation);

                alphaAnimation.setAnimationListener(new ViewAnimationListener(resultText));

            }
        });

        brightnessText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showBrightnessDialog();
            }
        });

        // The image view starts MainActivity, as onBackPressed does.
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(
                        getApplicationContext(), MainActivity.class));
            }
        });

        // The banner is built in code and put into re_ads only once an ad has loaded.
        adView = new AdView(N_Battery_optimizer.this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;

        // Calculate ad width in dp
        int adWidth = (int) (adWidthPixels / density);

        // Create ad size for that width
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set ad size
        adView.setAdSize(adSize);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is emptied first so it holds only adView even if onAdLoaded runs
                // more than once. It is skipped when the layout has no re_ads.
                RelativeLayout relativeLayout = findViewById(R.id.re_ads);
                if (relativeLayout != null) {
                    relativeLayout.removeAllViews();
                    relativeLayout.addView(adView);
                }
            }


        });
    }

    /**
     * Both branches run inside an outer try whose catch does nothing, so any failure leaves the
     * hotspot as it was and nothing is shown to the user.
     */
    public void disableHotspot() {
        try {
            // From API 26 (O) the work is handed to DeviceHelper.stopHotspot. Older releases reach
            // setWifiApEnabled by reflection, passing a null configuration and false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceHelper.stopHotspot(this);
            } else {
                WifiManager wifiManager = (WifiManager)this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                try {
                    Method setWifiApMethod = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
                    setWifiApMethod.invoke(wifiManager, null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts MainActivity without calling super, so back does not finish this activity, which
     * stays on the back stack under the new MainActivity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(
                getApplicationContext(), MainActivity.class));
    }

    /**
     * Each battery broadcast refreshes the four labels and replays the progress animation from 0
     * up to the new level. Missing integer extras read as 0, and a missing technology string shows
     * as "null".
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            levelText.setText("" + level + "");
            voltageText.setText("" + voltage + " mV");
            // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so a reading of 315 is shown as
            // 31.5 °C.
            temperatureText.setText("" + (temperature / 10.0) + " °C");
            technologyText.setText("" + technology);

            Animation animation = new ProgressAnimation(batteryProgress, 0, level);
            animation.setDuration(1500); // 设置动画持续时间为1.5秒
            batteryProgress.setAnimation(animation);
        }
    };

    /**
     * Any exception from getting the Wi-Fi service or switching it off is swallowed, leaving Wi-Fi
     * as it was.
     */
    public void disableWifi() {
        try {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.setWifiEnabled(false);
        } catch (Exception e) {

        }
    }

    /**
     * disable is called only when the adapter reports it is enabled. If getDefaultAdapter returns
     * null, on a device without Bluetooth, the resulting exception is caught and ignored like any
     * other failure.
     */
    public void disableBluetooth() {
        try {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        // adView.destroy is called before super.onDestroy, and the battery receiver that onCreate
        // registered is released.
        if (adView != null) {
            adView.destroy();
        }
        // Unregisters the receiver unconditionally, relying on the registration made in onCreate.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }
    @Override
    public void onPause() {
        // adView.pause runs before super.onPause, while onResume below calls adView.resume
        // after super.onResume.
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
     * Changes only this window's brightness through its layout params, not the system setting, so
     * it holds while this activity's window is shown.
     */
    public void applyBrightness() {
        try {
            // screenBrightness takes 0..1, the level is a percentage
            float brightness=Float.valueOf(brightnessLevel+"") / 100f;
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.screenBrightness = brightness;
            getWindow().setAttributes(layoutParams);
        }catch(Exception ignored){
        }
    }

    /**
     * Inflates popup_brightness, whose five rows re10 to re14 set brightnessLevel to 10, 20, 30,
     * 40 or 50, update the label and dismiss. The value is only stored here and reaches the screen
     * when applyBrightness runs from the start button.
     */
    public AlertDialog showBrightnessDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_brightness, null);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.show();
        // Makes the dialog window transparent so that only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogView.findViewById(R.id.re10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLevel = 10;
                brightnessText.setText(brightnessLevel+" %");
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.re11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLevel = 20;
                brightnessText.setText(brightnessLevel+" %");
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.re12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLevel = 30;
                brightnessText.setText(brightnessLevel+" %");
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.re13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLevel = 40;
                brightnessText.setText(brightnessLevel+" %");
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.re14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brightnessLevel = 50;
                brightnessText.setText(brightnessLevel+" %");
                dialog.dismiss();
            }
        });

        // The brightness label's click listener ignores this returned dialog.
        return dialog;
    }
}
