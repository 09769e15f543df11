package config;

import android.os.Bundle;

/**
 * What every ad request carries: the request agent and the extras bundle for the AdMob adapter.
 */
public class AdConfig {

    private final String requestAgent;
    private final Bundle networkExtras;

    public AdConfig(String requestAgent, Bundle networkExtras) {
        this.requestAgent = requestAgent;
        this.networkExtras = networkExtras;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public Bundle getNetworkExtras() {
        return networkExtras;
    }
}
