/*
 * Screen that lists the search results of one media kind in a grid and loads further pages as the
 * user scrolls. onCreate reads the kind, query, total count and first-page items from the
 * launching Intent. It then picks the matching presenter, adapter and column count, and asks the
 * presenter to fill the toolbar and the first page. Reaching the end of the list sets a block flag
 * and requests the next page. The presenter calls back through the view methods to append rows,
 * toggle the progress bar, show an error dialog whose retry returns to the presenter, or open the
 * chosen item.
 */
package telvelin.globo.com.globosatplay.search.showall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.search.SearchAdapter;
import telvelin.globo.com.globosatplay.search.SearchEpisodeBuilder;
import telvelin.globo.com.globosatplay.search.SearchMovieBuilder;
import telvelin.globo.com.globosatplay.search.SearchProgramBuilder;
import telvelin.globo.com.globosatplay.search.SearchShowBuilder;
import telvelin.globo.com.globosatplay.search.search.SearchClickListener;
import telvelin.globo.com.globosatplay.search.search.SearchManagerBuilder;
import telvelin.globo.com.globosatplay.search.showall.episode.SearchShowAllEpisodePresenter;
import telvelin.globo.com.globosatplay.search.showall.movie.SearchShowAllMoviePresenter;
import telvelin.globo.com.globosatplay.search.showall.program.SearchShowAllProgramPresenter;
import telvelin.globo.com.globosatplay.search.showall.show.SearchShowAllShowPresenter;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class SearchShowAllActivity extends BaseActivity implements SearchShowAllView, SearchClickListener {

    /**
     * Intent extra keys a caller sets to launch this screen: the MediaKind, the serialized
     * first-page list, the total result count and the query text.
     */
    public static final String MEDIA_KIND_EXTRA = "MEDIA_KIND_EXTRA";
    public static final String ITEM_EXTRA = "ITEM_EXTRA";
    public static final String COUNT_EXTRA = "COUNT_EXTRA";
    public static final String QUERY_EXTRA = "QUERY_EXTRA";
    private SearchAdapter mAdapter;
    private SearchShowAllPresenter mPresenter;
    /**
     * True while a page request is in flight, and after the presenter reports no further pages;
     * the scroll listener checks it before requesting.
     */
    private boolean isPaginationBlocked = false;
    private View progressbar;
    private ToolbarFragment toolbarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_show_all);
        int spanCount = 0;
        // Only the gloob flavor sends its flavor id as the partner id; other flavors keep the
        // empty string.
        String partnerId = "";

        if (Flavors.currentFlavor() == Flavors.gloob) {
            partnerId = Integer.toString(Flavors.currentFlavor().id);
        }

        Intent intent = getIntent();
        toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        // This field must be set here because the presenter's onViewCreated calls updateToolbar,
        // which uses it.
        toolbarFragment.enableCast(true);
        // A missing count extra defaults to 0, which then shows in the toolbar title, e.g.
        // "EPISÓDIOS (0)".
        int count = intent.getIntExtra(COUNT_EXTRA, 0);
        MediaKind mediaKind = (MediaKind) intent.getSerializableExtra(MEDIA_KIND_EXTRA);
        String query = intent.getStringExtra(QUERY_EXTRA);
        boolean isTablet = DeviceUtils.isTablet(this);

        // Each kind gets its own presenter, fed the first-page list and a search interactor for
        // that kind, plus an adapter and a column count: shows, movies and programs use 6 columns
        // on tablets and 3 on phones, episodes 2 and 1.
        switch (mediaKind) {
            case SHOW:
                List showsList = (List) intent.getSerializableExtra(ITEM_EXTRA);
                mPresenter = new SearchShowAllShowPresenter(this, showsList, query, count, SearchShowBuilder.create(SearchManagerBuilder.create(this, partnerId)));
                mAdapter = (isTablet) ? new SearchAdapter(this, 0) : new SearchAdapter(this, 0);
                spanCount = (isTablet) ? 6 : 3;
                break;
            case MOVIE:
                List moviesList = (List) intent.getSerializableExtra(ITEM_EXTRA);
                mPresenter = new SearchShowAllMoviePresenter(this, moviesList, query, count, SearchMovieBuilder.create(SearchManagerBuilder.create(this, partnerId)));
                mAdapter = (isTablet) ? new SearchAdapter(this, 0) : new SearchAdapter(this, 0);
                spanCount = (isTablet) ? 6 : 3;
                break;
            case PROGRAM:
                List programsList = (List) intent.getSerializableExtra(ITEM_EXTRA);
                mPresenter = new SearchShowAllProgramPresenter(this, programsList, query, count, SearchProgramBuilder.create(SearchManagerBuilder.create(this, partnerId)));
                mAdapter = (isTablet) ? new SearchAdapter(this, 0) : new SearchAdapter(this, 0);
                spanCount = (isTablet) ? 6 : 3;
                break;
            case EPISODES:
                List episodesList = (List) intent.getSerializableExtra(ITEM_EXTRA);
                // The episode presenter also gets the tablet flag, which decides whether a click
                // opens the program or the episode.
                mPresenter = new SearchShowAllEpisodePresenter(this, episodesList, query, count, SearchEpisodeBuilder.create(SearchManagerBuilder.create(this, partnerId)), DeviceUtils.isTablet(this));
                mAdapter = (isTablet) ? new SearchAdapter(this, 2) : new SearchAdapter(this, 2);
                spanCount = (isTablet) ? 2 : 1;
                break;
        }

        progressbar = findViewById(R.id.progressbar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        recyclerView.setAdapter(mAdapter);
        // Runs on every scroll event, so the block flag keeps a single arrival at the end of the
        // list from sending several page requests.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // This returns RecyclerView.NO_POSITION (-1) when no item is shown, a case the
                // check below excludes. For example, 6 visible children starting at position 14 of
                // 20 items gives 6 + 14 >= 20, so the next page is requested.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Paginate once the end of the list is reached and at least 20 items are loaded
                if (!isPaginationBlocked && (visibleItemCount + firstVisibleItem >= totalItemCount) && firstVisibleItem >= 0 && totalItemCount >= 20) {
                    // Set before calling the presenter so that later scroll events are ignored
                    // until updateAdapter clears it. After a failure it stays set, and only the
                    // error dialog's retry requests again.
                    isPaginationBlocked = true;
                    mPresenter.onPaginate();
                }
            }
        });

        CastController.inflateChromecastControllers(this);
        // Must run last: it pushes the toolbar title and the first-page items into the toolbar
        // fragment and the adapter set up above.
        mPresenter.onViewCreated();
    }

    @Override
    public void updateToolbar(String text) {
        toolbarFragment.buildBackAndTitle(text);
    }

    @Override
    public void onClickSearch(int position) {
        mPresenter.onClickItem(position);
    }

    @Override
    public void updateAdapter(List items, boolean resultsCountForPage) {
        // Appends rows rather than replacing them; pagination is unblocked only when the flag is
        // true, and false keeps the scroll listener from requesting again.
        mAdapter.add(items);
        isPaginationBlocked = !resultsCountForPage;
    }

    @Override
    public void showError() {
        // The retry button leads to onClickTryAgain, which requests the same page again while
        // pagination stays blocked.
        AlertUtils.contentError(SearchShowAllActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mPresenter.onClickTryAgain();
            }
        });
    }

    @Override
    public void showLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressbar.setVisibility(View.GONE);
    }

    @Override
    public void goToProgram(String slug, Integer legacyId) {
        Navigation.goToProgram(this, slug, legacyId);
    }

    @Override
    public void goToMovie(int idVideo) {
        // Movies and shows open the same non-episode screen and are told apart by the MediaKind
        // name.
        Navigation.goToNonEpisodeByIDGloboVideos(this, idVideo, MediaKind.MOVIE.toString(), false);
    }

    @Override
    public void goToShow(int idVideo) {
        Navigation.goToNonEpisodeByIDGloboVideos(this, idVideo, MediaKind.SHOW.toString(), false);
    }

    @Override
    public void goToEpisode(int idVideo, String sourceName) {
        Navigation.goToEpisodeByIDGloboVideos(this, idVideo, sourceName);
    }
}
