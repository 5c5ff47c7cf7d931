/*
 * Handles the show events of MainActivity's interstitial ad. Showing the ad sets interstitialAd to
 * null, and closing it starts pendingIntent when one is set. A failure to show does nothing, so
 * this callback starts no intent in that case.
 */
package app.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.selnoto.phone.coolermaster.MainActivity;

public class MainActivityIntentTask extends FullScreenContentCallback {
    public final MainAdLoader holder;

    public MainActivityIntentTask(MainAdLoader holder) { this.holder = holder; }

    @Override public void onAdDismissedFullScreenContent() {
        MainActivity activity = holder.activity;
        Intent intent = activity.pendingIntent;
        if (intent != null) activity.startActivity(intent);
    }
    @Override public void onAdFailedToShowFullScreenContent(AdError error) {}
    @Override public void onAdShowedFullScreenContent() { holder.activity.interstitialAd = null; }
}
