// Stand-in for the ads SDK's banner listener: onAdLoaded() is called once the banner has loaded.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's listener, there is no onAdFailedToLoad.
 */
public class AdListener {
    public void onAdLoaded() {
    }
}
