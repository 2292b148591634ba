/*
 * Receives the list of events delivered by an event-channel subscription.
 */
package telvelin.globo.com.globosatplay.domain.events.event.subscribe;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public interface SubscribeEventChannelCallback {

    void onReceive(List<EventEntity> eventEntityList);
}
