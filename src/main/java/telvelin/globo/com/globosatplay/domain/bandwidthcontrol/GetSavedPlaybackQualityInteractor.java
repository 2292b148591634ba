/*
 * Loads the saved playback quality regardless of connectivity and reports it on the main thread.
 * execute stores the callback and submits the interactor. run reads the repository on the worker
 * thread and posts the result, substituting AUTO when nothing is saved.
 */
package telvelin.globo.com.globosatplay.domain.bandwidthcontrol;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetSavedPlaybackQualityInteractor extends Interactor {

    private final PlaybackQualityRepositoryContract mPlaybackQualityRepository;
    private GetPlaybackQualityCallback mCallback;

    public GetSavedPlaybackQualityInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, PlaybackQualityRepositoryContract playbackQualityRepositoryContract) {
        super(interactorExecutor, mainThread);
        mPlaybackQualityRepository = playbackQualityRepositoryContract;
    }

    @Override
    public void run() {
        final PlaybackQualityEntity playbackQualityEntity = mPlaybackQualityRepository.getPlaybackQuality();
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // A null result from the repository is replaced by AUTO, so the callback always
                // gets a quality.
                if (playbackQualityEntity != null) {
                    mCallback.onPlaybackQuality(playbackQualityEntity);
                } else {
                    mCallback.onPlaybackQuality(PlaybackQualityEntity.AUTO);
                }
            }
        });
    }

    public void execute(GetPlaybackQualityCallback callback) {
        mCallback = callback;
        mInteractorExecutor .run(this);
    }
}
