/*
 * Loads a channel's cards page by page for a show-all screen and keeps every loaded card, so a
 * clicked index maps back to its entity. onCreateView requests the first page. The base class
 * raises mPage and calls paginate only when no request is in flight. The interactor answers
 * through onGetCardsSuccess or onGetCardsFailure, which clear the loading flag and touch the view
 * only while it is not paused. A click sends an analytics event before navigating by card kind.
 */
package telvelin.globo.com.globosatplay.tracks.showall.presenter;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.cards.ChannelCardEntity;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsCallback;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsInteractor;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelKind;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelMapper;
import telvelin.globo.com.globosatplay.tracks.showall.ShowAllView;

public class ShowAllCardPresenter extends ShowAllPresenter implements GetChannelCardsCallback {

    /**
     * Holds the hasNextPage of the last accepted response; it starts false, so paginate fetches
     * nothing until a page reports that more exist.
     */
    private boolean mHasNextPage;
    /**
     * True while a request is outstanding; canPaginate returns its negation so viewPaginated
     * cannot advance mPage during a load.
     */
    private boolean mIsLoading = false;
    private boolean isViewPaused = false;

    private final int id;
    private final String trackName;
    /**
     * Holds the cards from every page in arrival order, so item n in the view is entity n here.
     */
    private ArrayList<ChannelCardEntity> cardsEntities;

    private final GetChannelCardsInteractor channelCardsInteractor;
    private final GaPositionCardInteractor mGaPositionCardInteractor;

    public ShowAllCardPresenter(ShowAllView view, int id, String trackName,
                                GetChannelCardsInteractor channelCardsInteractor,
                                GaPositionCardInteractor gaPositionCardInteractor) {
        super(view);
        this.channelCardsInteractor = channelCardsInteractor;
        this.mGaPositionCardInteractor = gaPositionCardInteractor;
        this.id = id;
        this.trackName = trackName;
        cardsEntities = new ArrayList<>();
    }

    @Override
    public void onCreateView() {
        mView.showLoading();
        mIsLoading = true;
        channelCardsInteractor.getCards(id, mPage, this);
    }

    @Override
    public void onResumeView() {
        isViewPaused = false;
    }

    @Override
    public void onPauseView() {
        isViewPaused = true;
    }

    @Override
    public void paginate() {
        if (mHasNextPage) {
            mView.showLoading();
            mIsLoading = true;
            channelCardsInteractor.getCards(id, mPage, this);
        }
    }

    @Override
    public void updatedUserExperience() {
    }

    @Override
    boolean canPaginate() {
        return !mIsLoading;
    }

    @Override
    public void onGetCardsSuccess(boolean hasNextPage, ArrayList<ChannelCardEntity> channelCardEntities) {
        // Cleared before the pause check, so a response that arrives while paused still lets
        // pagination continue.
        mIsLoading = false;

        // While paused the page is dropped: it is not stored or shown, and mHasNextPage keeps its
        // previous value.
        if (!isViewPaused) {
            this.mHasNextPage = hasNextPage;
            cardsEntities.addAll(channelCardEntities);
            mView.update(MediaViewModelMapper.fromChannelCardEntity(channelCardEntities, mPage, MediaViewModelKind.CARD),
                    hasNextPage);
        }
    }

    @Override
    public void onGetCardsFailure(Throwable throwable) {
        mIsLoading = false;

        if (!isViewPaused) {
            mView.showError();
        }
    }

    @Override
    public void onClickMedia(int index) {
        if (!isViewPaused) {
            try {
                // An index past the loaded cards throws IndexOutOfBoundsException, which the catch
                // below logs instead of propagating.
                ChannelCardEntity card = cardsEntities.get(index);
                mGaPositionCardInteractor.sendEvent(card, index, trackName);

                switch (card.kind) {
                    case SHOW:
                    case MOVIE:
                        mView.goToMovieShow(card.id_cms, card.kind.toString());
                        break;
                    case PROGRAM:
                        mView.goToProgram(Integer.valueOf(card.id));
                        break;
                    default:
                        break;
                }

            } catch (IndexOutOfBoundsException | NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
