// Stand-in for Google Play services' LocationServices (com.google.android.gms:play-services-location),
// whose fused provider runs in the Google Play services app on the phone. This one does the work
// through the platform's LocationManager: last known locations, and updates from the GPS and
// network providers that are on.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Each enabled platform provider is asked directly, GPS only at PRIORITY_HIGH_ACCURACY, and no
 * more often than the fastest interval, while the interval is ignored, unlike the real API's
 * single fused stream.
 */
public class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

        public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener, Looper looper) {
            LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            android.location.LocationListener platformListener = listener::onLocationChanged;
            listeners.put(listener, platformListener);
            for (String provider : PROVIDERS) {
                // With the default priority 102 only the network provider is asked.
                if (locationManager.isProviderEnabled(provider)
                        && (request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY || !provider.equals(LocationManager.GPS_PROVIDER))) {
                    locationManager.requestLocationUpdates(provider, request.fastestInterval, 0, platformListener, looper);
                }
            }
        }

        public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener platformListener = listeners.remove(listener);
            if (platformListener != null) {
                LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
                locationManager.removeUpdates(platformListener);
            }
        }
    }

    static Location lastKnownLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : PROVIDERS) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
