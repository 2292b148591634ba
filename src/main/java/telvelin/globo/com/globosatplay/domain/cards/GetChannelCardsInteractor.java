/*
 * Fetches one page of a channel's cards through a repository and hands the result to the caller's
 * callback. The instance built with the repository serves only as a template: getCards copies its
 * executor, main thread and repository into a request that carries the channel, page and callback,
 * and the executor gets that request. The request passes itself to the repository as the callback,
 * so the repository's answer reaches onGetCardsSuccess or onGetCardsFailure, which forward it
 * through a MainThread post.
 */
package telvelin.globo.com.globosatplay.domain.cards;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

/**
 * Results move to the main thread before they reach the caller's callback.
 */
public class GetChannelCardsInteractor extends Interactor implements GetChannelCardsCallback{

    private final GetChannelCardsRepositoryContract repository;
    private GetChannelCardsCallback callback;
    private int channelId;
    /**
     * The page number is passed through unchanged; where numbering starts is up to the repository.
     */
    private int page;

    public GetChannelCardsInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GetChannelCardsRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
    }

    /**
     * Each call runs as its own interactor, so a result reaches the callback of the request
     * that produced it.
     */
    public void getCards(int channelId, int page, GetChannelCardsCallback callback) {
        GetChannelCardsInteractor request = new GetChannelCardsInteractor(this.mInteractorExecutor, this.mMainThread, this.repository);
        request.channelId = channelId;
        request.callback = callback;
        request.page = page;
        this.mInteractorExecutor.run(request);
    }

    @Override
    public void run() {
        // Passes this request, not the caller's callback, so the result goes through the posting
        // methods below.
        this.repository.getCards(this.channelId, this.page, this);
    }


    @Override
    public void onGetCardsSuccess(final boolean hasNextPage, final ArrayList<ChannelCardEntity> cards) {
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
