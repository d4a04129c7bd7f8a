package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.util.List;

/** Stand-in for AMap's location client: the last network location, its address by Geocoder. */
public class AMapLocationClient {

    private final Context context;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports once, synchronously inside startLocation, unlike AMap's client, which locates
     * asynchronously and by default keeps reporting until stopped.
     */
    public void startLocation() {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Location last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        AMapLocation result = new AMapLocation(last != null ? last : new Location(LocationManager.NETWORK_PROVIDER));
        try {
            List<Address> found = last == null ? null : new Geocoder(context).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                result.province = found.get(0).getAdminArea();
                result.city = found.get(0).getLocality();
                result.district = found.get(0).getSubLocality();
                result.errorCode = 0;
            }
        } catch (IOException e) {
            // the error code stays
        }
        listener.onLocationChanged(result);
    }
}
