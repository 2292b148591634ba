/*
 * Opens a medias channel for one event day, reporting through the callback.
 */
package telvelin.globo.com.globosatplay.domain.events.eventmedia.subscribeeventmedias;

public interface SubscribeEventMediasChannelRepositoryContract {
    void subscribeMediasChannel(int eventDayId, SubscribeEventMediasChannelCallback callback);
}
