/*
 * Saves a playback quality choice on a worker thread without reporting back. execute stores the
 * value and submits the interactor, and run writes it to the repository. No MainThread post
 * follows, so callers get no completion signal.
 */
package telvelin.globo.com.globosatplay.domain.bandwidthcontrol;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class SetPlaybackQualityInteractor extends Interactor {

    private final PlaybackQualityRepositoryContract mPlaybackQualityRepository;
    private PlaybackQualityEntity mPlaybackQualityEntity;

    public SetPlaybackQualityInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, PlaybackQualityRepositoryContract playbackQualityRepositoryContract) {
        super(interactorExecutor, mainThread);
        mPlaybackQualityRepository = playbackQualityRepositoryContract;
    }

    @Override
    public void run() {
        mPlaybackQualityRepository.setPlaybackQuality(mPlaybackQualityEntity);
    }

    public void execute(PlaybackQualityEntity playbackQualityEntity) {
        // The value is stored before submission because run reads it from the worker thread.
        mPlaybackQualityEntity = playbackQualityEntity;
        mInteractorExecutor.run(this);
    }
}
