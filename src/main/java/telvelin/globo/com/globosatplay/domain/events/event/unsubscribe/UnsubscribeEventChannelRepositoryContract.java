/*
 * Defines the data-source operation that stops the event-channel subscription.
 */
package telvelin.globo.com.globosatplay.domain.events.event.unsubscribe;

public interface UnsubscribeEventChannelRepositoryContract {

    void unsubscribeEventChannel();

}
