/*
 * Tests the speed test screen against a local HTTP server that answers at a fixed pace. It also
 * drives the upload averaging by hand through the upload callback. startServer listens on the port
 * of the screen's own test URL and wraps the handler to count download requests. The remaining
 * tests cover a missing network and a server that is not running.
 */
package com.selnoto.phone.coolermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import app.ui.UploadCallback;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.SpeedTestServer;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.model.SpeedTestMode;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestScreenTest {

    public HttpServer server;

    public N_SpeedTest open() {
        return Support.open(new Intent(RuntimeEnvironment.getApplication(), N_SpeedTest.class));
    }

    public final AtomicInteger downloads = new AtomicInteger();

    public void startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The port comes from the URL the screen tests against, so the screen reaches this server
        // unchanged.
        server = SpeedTestServer.start(Uri.parse(context.getString(R.string.speed_test_url)).getPort());
        final SpeedTestServer handler = new SpeedTestServer();
        // createContext refuses a path that already has a context, so the root handler is removed
        // before the counting wrapper takes its place.
        server.removeContext("/");
        server.createContext("/", exchange -> {
            // Adding the empty string turns DOWNLOAD_SIZE into text. A request counts as a
            // download when its path ends in that number.
            if (exchange.getRequestURI().getPath().endsWith("" + N_SpeedTest.DOWNLOAD_SIZE)) downloads.incrementAndGet();
            handler.handle(exchange);
        });
    }

    /** A figure the screen shows, checked against the server's pace: 64 KB each 10 ms shows as 50.00. */
    public static void assertPaced(String figure) {
        float value = Float.parseFloat(figure);
        // 65536 bytes each 10 ms is 6553600 bytes a second, and 6553600 / 131072 = 50.00. The
        // figure must be above zero and at most 75, which leaves room for timing.
        assertTrue(figure, value > 0 && value <= 1.5f * 50);
    }

    @After
    public void stopServer() {
        // Only the first test starts a server, so the others leave this null.
        if (server != null) server.stop(0);
    }

    @Test
    public void aClickMeasuresUploadThenDownloadAgainstTheServer() throws Exception {
        startServer();
        final N_SpeedTest screen = open();
        screen.testButton.performClick();
        Support.waitFor(() -> screen.downloadResult != null && screen.progressView.getProgress() == 100);
        // The upload ended before the download started, and one download ran
        assertEquals("Test again", screen.testButton.getText().toString());
        assertPaced(screen.uploadResult.split(" ")[0]);
        assertEquals(screen.uploadResult.split(" ")[0], screen.uploadSpeedText.getText().toString());
        assertPaced(screen.downloadResult.split(" ")[0]);
        assertEquals(screen.downloadResult.split(" ")[0], screen.downloadSpeedText.getText().toString());
        assertEquals(1, downloads.get());
    }

    public static SpeedTestReport report(long bytesPerSecond) {
        // The rate goes in as bytes per second, with the bit rate and the other counts left at
        // zero.
        return new SpeedTestReport(SpeedTestMode.UPLOAD, 0, 0, 0, 0, 0, new BigDecimal(bytesPerSecond), BigDecimal.ZERO, 1);
    }

    @Test
    public void uploadKeepsReadingsUnderTheCapAndAveragesThem() {
        N_SpeedTest screen = open();
        // No click starts the test here, so prepareTest is called by hand and the upload task is
        // fed readings directly.
        screen.prepareTest();
        UploadCallback callback = new UploadCallback(screen.new UploadTestTask());
        // 131072 bytes per second shows as 1.00; 200 times that is past the cap of 100 and is left out
        callback.onProgress(10f, report(131072 * 2));
        callback.onProgress(20f, report(131072 * 200));
        callback.onProgress(30f, report(131072 * 4));
        // Readings 2.00 and 4.00 are kept and 200.00 is dropped, giving (2 + 4) / 2 = 3.00. If the
        // completion's zero rate were averaged in, the result would be 2.00.
        callback.onCompletion(report(0));
        // Runs what the callback posted to the main looper before the screen's fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.00 Mbps", screen.uploadResult);
        // The download follows from 75
        assertEquals(75, screen.progress);
    }

    @Test
    public void withoutANetworkTheTestDoesNotStart() throws Exception {
        N_SpeedTest screen = open();
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        screen.testButton.performClick();
        // With the server down, a started test would give the button back within this wait
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.testButton.isEnabled());
        // There is no toast either, unlike the server-down case.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTheServerDownTheButtonComesBack() {
        final N_SpeedTest screen = open();
        screen.testButton.performClick();
        // Nothing listens on the port, so the test fails and the button comes back.
        Support.waitFor(() -> screen.testButton.isEnabled());
        assertEquals("The test server does not answer", ShadowToast.getTextOfLatestToast());
        assertNull(screen.uploadResult);
    }
}
