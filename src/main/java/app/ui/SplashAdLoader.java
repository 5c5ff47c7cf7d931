/*
 * Receives the interstitial load result for N_Splash. A loaded ad is stored in interstitialAd with
 * a SplashIntentTask attached for its show events; a failed load sets interstitialAd to null.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selnoto.phone.coolermaster.N_Splash;

public class SplashAdLoader extends InterstitialAdLoadCallback {
    public final N_Splash splash;

    public SplashAdLoader(N_Splash splash) { this.splash = splash; }

    @Override public void onAdLoaded(InterstitialAd ad) {
        splash.interstitialAd = ad;
        splash.interstitialAd.setFullScreenContentCallback(new SplashIntentTask(this));
    }
    @Override public void onAdFailedToLoad(LoadAdError error) { splash.interstitialAd = null; }
}
