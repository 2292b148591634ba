/*
 * Holds one autocomplete suggestion ready for display: the plain title, the title with the query
 * wrapped in <b> tags, and a type label.
 */
package telvelin.globo.com.globosatplay.search.search.autocomplete;

public class AutoCompleteViewModel {
    public String originalTitle;
    public String boldedTitle;
    public String type;

    @Override
    public String toString() {
        return "AutoCompleteViewModel{" +
                "originalTitle='" + originalTitle + '\'' +
                ", boldedTitle='" + boldedTitle + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
