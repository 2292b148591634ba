/*
 * Picks the playback quality to use on a worker thread and reports it on the main thread. execute
 * records whether the user is on Wi-Fi and stores the callback, then submits the interactor. run
 * forces AUTO on Wi-Fi. Otherwise it reads the saved quality from the repository on the worker
 * thread. A missing saved value falls back to AUTO, so the callback always gets a non-null
 * quality.
 */
package telvelin.globo.com.globosatplay.domain.bandwidthcontrol;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetPlaybackQualityInteractor extends Interactor {

    private final PlaybackQualityRepositoryContract mPlaybackQualityRepository;
    private GetPlaybackQualityCallback mCallback;
    private boolean mIsUserOnWifi;

    public GetPlaybackQualityInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, PlaybackQualityRepositoryContract playbackQualityRepositoryContract) {
        super(interactorExecutor, mainThread);
        mPlaybackQualityRepository = playbackQualityRepositoryContract;
    }

    @Override
    public void run() {
        if (GetPlaybackQualityByConectivityEntity.shouldAutoConfigurate(mIsUserOnWifi)) {
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onPlaybackQuality(PlaybackQualityEntity.AUTO);
                }
            });
        } else {
            // The repository read happens on the worker thread, and only its result is posted,
            // captured in a final local.
            final PlaybackQualityEntity playbackQualityEntity = mPlaybackQualityRepository.getPlaybackQuality();
            mMainThread.post(new Runnable() {
                @Override
                public void run() {
                    if (playbackQualityEntity != null) {
                        mCallback.onPlaybackQuality(playbackQualityEntity);
                    } else {
                        mCallback.onPlaybackQuality(PlaybackQualityEntity.AUTO);
                    }
                }
            });
        }
    }

    public void execute(boolean isUserOnWifi, GetPlaybackQualityCallback callback) {
        // Both fields are stored before submission because run reads them on another thread.
        mIsUserOnWifi = isUserOnWifi;
        mCallback = callback;
        mInteractorExecutor .run(this);
    }
}
