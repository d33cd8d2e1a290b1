/*
 * Stand-in for the Google Mobile Ads SDK: the listener that InterstitialAd calls when its ad is
 * closed.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
