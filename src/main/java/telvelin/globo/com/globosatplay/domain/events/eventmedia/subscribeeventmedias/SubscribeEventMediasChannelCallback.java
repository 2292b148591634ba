/*
 * Delivers a media id and its event media list from a subscribed channel.
 */
package telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;

public interface SubscribeEventMediasChannelCallback {
    void onReceive(int mediaId, List<EventMediaEntity> eventMediaEntityList);
}
