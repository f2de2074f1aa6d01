/*
 * Stand-in for the ad consent SDK (com.google.ads.consent), which no registry serves here: the
 * setting that stands for the user's location, which this stand-in cannot look up.
 */
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
