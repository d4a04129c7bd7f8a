/*
 * Starts an AMap location request and hands every reported AMapLocation to the listener's
 * onLocationSuccess, whatever its error code, so callers must check getErrorCode.
 */
package com.evterio.base.manager.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;

public class LocationManager {

    public static void getGDLocationInfo(Context context, GdLocationInfoListener listener) {
        // The application context keeps the client from holding on to an Activity.
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationListener(listener::onLocationSuccess);
        client.startLocation();
    }
}
