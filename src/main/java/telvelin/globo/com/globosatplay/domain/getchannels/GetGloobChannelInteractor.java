/*
 * Runs the same channel fetch as its parent but narrows a successful list with
 * GetGloobChannelEntity.filter before posting it. Failures use the inherited onFailure unchanged.
 */
package telvelin.globo.com.globosatplay.domain.getchannels;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetGloobChannelInteractor extends GetChannelsInteractor {
    public GetGloobChannelInteractor(GetChannelsRepositoryContract getChannelsRepositoryContract, InteractorExecutor interactorExecutor, MainThread mainThread) {
        super(getChannelsRepositoryContract, interactorExecutor, mainThread);
    }

    @Override
    public void onSuccess(final List<ChannelEntity> channels) {
        // Filtering happens on the thread that calls onSuccess, before posting, so only the
        // narrowed list reaches the caller.
        final List<ChannelEntity> filteredGloob = GetGloobChannelEntity.filter(channels);
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(filteredGloob);
            }
        });
    }
}
