/*
 * The contract through which a suggestion lookup reports either a list of strings or an error.
 */
package telvelin.globo.com.globosatplay.domain.search.suggestion;

import java.util.List;

public interface GetSuggestionCallback {
    void onGetSuggestionSuccess(List<String> suggestions);

    void onGetSuggestionFailure(Throwable error);
}
