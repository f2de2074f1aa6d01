/*
 * Stand-in for the ad consent SDK (com.google.ads.consent), which no registry serves here.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
