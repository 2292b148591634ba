/*
 * Turns location updates on or off. It returns nothing and takes no callback.
 */
package telvelin.globo.com.globosatplay.domain.geofencing;

public interface NotificationLocationRepositoryContract {
    void enableLocationUpdates(boolean enable);
}
