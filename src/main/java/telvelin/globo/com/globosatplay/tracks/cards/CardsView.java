/*
 * Callbacks CardsPresenter uses to drive the cards screen: appending items, toggling the loading
 * and retry views, navigating, and signalling that another page exists.
 */
package telvelin.globo.com.globosatplay.tracks.cards;

import android.support.annotation.NonNull;

import java.util.List;

interface CardsView {

    void addCards(List<Object> cards);

    void showTryAgain();

    void hideTryAgain();

    void showLoading();

    void hideLoading();

    void goToShowAll(@NonNull Integer channelId, @NonNull String title);

    void goToNonEpisode(int mediaId, String title, boolean isMovie);

    void goToProgram(int id);

    void paginatedHasNext();
}
