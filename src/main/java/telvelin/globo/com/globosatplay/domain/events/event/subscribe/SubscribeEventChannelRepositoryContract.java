/*
 * Defines the data-source operation that starts an event-channel subscription and pushes event
 * lists to the given callback.
 */
package telvelin.globo.com.globosatplay.domain.events.event.subscribe;

public interface SubscribeEventChannelRepositoryContract {

    void subscribeEventChannel(SubscribeEventChannelCallback callback);

}
