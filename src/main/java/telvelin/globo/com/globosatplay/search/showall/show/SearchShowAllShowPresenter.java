/*
 * Presents the show results of a paged "show all" search screen. The shows list the caller hands
 * in provides the first cards. Extra pages come from the injected interactor through the
 * SearchShowCallback methods, are appended to the same list and are pushed to the view as new
 * cards. Because clicks index into that list, appends must keep the same order as the cards the
 * view receives.
 */
package telvelin.globo.com.globosatplay.search.showall.show;

import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import telvelin.globo.com.globosatplay.card.CardViewModelMapper;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShow;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowCallback;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllPresenter;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllView;

public class SearchShowAllShowPresenter extends SearchShowAllPresenter implements SearchShowCallback{

    //INJECT
    private final SearchShow interactor;

    //MUTABLE
    private final List<SearchShowEntity> shows;

    /**
     * The list is held by reference rather than copied, so it keeps growing as pages arrive.
     */
    public SearchShowAllShowPresenter(SearchShowAllView view, List<SearchShowEntity> shows, String query, int count, SearchShow interactor) {
        super(view, query, count);
        this.shows = shows;
        this.interactor = interactor;
    }

    @Override
    protected String getToolbarText() {
        // A count of 15 gives "SHOWS (15)". Locale.getDefault() only decides how the number is
        // rendered.
        return String.format(Locale.getDefault(), "SHOWS (%d)", count);
    }

    @Override
    protected void onClickItem(int pos) {
        try{
            // The card position is used as the list index. A position past the end, or a null
            // entity, causes the exception to be printed and swallowed, so no analytics event is
            // sent and no navigation happens.
            SearchShowEntity entity = shows.get(pos);
            GAHelper.eventSearchResult(query, entity.title, entity.channelName != null ? entity.channelName : "");
            view.goToShow(entity.id);
        }catch (IndexOutOfBoundsException | NullPointerException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void paginate(String query, int page) {
        // Passes this presenter as the callback, so the result lands in onSearchShowSuccess or
        // onSearchShowFailure.
        interactor.execute(query, page, this);
    }

    @Override
    protected List getInitialItems(){
        List list = new ArrayList();
        // One card per show, in list order. An empty list yields no cards.
        for(SearchShowEntity entity : shows){
            list.add(CardViewModelMapper.from(entity));
        }
        return list;
    }

    /**
     * Appending before updating the view keeps the list indexes in step with the adapter positions
     * of the newly added cards. The view receives only this page's cards plus canPage.
     */
    @Override
    public void onSearchShowSuccess(List<SearchShowEntity> searchShowEntitiesReturned,boolean canPage, int page) {
        //ADD TO LIST
        shows.addAll(searchShowEntitiesReturned);

        //HANDLE PAGINATION CALLBACK
        onSuccess();

        //MAP TO VIEWMODEL
        List newCards = new ArrayList();
        for(SearchShowEntity entity : searchShowEntitiesReturned){
            newCards.add(CardViewModelMapper.from(entity));
        }

        //UPDATE ADAPTER
        view.updateAdapter(newCards, canPage);
    }

    @Override
    public void onSearchShowFailure(Throwable error) {
        // Delegates to the inherited failure handler. The shows list and the view are not updated
        // here.
        onFailure();
    }
}
