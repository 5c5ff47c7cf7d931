// Stand-in for the ads SDK's interstitial ad. No ad service is reached: a(...) "loads" one at once
// and answers the callback on the main looper; b(Activity) shows it, which the stand-in
// reports as shown and then dismissed.
package e.d.b.a.a.x;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a {
    public e.d.b.a.a.j callback;

    public static void a(Context context, String adUnitId, e.d.b.a.a.e_2 request, final b loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.a(new a());
            }
        });
    }

    public void a(e.d.b.a.a.j callback) {
        this.callback = callback;
    }

    public void b(Activity activity) {
        if (callback != null) {
            callback.b();
            callback.a();
        }
    }
}
