/*
 * Turns search results of three kinds into card view models that carry only an image URL, so one
 * card layout can show any of them.
 */
package telvelin.globo.com.globosatplay.card;

import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;

public class CardViewModelMapper {

    /**
     * Programs supply their poster image, while movies and shows below supply their card image, so
     * a program card may show a differently shaped picture.
     */
    public static CardViewModel from(SearchProgramEntity program) {
        CardViewModel model = new CardViewModel();
        model.imageURL = program.imagePosterURL;
        return model;
    }

    public static CardViewModel from(SearchMovieEntity movie) {
        CardViewModel model = new CardViewModel();
        model.imageURL = movie.imageCardURL;
        return model;
    }

    public static CardViewModel from(SearchShowEntity show) {
        CardViewModel model = new CardViewModel();
        model.imageURL = show.imageCardURL;
        return model;
    }
}
