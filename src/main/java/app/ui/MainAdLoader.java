package app.ui;

import com.selnoto.phone.coolermaster.MainActivity;

public class MainAdLoader extends e.d.b.a.a.x.b {
    public final MainActivity activity;

    public MainAdLoader(MainActivity activity) { this.activity = activity; }

    /**
     * Stores the loaded object on the activity and registers a task that later opens its pending
     * intent.
     */
    @Override public void a(Object ad) {
        activity.interstitialAd = (e.d.b.a.a.x.a) ad;
        activity.interstitialAd.a(new MainActivityIntentTask(this));
    }
    /**
     * On failure the field is set to null.
     */
    @Override public void a(e.d.b.a.a.k error) { activity.interstitialAd = null; }
}
