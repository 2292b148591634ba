/*
 * Holds one autocomplete suggestion: a numeric id, a display title and a media kind.
 */
package telvelin.globo.com.globosatplay.domain.search.autocomplete;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;

public class AutoCompleteEntity {
    public int id;
    public String title;
    public MediaKind type;
}
