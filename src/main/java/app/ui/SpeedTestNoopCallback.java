package app.ui;

import com.selnoto.phone.coolermaster.N_SpeedTest;

/**
 * The report is received and ignored; the task argument is not stored.
 */
public class SpeedTestNoopCallback implements f.a.b.j.a {
    public SpeedTestNoopCallback(N_SpeedTest.DownloadTestTask task) {
    }

    @Override
    public void a(f.a.b.f_2 report) {

    }
}
