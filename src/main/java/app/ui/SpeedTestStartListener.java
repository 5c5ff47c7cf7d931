/*
 * Starts a speed test when clicked. It disables testButton, calls prepareTest, and runs a new
 * StartTestTask only when DeviceHelper reports a network connection; without a connection no task
 * is started.
 */
package app.ui;

import android.view.View;

import app.util.DeviceHelper;

import com.selnoto.phone.coolermaster.N_SpeedTest;

public class SpeedTestStartListener implements View.OnClickListener {
    public final N_SpeedTest speedTest;

    public SpeedTestStartListener(N_SpeedTest speedTest) { this.speedTest = speedTest; }

    @Override
    public void onClick(View v) {
        // disable the button
        speedTest.testButton.setEnabled(false);
        speedTest.prepareTest();
        if (DeviceHelper.isNetworkConnected(speedTest.getApplicationContext())) {
            speedTest.new StartTestTask().execute();
        }
    }
}
