/*
 * Callbacks a show-all presenter uses to drive its screen: the toolbar title, appending result
 * rows, loading and error states, and navigation to the chosen item.
 */
package telvelin.globo.com.globosatplay.search.showall;

import java.util.List;

public interface SearchShowAllView {

    void updateToolbar(String text);

    void updateAdapter(List items, boolean shouldPaginate);

    void showError();

    void showLoading();

    void hideLoading();

    void goToProgram(String slug, Integer legacyId);

    void goToMovie(int idVideo);

    void goToShow(int idVideo);

    void goToEpisode(int idVideo, String sourceName);
}
