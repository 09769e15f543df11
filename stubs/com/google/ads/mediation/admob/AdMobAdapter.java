// Stands in for Google Mobile Ads' com.google.ads.mediation.admob.AdMobAdapter (no served GMA
// version fits the calls); callers use only its class as the key of the extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
