// Stand-in for the speed test client's socket: it hands the transfers on to fr.bmartel:jspeedtest's
// SpeedTestSocket and turns that socket's callbacks into the f.a.b listeners, with one end per
// transfer: jspeedtest may report an upload's completion and then a write error for it.
package f.a.b;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.IRepeatListener;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.util.concurrent.atomic.AtomicBoolean;

public class g {
    public final SpeedTestSocket socket = new SpeedTestSocket();

    public static f_2 report(SpeedTestReport report) {
        return new f_2(report.getTransferRateOctet());
    }

    /** Adds a transfer listener, told of the transfer's progress until its first end. */
    public void a(final f.a.b.j.b listener) {
        final AtomicBoolean ended = new AtomicBoolean();
        socket.addSpeedTestListener(new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                if (ended.compareAndSet(false, true)) listener.a(report(report));
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                if (!ended.get()) listener.a(percent, report(report));
            }

            @Override
            public void onError(SpeedTestError error, String errorMessage) {
                if (ended.compareAndSet(false, true)) listener.a(f.a.b.k.c_2.valueOf(error.name()), errorMessage);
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
