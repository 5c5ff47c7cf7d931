// Stand-in for the speed test client's socket: it hands the transfers on to fr.bmartel:jspeedtest's
// SpeedTestSocket and turns that socket's callbacks into the f.a.b listeners.
package f.a.b;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.IRepeatListener;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

public class g {
    public final SpeedTestSocket socket = new SpeedTestSocket();

    public static f_2 report(SpeedTestReport report) {
        return new f_2(report.getTransferRateBit());
    }

    /** Adds a transfer listener. */
    public void a(final f.a.b.j.b listener) {
        socket.addSpeedTestListener(new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                listener.a(report(report));
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                listener.a(percent, report(report));
            }

            @Override
            public void onError(SpeedTestError error, String errorMessage) {
                listener.a(f.a.b.k.c_2.valueOf(error.name()), errorMessage);
            }
        });
    }

    /** Uploads size bytes to uri. */
    public void a(String uri, int size) {
        socket.startUpload(uri, size);
    }

    /** Downloads uri again and again for window ms; repeatListener is told when the window ends. */
    public void a(String uri, int window, final f.a.b.j.a repeatListener) {
        socket.startDownloadRepeat(uri, window, new IRepeatListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                repeatListener.a(report(report));
            }

            @Override
            public void onReport(SpeedTestReport report) {
            }
        });
    }
}
