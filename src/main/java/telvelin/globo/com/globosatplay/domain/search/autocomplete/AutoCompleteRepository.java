/*
 * Declares an autocomplete lookup that reports its results through a GetAutoCompleteCallback
 * instead of a return value.
 */
package telvelin.globo.com.globosatplay.domain.search.autocomplete;

public interface AutoCompleteRepository {

    void getAutoComplete(String query, GetAutoCompleteCallback callback);
}
