/*
 * Copies a search-API show's card image, id and title into a domain show entity, adding the
 * channel title only when the show has a channel.
 */
package telvelin.globo.com.globosatplay.data.search.show;

import br.com.alsavel.android.searchapi.entity.SearchShow;

import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;

/**
 * Converts SearchShow (data layer) into SearchShowEntity (domain layer)
 */

public class SearchShowEntityMapper {
    public static SearchShowEntity from(SearchShow show) {
        final SearchShowEntity searchShowEntity = new SearchShowEntity();

        searchShowEntity.imageCardURL = show.imageCardURL;
        // Unlike the program mapper, the id here comes from the plain id field.
        searchShowEntity.id = show.id;
        searchShowEntity.title = show.title;
        if (show.channel!=null) {
            searchShowEntity.channelName = show.channel.title;
        }
        return searchShowEntity;
    }
}
