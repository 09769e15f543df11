// Stands in for Unity Ads' com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper
// (unity-ads is not served): the rewarded-ad events that Unity listens to.
package com.unity3d.scar.adapter.common;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface IScarRewardedAdListenerWrapper {
    void onRewardedAdLoaded();

    void onRewardedAdFailedToLoad(int code, String message);

    void onRewardedAdOpened();

    void onRewardedAdFailedToShow(int code, String message);

    void onRewardedAdClosed();

    void onUserEarnedReward(RewardItem rewardItem);
}
