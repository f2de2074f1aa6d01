package com.dalratra.duplicatefilesremover;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import managers.AppPreferences;

/**
 * The app: reachable from everywhere, loads the ads, and starts WorkManager on demand for the
 * reminder.
 */
public class Application extends android.app.Application implements Configuration.Provider {

    /**
     * Set in onCreate, so getInstance returns null until the app object has been created.
     */
    private static Application instance;
    private final String logTag = Application.class.getSimpleName();
    private InterstitialAd interstitialAd;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * Requests a banner for the view, which shows only once an ad has loaded.
     */
    public void loadAd(AdView adView) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure only logs the code, and the view keeps the visibility it had.
                Log.d(logTag, "onAdFailedToLoad: " + errorCode);
            }
        });
        adView.loadAd(buildAdRequest());
    }

    /**
     * Shows the interstitial if one has loaded; otherwise requests one for the next time.
     */
    public void showInterstitial(Activity activity, String label) {
        // Created once and then reused. The first call only starts a load, so an ad can show from
        // a later call on, once loading has finished.
        if (interstitialAd == null) interstitialAd = new InterstitialAd(this);
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // The label only tells the log lines apart.
            Log.d(logTag, "showInterstitial " + label + ": not loaded");
            interstitialAd.loadAd(buildAdRequest());
        }
    }

    /**
     * Carries the stored consent choice: "npa" asks for non-personalised ads only.
     */
    private AdRequest buildAdRequest() {
        Bundle extras = new Bundle();
        // A missing preference reads as false, so ads stay personalised until the choice is stored
        // as true.
        if (AppPreferences.getInstance().getBoolean(getString(R.string.npa))) extras.putString("npa", "1");
        return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }
}
