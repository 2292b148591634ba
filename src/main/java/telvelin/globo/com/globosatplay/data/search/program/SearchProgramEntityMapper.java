/*
 * Maps a search-API program to a domain program entity, copying its poster image, slug and title,
 * and taking the channel title only when a channel is present.
 */
package telvelin.globo.com.globosatplay.data.search.program;

import br.com.alsavel.android.searchapi.entity.SearchProgram;

import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;

/**
 * Converts SearchProgram (data layer) into SearchProgramEntity (domain layer)
 */

public class SearchProgramEntityMapper {
    public static SearchProgramEntity from(SearchProgram searchProgram) {
        final SearchProgramEntity searchProgramEntity = new SearchProgramEntity();

        // The id comes from idGloboVideos, the same source field the autocomplete mapper uses for
        // its id.
        searchProgramEntity.id = searchProgram.idGloboVideos;
        searchProgramEntity.imagePosterURL = searchProgram.imagePosterURL;
        searchProgramEntity.slug = searchProgram.slug;
        searchProgramEntity.title = searchProgram.title;
        if (searchProgram.channel!=null) {
            searchProgramEntity.channelName = searchProgram.channel.title;
        }
        return searchProgramEntity;
    }
}
