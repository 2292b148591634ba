/*
 * Lists every item of one profile list (favorites, watch later, keep watching or history) on its
 * own screen. onCreate reads the list type from the intent, loads that list's local records newest
 * first and collects their video ids. It also sets the title and empty-state text, then calls
 * build. build wires a paging RecyclerPagination whose page requests send the id list to the API
 * and append the returned media to the adapter. The hasNext field is shared between that paging
 * callback and the adapter's removal listener. That listener either pulls another page or shows
 * the empty state once nothing is left.
 */
package telvelin.globo.com.globosatplay.refactor.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchFavorite;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchLater;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromFavoriteList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromHistoryList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromWatchLaterList;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.refactor.Adapter.ProfileShowAllAdapter;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.ProfileListsFragment;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;
import telvelin.globo.com.globosatplay.widget.RecyclerPagination;

public class ProfileShowAllActivity extends BaseActivity {

    /**
     * Chooses the local table and the title, and is also passed to the adapter.
     */
    private ProfileListsFragment.Type type;
    /**
     * Set from the latest non-empty page response. It stays false until the first response
     * arrives.
     */
    private boolean hasNext = false;
    /**
     * Video ids ordered by watchedDate, newest first. The list is built once, and every page
     * request sends the whole list together with the page number.
     */
    private List<String> ids;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_profile);
        ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        toolbarFragment.enableCast(true);
        type = (ProfileListsFragment.Type) getIntent().getSerializableExtra("TYPE");
        ids = new ArrayList<>();

        CastController.inflateChromecastControllers(this);

        // The cases differ in table, title and empty-state text. The default branch serves HISTORY
        // and any other type.
        switch (type) {
            case FAVORITE:
                List<UserWatchFavorite> favorites = new Select()
                        .from(UserWatchFavorite.class)
                        .orderBy("watchedDate DESC").execute();
                toolbarFragment.buildBackAndTitle("FAVORITOS");

                for (UserWatchFavorite media : favorites) {
                    ids.add(String.valueOf(media.getIdGloboVideos()));
                }
                ((TextView) findViewById(R.id.empty_state)).setText("Você ainda não adicionou vídeos a sua lista de favoritos.");
                break;

            case WATCH_LATER:
                List<UserWatchLater> watchLaterVideos = new Select()
                        .from(UserWatchLater.class)
                        .orderBy("watchedDate DESC").execute();
                toolbarFragment.buildBackAndTitle("ASSISTIR MAIS TARDE");
                for (UserWatchLater media : watchLaterVideos) {
                    ids.add(String.valueOf(media.getIdGloboVideos()));
                }
                ((TextView) findViewById(R.id.empty_state)).setText("Você ainda não adicionou vídeos para assistir mais tarde.");
                break;

            case KEEP_WATCHING:
                List<UserWatchHistory> watchingVideos = new Select()
                        .from(UserWatchHistory.class)
                        .orderBy("watchedDate DESC").execute();
                for (UserWatchHistory userExperienceDb : watchingVideos) {
                    // Only history records with progress from 1 to 90 inclusive count as keep
                    // watching. For example, progress 0 or 95 is left out, while 1 and 90 are
                    // kept.
                    if (userExperienceDb.getProgress() >= 1 && userExperienceDb.getProgress() <= 90) {
                        ids.add(String.valueOf(userExperienceDb.getIdGloboVideos()));
                    }
                }
                toolbarFragment.buildBackAndTitle("CONTINUAR ASSISTINDO");
                ((TextView) findViewById(R.id.empty_state)).setText("Você ainda não adicionou vídeos.");
                break;

            default:
                List<UserWatchHistory> watchHistory = new Select()
                        .from(UserWatchHistory.class)
                        .orderBy("watchedDate DESC").execute();
                toolbarFragment.buildBackAndTitle("HISTÓRICO");
                for (UserWatchHistory media : watchHistory) {
                    ids.add(String.valueOf(media.getIdGloboVideos()));
                }
                ((TextView) findViewById(R.id.empty_state)).setText("Você ainda não possui vídeos no seu histórico.");
                break;

        }

        // Called only after ids is filled, since every page request reads it.
        build();

    }

    private void build(){

        final NestedScrollView nestedScrollView = (NestedScrollView) findViewById(R.id.nested);
        final RecyclerPagination recycler = (RecyclerPagination) findViewById(R.id.recycler);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The three analytics use cases share the same executor, UI thread and repository
        // singletons. All three are passed to the adapter together with the type.
        GaClickRemoveFromFavoriteList gaRemoveFavorite = new GaClickRemoveFromFavoriteList(ThreadExecutor.getInstance(),
                UIThread.getInstance(), GaRepository.getInstance());

        GaClickRemoveFromWatchLaterList gaRemoveWatchLater = new GaClickRemoveFromWatchLaterList(ThreadExecutor.getInstance(),
                UIThread.getInstance(), GaRepository.getInstance());

        GaClickRemoveFromHistoryList gaRemoveHistory = new GaClickRemoveFromHistoryList(ThreadExecutor.getInstance(),
                UIThread.getInstance(), GaRepository.getInstance());

        // After a removal: if more pages exist, another page is requested. Otherwise the empty
        // state appears once the list is empty. Example: hasNext is false, the last remaining item
        // is removed, getItemCount returns 0, and showEmptyState runs.
        final ProfileShowAllAdapter adapter = new ProfileShowAllAdapter(ProfileShowAllActivity.this, new onRemoveItemListener() {

            @Override
            public void onRemove(ProfileShowAllAdapter adapter) {
                if (hasNext) {
                    recycler.paginate();
                } else {
                    if (adapter.getItemCount() == 0) {
                        showEmptyState();
                    }
                }
            }
        }, type, gaRemoveFavorite, gaRemoveWatchLater, gaRemoveHistory);

        // Tablets get a two-column grid; other devices get a single vertical column.
        if (DeviceUtils.isTablet(ProfileShowAllActivity.this)) {
            recycler.setLayoutManager(new GridLayoutManager(ProfileShowAllActivity.this, 2, LinearLayoutManager.VERTICAL, false));
        } else {
            recycler.setLayoutManager(new LinearLayoutManager(ProfileShowAllActivity.this, LinearLayoutManager.VERTICAL, false));
        }

        recycler.setAdapter(adapter);
        recycler.setHasFixedSize(true);
        // The recycler sits inside the NestedScrollView, so its own nested scrolling is off and
        // the outer view scrolls. That scroll view is also handed to recycler.build.
        recycler.setNestedScrollingEnabled(false);

        recycler.build(nestedScrollView, new RecyclerPagination.Pagination() {
            @Override
            public void onPaginate(final RecyclerPagination paginator, int page) {
                progressBar.setVisibility(View.VISIBLE);
                CustomApplication.getInstance().api.getMedias(page, ids, new ApiClient.ApiCallback<MediaAllKindModelRest>() {
                    @Override
                    public void onResponse(MediaAllKindModelRest response) {
                        progressBar.setVisibility(View.GONE);
                        // A null or empty response adds nothing and leaves hasNext unchanged, and
                        // the empty state is shown if the list still has no items.
                        if (response != null && response.getResults() != null && response.getResults().size() > 0) {

                            adapter.addAll(response.getResults());
                            adapter.notifyDataSetChanged();
                            // paginatedHasNext is called only when the response names a next page.
                            // Otherwise hasNext becomes false, and later removals show the empty
                            // state instead of paginating.
                            if (response.getNext() != null) {
                                paginator.paginatedHasNext();
                                hasNext = true;
                            }else{
                                hasNext = false;
                            }
                        } else if (adapter.getItemCount() == 0) {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        progressBar.setVisibility(View.GONE);
                        // The dialog's button calls build again. This creates a new adapter and
                        // pagination setup, so loading restarts from scratch, while ids and
                        // hasNext keep their values.
                        AlertUtils.contentError(ProfileShowAllActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                build();
                            }
                        });
                        throwable.printStackTrace();
                    }
                });
            }
        });

    }

    /**
     * Only makes the empty-state text visible. Nothing in this class hides it again.
     */
    private void showEmptyState() {
        findViewById(R.id.empty_state).setVisibility(View.VISIBLE);
    }

    /**
     * The activity passes an implementation of this to the adapter's constructor. The adapter
     * hands itself back in onRemove, so the activity can check its item count.
     */
    public interface onRemoveItemListener {
        void onRemove(ProfileShowAllAdapter adapter);
    }

}
