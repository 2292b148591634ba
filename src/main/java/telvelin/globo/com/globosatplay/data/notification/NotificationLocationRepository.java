/*
 * Forwards the caller's on or off choice for location updates to the Urban Airship SDK's shared
 * location manager, keeping no state here.
 */
package telvelin.globo.com.globosatplay.data.notification;

import com.urbanairship.UAirship;

import telvelin.globo.com.globosatplay.domain.geofencing.NotificationLocationRepositoryContract;

public class NotificationLocationRepository implements NotificationLocationRepositoryContract {

    @Override
    public void enableLocationUpdates(boolean enable) {
        UAirship.shared().getLocationManager().setLocationUpdatesEnabled(enable);
    }
}
