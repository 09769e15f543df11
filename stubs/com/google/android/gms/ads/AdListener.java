// Stands in for Google Mobile Ads' com.google.android.gms.ads.AdListener (GMA 19.5; no served GMA
// version fits the calls): ad events, each a no-op until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdOpened() {}

    public void onAdClicked() {}

    public void onAdClosed() {}
}
