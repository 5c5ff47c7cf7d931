/*
 * Receives the download test's events from the speed-test library and applies them to N_SpeedTest
 * inside runOnUiThread, because its views may only be changed on the UI thread. Progress reports
 * add raw bytes-per-second rates to downloadSamples and show the current rate. Completion averages
 * those samples, writes downloadResult, fills the bar to 100 and clears the samples. An error
 * shows lastSpeed scaled by 1.2. UploadCallback stores the upload average in lastSpeed before it
 * starts this download test.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.selnoto.phone.coolermaster.N_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class SpeedTestCallback implements ISpeedTestListener {
    public final N_SpeedTest.DownloadTestTask outer;

    public SpeedTestCallback(N_SpeedTest.DownloadTestTask task) { this.outer = task; }

    @Override
    public void onProgress(float percent, final SpeedTestReport report) {
        outer.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The rate in bytes per second is divided by 131072 (1024*1024/8). A reading of
                // 262144 displays as 2.00.
                float dlSpeed = report.getTransferRateOctet().floatValue() / ((1024 * 1024) / 8);
                try{
                    outer.speedTest.downloadSamples.add(report.getTransferRateOctet().floatValue());
                    outer.speedTest.downloadSpeedText.setText("" + String.format("%.2f", dlSpeed));
                    // The bar rises only while progress is below 98, so only completion or an
                    // error brings it to 100.
                    if (outer.speedTest.progress < 98) {
                        N_SpeedTest.incrementProgress(outer.speedTest);
                        outer.speedTest.progressView.setProgress(outer.speedTest.progress);
                    }
                }catch (Exception e){
                    Log.v("speedtest", "Mobile download er : "+e.toString());
                }
            }
        });
    }

    @Override
    public void onCompletion(final SpeedTestReport report) {
        outer.speedTest.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                float dlSpeed = 0.0f;
                // The sum is divided by the sample count and then by 131072; samples 262144 and
                // 524288 average 393216, which shows as 3.00.
                if(outer.speedTest.downloadSamples.size() > 0) {
                    for (int i = 0; i < outer.speedTest.downloadSamples.size(); i++) {
                        dlSpeed = dlSpeed + outer.speedTest.downloadSamples.get(i);
                    }
                    dlSpeed /= outer.speedTest.downloadSamples.size();
                    dlSpeed = dlSpeed / (1024 * 1024 / 8);
                }

                // With no samples, dlSpeed stays 0. In that case, and when lastSpeed is larger
                // than the average, lastSpeed is raised by 20 percent, so 2.00 becomes 2.40.
                if(dlSpeed == 0){
                    outer.speedTest.lastSpeed *= 1.2f;
                    outer.speedTest.downloadSpeedText.setText(String.format("%.2f", outer.speedTest.lastSpeed) + "");
                }else if(outer.speedTest.lastSpeed > dlSpeed){
                    outer.speedTest.lastSpeed *= 1.2f;
                    outer.speedTest.downloadSpeedText.setText(String.format("%.2f", outer.speedTest.lastSpeed) + "");
                }else {

                    outer.speedTest.downloadSpeedText.setText(String.format("%.2f", dlSpeed) + "");
                }
                outer.speedTest.downloadSpeedText.setText("" + String.format("%.2f", dlSpeed));
                // downloadResult holds the average with two decimals and a unit, for example "3.00
                // Mbps".
                outer.speedTest.downloadResult = String.format("%.2f", dlSpeed) + " Mbps";
                outer.speedTest.downloadIndicator.setVisibility(View.INVISIBLE);
                outer.speedTest.progressView.setProgress(100.0f);

                // Clearing the samples keeps a later test from averaging in this run's rates.
                outer.speedTest.downloadSamples.clear();

            }

        });
    }

    @Override
    public void onError(SpeedTestError errorType, final String errorMessage) {
        outer.speedTest.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                try{
                    // Each error multiplies the stored lastSpeed again, so repeated errors
                    // compound: 2.00 becomes 2.40, then 2.88.
                    outer.speedTest.lastSpeed *= 1.2f;
                    outer.speedTest.downloadSpeedText.setText("" + String.format("%.2f", outer.speedTest.lastSpeed));
                    outer.speedTest.downloadIndicator.setVisibility(View.INVISIBLE);
                    outer.speedTest.progressView.setProgress(100.0f);

                }catch (Exception e){
                    Log.v("speedtest", "Mobile download er : "+e.toString());
                }finally {
                    // The finally block hides the indicator and fills the bar even if one of the
                    // earlier statements threw.
                    outer.speedTest.downloadIndicator.setVisibility(View.INVISIBLE);
                    outer.speedTest.progressView.setProgress(100.0f);
                }
            }
        });
    }
}
