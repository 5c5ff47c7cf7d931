// Stand-in for the ads SDK's error of a full-screen ad that could not show: no ad service is
// reached, so it carries nothing.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, there is no getCode or getMessage.
 */
public class AdError {
}
