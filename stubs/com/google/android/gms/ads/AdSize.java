// Stand-in for the ads SDK's banner size: the width in dp that it is given, at the banner's usual
// 50 dp height.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int widthDp;
    public final int heightDp = 50;

    public AdSize(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * Always 50 dp high in this stub, whereas the SDK works out an adaptive height from the
     * device's screen.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        return new AdSize(widthDp);
    }
}
