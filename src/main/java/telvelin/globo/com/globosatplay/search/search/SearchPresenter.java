/*
 * Drives the search screen. Each search fires four independent requests (programs, movies, shows,
 * episodes), each sent after a 500 ms delay on its own Timer and tagged with the current search
 * id, so answers from an older search are dropped. A success stores the raw entities for later
 * clicks and "show all", maps them to view models for the view, and records the section total.
 * Once all four totals are known, the combined count is shown and logged, and a zero total
 * triggers a spelling-suggestion request. Autocomplete, click navigation and per-section retry
 * also report to the same SearchView.
 */
package telvelin.globo.com.globosatplay.search.search;

import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import telvelin.globo.com.globosatplay.card.CardViewModel;
import telvelin.globo.com.globosatplay.card.CardViewModelMapper;
import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.media.GetMediasCallback;
import telvelin.globo.com.globosatplay.domain.media.GetMediasInteractor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.search.autocomplete.AutoCompleteEntity;
import telvelin.globo.com.globosatplay.domain.search.autocomplete.GetAutoComplete;
import telvelin.globo.com.globosatplay.domain.search.autocomplete.GetAutoCompleteCallback;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisode;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeCallback;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovie;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieCallback;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgram;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramCallback;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShow;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowCallback;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;
import telvelin.globo.com.globosatplay.domain.search.suggestion.GetSuggestion;
import telvelin.globo.com.globosatplay.domain.search.suggestion.GetSuggestionCallback;
import telvelin.globo.com.globosatplay.search.search.autocomplete.AutoCompleteViewModel;
import telvelin.globo.com.globosatplay.search.search.autocomplete.AutoCompleteViewModelMapper;
import telvelin.globo.com.globosatplay.thumb.ThumbViewModel;
import telvelin.globo.com.globosatplay.thumb.ThumbViewModelMapper;

public class SearchPresenter implements
        SearchProgramCallback,
        SearchMovieCallback,
        SearchShowCallback,
        SearchEpisodeCallback,
        GetSuggestionCallback {

    private final SearchView view;

    private final SearchProgram programInteractor;
    private final SearchMovie movieInteractor;
    private final SearchShow showInteractor;
    private final SearchEpisode episodeInteractor;
    private final GetAutoComplete getAutoComplete;
    private final GetSuggestion getSuggestion;
    private final String channelName;
    private final boolean isTablet;
    private final GetMediasInteractor getMedias;

    /**
     * Raw results of the latest accepted answer per section. Click handlers index into these with
     * the same positions as the shown items, and the lists stay null until the first success.
     */
    private List<SearchProgramEntity> mPrograms;
    private List<SearchMovieEntity> mMovies;
    private List<SearchShowEntity> mShows;
    private List<SearchEpisodeEntity> mEpisodes;
    /**
     * The last autocomplete list delivered; positions passed to onClickAutoComplete refer to this
     * list.
     */
    private List<AutoCompleteEntity> autoCompletes;

    private String mQuery = "";

    /**
     * Bumped by each search; every request captures it and delivers only if it is unchanged when
     * the answer arrives. It is volatile because it is read on Timer and callback threads.
     */
    private volatile int mSearchId = 0;

    /**
     * A null total means the section has not answered for the current search, or has failed. While
     * any total is null, updateSearchedResultCount shows nothing.
     */
    private Integer mProgramsCount = null;
    private Integer mMoviesCount = null;
    private Integer mShowsCount = null;
    private Integer mEpisodesCount = null;

    SearchPresenter(
            SearchView view,
            SearchProgram programInteractor,
            SearchMovie movieInteractor,
            SearchShow showInteractor,
            SearchEpisode episodeInteractor,
            GetAutoComplete getAutoComplete,
            GetSuggestion getSuggestion,
            String channelName,
            boolean isTablet, GetMediasInteractor getMedias) {
        this.view = view;
        this.programInteractor = programInteractor;
        this.movieInteractor = movieInteractor;
        this.showInteractor = showInteractor;
        this.episodeInteractor = episodeInteractor;
        this.getAutoComplete = getAutoComplete;
        this.getSuggestion = getSuggestion;
        this.channelName = channelName;
        this.isTablet = isTablet;
        this.getMedias = getMedias;
    }

    public void onCreate() {
        GAHelper.sendScreenGsat("/busca");
    }

    /**
     * Counts are cleared before the id is bumped, so the combined count waits for all four new
     * answers. Retries skip this method and keep the same id.
     */
    public void search(String query) {
        mProgramsCount = null;
        mMoviesCount = null;
        mShowsCount = null;
        mEpisodesCount = null;

        mQuery = query;
        mSearchId++;
        getProgram();
        getMovie();
        getShow();
        getEpisode();
    }

    private void getProgram() {
        view.showProgramLoading();
        // Captured before the delay, so the guard compares against the search that started this
        // request.
        final int searchId = mSearchId;
        final Timer timer = new Timer();
        // mQuery is read when the task runs, not when it is scheduled. If search is called again
        // within 500 ms, the older task sends the newer query, but its answer is then dropped by
        // the id check while the newer task's answer is delivered.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling this one-shot Timer from inside its task lets its thread end once the
                // task returns; every call creates a fresh Timer.
                timer.cancel();
                programInteractor.execute(mQuery, 1, new SearchProgramCallback() {
                    @Override
                    public void onSearchProgramSuccess(List<SearchProgramEntity> programs, boolean hasMore, int totalPrograms) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchProgramSuccess(programs, hasMore, totalPrograms);
                    }

                    @Override
                    public void onSearchProgramFailure(Throwable t) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchProgramFailure(t);
                    }
                });
            }
        }, 500);
    }

    /**
     * Same delayed, id-guarded flow as getProgram, for movies.
     */
    private void getMovie() {
        view.showMovieLoading();
        final int searchId = mSearchId;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                movieInteractor.execute(mQuery, 1, new SearchMovieCallback() {
                    @Override
                    public void onSearchMovieSuccess(List<SearchMovieEntity> movies, boolean hasMore, int totalMovies) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchMovieSuccess(movies, hasMore, totalMovies);
                    }

                    @Override
                    public void onSearchMovieFailure(Throwable t) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchMovieFailure(t);
                    }
                });
            }
        }, 500);
    }

    /**
     * Same delayed, id-guarded flow as getProgram, for shows.
     */
    private void getShow() {
        view.showShowLoading();
        final int searchId = mSearchId;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                showInteractor.execute(mQuery, 1, new SearchShowCallback() {
                    @Override
                    public void onSearchShowSuccess(List<SearchShowEntity> shows, boolean hasMore, int totalShows) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchShowSuccess(shows, hasMore, totalShows);
                    }

                    @Override
                    public void onSearchShowFailure(Throwable t) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchShowFailure(t);
                    }
                });
            }
        }, 500);
    }

    /**
     * Same delayed, id-guarded flow as getProgram, for episodes.
     */
    private void getEpisode() {
        view.showEpisodeLoading();
        final int searchId = mSearchId;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                episodeInteractor.execute(mQuery, 1, new SearchEpisodeCallback() {
                    @Override
                    public void onSearchEpisodeSuccess(List<SearchEpisodeEntity> episodes, boolean hasMore, int totalEpisodes) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchEpisodeSuccess(episodes, hasMore, totalEpisodes);
                    }

                    @Override
                    public void onSearchEpisodeFailure(Throwable t) {
                        if (searchId == mSearchId) SearchPresenter.this.onSearchEpisodeFailure(t);
                    }
                });
            }
        }, 500);
    }

    /**
     * The total comes from the response, not from the list size, so the count can exceed the items
     * shown. An empty list shows the empty state, while the total still counts toward the combined
     * figure.
     */
    @Override
    public void onSearchProgramSuccess(List<SearchProgramEntity> programs, boolean hasMore, int totalPrograms) {
        mPrograms = programs;
        mProgramsCount = totalPrograms;
        updateSearchedResultCount();
        List<CardViewModel> cardViewModels = new ArrayList<>();
        for (SearchProgramEntity e : programs) {
            cardViewModels.add(CardViewModelMapper.from(e));
        }
        if (cardViewModels.size() > 0) {
            view.showProgram(cardViewModels, hasMore, totalPrograms);
        } else {
            view.showProgramEmptyState();
        }
    }

    /**
     * A failure leaves mProgramsCount null, so the combined count stays hidden until a retry for
     * this section succeeds.
     */
    @Override
    public void onSearchProgramFailure(Throwable t) {
        view.showProgramTryAgain();
    }

    @Override
    public void onSearchMovieSuccess(List<SearchMovieEntity> movies, boolean hasMore, int totalMovies) {
        mMovies = movies;
        mMoviesCount = totalMovies;
        updateSearchedResultCount();
        List<CardViewModel> cardViewModels = new ArrayList<>();
        for (SearchMovieEntity e : movies) {
            cardViewModels.add(CardViewModelMapper.from(e));
        }
        if (cardViewModels.size() > 0) {
            view.showMovie(cardViewModels, hasMore, totalMovies);
        } else {
            view.showMovieEmptyState();
        }
    }

    @Override
    public void onSearchMovieFailure(Throwable t) {
        view.showMovieTryAgain();
    }

    @Override
    public void onSearchShowSuccess(List<SearchShowEntity> shows, boolean hasMore, int totalShows) {
        mShows = shows;
        mShowsCount = totalShows;
        updateSearchedResultCount();
        List<CardViewModel> cardViewModels = new ArrayList<>();
        for (SearchShowEntity e : shows) {
            cardViewModels.add(CardViewModelMapper.from(e));
        }
        if (cardViewModels.size() > 0) {
            view.showShow(cardViewModels, hasMore, totalShows);
        } else {
            view.showShowEmptyState();
        }
    }

    @Override
    public void onSearchShowFailure(Throwable t) {
        view.showShowTryAgain();
    }

    /**
     * Episodes map to thumb view models rather than cards; otherwise the flow matches the other
     * sections.
     */
    @Override
    public void onSearchEpisodeSuccess(List<SearchEpisodeEntity> episodes, boolean hasMore, int totalEpisodes) {
        mEpisodes = episodes;
        mEpisodesCount = totalEpisodes;
        updateSearchedResultCount();
        List<ThumbViewModel> thumbViewModels = new ArrayList<>();
        for (SearchEpisodeEntity e : episodes) {
            thumbViewModels.add(ThumbViewModelMapper.from(e));
        }
        if (thumbViewModels.size() > 0) {
            view.showEpisode(thumbViewModels, hasMore, totalEpisodes);
        } else {
            view.showEpisodeEmptyState();
        }
    }

    @Override
    public void onSearchEpisodeFailure(Throwable t) {
        view.showEpisodeTryAgain();
    }

    /**
     * Fires only when all four totals are in. For example, 2 programs, 0 movies, 1 show and 0
     * episodes give 3, shown as "3 itens encontrados."; a count of 1 uses the singular text. A
     * count of 0 hides the count and, for a non-empty query, asks for suggestions, whose answer
     * reaches onGetSuggestionSuccess. The analytics event is sent in every case, zero included.
     */
    private void updateSearchedResultCount() {
        if (mProgramsCount != null && mMoviesCount != null && mShowsCount != null && mEpisodesCount != null) {

            int count = mProgramsCount;
            count += mMoviesCount;
            count += mShowsCount;
            count += mEpisodesCount;

            GAHelper.eventSearch(mQuery, count, channelName);

            if (count == 0) {
                view.hideResultCount();
                if (mQuery != null && !mQuery.isEmpty())
                    getSuggestion.execute(mQuery, this);
            } else if (count == 1) {
                view.updateResultCount("1 item encontrado.");
            } else {
                view.updateResultCount(String.format(Locale.getDefault(),"%d itens encontrados.", count));
            }
        }
    }

    /**
     * The NullPointerException case covers a click before any program result; the index case
     * covers a position outside the stored list. Both are only printed.
     */
    void onClickProgram(int position) {
        try {
            SearchProgramEntity searchProgramEntity = mPrograms.get(position);
            // A null channel becomes an empty string here; the episode handler passes its channel
            // name unchanged.
            GAHelper.eventSearchResult(mQuery, searchProgramEntity.title, searchProgramEntity.channelName != null ? searchProgramEntity.channelName : "");
            view.goToProgram(searchProgramEntity.slug, null);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    void onClickMovie(int position) {
        try {
            SearchMovieEntity searchMovieEntity = mMovies.get(position);
            GAHelper.eventSearchResult(mQuery, searchMovieEntity.title, searchMovieEntity.channelName != null ? searchMovieEntity.channelName : "");
            view.goToMovie(searchMovieEntity.id);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    void onClickShow(int position) {
        try {
            SearchShowEntity searchShowEntity = mShows.get(position);
            GAHelper.eventSearchResult(mQuery, searchShowEntity.title, searchShowEntity.channelName != null ? searchShowEntity.channelName : "");
            view.goToShow(searchShowEntity.id);
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    void onClickEpisode(int position) {
        try {
            SearchEpisodeEntity searchEpisodeEntity = mEpisodes.get(position);
            GAHelper.eventSearchResult(mQuery, searchEpisodeEntity.title, searchEpisodeEntity.channelName);
            // On a tablet the program page opens with the episode id, using a slug derived from
            // the program name. On a phone the episode opens directly, with source "busca".
            if (isTablet) {
                view.goToProgram(SlugfyEntity.slugfy(searchEpisodeEntity.programName), searchEpisodeEntity.id);
            } else {
                view.goToEpisode(searchEpisodeEntity.id, "busca");
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries under 3 characters clear the list without a request: "ab" sends an empty list, while
     * "abc" calls the interactor. Results are mapped with the query the callback returns, and a
     * failure leaves the current list in place.
     */
    synchronized void onQueryTextChanged(final String query) {

        if (query.length() >= 3) {
            getAutoComplete.execute(query, new GetAutoCompleteCallback() {
                @Override
                public void onGetAutoCompleteSuccess(String query, List<AutoCompleteEntity> autoCompletes) {
                    SearchPresenter.this.autoCompletes = autoCompletes;

                    List<AutoCompleteViewModel> autoCompleteViewModels = new ArrayList<>();
                    for (AutoCompleteEntity e : autoCompletes) {
                        autoCompleteViewModels.add(AutoCompleteViewModelMapper.from(query, e));
                    }

                    view.updateAutoComplete(query, autoCompleteViewModels);
                }

                @Override
                public void onGetAutoCompleteFailure(Throwable t) {
                }
            });
        } else {
            view.updateAutoComplete(query, new ArrayList<AutoCompleteViewModel>());
        }
    }

    void onClickAutoComplete(int position) {
        try {
            final AutoCompleteEntity autoCompleteEntity = autoCompletes.get(position);

            // Routing depends on the entry type; a type not listed here does nothing.
            switch (autoCompleteEntity.type) {

                case SHOW:
                    view.goToShow(autoCompleteEntity.id);
                    break;
                case MOVIE:
                    view.goToMovie(autoCompleteEntity.id);
                    break;
                case EPISODES:
                    if (isTablet) {
                        // On a tablet the episode's media is looked up by id to learn its program
                        // slug. An empty list or a failure leaves the screen unchanged.
                        getMedias.execute(Collections.singletonList(String.valueOf(autoCompleteEntity.id)), 1, new GetMediasCallback() {
                            @Override
                            public void onGetMediaSuccess(List<MediaEntity> mediaList, boolean hasMore) {
                                if (mediaList != null && mediaList.size() > 0) {
                                    MediaEntity mediaEntity = mediaList.get(0);
                                    view.goToProgram(mediaEntity.programSlug, autoCompleteEntity.id);
                                }
                            }

                            @Override
                            public void onGetMediaFailure(Throwable t) {

                            }
                        });
                    } else {
                        view.goToEpisode(autoCompleteEntity.id, "busca");
                    }
                    break;
                case PROGRAM:
                    // The program slug is derived from the autocomplete title.
                    view.goToProgram(SlugfyEntity.slugfy(autoCompleteEntity.title), null);

                    break;
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-empty list is passed on, paired with the current query, so an empty answer shows
     * nothing.
     */
    @Override
    public void onGetSuggestionSuccess(List<String> strings) {
        if (strings.size() > 0) {
            view.updateSuggestion(mQuery, strings);
        }
    }

    @Override
    public void onGetSuggestionFailure(Throwable t) {

    }

    /**
     * A chosen suggestion runs a full new search, which resets the counts and bumps the id.
     */
    void onClickDidYouMean(String query) {
        search(query);
    }

    /**
     * A retry keeps the current search id, so its answer is accepted and can complete the combined
     * count.
     */
    void onClickTryAgainProgram() {
        getProgram();
    }

    void onClickTryAgainMovie() {
        getMovie();
    }

    void onClickTryAgainShow() {
        getShow();
    }

    void onClickTryAgainEpisode() {
        getEpisode();
    }

    /**
     * Passes the stored list as is; a total not yet received is sent as 0.
     */
    void onClickShowAllProgram() {
        view.goToSearchShowAllProgram(mQuery, mPrograms, mProgramsCount != null ? mProgramsCount : 0);
    }

    void onClickShowAllMovie() {
        view.goToSearchShowAllMovie(mQuery, mMovies, mMoviesCount != null ? mMoviesCount : 0);
    }

    void onClickShowAllShow() {
        view.goToSearchShowAllShow(mQuery, mShows, mShowsCount != null ? mShowsCount : 0);
    }

    void onClickShowAllEpisode() {
        view.goToSearchShowAllEpisode(mQuery, mEpisodes, mEpisodesCount != null ? mEpisodesCount : 0);
    }
}
