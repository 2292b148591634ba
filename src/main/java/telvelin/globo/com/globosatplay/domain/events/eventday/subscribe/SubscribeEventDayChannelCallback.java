/*
 * Receives an event day pushed for a subscribed event, together with the event id that the data
 * source reports.
 */
package telvelin.globo.com.globosatplay.domain.events.eventday.subscribe;

import telvelin.globo.com.globosatplay.domain.events.EventDayEntity;

public interface SubscribeEventDayChannelCallback {

    void onReceive(int eventId,EventDayEntity eventDayEntity);

}
