/*
 * Callbacks that the banner presenter uses to set the text and image and to open the event;
 * EventBannerFragment implements them.
 */
package telvelin.globo.com.globosatplay.events.banner;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public interface EventBannerView {
    void setBackgroundImage(String imageUrl);
    void setText(String text);
    void goToEvent(EventEntity entity);
}
