package app.ui;

import android.content.Intent;

import com.selnoto.phone.coolermaster.N_Splash;

public class SplashIntentTask extends e.d.b.a.a.j {
    public final SplashAdLoader holder;

    public SplashIntentTask(SplashAdLoader holder) { this.holder = holder; }

    /**
     * Opens the splash screen's pendingIntent if it is set; null does nothing.
     */
    @Override public void a() {
        N_Splash splash = holder.splash;
        Intent intent = splash.pendingIntent;
        if (intent != null) splash.startActivity(intent);
    }
    @Override public void a(e.d.b.a.a.a error) {}
    /**
     * Clears the splash screen's interstitialAd field.
     */
    @Override public void b() { holder.splash.interstitialAd = null; }
}
