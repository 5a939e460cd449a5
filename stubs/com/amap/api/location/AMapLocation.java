// Stand-in for AMap's location fix (a device service): an android.location.Location with the address from Geocoder,
// and the SDK's error code (0 for a good fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address = "";
    private int errorCode;

    public AMapLocation(Location l) {
        super(l);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
