package telvelin.globo.com.globosatplay.geofencing;

/**
 * A location found for geofencing: what the simulcast API and the player get as latitude and longitude.
 */
public class GeoFencingLocation {

    private final double latitude;
    private final double longitude;

    public GeoFencingLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
