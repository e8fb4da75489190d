// Stand-in for Baidu location's LocationClient: locates through Android's LocationManager (GPS
// when the option opens it and it is on, else the network provider) and names the city through
// Android's Geocoder. Listeners are called on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final LocationListener hostListener = new LocationListener() {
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

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = option.openGps && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        started = true;
        try {
            Location last = manager.getLastKnownLocation(provider);
            if (option.scanSpan >= 1000) {
                manager.requestLocationUpdates(provider, option.scanSpan, 0, hostListener, Looper.getMainLooper());
            } else if (last != null) {
                deliver(last);
            } else {
                manager.requestSingleUpdate(provider, hostListener, Looper.getMainLooper());
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing permission or provider only logs here, and no listener is called. The
            // Baidu SDK instead hands its listeners a BDLocation whose location type marks the
            // failure.
            Log.w("LocationClient", "no location: " + e);
        }
    }

    public void stop() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(hostListener);
    }

    private void deliver(final Location location) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Address address = null;
                if (option.needAddress && Geocoder.isPresent()) {
                    try {
                        List<android.location.Address> found = new Geocoder(context)
                                .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (found != null && !found.isEmpty()) {
                            address = new Address(found.get(0).getLocality());
                        }
                    } catch (Exception e) {
                        Log.w("LocationClient", "no address: " + e);
                    }
                }
                final BDLocation result = new BDLocation(address);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                                listener.onReceiveLocation(result);
                            }
                        }
                    }
                });
            }
        }).start();
    }
}
