/*
 * Stand-in for the ad consent SDK (com.google.ads.consent), which no registry serves here. No
 * consent server exists: the status is the one stored on the device, and whether the user is in
 * the EEA is a setting (by default EEA or unknown, as when no location can be had).
 */
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

public class ConsentInformation {

    private static final String STATUS = "consent_status";
    private static final String GEOGRAPHY = "debug_geography";

    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        preferences = context.getSharedPreferences("com.google.ads.consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        preferences.edit().putString(STATUS, consentStatus.name()).apply();
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setDebugGeography(DebugGeography debugGeography) {
        preferences.edit().putString(GEOGRAPHY, debugGeography.name()).apply();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return !DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA.name().equals(preferences.getString(GEOGRAPHY, null));
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Reports the stored status at once, unlike the SDK, which asks its server first.
        listener.onConsentInfoUpdated(getConsentStatus());
    }
}
