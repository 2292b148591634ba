/*
 * Contract through which UXTrackPresenter drives its screen: four display states, show-all
 * visibility, header setup, list updates and navigation.
 */
package telvelin.globo.com.globosatplay.tracks.uxtracks;

import android.support.annotation.NonNull;

import java.util.List;

@SuppressWarnings("UnnecessaryInterfaceModifier")
interface UXTrackView {
    public void showLoading();
    public void showEmptyState();
    public void showContent();
    public void showError();
    public void showShowAll();
    public void hideShowAll();

    public void goToMovieShow(@NonNull Integer mediaIdCms, @NonNull String mediaKind);
    public void goToEpisode(@NonNull Integer mediaIdCms, @NonNull String from);
    public void goToProgram(@NonNull Integer programId, @NonNull Integer mediaIdGloboVideos);
    public void goToShowAll(@NonNull String from);
    /**
     * progresses holds one entry per item in itens, in the same order, and its entries may be
     * null.
     */
    public void update(@NonNull List<Object> itens, @NonNull List<Integer> progresses);
    public void setUp(@NonNull String title, @NonNull String subTitle);
}
