/*
 * Shows a channel's cards either as one horizontal row or as a paged grid, and hands loading,
 * click and analytics logic to a CardsPresenter. newInstance packs the channel and grid flag into
 * arguments and onCreate unpacks them. onCreateView builds the repository, interactors, presenter
 * and adapter, and onViewCreated then starts loading, so onCreateView must run before any
 * presenter call. The presenter drives the loading indicator, retry layout and item list back
 * through the CardsView methods, and the adapter sends card clicks to the presenter.
 */
package telvelin.globo.com.globosatplay.tracks.cards;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.cards.CardsRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsInteractor;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelAdapter;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllType;
import telvelin.globo.com.globosatplay.widget.RecyclerPagination;
import telvelin.globo.com.globosatplay.widget.TypefaceTextView;

public class CardsFragment extends Fragment implements CardsView {

    /**
     * Runs after onCreateView, so presenter, recycler and nested are already set. In grid mode
     * each page request from RecyclerPagination calls presenter.getCards, whose own guard drops
     * calls made while a request is in flight or after the last page. In row mode one load starts
     * right away.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (isGrid) {
            recycler.build(nested, new RecyclerPagination.Pagination() {
                @Override
                public void onPaginate(RecyclerPagination recyclerPagination, int page) {
                    presenter.getCards();
                }
            });
        } else {
            presenter.getCards();
        }
    }

    /**
     * Public argument key under which newInstance stores the serialized ChannelEntity.
     */
    public static final String CHANNEL_EXTRA = "channelEntity";
    private static final String IS_GRID_EXTRA = "isGridExtra";

    private ChannelEntity channelEntity;
    private MediaViewModelAdapter adapter;
    private ProgressBar loadingPb;
    private LinearLayout tryAgainLay;
    private NestedScrollView nested;
    private RecyclerPagination recycler;

    private CardsPresenter presenter;

    /**
     * Read once from the arguments; it selects the layout manager, hides or keeps the show-all
     * link, and decides whether pagination hints reach the recycler.
     */
    private boolean isGrid;

    /**
     * Both values go into the arguments bundle, so onCreate reads them back, including when the
     * system recreates the fragment from its saved arguments.
     */
    public static CardsFragment newInstance(ChannelEntity channelEntity, boolean isGrid) {
        CardsFragment cardsFragment = new CardsFragment();
        Bundle args = new Bundle();
        args.putSerializable(CHANNEL_EXTRA, channelEntity);
        args.putBoolean(IS_GRID_EXTRA, isGrid);
        cardsFragment.setArguments(args);
        return cardsFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, channelEntity stays null and isGrid stays false. onCreateView then
        // dereferences channelEntity.idCms, so the fragment needs to be built through newInstance.
        if (getArguments() != null) {
            channelEntity = (ChannelEntity) getArguments().getSerializable(CHANNEL_EXTRA);
            isGrid = getArguments().getBoolean(IS_GRID_EXTRA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_cards, container, false);

        loadingPb = (ProgressBar) view.findViewById(R.id.loading_pb);

        nested = (NestedScrollView) view.findViewById(R.id.nested);

        // Header Section
        TypefaceTextView mTrackShowAllView = (TypefaceTextView) view.findViewById(R.id.header_show_all_view);
        TypefaceTextView mTrackTitleView = (TypefaceTextView) view.findViewById(R.id.header_title_view);


        mTrackShowAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onClickShowAll();
            }
        });


        tryAgainLay = (LinearLayout) view.findViewById(R.id.track_try_again);
        tryAgainLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.getCards();
            }
        });

        // The upper-cased title is shown in the header and is also passed to the presenter, which
        // uses it as the analytics track name and as the show-all screen title.
        String title = getActivity().getString(R.string.channel_card_title).toUpperCase();
        mTrackTitleView.setText(title);
        GaRepository gaRepository = GaRepository.getInstance();
        GaPositionCardInteractor gaInteractor = new GaPositionCardInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), gaRepository);
        CardsRepository cardsRepository = new CardsRepository(CustomApplication.getInstance().apiShortCache);
        GetChannelCardsInteractor cardsInteractor = new GetChannelCardsInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), cardsRepository);
        // The presenter is built before the adapter because the adapter takes it as its click
        // listener.
        presenter = new CardsPresenter(this, channelEntity.idCms, title, cardsInteractor, gaInteractor, DeviceUtils.isTablet(getActivity()), isGrid);
        recycler = (RecyclerPagination) view.findViewById(R.id.recycler);
        adapter = new MediaViewModelAdapter(getActivity(), presenter, DfpUtils.getAdUnitFromChannel(channelEntity.slug));
        recycler.setAdapter(adapter);

        if (!isGrid) {
            recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        } else {
            // Tablets show six cards per row, phones three
            int card = DeviceUtils.isTablet(getActivity()) ? 6 : 3;
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), card);
            // Span sizes count grid columns: banner items take three, items of view type 4 take
            // six, and every other item takes one. On a phone's three columns a banner fills the
            // whole row; on a tablet's six it fills half.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = adapter.getItemViewType(position);
                    if (type == MediaViewModelAdapter.TYPE_BANNER) {
                        return 3;
                    } else if (type == 4) {
                        return 6;
                    } else {
                        return 1;
                    }
                }
            });
            recycler.setLayoutManager(gridLayoutManager);
            // Grid mode adds 32 pixels of right padding and hides the show-all link.
            recycler.setPadding(0, 0, 32, 0);
            mTrackShowAllView.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Appends the presenter's mapped view models, including any publicity item, after the items
     * already in the adapter.
     */
    public void addCards(List<Object> cards) {
        adapter.add(cards);
    }

    @Override
    public void showTryAgain() {
        tryAgainLay.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTryAgain() {
        // INVISIBLE rather than GONE keeps the view's space reserved, so surrounding content does
        // not shift when the retry or loading views toggle.
        tryAgainLay.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoading() {
        loadingPb.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingPb.setVisibility(View.INVISIBLE);
    }

    @Override
    public void goToShowAll(@NonNull Integer channelId, @NonNull String title) {
        Navigation.goToShowAllFromCards(getActivity(), channelId, ShowAllType.CARD, title);
    }

    @Override
    public void goToNonEpisode(int idCms, String title, boolean isMovie) {
        Navigation.goToNonEpisode(getActivity(), idCms, title, isMovie);
    }

    @Override
    public void goToProgram(int id) {
        Navigation.goToProgram(getActivity(), id);
    }

    /**
     * Called by the presenter after a page that reports more to come. Only the grid's
     * RecyclerPagination uses the hint; a horizontal row ignores it.
     */
    @Override
    public void paginatedHasNext() {
        if (isGrid) {
            recycler.paginatedHasNext();
        }
    }

}
