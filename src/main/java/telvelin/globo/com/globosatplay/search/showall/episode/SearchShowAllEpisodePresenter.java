/*
 * Show-all presenter for episode results. It starts from the first-page episodes passed in, maps
 * each one to a thumbnail view model for the grid, and asks the episode search interactor for
 * later pages. Each page's entities are appended to its own list, so click positions keep matching
 * the grid rows. A click logs a search-result analytics event and then opens either the program or
 * the episode, depending on the tablet flag.
 */
package telvelin.globo.com.globosatplay.search.showall.episode;

import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisode;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeCallback;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllPresenter;
import telvelin.globo.com.globosatplay.search.showall.SearchShowAllView;
import telvelin.globo.com.globosatplay.thumb.ThumbViewModelMapper;

public class SearchShowAllEpisodePresenter extends SearchShowAllPresenter implements SearchEpisodeCallback {

    /**
     * Grows with each page and is indexed by adapter position in onClickItem, so it must stay in
     * the same order as the rows sent to the view.
     */
    private final List<SearchEpisodeEntity> episodes;
    private final SearchEpisode interactor;
    private final boolean isTablet;

    public SearchShowAllEpisodePresenter(SearchShowAllView view, List<SearchEpisodeEntity> episodes, String query, int count, SearchEpisode interactor, boolean isTablet) {
        super(view, query, count);
        this.episodes = episodes;
        this.interactor = interactor;
        this.isTablet = isTablet;
    }

    @Override
    protected String getToolbarText() {
        // For example, a count of 42 gives "EPISÓDIOS (42)".
        return String.format(Locale.getDefault(), "EPISÓDIOS (%d)", count);
    }

    @Override protected void onClickItem(int position) {
        // A position outside the list, or a null value reached here, is caught and only logged, so
        // the click has no effect.
        try {
            SearchEpisodeEntity searchEpisodeEntity = episodes.get(position);
            GAHelper.eventSearchResult(query, searchEpisodeEntity.title, searchEpisodeEntity.channelName);
            // On tablets the click opens the program, slugified from programName, together with
            // the episode id; phones open the episode itself with "busca" as the source name.
            if (isTablet) {
                view.goToProgram(SlugfyEntity.slugfy(searchEpisodeEntity.programName), searchEpisodeEntity.id);
            } else {
                view.goToEpisode(searchEpisodeEntity.id, "busca");
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void paginate(String query, int page) {
        interactor.execute(query, page, this);
    }

    @Override
    protected List getInitialItems() {
        List data = new ArrayList<>();

        for (SearchEpisodeEntity item : episodes) {
            data.add(ThumbViewModelMapper.from(item));
        }

        return data;
    }

    @Override
    public void onSearchEpisodeSuccess(List<SearchEpisodeEntity> results, boolean resultsForPageCount, int page) {
        // Entities are appended before the view is updated, so a click on a new row already finds
        // its entry.
        this.episodes.addAll(results);
        onSuccess();

        List data = new ArrayList<>();

        for (SearchEpisodeEntity searchEpisodeEntity : results) {
            data.add(ThumbViewModelMapper.from(searchEpisodeEntity));
        }

        // Only this page's rows are sent, because the view appends them to the rows it already
        // shows.
        view.updateAdapter(data, resultsForPageCount);
    }

    @Override
    public void onSearchEpisodeFailure(Throwable throwable) {
        onFailure();
    }
}
