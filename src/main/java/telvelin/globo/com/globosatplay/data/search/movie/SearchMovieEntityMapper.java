/*
 * Copies a search-API movie's card image, id and title into a domain movie entity, plus the
 * channel title when the movie has a channel; otherwise channelName stays unset.
 */
package telvelin.globo.com.globosatplay.data.search.movie;

import br.com.alsavel.android.searchapi.entity.SearchMovie;

import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;

/**
 * Converts SearchMovie (data layer) into SearchMovieEntity (domain layer)
 */

public class SearchMovieEntityMapper {
    public static SearchMovieEntity from(SearchMovie movie) {
        final SearchMovieEntity searchMovieEntity = new SearchMovieEntity();

        searchMovieEntity.imageCardURL = movie.imageCardURL;
        searchMovieEntity.id = movie.id;
        searchMovieEntity.title = movie.title;
        if (movie.channel!=null) {
            searchMovieEntity.channelName = movie.channel.title;
        }
        return searchMovieEntity;
    }
}
