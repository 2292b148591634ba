/*
 * Narrows the simulcast fetch to the Gloob channel: it keeps the parent's repository call,
 * threading and failure path, but its success step filters by channel id instead of ordering by
 * flavor, so the flavor passed to getSimulcast has no effect here.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.get;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public class GetGloobSimulcastInteractor  extends GetSimulcastInteractor {

    public GetGloobSimulcastInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, GetSimulcastRepositoryContract repository) {
        super(interactorExecutor, mainThread, repository);
    }

    @Override
    protected void onSuccess(final List<SimulcastEntity> simulcasts) {

        final List<SimulcastEntity> gloobSimulcastsToShow = GetGloobSimulcastEntity.filter(simulcasts);

        // The filtered list, possibly empty, still reaches the callback through the main thread,
        // as in the parent.
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetSimulcastInteractorSuccess(gloobSimulcastsToShow);
            }
        });
    }
}
