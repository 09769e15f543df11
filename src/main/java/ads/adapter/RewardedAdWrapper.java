package ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper;

import core.UnityAdListener;

/**
 * Adapts RewardedAd load and show callbacks into Unity's rewarded-ad events. Error objects are
 * reduced to their code and toString text before forwarding.
 */
public class RewardedAdWrapper {

    private RewardedAd rewardedAd;
    private IScarRewardedAdListenerWrapper eventListener;
    private UnityAdListener callback;

    public RewardedAdWrapper(final RewardedAd rewardedAd,
                                 final IScarRewardedAdListenerWrapper eventListener) {
        this.rewardedAd = rewardedAd;
        this.eventListener = eventListener;
    }

    /**
     * Meant for showing. Reward, open, close and show-failure events all reach the event listener.
     */
    private RewardedAdCallback rewardedCallback = new RewardedAdCallback() {
        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            eventListener.onUserEarnedReward(rewardItem);
        }

        @Override
        public void onRewardedAdOpened() {
            eventListener.onRewardedAdOpened();
        }

        @Override
        public void onRewardedAdClosed() {
            eventListener.onRewardedAdClosed();
        }

        @Override
        public void onRewardedAdFailedToShow(AdError adError) {
            eventListener.onRewardedAdFailedToShow(adError.getCode(), adError.toString());
        }
    };

    /**
     * Meant for loading. Success and failure both go to the event listener, with failures
     * flattened like show failures; a success also reaches the callback once setCallback has run.
     */
    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onRewardedAdLoaded() {
            eventListener.onRewardedAdLoaded();
            if (callback != null) {
                callback.onAdLoaded();
            }
        }

        @Override
        public void onRewardedAdFailedToLoad(LoadAdError loadAdError) {
            eventListener.onRewardedAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
        }
    };

    public RewardedAdCallback getRewardedCallback() {
        return rewardedCallback;
    }

    public RewardedAdLoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setCallback(final UnityAdListener callback) {
        this.callback = callback;
    }
}
