package core;

/**
 * What a loader needs to know about one ad: the ad unit id and the ad string that goes with the
 * query info.
 */
public class AdConfig {

    private final String adUnitId;
    private final String adString;

    public AdConfig(String adUnitId, String adString) {
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
