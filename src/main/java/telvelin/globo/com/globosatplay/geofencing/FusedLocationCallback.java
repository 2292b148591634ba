/*
 * Receives a single location fix, or notice that none was obtained.
 */
package telvelin.globo.com.globosatplay.geofencing;

import android.location.Location;

public interface FusedLocationCallback {
    void currentLocation(Location lastLocation);

    void connectionFailed();
}
