/*
 * Static factory that builds a GetSuggestion use case from a SearchManager, supplying the
 * ThreadExecutor and UIThread instances from their getInstance methods so callers pass only the
 * manager.
 */
package telvelin.globo.com.globosatplay.search;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.search.SearchManager;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.search.suggestion.GetSuggestion;

public class GetSuggestionBuilder {


    public static GetSuggestion create(SearchManager searchManager) {

        return new GetSuggestion(ThreadExecutor.getInstance(), UIThread.getInstance(), searchManager);
    }

}
