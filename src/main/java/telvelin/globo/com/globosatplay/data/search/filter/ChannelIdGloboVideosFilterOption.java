/*
 * Holds a channel filter in two forms: a prefixed clause for search queries and the bare value for
 * autocomplete or suggestion requests.
 */
package telvelin.globo.com.globosatplay.data.search.filter;

public class ChannelIdGloboVideosFilterOption {
    public final String search;

    public final String autocompleteOrSuggestion;

    public ChannelIdGloboVideosFilterOption(String autocompleteOrSuggestion) {

        // An empty string gives empty text in both fields, not a clause with a dangling prefix.
        if (!"".equals(autocompleteOrSuggestion)) {
            this.search = "channel.id_globo_videos:" + autocompleteOrSuggestion;
            this.autocompleteOrSuggestion = autocompleteOrSuggestion;
        } else {
            this.search = "";
            this.autocompleteOrSuggestion = "";
        }
    }

}
