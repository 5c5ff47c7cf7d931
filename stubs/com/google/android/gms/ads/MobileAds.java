// Stand-in for the ads SDK's start-up call: no ad service is reached, so it answers the listener
// at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Answers before returning; the SDK answers after start-up finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
