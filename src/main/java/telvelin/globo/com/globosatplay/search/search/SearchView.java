/*
 * The contract the presenter uses to render the search screen. It covers loading, results,
 * try-again and empty states for each of the four sections, plus autocomplete, the result count
 * and suggestions, and navigation to detail pages or a section's full list.
 */
package telvelin.globo.com.globosatplay.search.search;

import java.util.List;

import telvelin.globo.com.globosatplay.card.CardViewModel;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;
import telvelin.globo.com.globosatplay.search.search.autocomplete.AutoCompleteViewModel;
import telvelin.globo.com.globosatplay.thumb.ThumbViewModel;

public interface SearchView {

    void showProgramLoading();

    void showProgram(List<CardViewModel> programs, boolean hasMore, int totalPrograms);

    void showProgramTryAgain();

    void showProgramEmptyState();

    void showMovieLoading();

    void showMovie(List<CardViewModel> movies, boolean hasMore, int totalMovies);

    void showMovieTryAgain();

    void showMovieEmptyState();

    void showShowLoading();

    void showShow(List<CardViewModel> shows, boolean hasMore, int totalShows);

    void showShowTryAgain();

    void showShowEmptyState();

    void showEpisodeLoading();

    void showEpisode(List<ThumbViewModel> episodes, boolean hasMore, int totalEpisodes);

    void showEpisodeTryAgain();

    void showEpisodeEmptyState();

    /**
     * An empty list clears the autocomplete; the presenter sends one for queries shorter than 3
     * characters.
     */
    void updateAutoComplete(String query, List<AutoCompleteViewModel> autoCompletes);

    void updateResultCount(String text);

    void updateSuggestion(String query, List<String> strings);

    /**
     * Called when all four sections report a combined total of zero.
     */
    void hideResultCount();

    /**
     * A null episodeId opens the program alone; on a tablet the presenter passes an id to open a
     * specific episode inside the program.
     */
    void goToProgram(String slug, Integer episodeId);

    void goToMovie(int id);

    void goToShow(int id);

    /**
     * The presenter passes "busca" as the source.
     */
    void goToEpisode(int episodeId, String source);

    /**
     * The count is the section total from the search answer, or 0 if none has arrived; the list
     * holds only the entities delivered so far.
     */
    void goToSearchShowAllProgram(String query, List<SearchProgramEntity> programs, int count);

    void goToSearchShowAllMovie(String query, List<SearchMovieEntity> movies, int count);

    void goToSearchShowAllShow(String query, List<SearchShowEntity> shows, int count);

    void goToSearchShowAllEpisode(String query, List<SearchEpisodeEntity> episodes, int count);
}
