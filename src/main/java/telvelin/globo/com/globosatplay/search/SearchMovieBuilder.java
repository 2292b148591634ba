/*
 * Static factory that builds a SearchMovie use case from a SearchManager, supplying the
 * ThreadExecutor and UIThread instances from their getInstance methods.
 */
package telvelin.globo.com.globosatplay.search;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.search.SearchManager;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovie;

public class SearchMovieBuilder {

    public static SearchMovie create(SearchManager manager) {
        return new SearchMovie(ThreadExecutor.getInstance(), UIThread.getInstance(), manager);
    }
}
