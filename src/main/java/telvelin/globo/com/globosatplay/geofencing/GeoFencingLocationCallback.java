/*
 * Receives one outcome of a location request: mock, found, or blocked.
 */
package telvelin.globo.com.globosatplay.geofencing;

public interface GeoFencingLocationCallback {
    void onMockLocationFound();
    void onLocationFound(GeoFencingLocation geoFencingLocation);
    void needsLocationPermission();
    void needsToEnableGps();
}
