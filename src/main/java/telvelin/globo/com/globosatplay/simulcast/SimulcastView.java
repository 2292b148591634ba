/*
 * Contract the simulcast screen's presenter drives. It hands over header and list models, colors,
 * tracks and banners, steers navigation to events and live video, and toggles the geofencing
 * overlays, the simulcast block and its list button. Parameters marked @NonNull must not be null;
 * the toolbar title and the pause point may be.
 */
package telvelin.globo.com.globosatplay.simulcast;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.TrackNameEntity;

interface SimulcastView {
    /**
     * Receives a SimulcastViewModel of the kind SimulcastViewModelMapper builds, whose liveList
     * mixes header and row models.
     */
    void updateSimulcast(@NonNull SimulcastViewModel simulcastViewModel);

    void paintAccordion(@NonNull Integer color);

    void addTracks(@NonNull ArrayList<TrackNameEntity> tracks);

    void paintMenu(@NonNull Integer color);

    void gotoEvent(@NonNull EventEntity eventEntity);

    void goToVideoLive(@NonNull Media media, boolean isVodMedia);

    void setUpToolbar(@Nullable String title, @NonNull String backgroundUrl);

    void addTracksWithAdBanner(@NonNull ArrayList<TrackNameEntity> tracks, int howMany, final String eventId);

    void addFeatured();

    void setUpMenu(boolean isLivePausedOrInLiveStart, @Nullable Integer pausePointInMilli);

    void showGeofencingOverlayMockWarning();

    void showGeofencingOverlayGpsWarning();

    void hideGeofencingOverlays();

    void goToStandaloneVideoLive();

    void showSimulcast();

    void hideSimulcastListButton();

    void hideSimulcast();

    void onUpdateEvents(List<EventEntity> events);

    void addEventBanner(EventEntity event, String eventId);

    void removeEventBannerView(String id);

    void removeKeepWatching();

    void addCardsFragment(boolean isGloob, ChannelEntity channelEntity);

    void showBandwidthControlStartupTip();

    void showSimulcastListButton();

    /**
     * Overload of gotoEvent that also carries a media id, which may be null.
     */
    void gotoEvent(EventEntity event, Integer mediaId);

    void requestLocation();

    void updateKeepWatching();

    void removeAppReview();
}
