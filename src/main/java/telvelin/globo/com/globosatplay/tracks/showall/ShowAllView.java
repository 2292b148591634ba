/*
 * Callbacks a ShowAllPresenter uses to feed ShowAllActivity: appended view models, loading and
 * error state, progress updates and navigation.
 */
package telvelin.globo.com.globosatplay.tracks.showall;

import android.support.annotation.NonNull;

import java.util.List;

public interface ShowAllView {

    void update(@NonNull List<Object> mediaViewModels, boolean isPublicity);

    void showError();

    void showLoading();

    void updateProgresses(List<Integer> newTrackProgresses);

    void goToMovieShow(Integer mediaId, String title);

    void goToProgram(Integer idMedia, Integer idChannel);

    void goToEpisodes(Integer mediaId);

    /**
     * One-id overload; the two-argument form also passes a channel id.
     */
    void goToProgram(Integer idChannel);
}
