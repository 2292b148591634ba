/*
 * Fetches the channel list and relays it to a caller's callback. The class is its own repository
 * callback: execute stores the caller's callback and hands this interactor to the executor, and
 * run passes this to the repository. onSuccess or onFailure then post the result to the caller
 * through mMainThread.
 */
package telvelin.globo.com.globosatplay.domain.getchannels;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetChannelsInteractor extends Interactor implements GetChannelsCallback{

    private final GetChannelsRepositoryContract repository;
    /**
     * Protected so that subclasses can post their own results to the same caller. It is set by
     * execute before run.
     */
    protected GetChannelsCallback callback;

    public GetChannelsInteractor(GetChannelsRepositoryContract getChannelsRepositoryContract, InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(interactorExecutor, mainThread);
        this.repository = getChannelsRepositoryContract;
    }

    public void execute(final GetChannelsCallback callback) {
        this.callback = callback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void run() {
        repository.getChannels(this);
    }

    @Override
    public void onSuccess(final List<ChannelEntity> channels) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(channels);
            }
        });
    }

    @Override
    public void onFailure(final Throwable throwable) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(throwable);
            }
        });
    }
}
