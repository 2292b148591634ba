/*
 * Repository operation the unsubscribe interactor calls with one event id per run.
 */
package telvelin.globo.com.globosatplay.domain.events.eventday.unsubscribe;

public interface UnsubscribeEventDayChannelRepositoryContract {
    void unsubscribeDayChannel(int eventId);
}
