/*
 * Stand-in for the AdMob mediation adapter, which no registry serves here: it names the network
 * whose extras (the non-personalised ads choice) a request carries.
 */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
