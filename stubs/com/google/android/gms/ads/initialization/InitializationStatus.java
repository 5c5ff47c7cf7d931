// Stand-in for the ads SDK's start-up status: no ad service is reached, so it carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
