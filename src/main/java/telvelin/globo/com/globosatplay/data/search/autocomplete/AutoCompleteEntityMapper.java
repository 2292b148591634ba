/*
 * Builds a domain autocomplete entry from a search-API autocomplete result, copying its video id
 * and title and turning its type string into a MediaKind when one is present.
 */
package telvelin.globo.com.globosatplay.data.search.autocomplete;

import br.com.alsavel.android.searchapi.entity.AutoComplete;

import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.search.autocomplete.AutoCompleteEntity;

/**
 * Converts AutoComplete (data layer) into AutoCompleteEntity (domain layer)
 */

public class AutoCompleteEntityMapper {
    public static AutoCompleteEntity from(AutoComplete autoComplete) {
        final AutoCompleteEntity autoCompleteEntity = new AutoCompleteEntity();
        autoCompleteEntity.id = autoComplete.idGloboVideos;
        autoCompleteEntity.title = autoComplete.title;
        // A null type leaves the entity's type unset, so MediaKind.getKind is never called with
        // null.
        if (autoComplete.type != null) {
            autoCompleteEntity.type = MediaKind.getKind(autoComplete.type);
        }
        return autoCompleteEntity;
    }
}
