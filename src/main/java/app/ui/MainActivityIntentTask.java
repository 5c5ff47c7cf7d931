package app.ui;

import android.content.Intent;

import com.selnoto.phone.coolermaster.MainActivity;

public class MainActivityIntentTask extends e.d.b.a.a.j {
    public final MainAdLoader holder;

    public MainActivityIntentTask(MainAdLoader holder) { this.holder = holder; }

    /**
     * Launches the activity's pendingIntent if it is set; a null intent does nothing.
     */
    @Override public void a() {
        MainActivity activity = holder.activity;
        Intent intent = activity.pendingIntent;
        if (intent != null) activity.startActivity(intent);
    }
    @Override public void a(e.d.b.a.a.a error) {}
    /**
     * Clears the activity's interstitialAd field.
     */
    @Override public void b() { holder.activity.interstitialAd = null; }
}
