/*
 * Static factory that builds a SearchEpisode use case from a SearchManager, supplying the
 * ThreadExecutor and UIThread instances from their getInstance methods.
 */
package telvelin.globo.com.globosatplay.search;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.search.SearchManager;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisode;

public class SearchEpisodeBuilder {

    public static SearchEpisode create(SearchManager manager) {
        return new SearchEpisode(ThreadExecutor.getInstance(), UIThread.getInstance(), manager);
    }
}
