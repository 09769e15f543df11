package consent;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the ad wrapper library's consent manager (User Messaging Platform): no consent server
 * exists here, so no form is required; consent counts as given and the listener is called at once.
 */
public class ConsentManager {
    private static final ConsentManager INSTANCE = new ConsentManager();

    public interface OnConsentGatheredListener {
        void onConsentGathered(boolean granted);
    }

    public static ConsentManager getInstance(Context context) {
        return INSTANCE;
    }

    public static boolean hasConsent(Context context) {
        return true;
    }

    public void setDebug(boolean debug) {
    }

    public void gatherConsent(Activity activity, OnConsentGatheredListener listener) {
        listener.onConsentGathered(true);
    }

    public boolean canRequestAds() {
        return true;
    }
}
