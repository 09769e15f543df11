// Stands in for Unity Ads' com.unity3d.scar.adapter.common.GMAAdsError (unity-ads is not served):
// the error that a SCAR loader hands to its error handler.
package com.unity3d.scar.adapter.common;

import core.AdConfig;

public class GMAAdsError {

    private final String code;
    private final String description;

    GMAAdsError(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /** The ad has no query info, so no request can be built. */
    public static GMAAdsError QueryNotFoundError(AdConfig config) {
        return new GMAAdsError("QUERY_NOT_FOUND_ERROR", "Missing queryInfoMetadata for ad " + config.getAdUnitId());
    }

    /** Show was asked for before the ad loaded. */
    public static GMAAdsError AdNotLoadedError(AdConfig config) {
        return new GMAAdsError("NO_AD_ERROR", "Cannot show ad that is not loaded for ad " + config.getAdUnitId());
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
