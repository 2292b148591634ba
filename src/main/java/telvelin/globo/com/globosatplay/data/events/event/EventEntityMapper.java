/*
 * Maps a list of socket Event models to EventEntity objects, in order, and returns an empty list
 * for null input. Each element is mapped field by field. The four colour strings are converted to
 * Android colour ints, and the three banner fields are gathered into a separate BannerEntity
 * attached to the event.
 */
package telvelin.globo.com.globosatplay.data.events.event;

import android.graphics.Color;

import br.com.alsavel.vodapiclient.eventws.model.Event;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import telvelin.globo.com.globosatplay.domain.events.BannerEntity;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public class EventEntityMapper {

    public static List<EventEntity> fromEventModelRest(List<Event> data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        List<EventEntity> eventEntities = new ArrayList();
        if (data != null) {
            for (Event event : data) {
                EventEntity eventEntity = new EventEntity();
                eventEntity.id = event.id;
                eventEntity.name = event.name;
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". For example,
                // "#FF0000" gives the int for opaque red. A string it cannot parse throws
                // IllegalArgumentException, which aborts the whole list, so every event needs
                // valid values for all four colours.
                eventEntity.colorPrimary = Color.parseColor(event.primaryColor);
                eventEntity.colorSecondary = Color.parseColor(event.secondaryColor);
                eventEntity.colorTertiary = Color.parseColor(event.tertiaryColor);
                eventEntity.colorQuaternary = Color.parseColor(event.quaternaryColor);
                eventEntity.programId = event.programId;
                eventEntity.firstTabName = event.firstTabName;
                eventEntity.secondTabName = event.secondTabName;
                eventEntity.thirdTabName = event.thirdTabName;
                eventEntity.logoUrl = event.logoUrl;
                eventEntity.simulcastImageUrl = event.simulcastImageUrl;
                eventEntity.headerImageUrl = event.headerImageUrl;
                // The source field channelsIds is stored as channelIds, and the list is assigned
                // by reference.
                eventEntity.channelIds = event.channelsIds;
                eventEntity.mainImageUrl = event.mainImageUrl;

                // The start and end datetimes are copied as they arrive, without parsing.
                eventEntity.dateStart = event.startDatetime;
                eventEntity.dateEnd = event.endDatetime;

                // Each event gets a new BannerEntity, so no two events share a banner object.
                BannerEntity bannerEntity = new BannerEntity();
                bannerEntity.description = event.bannerDescription;
                bannerEntity.title = event.bannerTitle;
                bannerEntity.imageUrl = event.bannerImage;

                eventEntity.banner = bannerEntity;
                eventEntities.add(eventEntity);
            }
        }
        return eventEntities;
    }
}
