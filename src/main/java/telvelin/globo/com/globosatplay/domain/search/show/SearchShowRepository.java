/*
 * Fetches one page of shows for a query and reports to the given callback.
 */
package telvelin.globo.com.globosatplay.domain.search.show;

public interface SearchShowRepository {
    void searchShow(String query, int page, SearchShowCallback callback);
}
