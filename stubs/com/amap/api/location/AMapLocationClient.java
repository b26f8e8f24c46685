/*
 * Feeds the listener from the device's GPS provider alone: the last known fix first, then updates,
 * each geocoded to an address.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the location SDK's client, a device stand-in: the SDK can't give a fix here, so
 * the fix comes from the device's own GPS through LocationManager (the last known one at once,
 * then updates), with the address from Geocoder. Without permission or GPS it answers with the
 * SDK's failure codes.
 */
public class AMapLocationClient {

    private final Context context;
    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        try {
            // With GPS off this fails at once with code 13, whereas the SDK in its default
            // high-accuracy mode can still locate by network.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                fail(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "GPS is off");
                return;
            }
            final Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                // Answers later on the main thread, as the SDK does, so a listener set just after
                // startLocation still gets it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
                if (option.onceLocation) {
                    return;
                }
            }
            // Updates come every 2000 ms here; the SDK takes the interval from the client option's
            // setInterval.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, gpsListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(gpsListener);
    }

    public void onDestroy() {
        stopLocation();
    }

    private void fail(int code, String info) {
        final AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setErrorCode(code);
        location.setErrorInfo(info);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private void deliver(Location fix) {
        if (option.onceLocation) {
            stopLocation();
        }
        AMapLocation location = new AMapLocation(fix);
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                location.setAddress(addresses.get(0).getAddressLine(0));
            }
        } catch (IOException | IllegalArgumentException e) {
            location.setAddress("");
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
