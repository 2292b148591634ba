/*
 * Defines the outcome of an episode search: a page of entities with a next-page flag and a count,
 * or a Throwable.
 */
package telvelin.globo.com.globosatplay.domain.search.episode;

import java.util.List;

public interface SearchEpisodeCallback {
    void onSearchEpisodeSuccess(List<SearchEpisodeEntity> entities, boolean hasNext, int count);

    void onSearchEpisodeFailure(Throwable throwable);
}
