/*
 * Handles the show events of the splash screen's interstitial. Once the ad is shown,
 * N_Splash.interstitialAd is set to null, and when it is closed the splash's pendingIntent is
 * started if set. A failure to show does nothing, so this callback starts no intent in that case.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.selnoto.phone.coolermaster.N_Splash;

public class SplashIntentTask extends FullScreenContentCallback {
    public final SplashAdLoader holder;

    public SplashIntentTask(SplashAdLoader holder) { this.holder = holder; }

    @Override public void onAdDismissedFullScreenContent() {
        N_Splash splash = holder.splash;
        Intent intent = splash.pendingIntent;
        if (intent != null) splash.startActivity(intent);
    }
    @Override public void onAdFailedToShowFullScreenContent(AdError error) {}
    @Override public void onAdShowedFullScreenContent() { holder.splash.interstitialAd = null; }
}
