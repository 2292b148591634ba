/*
 * Receives whether location can be read, or which precondition is missing.
 */
package telvelin.globo.com.globosatplay.geofencing;

public interface GeoFencingPermissionCallback {
    void permissionGranted();
    void needsLocationPermission();
    void needsToEnableGps();
}
