/*
 * Stand-in for the Google Mobile Ads interstitial, which no registry serves here. There is no ad
 * server, so no interstitial ever loads and none is shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Never loaded, unlike the SDK.
        return false;
    }

    public void show() {
    }
}
