// Stand-in for the ads SDK's ad request and its builder: no ad service is reached, so the
// request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * This builder has no setters, unlike the SDK's, which takes keywords and extras.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
