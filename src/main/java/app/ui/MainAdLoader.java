/*
 * Receives the interstitial load result for MainActivity. A loaded ad is stored in interstitialAd
 * with a MainActivityIntentTask attached for its show events; a failed load sets interstitialAd to
 * null.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.selnoto.phone.coolermaster.MainActivity;

public class MainAdLoader extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public MainAdLoader(MainActivity activity) { this.activity = activity; }

    @Override public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        activity.interstitialAd.setFullScreenContentCallback(new MainActivityIntentTask(this));
    }
    @Override public void onAdFailedToLoad(LoadAdError error) { activity.interstitialAd = null; }
}
