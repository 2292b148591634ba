/*
 * Supplies the channel id used when associating a user with notifications.
 */
package telvelin.globo.com.globosatplay.domain.notification.association;

public interface UrbanAirshipRepositoryContract {
  String getChannelId();
}
