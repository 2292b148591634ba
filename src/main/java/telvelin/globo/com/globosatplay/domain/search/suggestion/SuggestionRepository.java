/*
 * Looks up suggestion strings for a query and reports them to the given callback.
 */
package telvelin.globo.com.globosatplay.domain.search.suggestion;

public interface SuggestionRepository {
    void getSuggestion(String query, GetSuggestionCallback callback);
}
