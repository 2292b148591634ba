/*
 * The contract through which a program search reports either a page of results with paging data or
 * an error.
 */
package telvelin.globo.com.globosatplay.domain.search.program;

import java.util.List;

public interface SearchProgramCallback {
    void onSearchProgramSuccess(List<SearchProgramEntity> searchProgramEntities, boolean hasMoreItems, int totalCount);

    void onSearchProgramFailure(Throwable error);

}
