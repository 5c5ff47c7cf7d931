// Stand-in for the ads SDK's load error: no ad service is reached, so it carries nothing.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
