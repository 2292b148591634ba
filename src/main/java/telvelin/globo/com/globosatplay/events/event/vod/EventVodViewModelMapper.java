/*
 * Builds one row's display data from an event and one of its media.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

class EventVodViewModelMapper {

    static EventVodViewModel fromMediaEntity(EventEntity eventEntity, MediaEntity mediaEntity) {
        EventVodViewModel eventVodViewModel = new EventVodViewModel();
        // The id is the video id that the presenter matches on taps. The title is the event's
        // name, and the media name becomes the subtitle.
        eventVodViewModel.id = mediaEntity.idGloboVideos;
        eventVodViewModel.title = eventEntity.name;
        eventVodViewModel.exhibithion = mediaEntity.getDayOfWeek();
        eventVodViewModel.subtitle = mediaEntity.name;
        eventVodViewModel.image_url = mediaEntity.thumbImageUrl;

        return eventVodViewModel;
    }
}
