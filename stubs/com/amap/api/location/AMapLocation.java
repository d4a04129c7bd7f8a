package com.amap.api.location;

import android.location.Location;

/** Stand-in for AMap's location: a device location, its address, and 0 as error code when found. */
public class AMapLocation extends Location {

    int errorCode = 12;
    String province;
    String city;
    String district;

    AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
