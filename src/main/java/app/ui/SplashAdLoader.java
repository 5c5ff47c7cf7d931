package app.ui;

import com.selnoto.phone.coolermaster.N_Splash;

public class SplashAdLoader extends e.d.b.a.a.x.b {
    public final N_Splash splash;

    public SplashAdLoader(N_Splash splash) { this.splash = splash; }

    /**
     * Keeps the loaded object on the splash screen and registers a task that later opens its
     * pending intent.
     */
    @Override public void a(Object ad) {
        splash.interstitialAd = (e.d.b.a.a.x.a) ad;
        splash.interstitialAd.a(new SplashIntentTask(this));
    }
    /**
     * On failure the field is set to null.
     */
    @Override public void a(e.d.b.a.a.k error) { splash.interstitialAd = null; }
}
