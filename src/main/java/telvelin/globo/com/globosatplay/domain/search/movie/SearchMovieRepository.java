/*
 * Fetches one page of movies for a query and reports to the given callback.
 */
package telvelin.globo.com.globosatplay.domain.search.movie;

public interface SearchMovieRepository {
    void searchMovie(String query, int page, SearchMovieCallback callback);
}
