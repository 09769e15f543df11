// Stands in for Unity Ads' com.unity3d.scar.adapter.common.IAdsErrorHandler (unity-ads is not served).
package com.unity3d.scar.adapter.common;

public interface IAdsErrorHandler {
    void handleError(GMAAdsError error);
}
