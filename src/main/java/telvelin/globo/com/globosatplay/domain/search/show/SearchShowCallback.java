/*
 * The contract through which a show search reports either a page of results or an error.
 */
package telvelin.globo.com.globosatplay.domain.search.show;

import java.util.List;

public interface SearchShowCallback {
    void onSearchShowSuccess(List<SearchShowEntity> entities, boolean hasMoreItems, int totalCount);

    void onSearchShowFailure(Throwable error);
}
