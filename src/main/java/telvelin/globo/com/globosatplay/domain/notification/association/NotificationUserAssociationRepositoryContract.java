/*
 * Links or unlinks a channel id and device type with the given peid for notifications.
 */
package telvelin.globo.com.globosatplay.domain.notification.association;

public interface NotificationUserAssociationRepositoryContract {
  void associate(String channelId, String deviceType, String peid);

  void disassociate(String channelId, String deviceType, String peid);
}
