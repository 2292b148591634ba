/*
 * Adapts an asynchronous SearchApi client to six domain repository interfaces: paged searches for
 * programs, movies, shows and episodes, plus autocomplete and suggestions. Every request carries a
 * channel filter built once from the constructor's channelId. Searches use its search value, while
 * autocomplete and suggestions use its autocompleteOrSuggestion value. Each SearchApi callback is
 * wrapped in an anonymous adapter that maps library entities to domain entities and forwards them.
 * Results therefore reach the caller on whatever thread SearchApi invokes its callback. A null
 * result list becomes an empty one, so domain success callbacks always receive a non-null list.
 */
package telvelin.globo.com.globosatplay.data.search;

import android.support.annotation.Nullable;

import br.com.alsavel.android.searchapi.SearchApi;
import br.com.alsavel.android.searchapi.SearchCallback;
import br.com.alsavel.android.searchapi.entity.AutoComplete;
import br.com.alsavel.android.searchapi.entity.SearchEpisode;
import br.com.alsavel.android.searchapi.entity.SearchMovie;
import br.com.alsavel.android.searchapi.entity.SearchProgram;
import br.com.alsavel.android.searchapi.entity.SearchShow;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.data.search.autocomplete.AutoCompleteEntityMapper;
import telvelin.globo.com.globosatplay.data.search.episode.SearchEpisodeEntityMapper;
import telvelin.globo.com.globosatplay.data.search.filter.ChannelIdGloboVideosFilterOption;
import telvelin.globo.com.globosatplay.data.search.movie.SearchMovieEntityMapper;
import telvelin.globo.com.globosatplay.data.search.program.SearchProgramEntityMapper;
import telvelin.globo.com.globosatplay.data.search.show.SearchShowEntityMapper;
import telvelin.globo.com.globosatplay.domain.search.autocomplete.AutoCompleteEntity;
import telvelin.globo.com.globosatplay.domain.search.autocomplete.AutoCompleteRepository;
import telvelin.globo.com.globosatplay.domain.search.autocomplete.GetAutoCompleteCallback;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeCallback;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeRepository;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieCallback;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieRepository;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramCallback;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramRepository;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowCallback;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowRepository;
import telvelin.globo.com.globosatplay.domain.search.suggestion.GetSuggestionCallback;
import telvelin.globo.com.globosatplay.domain.search.suggestion.SuggestionRepository;

public class SearchManager implements SearchProgramRepository, SearchMovieRepository, SearchShowRepository, SearchEpisodeRepository, AutoCompleteRepository, SuggestionRepository {

    /**
     * This client is shared by all six methods. It is set once in the constructor, and no method
     * here replaces it.
     */
    private SearchApi api;

    /**
     * Only its two values, search and autocompleteOrSuggestion, are read here, and each request
     * picks one of them.
     */
    private ChannelIdGloboVideosFilterOption channelIdFilter;

    public SearchManager(SearchApi api, String channelId) {
        this.api = api;

        // The filter is built once, so every request reuses the same values instead of rebuilding
        // them from channelId on each call.
        channelIdFilter = new ChannelIdGloboVideosFilterOption(channelId);
    }

    @Override
    public void searchProgram(final String query, int page, final SearchProgramCallback callback) {
        // The page argument goes straight to the API. The hasMore and totalFound values come back
        // unchanged, so the caller can decide whether to ask for the next page.
        api.searchProgramsAsync(query, channelIdFilter.search, page, new SearchCallback<List<SearchProgram>>() {

            @Override
            public void onSearchSuccess(@Nullable List<SearchProgram> result, boolean hasMore, int totalFound) {
                // A null result is still reported as success, with an empty list, so callers need
                // no null check. hasMore and totalFound still come from the API in that case.
                if (result != null) {
                    List<SearchProgramEntity> entityList = new ArrayList<>();

                    for (SearchProgram item : result) {
                        // Items are mapped one by one in API order, so entityList matches result
                        // in size and position. For example, three SearchProgram items give three
                        // entities in the same slots.
                        entityList.add(SearchProgramEntityMapper.from(item));
                    }

                    callback.onSearchProgramSuccess(entityList, hasMore, totalFound);
                } else {
                    callback.onSearchProgramSuccess(new ArrayList<SearchProgramEntity>(), hasMore, totalFound);
                }
            }

            @Override
            public void onSearchFailure(Throwable throwable) {
                // The original Throwable goes straight to the domain callback, with no retry or
                // wrapping here.
                callback.onSearchProgramFailure(throwable);
            }
        });
    }

    @Override
    public void searchMovie(String query, int page, final SearchMovieCallback callback) {
        // This follows the same flow as searchProgram with movie types: the search filter value,
        // page passed through, and a null result turned into an empty success list.
        api.searchMoviesAsync(query, channelIdFilter.search, page, new SearchCallback<List<SearchMovie>>() {

            @Override
            public void onSearchSuccess(@Nullable List<SearchMovie> result, boolean hasMore, int totalFound) {
                if (result != null) {
                    List<SearchMovieEntity> entityList = new ArrayList<>();

                    for (SearchMovie item : result) {
                        entityList.add(SearchMovieEntityMapper.from(item));
                    }

                    callback.onSearchMovieSuccess(entityList, hasMore, totalFound);
                } else {
                    callback.onSearchMovieSuccess(new ArrayList<SearchMovieEntity>(), hasMore, totalFound);
                }
            }

            @Override
            public void onSearchFailure(Throwable throwable) {
                callback.onSearchMovieFailure(throwable);
            }
        });
    }

    @Override
    public void searchShow(String query, int page, final SearchShowCallback callback) {
        // Shows follow the same mapping and null handling as programs and movies.
        api.searchShowsAsync(query, channelIdFilter.search, page, new SearchCallback<List<SearchShow>>() {

            @Override
            public void onSearchSuccess(@Nullable List<SearchShow> result, boolean hasMore, int totalFound) {
                if (result != null) {
                    List<SearchShowEntity> entityList = new ArrayList<>();

                    for (SearchShow item : result) {
                        entityList.add(SearchShowEntityMapper.from(item));
                    }

                    callback.onSearchShowSuccess(entityList, hasMore, totalFound);
                } else {
                    callback.onSearchShowSuccess(new ArrayList<SearchShowEntity>(), hasMore, totalFound);
                }
            }

            @Override
            public void onSearchFailure(Throwable throwable) {
                callback.onSearchShowFailure(throwable);
            }
        });
    }

    @Override
    public void searchEpisode(String query, int page, final SearchEpisodeCallback callback) {
        // Episodes follow the same mapping and null handling as the other paged searches.
        api.searchEpisodesAsync(query, channelIdFilter.search, page, new SearchCallback<List<SearchEpisode>>() {

            @Override
            public void onSearchSuccess(@Nullable List<SearchEpisode> result, boolean hasMore, int totalFound) {
                if (result != null) {
                    List<SearchEpisodeEntity> entityList = new ArrayList<>();

                    for (SearchEpisode item : result) {
                        entityList.add(SearchEpisodeEntityMapper.from(item));
                    }

                    callback.onSearchEpisodeSuccess(entityList, hasMore, totalFound);
                } else {
                    callback.onSearchEpisodeSuccess(new ArrayList<SearchEpisodeEntity>(), hasMore, totalFound);
                }
            }

            @Override
            public void onSearchFailure(Throwable throwable) {
                callback.onSearchEpisodeFailure(throwable);
            }
        });
    }

    @Override
    public void getAutoComplete(final String query, final GetAutoCompleteCallback callback) {
        // Autocomplete takes no page argument. It uses the autocompleteOrSuggestion filter value
        // rather than the search value.
        api.getAutoCompleteAsync(query, channelIdFilter.autocompleteOrSuggestion, new SearchCallback<List<AutoComplete>>() {
            @Override
            public void onSearchSuccess(@Nullable List<AutoComplete> result, boolean hasMore, int totalFound) {
                if (result != null) {
                    List<AutoCompleteEntity> entityList = new ArrayList<>();

                    for (AutoComplete autoComplete : result) {
                        entityList.add(AutoCompleteEntityMapper.from(autoComplete));
                    }

                    // The query is handed back alongside the entities, so the caller can tell
                    // which request a result belongs to. hasMore and totalFound are not forwarded.
                    callback.onGetAutoCompleteSuccess(query, entityList);
                } else {
                    callback.onGetAutoCompleteSuccess(query, new ArrayList<AutoCompleteEntity>());
                }
            }

            @Override
            public void onSearchFailure(Throwable throwable) {
                callback.onGetAutoCompleteFailure(throwable);
            }
        });
    }

    @Override
    public void getSuggestion(final String query, final GetSuggestionCallback callback) {
        // Suggestions arrive as plain strings, so no mapper is needed. A non-null list from the
        // API is handed over as is, without copying.
        api.getSuggestionsAsync(query, channelIdFilter.autocompleteOrSuggestion, new SearchCallback<List<String>>() {
            @Override
            public void onSearchSuccess(@Nullable List<String> result, boolean hasMore, int totalFound) {
                if (result != null) {
                    callback.onGetSuggestionSuccess(result);
                } else {
                    // Null becomes an empty list, so the success callback never sees null. Unlike
                    // autocomplete, the query is not passed back.
                    callback.onGetSuggestionSuccess(new ArrayList<String>());
                }
            }

            @Override
            public void onSearchFailure(Throwable throwable) {
                callback.onGetSuggestionFailure(throwable);
            }
        });
    }
}
