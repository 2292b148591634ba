/*
 * Turns an autocomplete entity and the typed query into a view model. It copies the title, finds
 * the trimmed query in it case-insensitively, wraps that text in <b> tags, and maps the entity
 * type to a display label. A missing title or type gives empty strings instead.
 */
package telvelin.globo.com.globosatplay.search.search.autocomplete;

import telvelin.globo.com.globosatplay.domain.search.autocomplete.AutoCompleteEntity;

public class AutoCompleteViewModelMapper {
    public static AutoCompleteViewModel from(String originalQuery, AutoCompleteEntity autoCompleteEntity) {
        AutoCompleteViewModel autoCompleteViewModel = new AutoCompleteViewModel();
        if (autoCompleteEntity.title != null) {
            autoCompleteViewModel.originalTitle = autoCompleteEntity.title;

            // Searches the lowercased title for the lowercased, trimmed query; for the title
            // "Batman Begins" and the query " bat " this gives index 0.
            int startIndex = autoCompleteEntity.title.toLowerCase().indexOf(originalQuery.toLowerCase().trim());

            if (startIndex != -1) {
                try {
                    // Takes the matched text from the original title so its case is kept, here
                    // "Bat"; replace then wraps every occurrence of that exact text, giving
                    // "<b>Bat</b>man Begins".
                    String textToBold = autoCompleteEntity.title.substring(startIndex, originalQuery.trim().length() + startIndex);
                    autoCompleteViewModel.boldedTitle = autoCompleteEntity.title.replace(textToBold, "<b>" + textToBold + "</b>");
                } catch (StringIndexOutOfBoundsException stringIndexOutOfBoundsException) {
                    // Reached when the index found in the lowercased title falls outside the
                    // original title; the title is then shown without bold.
                    autoCompleteViewModel.boldedTitle = autoCompleteEntity.title;
                }
            } else {
                autoCompleteViewModel.boldedTitle = autoCompleteEntity.title;
            }
        } else {
            autoCompleteViewModel.originalTitle = "";
            autoCompleteViewModel.boldedTitle = "";
        }

        if (autoCompleteEntity.type != null) {
            // A constant not handled below leaves type null.
            switch (autoCompleteEntity.type) {
                case MOVIE:
                    autoCompleteViewModel.type = "FILME";
                    break;
                case SHOW:
                    autoCompleteViewModel.type = "SHOW";
                    break;
                case EPISODES:
                    autoCompleteViewModel.type = "EPISÓDIO";
                    break;
                case PROGRAM:
                    autoCompleteViewModel.type = "PROGRAMA";
                    break;
            }
        } else {
            autoCompleteViewModel.type = "";
        }

        return autoCompleteViewModel;
    }
}
