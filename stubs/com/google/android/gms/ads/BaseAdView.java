// Stand-in for the ads SDK's banner view. No ad service is reached: loadAd(AdRequest) "loads" at
// once and posts the listener's onAdLoaded() on the main looper, so the screens attach the banner
// to re_ads; the banner shows a plain labelled box of the size it was given.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This is a TextView here, while the SDK's banner view is a ViewGroup.
 */
public class BaseAdView extends TextView {
    public AdListener listener;

    public BaseAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.parseColor("#FFE082"));
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.widthDp * density));
        setMinimumHeight((int) (size.heightDp * density));
    }

    /** No ad service is reached, so the unit is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the banner; the listener is read when the load answers, as it is set after this call. */
    public void loadAd(AdRequest request) {
        // Every load succeeds here without a network call, whereas the SDK's view may report
        // onAdFailedToLoad instead.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
