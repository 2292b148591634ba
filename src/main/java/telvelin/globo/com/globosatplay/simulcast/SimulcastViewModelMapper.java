/*
 * Turns simulcast data into the SimulcastViewModel shown at the top of the simulcast screen and
 * into the mixed list below it. Three entry points build the header from a channel simulcast, from
 * a featured event, or from a channel simulcast with event data, and all use buildProgress. The
 * two event-aware entry points build the list by matching each event's medias to simulcasts where
 * idGloboVideos equals mediaID. Matches are grouped under one header per event, and unmatched
 * simulcasts follow a closing header. Rows and headers are different types, so liveList is a
 * List<Object>.
 */
package telvelin.globo.com.globosatplay.simulcast;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.events.EventMediaEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastChannelEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.simulcast.simulcastlist.HeaderSimulcastListViewModel;
import telvelin.globo.com.globosatplay.simulcast.simulcastlist.SimulcastListViewModel;

class SimulcastViewModelMapper {
    /**
     * Header from one channel simulcast, with a flat list and no event grouping. The channel name
     * removes every "Channel" from the channel title, upper-cases the rest and prefixes NA for
     * channel id 1987, NO otherwise; "MaxChannel" gives "NO MAX". A color of 0 counts as unset and
     * keeps white.
     */
    static SimulcastViewModel fromSimulcastEntity(@NonNull SimulcastEntity simulcastEntity, @NonNull List<SimulcastEntity> simulcastList) {
        final SimulcastViewModel simulcastViewModel = new SimulcastViewModel();
        String channelName = "";
        Integer channelColor = Color.WHITE;

        if (simulcastEntity.channel != null) {
            if(simulcastEntity.channel.title != null) {
                final String channelNumber = simulcastEntity.channel.title.replace("Channel", "").toUpperCase();
                if (simulcastEntity.channel.id == 1987) {
                    channelName = String.format("NA %1$s", channelNumber);
                } else {
                    channelName = String.format("NO %1$s", channelNumber);
                }
            }
            if (simulcastEntity.channel.color != 0) {
                channelColor = simulcastEntity.channel.color;
            }
        }

        simulcastViewModel.channelName = channelName;
        simulcastViewModel.channelColor = channelColor;

        simulcastViewModel.backGroundImageUrl = simulcastEntity.imageURL;
        final String programName = (simulcastEntity.title != null) ? simulcastEntity.title : "";
        simulcastViewModel.programName = programName;

        // liveCount counts the input simulcasts; with this flat list it equals the row count.
        simulcastViewModel.liveCount = simulcastList.size();
        simulcastViewModel.progressInPercent = buildProgress(simulcastEntity.startAt, simulcastEntity.durationInMilli);
        simulcastViewModel.liveList = fromSimulcastList(simulcastList);

        return simulcastViewModel;
    }

    /**
     * Rows for one event section, one per media and simulcast pair, skipping null keys or values.
     * The title comes from the event media, upper-cased. Live flag, progress and id come from the
     * simulcast, and image and color do too but stay unset when the simulcast has no channel.
     * Order follows the ArrayMap's own key order, which need not match the order the medias were
     * put in.
     */
    private static List<Object> fromEventMediaWithSimulcastMap(ArrayMap<EventMediaEntity, SimulcastEntity> arrayMap) {

        final ArrayList<Object> simulcastListItemModels = new ArrayList<>();

        for(EventMediaEntity eventMediaEntity : arrayMap.keySet())
        {
           if(eventMediaEntity == null) {
               continue;
           }

            SimulcastEntity simulcastEntity = arrayMap.get(eventMediaEntity);

            if(simulcastEntity == null) {
                continue;
            }

            SimulcastListViewModel simulcastListViewModel = new SimulcastListViewModel();
            if(simulcastEntity.channel != null) {
                simulcastListViewModel.backgroundImageUrl = simulcastEntity.snapshotURL;
                simulcastListViewModel.progressBarColor = simulcastEntity.channel.color;
            }
            simulcastListViewModel.title = eventMediaEntity.title == null ? "" : eventMediaEntity.title.toUpperCase();
            simulcastListViewModel.isLive = simulcastEntity.isLive;
            simulcastListViewModel.progress = buildProgress(simulcastEntity.startAt, simulcastEntity.durationInMilli);
            simulcastListViewModel.id = simulcastEntity.mediaID;

            simulcastListItemModels.add(simulcastListViewModel);
        }

        return simulcastListItemModels;
    }

    /**
     * One row per simulcast, in list order. The title is the channel title and the program title,
     * both upper-cased and joined by " - " only when the program title is non-empty. Channel "Max"
     * with program "News" gives "MAX - NEWS"; an empty program title gives just "MAX".
     */
    private static List<Object> fromSimulcastList(List<SimulcastEntity> simulcastList) {
        final List<Object> simulcastListItemModels = new ArrayList<>();
        for (SimulcastEntity simulcastEntity : simulcastList) {
            final SimulcastListViewModel simulcastListViewModel = new SimulcastListViewModel();
            String title = "";
            if (simulcastEntity.channel != null) {
                simulcastListViewModel.backgroundImageUrl = simulcastEntity.snapshotURL;
                title = (simulcastEntity.channel.title != null) ? simulcastEntity.channel.title.toUpperCase() : "";
                simulcastListViewModel.progressBarColor = simulcastEntity.channel.color;
            }
            if (simulcastEntity.title != null) {
                if (!simulcastEntity.title.isEmpty()) {
                    title += " - ";
                }
                title += simulcastEntity.title.toUpperCase();
            }
            simulcastListViewModel.title = title;
            simulcastListViewModel.isLive = simulcastEntity.isLive;
            simulcastListViewModel.progress = buildProgress(simulcastEntity.startAt, simulcastEntity.durationInMilli);
            simulcastListViewModel.id = simulcastEntity.mediaID;
            simulcastListItemModels.add(simulcastListViewModel);
        }
        return simulcastListItemModels;
    }

    /**
     * Header branded by a featured event: the name is "NO " plus the event name upper-cased, with
     * the event's secondary color and simulcast image, and progress from the featured simulcast.
     * The program name is the title of the event media whose idGloboVideos equals the featured
     * mediaID, or empty when none matches. The list is grouped across every event in mEventsMap,
     * not just the featured one.
     */
    static SimulcastViewModel fromFeaturedEventAndEventMedias(@NonNull EventEntity featuredEvent,
                                                              SparseArray<EventEntity> mEventsMap,
                                                              SparseArray<List<EventMediaEntity>> mEventMediaLists,
                                                              @NonNull SimulcastEntity featuredSimulcastEntity,
                                                              List<SimulcastEntity> simulcastList) {
        final SimulcastViewModel simulcastViewModel = new SimulcastViewModel();

        // Media lists are keyed by event id; a missing key gives null, which the check below
        // handles.
        List<EventMediaEntity> eventMediaEntityList = mEventMediaLists.get(featuredEvent.id);

        /* EventMedia com o mesmo mediaId da simulcast
           Para obter o título do tracking
        */
        EventMediaEntity myMedia = null;

        if (eventMediaEntityList != null && !eventMediaEntityList.isEmpty()) {
            for (EventMediaEntity eventMediaEntity : eventMediaEntityList) {
                if (eventMediaEntity.idGloboVideos == featuredSimulcastEntity.mediaID) {
                    myMedia = eventMediaEntity;
                    break;
                }
            }
        }

        String channelName = "";
        if (featuredEvent.name != null) {
            channelName = String.format("NO %1$s", featuredEvent.name.toUpperCase());
        }

        simulcastViewModel.channelName = channelName;
        simulcastViewModel.channelColor = featuredEvent.colorSecondary;

        simulcastViewModel.backGroundImageUrl = featuredEvent.simulcastImageUrl;
        final String programName = (myMedia != null && myMedia.title != null) ? myMedia.title : "";
        simulcastViewModel.programName = programName;
        // liveCount is the number of simulcasts passed in, while liveList also holds headers and
        // can be longer.
        simulcastViewModel.liveCount = simulcastList.size();
        simulcastViewModel.progressInPercent = buildProgress(featuredSimulcastEntity.startAt, featuredSimulcastEntity.durationInMilli);
        simulcastViewModel.liveList = fromEventMediaWithSimulcastMap(mEventsMap, mEventMediaLists, simulcastList);

        return simulcastViewModel;
    }

    /**
     * Builds the grouped list on a copy, so matched simulcasts can be removed without touching the
     * caller's list; each simulcast is therefore used by at most one media. Example: event A with
     * medias m1 and m2, simulcast s1 for m1 and an unmatched s3, gives header A, row m1, the
     * closing header, row s3. With no match at all, the result is plain rows with no headers.
     */
    private static List<Object> fromEventMediaWithSimulcastMap(SparseArray<EventEntity> mEventsMap, SparseArray<List<EventMediaEntity>> mEventMediaLists, List<SimulcastEntity> simulcastList) {
        List<SimulcastEntity> mySimulcastList = new ArrayList<>(simulcastList);
        List<Object> simulcastListItemModels = new ArrayList<>();
        // SparseArray index order is ascending event id, so events with lower ids claim shared
        // simulcasts first.
        for (int i = 0; i < mEventsMap.size(); i++) {
            EventEntity eventEntity = mEventsMap.valueAt(i);
            if(eventEntity == null) {
                continue;
            }
            List<EventMediaEntity> eventMedias = mEventMediaLists.get(eventEntity.id);
            if(eventMedias == null || eventMedias.size() <= 0) {
                continue;
            }
            ArrayMap<EventMediaEntity, SimulcastEntity> arrayMap = new ArrayMap<>();

            for(EventMediaEntity eventMediaEntity : eventMedias) {
                // The search runs over the remaining simulcasts for each media and stops at the
                // first match, so one media takes at most one simulcast.
                Iterator<SimulcastEntity> iterator = mySimulcastList.iterator();
                while (iterator.hasNext()) {
                    SimulcastEntity simulcastEntity = iterator.next();
                    if (simulcastEntity.mediaID == eventMediaEntity.idGloboVideos) {
                        arrayMap.put(eventMediaEntity, simulcastEntity);
                        iterator.remove();
                        break;
                    }
                }
            }

            // An event header is added only when that event matched at least one simulcast.
            if (!arrayMap.isEmpty()) {
                HeaderSimulcastListViewModel headerModel = new HeaderSimulcastListViewModel();
                headerModel.imageUrl = eventEntity.headerImageUrl;
                headerModel.title = eventEntity.name;
                simulcastListItemModels.add(headerModel);
                simulcastListItemModels.addAll(fromEventMediaWithSimulcastMap(arrayMap));
            }

        }
        // The closing header appears only after at least one event section, and it is added even
        // when no simulcast is left to follow it.
        if (!simulcastListItemModels.isEmpty()) {
            HeaderSimulcastListViewModel headerModel = new HeaderSimulcastListViewModel();
            headerModel.imageUrl = null;
            headerModel.title = "Canais Alsavel";
            simulcastListItemModels.add(headerModel);
        }
        simulcastListItemModels.addAll(fromSimulcastList(mySimulcastList));
        return simulcastListItemModels;
    }

    /**
     * Same header as fromSimulcastEntity, except that the channel color is copied even when it is
     * 0. The list is then grouped by events, as in the featured variant.
     */
    static SimulcastViewModel fromSimulcastAndEventMedias
            (@NonNull SimulcastEntity simulcastEntity,
             SparseArray<EventEntity> mEventsMap,
             SparseArray<List<EventMediaEntity>> mEventMediaLists,
             List<SimulcastEntity> simulcastList) {
        final SimulcastViewModel simulcastViewModel = new SimulcastViewModel();

        String channelName = "";
        Integer channelColor = Color.WHITE;


        if (simulcastEntity.channel != null) {
            if(simulcastEntity.channel.title != null) {
                final String channelNumber = simulcastEntity.channel.title.replace("Channel", "").toUpperCase();
                if (simulcastEntity.channel.id == 1987) {
                    channelName = String.format("NA %1$s", channelNumber);
                } else {
                    channelName = String.format("NO %1$s", channelNumber);
                }
            }

            channelColor = simulcastEntity.channel.color;
        }

        simulcastViewModel.channelName = channelName;
        simulcastViewModel.channelColor = channelColor;

        simulcastViewModel.backGroundImageUrl = simulcastEntity.imageURL;

        final String programName = (simulcastEntity.title != null) ? simulcastEntity.title : "";

        simulcastViewModel.programName = programName;
        simulcastViewModel.liveCount = simulcastList.size();
        simulcastViewModel.progressInPercent = buildProgress(simulcastEntity.startAt, simulcastEntity.durationInMilli);
        simulcastViewModel.liveList = fromEventMediaWithSimulcastMap(mEventsMap, mEventMediaLists, simulcastList);


        return simulcastViewModel;
    }

    /**
     * Returns the share of the duration still left, in whole percent, taking the end time minus
     * now. Example: start 10:00, duration 3,600,000 ms and now 10:15 give 2,700,000 × 100 /
     * 3,600,000 = 75. Before the start the result exceeds 100, and after the end it goes negative.
     * A missing start, or a missing or non-positive duration, gives 100.
     */
    private static int buildProgress(@Nullable Date startAt, @Nullable Integer durationInMilli) {
        int progressValue=100;
        if(startAt != null && durationInMilli != null && durationInMilli > 0) {
            Calendar now = Calendar.getInstance();
            Calendar value = Calendar.getInstance();
            value.setTime(startAt);
            value.setTimeInMillis(value.getTimeInMillis() + durationInMilli);
            // Multiplying by 100 before dividing stops the integer division from dropping every
            // partial remainder to 0.
            progressValue = (int) ((value.getTimeInMillis() - now.getTimeInMillis()) * 100L / durationInMilli);

        }
        return progressValue;
    }
}
