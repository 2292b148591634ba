/*
 * Loads a channel's cards one page at a time through GetChannelCardsInteractor, converts them to
 * adapter view models and pushes them to a CardsView. It records every received card so that
 * clicks can be resolved and reported to analytics. getCards and its callback share state:
 * mIsLoading blocks overlapping requests, page advances only after a success, and hasNextPage
 * stops requests once the response reports no further page. A failure leaves page unchanged, so
 * the next getCards, for instance from the retry button, asks for the same page again.
 */
package telvelin.globo.com.globosatplay.tracks.cards;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaPositionCardInteractor;
import telvelin.globo.com.globosatplay.domain.cards.ChannelCardEntity;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsCallback;
import telvelin.globo.com.globosatplay.domain.cards.GetChannelCardsInteractor;
import telvelin.globo.com.globosatplay.publicity.PublicitySuperBannerViewModel;
import telvelin.globo.com.globosatplay.publicity.PublicityViewModel;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelClickListener;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelKind;
import telvelin.globo.com.globosatplay.tracks.MediaViewModelMapper;

class CardsPresenter implements MediaViewModelClickListener {


    private final CardsView view;
    private final String trackName;
    private final GaPositionCardInteractor gaPositionCardInteractor;
    private final GetChannelCardsInteractor cardsInteractor;
    /**
     * Accumulates the raw entities from every successful page, in order; onClickMedia indexes into
     * this list by the clicked position.
     */
    public ArrayList<ChannelCardEntity> cards = new ArrayList<>();
    private boolean mIsLoading;
    private int page;
    private boolean hasNextPage;
    private int channelId;
    private boolean mIsTablet;
    private final boolean isGrid;

    CardsPresenter(CardsView view, int channelId, String trackName, GetChannelCardsInteractor cardsInteractor, GaPositionCardInteractor gaPositionCardInteractor, boolean mIsTablet, boolean isGrid) {
        this.view = view;
        this.channelId = channelId;
        this.trackName = trackName;
        this.gaPositionCardInteractor = gaPositionCardInteractor;
        this.cardsInteractor = cardsInteractor;
        // The first getCards call passes its guard because hasNextPage starts true and mIsLoading
        // starts false.
        this.page = 1;
        this.hasNextPage = true;
        this.mIsLoading = false;
        this.mIsTablet = mIsTablet;
        this.isGrid = isGrid;
    }

    void getCards() {

        // This is skipped while a request is marked loading or when no further page is known.
        if (!mIsLoading && hasNextPage) {
            view.hideTryAgain();
            view.showLoading();
            mIsLoading = true;
            

            cardsInteractor.getCards(channelId, page, new GetChannelCardsCallback() {
                @Override
                public void onGetCardsSuccess(boolean hasNext, ArrayList<ChannelCardEntity> channelCardEntities) {
                    view.hideLoading();
                    mIsLoading = false;
                    cards.addAll(channelCardEntities);
                    // The mapper receives the current page number, before page is incremented
                    // below.
                    List<Object> items = MediaViewModelMapper.fromChannelCardEntity(channelCardEntities, page, MediaViewModelKind.CARD);


                    // An ad goes into the first page's items when it holds at least six cards and
                    // the grid total is at most 20 cards.
                    // Example: a first page of 10 cards gives a size of 10, so the ad lands after
                    // its sixth card.
                    if (isGrid && page == 1 && items.size() >= 6 && cards.size() <= 20) {
                        setPublicity(items);
                    }

                    view.addCards(items);
                    // page is incremented only here, so page N+1 is requested only after page N
                    // succeeds; after two successful loads, page is 3.
                    page++;
                    hasNextPage = hasNext;
                    if (hasNextPage) {
                        view.paginatedHasNext();
                    }
                }

                @Override
                public void onGetCardsFailure(Throwable e) {
                    view.hideLoading();
                    mIsLoading = false;
                    view.showTryAgain();
                }
            });
        }
    }

    /**
     * Sends the analytics event before navigating. SHOW and MOVIE open the non-episode screen with
     * the kind's name as title and isMovie false, PROGRAM opens the program screen by id, and any
     * other kind only sends the event.
     */
    @Override
    public void onClickMedia(int position) {

        // A position beyond the end of cards throws IndexOutOfBoundsException, which is caught
        // below and only printed, so such a click neither reports nor navigates.
        try {
            ChannelCardEntity item = cards.get(position);
            gaPositionCardInteractor.sendEvent(item, position, trackName);
            switch (item.kind) {
                case SHOW:
                case MOVIE:
                    view.goToNonEpisode(item.id_cms, item.kind.toString(), false);
                    break;
                case PROGRAM:
                    view.goToProgram(item.id);
                    break;
            }
        } catch (IndexOutOfBoundsException err) {
            err.printStackTrace();
        }

    }

    /**
     * Opens the show-all listing for this channel, titled with the same track name used for
     * analytics.
     */
    void onClickShowAll() {
        view.goToShowAll(channelId, trackName);
    }


    // The publicity slot goes after the sixth card
    public void setPublicity(List<Object> cards) {
        // List.add at index 6 needs at least six items, which the caller's size check guarantees.
        // With 10 items the banner becomes index 6 and the list grows to 11. Tablets get the super
        // banner model, phones the standard one.
        if (mIsTablet) {
            cards.add(6, new PublicitySuperBannerViewModel());

        } else {
            cards.add(6, new PublicityViewModel());
        }
    }
}
