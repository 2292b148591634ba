/*
 * Contract between TrackPresenter and its screen: loading and error states, list and progress
 * updates, and the navigation targets chosen by item kind.
 */
package telvelin.globo.com.globosatplay.tracks.tracks;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;

@SuppressWarnings("UnnecessaryInterfaceModifier")
interface TrackView {
    public void showLoad();
    public void showError();
    /**
     * TrackPresenter passes the load's hasMore flag as this second argument.
     */
    public void update(List<Object> objects, boolean isPlaylist);
    public void updateProgresses(ArrayList<Integer> progresses);
    public void setTrackName(@NonNull String name);
    public void goToShowAll(@NonNull Integer trackId, @NonNull String trackName, @NonNull MediaKind mediaKind);
    public void goToEpisodes(@NonNull Integer showId);
    public void goToMovieShow(@NonNull Integer mediaId, @NonNull String movieShow);
    public void goToProgram(@NonNull Integer programId);
    /**
     * Tablet variant, used for episode items; program items use the one-argument form.
     */
    public void goToProgram(@NonNull Integer programId, @NonNull Integer mediaIdGloboVideos);
}
