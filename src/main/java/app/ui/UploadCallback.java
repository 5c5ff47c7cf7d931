/*
 * Receives the upload test's events from the speed-test library, applies them to N_SpeedTest on
 * the UI thread, and then hands over to the download test. Progress reports collect raw
 * bytes-per-second rates in uploadSamples and show the current value. Completion and error both
 * average the samples into lastSpeed and uploadResult, clear the samples, set progress to 75 and
 * start a new DownloadTestTask. SpeedTestCallback reads that lastSpeed during the download test.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.selnoto.phone.coolermaster.N_SpeedTest;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class UploadCallback implements ISpeedTestListener {
    public final N_SpeedTest.UploadTestTask outer;

    public UploadCallback(N_SpeedTest.UploadTestTask task) { this.outer = task; }

    @Override
    public void onProgress(float percent, final SpeedTestReport report) {
        outer.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The 131072 divisor turns bytes per second into the shown value; a rate of 655360
                // shows as 5.00.
                float ulSpeed = report.getTransferRateOctet().floatValue() / ((1024 * 1024) / 8);
                try{
                    // Readings of 100 or more after conversion are neither stored nor shown, so
                    // they never enter the average; 13107200 bytes per second converts to exactly
                    // 100 and is skipped.
                    if(ulSpeed < 100) {
                        outer.speedTest.uploadSamples.add(report.getTransferRateOctet().floatValue());
                        outer.speedTest.uploadSpeedText.setText("" + String.format("%.2f", ulSpeed));
                    }
                    // The upload phase moves the bar only while it is below 75, which leaves the
                    // range from 75 to 98 for the download phase.
                    if (outer.speedTest.progress < 75) {
                        N_SpeedTest.incrementProgress(outer.speedTest);
                        outer.speedTest.progressView.setProgress(outer.speedTest.progress);
                    }
                }catch (Exception e){
                    Log.v("speedtest", "Mobile upload er : "+e.toString());
                }
            }
        });
    }

    @Override
    public void onCompletion(final SpeedTestReport report) {
        outer.speedTest.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                float ulSpeed = 0.0f;
                try{

                    for(int i = 0; i < outer.speedTest.uploadSamples.size(); i++){
                        ulSpeed = ulSpeed + outer.speedTest.uploadSamples.get(i);
                    }
                    // With no samples the sum is divided by 1, so the text shows 0.00, not NaN.
                    ulSpeed = ulSpeed/Math.max(1, outer.speedTest.uploadSamples.size());
                    // Samples 131072 and 393216 sum to 524288 and average 262144, which shows as
                    // 2.00 and is stored as "2.00 Mbps".
                    ulSpeed = ulSpeed / (1024 * 1024/8);

                    outer.speedTest.lastSpeed = ulSpeed;
                    outer.speedTest.uploadSpeedText.setText("" + String.format("%.2f", ulSpeed));
                    outer.speedTest.testButton.setText("Test again");
                    outer.speedTest.uploadResult= String.format("%.2f", ulSpeed) + " Mbps";
                    outer.speedTest.uploadSamples.clear();

                }catch (Exception e){
                    Log.v("speedtest", "Mobile upload er : "+e.toString());
                }

                // These steps sit outside the try, so the indicator is hidden, the button
                // re-enabled and the download started even if the averaging threw.
                outer.speedTest.uploadIndicator.setVisibility(View.INVISIBLE);
                outer.speedTest.progressView.setProgress(75.0f);
                outer.speedTest.testButton.setEnabled(true);
                // Setting progress to 75 makes the download phase's increments start at the point
                // where the upload phase ends.
                outer.speedTest.progress = 75;
                // the download test follows the upload test
                outer.speedTest.new DownloadTestTask().execute();
            }
        });
    }

    @Override
    public void onError(SpeedTestError errorType, final String errorMessage) {
        // This outer try covers only posting the Runnable; exceptions inside run are caught by the
        // inner try.
        try{
            outer.speedTest.runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    float ulSpeed = 0.0f;
                    // The error path repeats the completion steps, so a failed upload still
                    // reports the average of whatever samples arrived and still moves on to the
                    // download test.
                    try{
                        for(int i = 0; i < outer.speedTest.uploadSamples.size(); i++){
                            ulSpeed = ulSpeed + outer.speedTest.uploadSamples.get(i);
                        }
                        ulSpeed = ulSpeed/Math.max(1, outer.speedTest.uploadSamples.size());
                        ulSpeed = ulSpeed / (1024 * 1024/8);

                        outer.speedTest.lastSpeed = ulSpeed;
                        outer.speedTest.uploadSpeedText.setText("" + String.format("%.2f", ulSpeed));
                        outer.speedTest.testButton.setText("Test again");
                        outer.speedTest.uploadResult= String.format("%.2f", ulSpeed) + " Mbps";
                        outer.speedTest.uploadSamples.clear();

                    }catch (Exception e){
                        Log.v("speedtest", "Mobile upload er : "+e.toString());
                    }

                    outer.speedTest.uploadIndicator.setVisibility(View.INVISIBLE);
                    outer.speedTest.progressView.setProgress(75.0f);
                    outer.speedTest.testButton.setEnabled(true);
                    outer.speedTest.progress = 75;
                    outer.speedTest.new DownloadTestTask().execute();
                }
            });

        }catch (Exception e){
            Log.v("speedtest", "Mobile upload er : "+e.toString());
        }
    }
}
