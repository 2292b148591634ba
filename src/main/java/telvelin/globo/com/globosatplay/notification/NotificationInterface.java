/*
 * Contract for switching the master and featured notification settings on or off, and for querying
 * each.
 */
package telvelin.globo.com.globosatplay.notification;

public interface NotificationInterface {

    void enableMasterNotification();

    void disableMasterNotification();

    boolean isMasterNotificationEnabled();

    void disableFeaturedNotification();

    void enableFeaturedNotification();

    boolean isFeaturedNotificationEnabled();

}
