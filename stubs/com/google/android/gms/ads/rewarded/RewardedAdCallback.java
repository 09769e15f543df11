// Stands in for the old Google Mobile Ads com.google.android.gms.ads.rewarded.RewardedAdCallback
// (GMA 19.5; no served GMA version fits the calls): show events, each a no-op until overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {
    public void onRewardedAdOpened() {}

    public void onRewardedAdClosed() {}

    public void onUserEarnedReward(RewardItem rewardItem) {}

    public void onRewardedAdFailedToShow(AdError adError) {}
}
