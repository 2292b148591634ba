/*
 * Repository operation that closes the medias channel for the given id.
 */
package telvelin.globo.com.globosatplay.domain.events.eventmedia.unsubscribeeventmedias;

public interface UnsubscribeEventMediasChannelRepositoryContract {
    void unsubscribeMediasChannel(int mediaId);
}
