/*
 * Holds a rewarded ad, its Unity listener and an external listener. It hands out one rewarded
 * callback and one load callback per wrapper, the same instance on every call.
 */
package app.ads.loader;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import core.UnityAdListener;

public class RewardedAdWrapper {
    /**
     * Both callbacks are anonymous subclasses that override nothing, so they keep the base
     * classes' behaviour.
     */
    private RewardedAdCallback callback = new RewardedAdCallback() {};
    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {};
    private UnityAdListener listener;
    private RewardedAd rewardedAd;
    private IScarRewardedAdListenerWrapper unityListener;

    public RewardedAdWrapper(RewardedAd rewardedAd, IScarRewardedAdListenerWrapper unityListener) {
        this.rewardedAd = rewardedAd;
        this.unityListener = unityListener;
    }

    public RewardedAdCallback getRewardedCallback() {
        return this.callback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return this.loadCallback;
    }

    /**
     * Replaces any listener set earlier, and null is accepted.
     */
    public void setListener(UnityAdListener unityAdListener) {
        this.listener = unityAdListener;
    }
}
