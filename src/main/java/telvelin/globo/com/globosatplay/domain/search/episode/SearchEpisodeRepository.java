/*
 * Declares a paged episode search that answers through a SearchEpisodeCallback.
 */
package telvelin.globo.com.globosatplay.domain.search.episode;

public interface SearchEpisodeRepository {

    void searchEpisode(String query, int page, SearchEpisodeCallback callback);
}
