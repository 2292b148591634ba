/*
 * Receives either the loaded event list or the failure that prevented loading it.
 */
package telvelin.globo.com.globosatplay.domain.events.getevents;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public interface GetEventsCallback {
    void onGetEventsSuccess(List<EventEntity> eventEntityList);
    void onGetEventsFailure(Throwable throwable);
}
