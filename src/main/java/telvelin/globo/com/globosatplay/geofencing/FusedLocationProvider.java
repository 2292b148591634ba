/*
 * Obtains one fresh location from Google Play services' fused provider and hands it to a
 * FusedLocationCallback. The constructor builds a client wired to this object's connection
 * callbacks. RequestLastLocation stores the callback and starts connecting, and once connected,
 * onConnected asks for high-accuracy updates. The first update delivered goes to the callback and
 * the client is disconnected, which ends the updates, so each request yields one answer.
 */
package telvelin.globo.com.globosatplay.geofencing;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

public class FusedLocationProvider implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    private final GoogleApiClient mGoogleApiClient;
    private FusedLocationCallback callback;

    FusedLocationProvider(Context activity){
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * The callback is stored before connect() because both onConnected's listener and
     * onConnectionFailed read it.
     */
    void RequestLastLocation(FusedLocationCallback callback) {
        this.callback = callback;
        mGoogleApiClient.connect();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {

        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Updates may arrive every 1 to 3 seconds, batched for at most 5 seconds; only the first
        // is used.
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setInterval(3000);
        mLocationRequest.setMaxWaitTime(5000);

        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient,
                mLocationRequest,
                new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        // A null location is reported as connectionFailed rather than passed on.
                        if (location != null) {
                            FusedLocationProvider.this.callback.currentLocation(location);
                        } else {
                            FusedLocationProvider.this.callback.connectionFailed();
                        }
                        mGoogleApiClient.disconnect();
                    }
                });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        this.callback.connectionFailed();
    }
}
