/*
 * Resolves a deep link to one of the current simulcasts and reports it to a callback on the main
 * thread. execute normalizes the link, stores it and the callback in fields, and hands the
 * interactor to the executor. run then fetches the simulcast list, and onSuccess picks the match,
 * either by live id or by channel slug. Every outcome reaches the callback through mMainThread.
 */
package telvelin.globo.com.globosatplay.domain.deeplink.gotolive;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.deeplink.DeepLinkEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastRepositoryContract;

public class GetLiveFromDeepLinkInteractor extends Interactor {

    private final GetSimulcastRepositoryContract mSimulcastRepository;
    private GetLiveFromDeepLinkCallback mCallBack;
    private String mDeepLink;

    public GetLiveFromDeepLinkInteractor(InteractorExecutor interactorExecutor,
                                         MainThread mainThread,
                                         GetSimulcastRepositoryContract simulcastRepository) {
        super(interactorExecutor, mainThread);
        mSimulcastRepository = simulcastRepository;
    }

    @Override
    public void run() {
        try {
            List<SimulcastEntity> simulcastEntityList = mSimulcastRepository.getSimulcast(null, null, false);
            // onSuccess runs inside the try, so an exception thrown while matching also ends in
            // onFailure; unboxing a null live id is one such exception.
            onSuccess(simulcastEntityList);
        } catch (Throwable e) {
            onFailure(e);
        }
    }

    private void onSuccess(List<SimulcastEntity> simulcastEntityList) {
        SimulcastEntity currentSimulcast = null;
        // A link that carries a live id is matched by media id, and any other link is matched by
        // channel slug; either loop keeps the first match and stops.
        if (DeepLinkEntity.hasLiveId(mDeepLink)) {
            Integer liveId = DeepLinkEntity.getVideoIdGloboVideos(mDeepLink);
            for (SimulcastEntity simulcastEntity : simulcastEntityList) {
                if (simulcastEntity.mediaID == liveId.intValue()) {
                    currentSimulcast = simulcastEntity;
                    break;
                }
            }
        } else {
            String channel = DeepLinkEntity.getChannel(mDeepLink);
            for (SimulcastEntity simulcastEntity : simulcastEntityList) {
                if (simulcastEntity.channel.slug.equals(channel)) {
                    currentSimulcast = simulcastEntity;
                    break;
                }
            }
        }

        if(currentSimulcast != null) {
            // Copied to a final local because the anonymous Runnable can only capture final
            // variables, and currentSimulcast is reassigned above.
            final SimulcastEntity finalCurrentSimulcast = currentSimulcast;
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallBack.onGetLiveFromDeepLinkSuccess(finalCurrentSimulcast, finalCurrentSimulcast.channel.isGeofencing);
                }
            });
        } else {
            // No simulcast matched, which includes an empty list, so the callback gets a failure
            // with a fixed message.
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallBack.onGetLiveFromDeepLinkFailure(new Throwable("Simulcast not found"));
                }
            });
        }
    }

    private void onFailure(final Throwable throwable) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                mCallBack.onGetLiveFromDeepLinkFailure(throwable);
            }
        });
    }

    /**
     * run and the posted Runnables read mDeepLink and mCallBack, so both are set before the
     * executor is asked to run the interactor.
     */
    public void execute(String deepLink, GetLiveFromDeepLinkCallback callBack) {
        // The prefix is stripped first and then the query, and only this normalized form is
        // stored.
        mDeepLink = DeepLinkEntity.removePrefix(deepLink);
        mDeepLink = DeepLinkEntity.removeQuery(mDeepLink);
        mCallBack = callBack;

        mInteractorExecutor.run(this);
    }

}
