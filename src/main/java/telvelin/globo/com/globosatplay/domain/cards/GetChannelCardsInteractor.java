package telvelin.globo.com.globosatplay.domain.cards;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

/**
 * Acts as the repository's callback itself, so results move to the main thread before they reach
 * the caller's callback.
 */
public class GetChannelCardsInteractor extends Interactor implements GetChannelCardsCallback{

    private final GetChannelCardsRepositoryContract repository;
    private GetChannelCardsCallback callback;
    private int channelId;
    private int page;

    public GetChannelCardsInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GetChannelCardsRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    /**
     * Fields are overwritten on each call. A result from an earlier request that arrives later
     * goes to the latest callback.
     */
    public void getCards(int channelId, int page, GetChannelCardsCallback callback) {
        this.channelId = channelId;
        this.callback = callback;
        this.page = page;
        this.mInteractorExecutor.run(this);
    }

    @Override
    public void run() {
        this.repository.getCards(this.channelId, this.page, this);
    }


    @Override
    public void onGetCardsSuccess(final boolean hasNextPage, final ArrayList<ChannelCardEntity> cards) {
        // The parameters are final so the posted runnable can capture them.
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetCardsSuccess(hasNextPage, cards);
            }
        });
    }


    @Override
    public void onGetCardsFailure(final Throwable t) {
        this.mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetCardsFailure(t);
            }
        });
    }
}
