// Stands in for the old Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
// (GMA 19.5; no served GMA version fits the calls): load events, each a no-op until overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {}

    public void onRewardedAdFailedToLoad(LoadAdError error) {}
}
