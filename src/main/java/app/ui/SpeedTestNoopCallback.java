package app.ui;

import com.selnoto.phone.coolermaster.N_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.IRepeatListener;

/**
 * The reports are received and ignored; the task argument is not stored.
 */
public class SpeedTestNoopCallback implements IRepeatListener {
    public SpeedTestNoopCallback(N_SpeedTest.DownloadTestTask task) {
    }

    @Override
    public void onCompletion(SpeedTestReport report) {

    }

    @Override
    public void onReport(SpeedTestReport report) {
    }
}
