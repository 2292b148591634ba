/*
 * Static factory that builds a SearchProgram use case from a SearchManager, supplying the
 * ThreadExecutor and UIThread instances from their getInstance methods.
 */
package telvelin.globo.com.globosatplay.search;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.search.SearchManager;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgram;

public class SearchProgramBuilder {


    public static SearchProgram create(SearchManager manager) {
        return new SearchProgram(ThreadExecutor.getInstance(), UIThread.getInstance(), manager);
    }

}
