/*
 * Presents the program results of a paged "show all" search screen. It starts from program
 * entities the caller has already fetched and turns each one into a card. Later pages come from
 * the injected interactor and return through the SearchProgramCallback methods. The programs list
 * is shared between the initial cards, click lookup and page appends, so its order must stay
 * aligned with the cards in the view.
 */
package telvelin.globo.com.globosatplay.search.showall.program;

import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import telvelin.globo.com.globosatplay.card.CardViewModelMapper;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgram;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramCallback;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllPresenter;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllView;

public class SearchShowAllProgramPresenter extends SearchShowAllPresenter implements SearchProgramCallback {

    //INJECT
    private final SearchProgram interactor;

    //MUTABLE
    private final List<SearchProgramEntity> programs;

    /**
     * The caller's list is stored by reference, so entities appended later are visible to the
     * caller as well.
     */
    public SearchShowAllProgramPresenter(SearchShowAllView view, List<SearchProgramEntity> programs, String query, int count, SearchProgram interactor) {
        super(view, query, count);
        this.programs = programs;
        this.interactor = interactor;
    }

    @Override
    protected String getToolbarText() {
        // A count of 7 gives "PROGRAMAS (7)". The default locale only affects digit formatting.
        return String.format(Locale.getDefault(), "PROGRAMAS (%d)", count);
    }

    @Override
    protected void onClickItem(int pos) {
        try{
            // Navigation uses the entity's slug, not an id, and passes null as the second
            // argument. An invalid position or a null entity is printed and ignored, so no
            // analytics event is sent and no navigation happens.
            SearchProgramEntity entity = programs.get(pos);
            GAHelper.eventSearchResult(query, entity.title, entity.channelName != null ? entity.channelName : "");
            view.goToProgram(entity.slug, null);
        }catch (NullPointerException | IndexOutOfBoundsException e){
            e.printStackTrace();
        }
    }

    @Override
    protected void paginate(String query, int page) {
        // Results for this query and page come back to this object through the callback methods
        // below.
        interactor.execute(query, page, this);
    }

    @Override
    protected List getInitialItems(){
        List list = new ArrayList();
        // Maps each program to one card in the same order, so a card's adapter position equals its
        // index in programs.
        for(SearchProgramEntity entity : programs){
            list.add(CardViewModelMapper.from(entity));
        }
        return list;
    }

    /**
     * The returned page is appended first, so clicks on the new cards resolve to the right entity.
     * The inherited success handler then runs. Only the new page is mapped and given to the view,
     * with canPage.
     */
    @Override
    public void onSearchProgramSuccess(List<SearchProgramEntity> searchProgramEntitiesReturned,boolean canPage, int page) {
        //ADD TO LIST
        programs.addAll(searchProgramEntitiesReturned);

        //HANDLE PAGINATION CALLBACK
        onSuccess();

        //MAP TO VIEWMODEL
        List newCards = new ArrayList();
        for(SearchProgramEntity entity : searchProgramEntitiesReturned){
            newCards.add(CardViewModelMapper.from(entity));
        }

        //UPDATE ADAPTER
        view.updateAdapter(newCards, canPage);
    }

    @Override
    public void onSearchProgramFailure(Throwable error) {
        // Delegates to the inherited failure handler and leaves the programs list and the view
        // unchanged.
        onFailure();
    }
}
