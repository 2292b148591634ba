/*
 * Builds the view model for a live simulcast entry from three sources: the simulcast gives the id
 * and thumbnail, the event gives the title, and the media item gives the subtitle.
 */
package telvelin.globo.com.globosatplay.events.event.live;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

class EventSimulcastViewModelMapper {

    static EventSimulcastViewModel fromEventSimulcastEntity(EventEntity eventEntity, SimulcastEntity simulcastEntity, EventMediaEntity mediaEntity) {
        EventSimulcastViewModel viewModel = new EventSimulcastViewModel();
        viewModel.id = simulcastEntity.mediaID;
        viewModel.title = eventEntity.name;
        viewModel.subtitle = mediaEntity.title;
        // The snapshot URL is copied only when a channel is set; otherwise thumbUrl is left
        // unassigned.
        if(simulcastEntity.channel != null) {
            viewModel.thumbUrl = simulcastEntity.snapshotURL;
        }
        return viewModel;
    }
}
