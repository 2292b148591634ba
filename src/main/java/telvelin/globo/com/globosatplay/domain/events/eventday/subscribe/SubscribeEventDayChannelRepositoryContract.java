/*
 * Defines the data-source operation that subscribes to one event's day channel and pushes its days
 * to the callback.
 */
package telvelin.globo.com.globosatplay.domain.events.eventday.subscribe;

public interface SubscribeEventDayChannelRepositoryContract {

    void subscribeDayChannel(int eventId, SubscribeEventDayChannelCallback callback);

}
