// Stand-in for the ads SDK's full-screen content callback: told when the ad is shown, when it is
// dismissed and when it fails to show.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
