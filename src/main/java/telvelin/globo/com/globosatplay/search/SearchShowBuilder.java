/*
 * Static factory that builds a SearchShow use case from a SearchManager, supplying the
 * ThreadExecutor and UIThread instances from their getInstance methods.
 */
package telvelin.globo.com.globosatplay.search;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.search.SearchManager;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShow;

public class SearchShowBuilder {


    public static SearchShow create(SearchManager manager) {
        return new SearchShow(ThreadExecutor.getInstance(), UIThread.getInstance(), manager);
    }

}
