/*
 * Static helpers that test and request the device conditions the geofencing code needs, namely
 * fine-location permission and an enabled GPS provider, plus conversion between Android Location
 * and GeoFencingLocation. Both requests report back to the calling activity under request code
 * MY_PERMISSIONS_REQUEST_GPS, the permission through onRequestPermissionsResult and the settings
 * resolution through onActivityResult.
 */
package telvelin.globo.com.globosatplay.geofencing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationUtils {
    private static final String TAG = "LocationUtils";
    /**
     * Shared by the permission request and the settings resolution; the two answers arrive through
     * different activity callbacks, so the same value does not mix them up.
     */
    public static final int MY_PERMISSIONS_REQUEST_GPS = 0;
    private static LocationUtils instance;

    /**
     * Only ACCESS_FINE_LOCATION is checked; coarse permission alone returns false.
     */
    public static boolean isGpsPermissionGranted(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the GPS provider counts; a device with only network location enabled returns false.
     */
    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static GeoFencingLocation getGeoFencingLocationFromAndroidLocation(Location location) {
        // Keeps latitude and longitude only; time, accuracy and provider are dropped.
        return new GeoFencingLocation(location.getLatitude(), location.getLongitude());
    }

    public static Location makeLocation(double latitude, double longitude){
        // The provider is tagged as GPS, and no time or accuracy is set.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public static void RequestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                MY_PERMISSIONS_REQUEST_GPS
        );
    }

    public static void displayLocationSettingsRequest(final Activity activity) {

        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        // This request only describes the settings to check, high accuracy at 10 s with a 5 s
        // fastest interval; no updates are requested.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                // The client is disconnected as soon as a result arrives, so each call builds and
                // releases its own client.
                googleApiClient.disconnect();
                final Status status = result.getStatus();
                // SUCCESS and SETTINGS_CHANGE_UNAVAILABLE only log, so the activity receives no
                // result in those cases.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.i("GPS", "All location settings are satisfied.");
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        Log.i("GPS", "Location settings are not satisfied. Show the user a dialog to upgrade location settings ");
                        try {
                            // Shows the system dialog; its answer reaches the activity's
                            // onActivityResult with MY_PERMISSIONS_REQUEST_GPS.
                            status.startResolutionForResult(activity, MY_PERMISSIONS_REQUEST_GPS);
                        } catch (IntentSender.SendIntentException e) {
                            Log.i("GPS", "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.i("GPS", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                        break;
                }
            }
        });
    }

}
