// Stand-in for Google Play services' GoogleApiClient, which connects to the Google Play services
// app on the phone. Here it connects to the platform's LocationManager: connect() reports
// onConnected on the main thread when the device has a location service, else onConnectionFailed.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * connect() runs the Builder's callbacks on the main looper and holds no connection afterwards,
 * unlike the real client, which stays connected to Google Play services until disconnect().
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The API is ignored, unlike the real builder, which registers it.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Builder builder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public void connect() {
        mainHandler.post(() -> {
            LocationManager locationManager = (LocationManager) builder.context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                for (OnConnectionFailedListener listener : builder.failedListeners) {
                    listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
                }
                return;
            }
            for (ConnectionCallbacks callback : builder.callbacks) {
                callback.onConnected(null);
            }
        });
    }

    public void disconnect() {
        // Nothing stays open: updates are removed through FusedLocationApi.
    }
}
