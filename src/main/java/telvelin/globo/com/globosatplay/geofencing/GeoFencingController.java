package telvelin.globo.com.globosatplay.geofencing;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * GeoFencing is a utils class that will get the current location and return it to the caller.
 * if something is wrong or needs to be fixed by the user in order to return the location on
 * this call, the matching method of the GeoFencingLocationCallback is called instead.
 * <p>
 * onLocationFound(GeoFencingLocation geoFencingLocation) -> when location was found with success
 * <p>
 * needsLocationPermission() -> GPS permission denied, or the provider failed
 * needsToEnableGps() -> GPS is disabled
 * onMockLocationFound() -> mock locations are enabled or the location came from a mock provider
 */
@SuppressWarnings("FieldCanBeLocal")
public class GeoFencingController {
    private static final String TAG = "GeoFencingController";
    /**
     * These are static, so they last for the process. LocationRequestActivity clears them when the
     * user dismisses an overlay.
     */
    public static boolean shouldShowPermissionOverlay = true;
    public static boolean shouldShowRootOverlay = true;
    public static boolean shouldShowMockOverlay = true;



    /**
     * Checks run in order: permission, then GPS enabled, then the mock setting. The first failing
     * check is reported and no location is requested. Otherwise the outcome arrives later, from
     * the provider callback.
     */
    public static void requestLocation(final Context context, final GeoFencingLocationCallback geoFencingListener){

        //validate location permissions
        if (!LocationUtils.isGpsPermissionGranted(context)) {
            Log.d(TAG, "needs location permission");
            geoFencingListener.needsLocationPermission();
            return;
        }

        //validate gps is enabled
        if (!LocationUtils.isGpsEnable(context)) {
            Log.d(TAG, "needs to enable gps");
            geoFencingListener.needsToEnableGps();
            return;
        }

        //validate android is not mocked
        String location_context = "mock_location";
        // Below API 18 the global mock-location setting is read, and any value other than "0"
        // counts as mocked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 && !Settings.Secure.getString(context.getContentResolver(), location_context).equals("0")) {
            geoFencingListener.onMockLocationFound();
            return;
        }

        requestLocationFromProvider(context, new LocationCallback() {
            @Override
            public void onLocationFound(Location location) {

                // On newer versions the mock origin is taken from the delivered location itself,
                // so this check can only run after a fix arrives.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && location.isFromMockProvider()){
                    Log.d(TAG, "found location from provider mock");
                    geoFencingListener.onMockLocationFound();
                }else {
                    Log.d(TAG, "found location from provider");
                    geoFencingListener.onLocationFound(LocationUtils.getGeoFencingLocationFromAndroidLocation(location));
                }
            }

            @Override
            public void onFailure() {
                // Any provider failure, including a SecurityException, is reported as a missing
                // permission.
                geoFencingListener.needsLocationPermission();
            }
        });
    }


    public static void requestLocationPossibility(final Context context, GeoFencingPermissionCallback callback){

        if (!LocationUtils.isGpsPermissionGranted(context)) {
            callback.needsLocationPermission();
            return;
        }

        if (!LocationUtils.isGpsEnable(context)) {
            callback.needsToEnableGps();
            return;
        }

        //all ok!
        callback.permissionGranted();
    }

    /**
     * A SecurityException thrown while starting the request goes to onFailure, the same as a
     * connection failure.
     */
    private static void requestLocationFromProvider(Context context, final LocationCallback callback){
        try {
            new FusedLocationProvider(context).RequestLastLocation(new FusedLocationCallback() {
                @Override
                public void currentLocation(Location lastLocation) {
                    Log.d(TAG, "Current Location: " + lastLocation.toString());
                    callback.onLocationFound(lastLocation);
                }

                @Override
                public void connectionFailed() {
                    callback.onFailure();
                }
            });
        } catch (SecurityException e) {
            Log.d(TAG, e.toString());
            callback.onFailure();
        }
    }

    /**
     * Bridges the provider result to the public GeoFencingLocationCallback.
     */
    interface LocationCallback {
        void onLocationFound(Location location);
        void onFailure();
    }
}
