package interstitial;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;

import adunit.InterstitialAd;
import aderror.AdError;
import application.BaseApplication;

/**
 * Stand-in for the ad wrapper library's interstitial manager: no ad server exists here, so no
 * interstitial ever loads or shows; every request ends in the callback that moves on.
 */
public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, BaseApplication.AdConfig adConfig, boolean debug) {
    }

    /** The splash interstitial fails to load at once. */
    public void loadSplashInterstitial(Activity activity, List<String> adIds, int timeoutMs, int delayMs, InterstitialCallback callback) {
        callback.onAdFailedToLoad(new AdError(3, "No ad server", "com.google.android.gms.ads"));
    }

    /** Returns a holder that never receives an ad. */
    public InterstitialAd loadInterstitial(Context context, List<String> adIds) {
        return new InterstitialAd();
    }

    /** Nothing is shown: the ad counts as closed at once, and the flow moves on. */
    public void showInterstitial(Activity activity, InterstitialAd ad, InterstitialCallback callback, boolean reload) {
        callback.onAdClosed();
        callback.onNextAction();
    }
}
