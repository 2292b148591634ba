/*
 * Defines the two outcomes of an autocomplete request: a list of entities for a query, or a
 * Throwable.
 */
package telvelin.globo.com.globosatplay.domain.search.autocomplete;

import java.util.List;

public interface GetAutoCompleteCallback {
    void onGetAutoCompleteSuccess(String query, List<AutoCompleteEntity> entities);

    void onGetAutoCompleteFailure(Throwable throwable);
}
