/*
 * Speed test screen. A check on the test server runs off the UI thread; if the server answers with
 * HTTP 200, an upload task runs, and per the comments the upload's callback starts the download.
 * Each transfer's listener is wrapped by untilFirstEnd so that it hears one end at most. The
 * activity's fields are state that the callback classes share: progress, the sample lists, the
 * result strings and the speed labels. prepareTest resets that state for a new run. The tests
 * treat a non-null downloadResult together with an arc at 100 as the end of a run.
 */
package com.selnoto.phone.coolermaster;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.BackToMainClickListener;
import app.ui.ListItem;
import app.ui.SpeedCheckAdapter;
import app.ui.SpeedTestCallback;
import app.ui.SpeedTestNoopCallback;
import app.ui.SpeedTestStartListener;
import app.ui.UploadCallback;
import app.util.StringHelper;

import com.github.lzyzsd.circleprogress.ArcProgress;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

// Speed test: uploads then downloads against the test server and shows the rates
public class N_SpeedTest extends AppCompatActivity {

    // Bytes sent by the upload and asked for by each download; the upload is many times what the
    // sockets' buffers take at once, so that its readings follow the link rather than the buffers
    public static final int UPLOAD_SIZE = 30000000;
    /**
     * Appended as decimal text to serverUrl to form the download address, so the server side must
     * serve that path.
     */
    public static final int DOWNLOAD_SIZE = 100000000;
    // The download repeats for this many ms, then stops where it is
    public static final int DOWNLOAD_WINDOW = 2000;

    public Button testButton;
    public ArcProgress progressView;
    /**
     * Bumped through incrementProgress, and reset to 0 by prepareTest.
     */
    public int progress = 0;
    public TextView downloadSpeedText, uploadSpeedText;
    public ProgressBar downloadIndicator, uploadIndicator;
    public ArrayList<Float> downloadSamples = new ArrayList<>();
    public ArrayList<Float> uploadSamples = new ArrayList<>();
    public float lastSpeed = 0;
    /**
     * Null until a run produces them; the tests wait for downloadResult to be set.
     */
    public String downloadResult, uploadResult;
    /**
     * Read from the speed_test_url resource and used for the check, the upload and the download.
     */
    public String serverUrl;

    public AdView adView;

    /**
     * Static and taking the activity, so classes outside it can advance the counter.
     */
    public static void incrementProgress(N_SpeedTest speedTest) {
        speedTest.progress++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__speed_test);
        serverUrl = getString(R.string.speed_test_url);

        testButton = (Button) findViewById(R.id.button_test);
        progressView = (ArcProgress) findViewById(R.id.arc_progress);
        downloadSpeedText = (TextView) findViewById(R.id.text_download);
        uploadSpeedText = (TextView) findViewById(R.id.text_upload);
        downloadIndicator = (ProgressBar) findViewById(R.id.progress_download);
        uploadIndicator = (ProgressBar) findViewById(R.id.progress_upload);
        // INVISIBLE keeps the indicators' space in the layout, so nothing shifts when prepareTest
        // shows them.
        downloadIndicator.setVisibility(View.INVISIBLE);
        uploadIndicator.setVisibility(View.INVISIBLE);

        testButton.setOnClickListener(new SpeedTestStartListener(this));
        findViewById(R.id.imageView18).setOnClickListener(new BackToMainClickListener(this));

        // Label/value rows of the active connection
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        ArrayList<ListItem> rows = new ArrayList<>();
        // Shows "None" when there is no active network, which getActiveNetworkInfo reports as
        // null.
        rows.add(new ListItem("Network type", info == null ? "None" : info.getTypeName()));
        rows.add(new ListItem("State", info == null ? "Disconnected" : info.getState().toString()));
        rows.add(new ListItem("Server", serverUrl));
        ((ListView) findViewById(R.id.list_connection)).setAdapter(new SpeedCheckAdapter(this, rows));

        adView = new AdView(this);
        DisplayMetrics metrics = StringHelper.getDisplayMetrics(getWindowManager().getDefaultDisplay());
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                RelativeLayout reView = (RelativeLayout) findViewById(R.id.re_ads);
                if (reView != null) {
                    reView.removeAllViews();
                    reView.addView(adView);
                }
            }
        });
    }

    // Clears the figures of an earlier run and shows both indicators
    public void prepareTest() {
        progress = 0;
        progressView.setProgress(0);
        downloadSpeedText.setText("0.00");
        uploadSpeedText.setText("0.00");
        downloadSamples.clear();
        uploadSamples.clear();
        downloadIndicator.setVisibility(View.VISIBLE);
        uploadIndicator.setVisibility(View.VISIBLE);
    }

    // Checks off the UI thread that the test server answers, then starts the upload
    public class StartTestTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public Boolean doInBackground(Void... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
                // Connect and read each give up after 5 s, so a silent server fails the check
                // within about 10 s.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                // Only a 200 counts as answering; any other code means failure.
                boolean answered = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                connection.disconnect();
                return answered;
            } catch (Exception e) {
                // Any failure, such as a bad URL, a timeout or a refused connection, reads as no
                // answer; doInBackground never returns null, so the unboxing below is safe.
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean answered) {
            // Runs on the UI thread, so it can start the next task and touch views.
            if (answered) {
                new UploadTestTask().execute();
            } else {
                // Puts the screen back in its idle state so that a new run can begin.
                testButton.setEnabled(true);
                downloadIndicator.setVisibility(View.INVISIBLE);
                uploadIndicator.setVisibility(View.INVISIBLE);
                Toast.makeText(N_SpeedTest.this, "The test server does not answer", Toast.LENGTH_LONG).show();
            }
        }
    }

    // Uploads UPLOAD_SIZE bytes; UploadCallback starts the download when it ends
    public class UploadTestTask extends AsyncTask<Void, Void, Void> {
        /**
         * Exposes the activity to the callback, which gets only this task.
         */
        public final N_SpeedTest speedTest = N_SpeedTest.this;

        @Override
        public Void doInBackground(Void... params) {
            SpeedTestSocket socket = new SpeedTestSocket();
            // The wrapper makes sure UploadCallback hears a single end.
            socket.addSpeedTestListener(untilFirstEnd(new UploadCallback(this)));
            socket.startUpload(serverUrl, UPLOAD_SIZE);
            return null;
        }
    }

    // Downloads DOWNLOAD_SIZE bytes again and again for DOWNLOAD_WINDOW ms
    public class DownloadTestTask extends AsyncTask<Void, Void, Void> {
        public final N_SpeedTest speedTest = N_SpeedTest.this;

        @Override
        public Void doInBackground(Void... params) {
            SpeedTestSocket socket = new SpeedTestSocket();
            socket.addSpeedTestListener(untilFirstEnd(new SpeedTestCallback(this)));
            // Keeps downloading the same URL until DOWNLOAD_WINDOW ms have passed;
            // SpeedTestNoopCallback receives the repeat events.
            socket.startDownloadRepeat(serverUrl + DOWNLOAD_SIZE, DOWNLOAD_WINDOW, new SpeedTestNoopCallback(this));
            return null;
        }
    }

    // Tells listener of a transfer's progress until its first end, and of that end alone:
    // jspeedtest may report an upload's completion and then a write error for it
    public static ISpeedTestListener untilFirstEnd(final ISpeedTestListener listener) {
        // The socket calls from its own threads. compareAndSet lets only the first of completion
        // or error through, even if the two race: completion then error delivers the completion
        // alone.
        final AtomicBoolean ended = new AtomicBoolean();
        return new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                if (ended.compareAndSet(false, true)) listener.onCompletion(report);
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                // Progress that arrives after the end is dropped, so callers never see a reading
                // after their final one.
                if (!ended.get()) listener.onProgress(percent, report);
            }

            @Override
            public void onError(SpeedTestError error, String errorMessage) {
                if (ended.compareAndSet(false, true)) listener.onError(error, errorMessage);
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Starts a new MainActivity instead of finishing, as the cooler screen does.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) adView.resume();
    }
}
