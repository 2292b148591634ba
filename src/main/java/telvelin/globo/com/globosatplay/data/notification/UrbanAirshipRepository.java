/*
 * Returns the current push channel identifier, read from the Urban Airship SDK's shared push
 * manager on every call without caching.
 */
package telvelin.globo.com.globosatplay.data.notification;

import com.urbanairship.UAirship;

import telvelin.globo.com.globosatplay.domain.notification.association.UrbanAirshipRepositoryContract;

public class UrbanAirshipRepository implements UrbanAirshipRepositoryContract {

    public UrbanAirshipRepository() {

    }

    @Override
    public String getChannelId() {
        return UAirship.shared().getPushManager().getChannelId();
    }
}
