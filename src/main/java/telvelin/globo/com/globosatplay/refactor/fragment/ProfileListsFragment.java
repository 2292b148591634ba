/*
 * Shows one horizontal row of video cards for a profile list (watch later, favorites, keep
 * watching or history), chosen by the Type passed to newInstance. onCreateView builds the adapter,
 * card sizing and click handlers. getData reads the stored video ids from the local database, asks
 * the API for their media, and switches the view between loading, content, empty and error states.
 * It is called from onStart, update, the retry button and the adapter's empty callback. The header
 * and empty-state texts are set on every load, so the layout only has to provide the views.
 */
package telvelin.globo.com.globosatplay.refactor.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;

import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchFavorite;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchLater;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromFavoriteList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromHistoryList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromWatchLaterList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.refactor.Adapter.ProfileListsAdapter;
import telvelin.globo.com.globosatplay.refactor.Listener.VerifyConnectionClickListener;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class ProfileListsFragment extends Fragment {

    private static final String TAG = "ProfileListsFragment";
    /**
     * Bundle keys shared by newInstance and onCreate; changing one side alone breaks the round
     * trip of the arguments.
     */
    public static final String TYPE = "TYPE";
    public static final String ORIGIN = "ORIGIN";

    /**
     * Selects which stored list the fragment shows. toString returns the constant's label, which
     * getData writes to the debug log in front of the fetched ids.
     */
    public enum Type {
        WATCH_LATER("assistir-mais-tarde"),
        FAVORITE("favoritos"),
        HISTORY("historico"),
        KEEP_WATCHING("continuar-assistindo");

        private final String name;

        private Type(String s) {
            name = s;
        }
        public String toString(){
            return this.name;
        }
    }

    /**
     * type and origin come from onCreate, and the views and adapter are bound in onCreateView.
     * getData relies on all of them, which holds because its first run comes from onStart.
     */
    private Type type;
    private View rootView;
    private RecyclerView recycler;
    private TextView show_all;
    private ProfileListsAdapter adapter;
    private RelativeLayout try_again;
    private String origin;

    private ProgressBar progressBar;
    private TextView empty_state, header_text;


    /**
     * The only place in this code that fills the arguments bundle, which onCreate reads back. A
     * fragment built without it has no arguments and fails in onCreate. The enum goes in with
     * putSerializable because enum constants are Serializable.
     */
    public static ProfileListsFragment newInstance(Type type, String origin){
        ProfileListsFragment profileListsFragment = new ProfileListsFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(TYPE, type);
        bundle.putString(ORIGIN, origin);
        profileListsFragment.setArguments(bundle);
        return profileListsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = (Type) getArguments().getSerializable(TYPE);
        origin = getArguments().getString(ORIGIN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_profile_lists, container, false);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        empty_state = (TextView) rootView.findViewById(R.id.empty_state);
        recycler = (RecyclerView) rootView.findViewById(R.id.recycler);
        show_all = (TextView) rootView.findViewById(R.id.header_show_all);
        header_text = (TextView) rootView.findViewById(R.id.header_text);
        try_again = (RelativeLayout) rootView.findViewById(R.id.try_again_profile_list);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        // One card across on phones, three on tablets; this count divides the screen width when
        // the card width is computed.
        int qtd_card = 1;

        if (DeviceUtils.isTablet(getActivity())) qtd_card = 3;

        final int quantidadeItens = qtd_card;
        // 16 dp converted to pixels. It is used as the gap between cards and is also subtracted
        // twice from each card's width.
        final int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        final double larguraReal = (double) DeviceUtils.getRealScreenWidth(getActivity());

        GaPositionCardInteractor gaPositionCard = new GaPositionCardInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
        GaClickRemoveFromFavoriteList gaClickRemoveFromFavoriteListInteractor = new GaClickRemoveFromFavoriteList(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
        GaClickRemoveFromHistoryList gaClickRemoveFromHistoryListInteractor = new GaClickRemoveFromHistoryList(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
        GaClickRemoveFromWatchLaterList gaClickRemoveFromWatchLaterListInteractor = new GaClickRemoveFromWatchLaterList(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());

        // Card width in pixels is 95% of the screen width split among the visible cards, minus two
        // gaps. A 1080 px phone at density 2 has spacing 32, giving (1080 × 0.95) / 1 − 64 = 962.
        // A 1600 px tablet gives 1520 / 3 − 64 ≈ 442 after the int cast. When the adapter reports
        // it is empty through onEmpty, the list is reloaded with getData.
        adapter = new ProfileListsAdapter(getActivity(), (int) ((larguraReal * 0.95) / quantidadeItens - (spacing * 2)), new ProfileListsAdapter.onEmptyState() {
            @Override
            public void onEmpty() {
                getData();
            }
        }, type, origin, gaPositionCard, gaClickRemoveFromFavoriteListInteractor, gaClickRemoveFromHistoryListInteractor, gaClickRemoveFromWatchLaterListInteractor);

        recycler.setHasFixedSize(true);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);

        // Every card gets the gap on its left, and only the last card also gets it on its right.
        // The row therefore has equal margins at both ends and a single gap between neighbours.
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = spacing;
                if ((parent.getChildAdapterPosition(view)) == parent.getAdapter().getItemCount() - 1) {
                    outRect.right = spacing;
                }
            }
        });

        // Both the retry view and the show-all header use VerifyConnectionClickListener, whose
        // onClickConnected override holds the action. Retry reloads the list, and show-all opens
        // the full list for the same Type.
        try_again.setOnClickListener(new VerifyConnectionClickListener(getActivity()) {
            @Override
            public void onClickConnected(View v) {
                getData();
            }
        });


        show_all.setOnClickListener(new VerifyConnectionClickListener(getActivity()) {
            @Override
            public void onClickConnected(View v) {
                Navigation.goToShowAllProfile(getActivity(), type);
            }
        });

        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The rows are re-read from the database each time the fragment is started, not only when
        // it is first created.
        getData();
    }

    /**
     * Each of the four show methods makes exactly one of the empty text, recycler, progress bar
     * and retry view visible. show_all is handled separately by getData.
     */
    private void showEmptyState(){
        empty_state.setVisibility(View.VISIBLE);
        recycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        try_again.setVisibility(View.GONE);
    }

    private void showLoading(){
        empty_state.setVisibility(View.GONE);
        recycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        try_again.setVisibility(View.GONE);
    }

    private void showContent(){
        empty_state.setVisibility(View.GONE);
        recycler.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        try_again.setVisibility(View.GONE);
    }

    private void showError(){
        empty_state.setVisibility(View.GONE);
        recycler.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        try_again.setVisibility(View.VISIBLE);
    }

    /**
     * The database query runs on the calling thread and the API call is asynchronous. Ids keep the
     * query's newest-first watchedDate order, and that is the order sent to getMedias.
     */
    private void getData(){
        showLoading();

        List<String> idsList = new ArrayList<>();

        // HISTORY falls to default, which takes every history row. KEEP_WATCHING reads the same
        // table but filters by progress.
        switch (type){
            case WATCH_LATER:
                header_text.setText("ASSISTIR MAIS TARDE");
                empty_state.setText("Você ainda não adicionou vídeos para assistir mais tarde.");

                List<UserWatchLater> userWatchLaterList = new Select().from(UserWatchLater.class).orderBy("watchedDate DESC").execute();

                for (UserWatchLater userWatchLater : userWatchLaterList) {
                    idsList.add(String.valueOf(userWatchLater.getIdGloboVideos()));
                }
                break;
            case FAVORITE:
                header_text.setText("FAVORITOS");
                empty_state.setText("Você ainda não adicionou vídeos a sua lista de favoritos.");

                // Only the favorites row changes its background, and it does so on every load, not
                // just the first.
                this.rootView.setBackgroundColor(getResources().getColor(R.color.cinza_escuro));

                List<UserWatchFavorite> userWatchFavoriteList = new Select().from(UserWatchFavorite.class).orderBy("watchedDate DESC").execute();

                for (UserWatchFavorite userWatchFavorite : userWatchFavoriteList) {
                    idsList.add(String.valueOf(userWatchFavorite.getIdGloboVideos()));
                }
                break;
            case KEEP_WATCHING:
                header_text.setText("CONTINUAR ASSISTINDO");
                empty_state.setText("Você ainda não assistiu nenhum vídeo no Alsavel Play. Experimente agora o melhor conteúdo da tv por assinatura.");

                List<UserWatchHistory> keepWatchingHistoryList = new Select().from(UserWatchHistory.class).orderBy("watchedDate DESC").execute();

                for (UserWatchHistory userWatchHistory : keepWatchingHistoryList) {
                    // Keeps entries with progress from 1 to 90 inclusive: progress 50 is kept,
                    // while 0 and 95 are left out.
                    if (userWatchHistory.getProgress() >= 1 && userWatchHistory.getProgress() <= 90) {
                        idsList.add(String.valueOf(userWatchHistory.getIdGloboVideos()));
                    }
                }
                break;
            default:
                header_text.setText("HISTÓRICO");
                empty_state.setText("Você ainda não possui vídeos no seu histórico.");

                List<UserWatchHistory> userWatchHistoryList = new Select().from(UserWatchHistory.class).orderBy("watchedDate DESC").execute();

                for (UserWatchHistory userWatchHistory : userWatchHistoryList) {
                    idsList.add(String.valueOf(userWatchHistory.getIdGloboVideos()));
                }
                break;
        }

        Log.d(TAG, type.toString() + " " + TextUtils.join("|", idsList));

        // With no stored ids the API is never called and the empty state is shown at once.
        if (idsList.size() > 0) {
            CustomApplication.getInstance().api.getMedias(1, idsList, new ApiClient.ApiCallback<MediaAllKindModelRest>() {
                @Override
                public void onResponse(MediaAllKindModelRest response) {
                    // A null response, null results or zero results all count as empty, the same
                    // as having no ids. Existing cards are cleared before the new ones are added,
                    // so repeated loads do not duplicate them.
                    if (response != null && response.getResults() != null && response.getResults().size() > 0) {
                        adapter.clear();
                        adapter.addAll(response.getResults());

                        showContent();

                        // Show-all appears only when the response has a next page and the type is
                        // not KEEP_WATCHING. With a next page on KEEP_WATCHING, its visibility is
                        // left as it was.
                        if (response.getNext() != null) {
                            if (type != Type.KEEP_WATCHING) show_all.setVisibility(View.VISIBLE);
                        }
                        else {
                            show_all.setVisibility(View.GONE);
                        }
                    }
                    else {
                        showEmptyState();
                        show_all.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    // Any failure shows the retry view, whose click runs getData again.
                    showError();
                    show_all.setVisibility(View.GONE);
                }
            });
        }
        else {
            showEmptyState();
            show_all.setVisibility(View.GONE);
        }
    }

    /**
     * Public entry for the host to force the same reload that onStart performs.
     */
    public void update(){
        getData();
    }
}
