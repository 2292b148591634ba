/*
 * Mutable holder for a notification's deep link URL, which stays null until setDeepLinkUrl is
 * called.
 */
package telvelin.globo.com.globosatplay.notification;

public class NotificationItem {
    private String deepLinkUrl;

    public NotificationItem() {

    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }
}
