// Stand-in for AMap's location client (a device service): hands on to Android's LocationManager for fixes and to
// Geocoder for the address, and reports each fix to every listener set on it (as the SDK registers them), on the
// main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapLocationClient implements LocationListener {
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final List<AMapLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;
    // One geocoder for the client, as the SDK keeps its own.
    private final Geocoder geocoder;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        started = true;
        try {
            if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("no location permission");
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                onLocationChanged(best);
            }
            if (started) {
                for (String provider : manager.getProviders(true)) {
                    // Every enabled provider is requested whatever the option's mode, whereas AMap
                    // picks its sources by the mode.
                    manager.requestLocationUpdates(provider, option.interval, 0f, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            // No location permission: the SDK reports a fix with its error code 12.
            AMapLocation failed = new AMapLocation(new Location("lbs"));
            failed.setErrorCode(12);
            for (AMapLocationListener listener : listeners) {
                listener.onLocationChanged(failed);
            }
        }
    }

    public void stopLocation() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    public void onDestroy() {
        stopLocation();
        listeners.clear();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!started || listeners.isEmpty()) {
            return;
        }
        // The coordinates are Android's as given (WGS-84), while AMap reports GCJ-02 coordinates
        // for fixes in mainland China.
        AMapLocation fix = new AMapLocation(location);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    StringBuilder text = new StringBuilder();
                    for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                        text.append(a.getAddressLine(i));
                    }
                    fix.setAddress(text.toString());
                }
            } catch (Exception e) {
                // No address: the fix is still reported.
            }
        }
        if (option.onceLocation) {
            stopLocation();
        }
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(fix);
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
