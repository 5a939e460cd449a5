// Stand-in for AMap's location fix (a device service): an android.location.Location with the address from Geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private String address = "";

    public AMapLocation(Location l) {
        super(l);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
