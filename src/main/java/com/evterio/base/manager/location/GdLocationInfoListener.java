/*
 * Callback pair for a location request: the AMapLocation result, or an int state code.
 */
package com.evterio.base.manager.location;

import com.amap.api.location.AMapLocation;

public interface GdLocationInfoListener {

    void onLocationSuccess(AMapLocation aMapLocation);

    void onLocationFail(int stateCode);
}
