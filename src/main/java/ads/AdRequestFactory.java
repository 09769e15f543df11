package ads;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import config.AdConfig;

/**
 * Every request gets the request agent and the AdMobAdapter extras bundle from the config.
 */
public class AdRequestFactory {

    private AdConfig adConfig;

    /**
     * Public constructor
     *
     * @param adConfig source of the request agent and network extras
     */
    public AdRequestFactory(AdConfig adConfig) {

        this.adConfig = adConfig;
    }

    /**
     * Method that builds request
     *
     * @return AdRequest object
     */
    public AdRequest buildRequest() {

        return createBuilder().build();
    }

    /**
     * Method that builds request with ad string
     *
     * @param adString ad string to set on the request
     *
     * @return AdRequest object
     */
    public AdRequest buildRequestWithAdString(String adString) {

        return createBuilder()
                .setAdString(adString)
                .build();
    }

    /**
     * Method that creates builder
     *
     * @return AdRequest.Builder with request agent and AdMob extras set
     */
    public AdRequest.Builder createBuilder() {

        // Both values are read from adConfig on every call and are not cached here.
        return new AdRequest.Builder()
                .setRequestAgent(adConfig.getRequestAgent())
                .addNetworkExtrasBundle(AdMobAdapter.class, adConfig.getNetworkExtras());
    }
}
