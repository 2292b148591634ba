/*
 * Presents the movie results of a paged "show all" search screen. It starts from movie entities
 * the caller has already fetched and turns each one into a card for the view. Further pages come
 * from the injected interactor and return through the SearchMovieCallback methods. The movies list
 * serves two roles: it supplies the first cards, and it is where clicks look up the entity by card
 * position.
 */
package telvelin.globo.com.globosatplay.search.showall.movie;

import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import telvelin.globo.com.globosatplay.card.CardViewModelMapper;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovie;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieCallback;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllPresenter;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllView;

public class SearchShowAllMoviePresenter extends SearchShowAllPresenter implements SearchMovieCallback{

    //INJECT
    private final SearchMovie interactor;

    //MUTABLE
    private final List<SearchMovieEntity> movies;

    /**
     * The caller's list is kept by reference, not copied, so pages appended in
     * onSearchMovieSuccess also show up in that list. count goes to the base class and appears in
     * the toolbar.
     */
    public SearchShowAllMoviePresenter(SearchShowAllView view, List<SearchMovieEntity> movies, String query, int count, SearchMovie interactor) {
        super(view, query, count);
        this.movies = movies;
        this.interactor = interactor;
    }

    @Override
    protected String getToolbarText() {
        // A count of 42 gives "FILMES (42)". The default locale only affects how the digits are
        // written.
        return String.format(Locale.getDefault(), "FILMES (%d)", count);
    }

    @Override
    protected void onClickItem(int pos) {
        try{
            // The card position is used directly as an index into movies, whose order matches the
            // cards. An out-of-range position or a null entity is printed and swallowed, so no
            // analytics event is sent and no navigation happens.
            SearchMovieEntity entity = movies.get(pos);
            GAHelper.eventSearchResult(query, entity.title, entity.channelName != null ? entity.channelName : "");
            view.goToMovie(entity.id);
        }catch (IndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void paginate(String query, int page) {
        // This presenter is passed as the callback, so the page arrives in onSearchMovieSuccess or
        // onSearchMovieFailure below.
        interactor.execute(query, page, this);
    }

    @Override
    protected List getInitialItems(){
        List list = new ArrayList();
        // Produces one card per entity, in list order. An empty list gives an empty card list.
        for(SearchMovieEntity entity : movies){
            list.add(CardViewModelMapper.from(entity));
        }
        return list;
    }

    /**
     * The returned entities are appended before their cards reach the view, so tapping a new card
     * at position n finds entity n. Only the returned page is mapped and handed to updateAdapter,
     * together with canPage.
     */
    @Override
    public void onSearchMovieSuccess(List<SearchMovieEntity> searchMoviesEntitiesReturned,boolean canPage, int page) {
        //ADD TO LIST
        movies.addAll(searchMoviesEntitiesReturned);

        //HANDLE PAGINATION CALLBACK
        onSuccess();

        //MAP TO VIEWMODEL
        List newCards = new ArrayList();
        for(SearchMovieEntity entity : searchMoviesEntitiesReturned){
            newCards.add(CardViewModelMapper.from(entity));
        }

        //UPDATE ADAPTER
        view.updateAdapter(newCards, canPage);
    }

    @Override
    public void onSearchMovieFailure(Throwable error) {
        // Only forwards to the inherited handler. The list and the view are not touched here.
        onFailure();
    }
}
