// Stand-in for Google Play services' FusedLocationProviderClient (see LocationServices): the
// newest last known location of the GPS and network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;

public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        try {
            return Task.forResult(LocationServices.lastKnownLocation(context));
        } catch (SecurityException e) {
            return Task.forException(e);
        }
    }
}
