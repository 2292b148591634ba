/*
 * The contract through which a movie search reports either a page of results or an error.
 */
package telvelin.globo.com.globosatplay.domain.search.movie;

import java.util.List;

public interface SearchMovieCallback {
    void onSearchMovieSuccess(List<SearchMovieEntity> entities, boolean hasMoreItems, int totalCount);

    void onSearchMovieFailure(Throwable error);
}
