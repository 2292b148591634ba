/*
 * Holds the device type value passed to notification association calls.
 */
package telvelin.globo.com.globosatplay.domain.notification.association;

public class NotificationUserEntity {
  public static String DEVICE_TYPE = "android";
}
