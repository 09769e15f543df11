package interstitial;

import aderror.AdError;

/**
 * Stand-in for the ad wrapper library's interstitial callback: callers override what they wait for.
 */
public class InterstitialCallback {
    public void onNextAction() {
    }

    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdFailedToShow(AdError adError) {
    }

    public void onAdClosed() {
    }
}
