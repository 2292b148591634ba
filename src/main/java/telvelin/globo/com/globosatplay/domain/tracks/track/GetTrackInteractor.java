/*
 * Fetches one page of tracks for a track id through the repository on the interactor executor.
 * getTracks stores the id, page and callback in fields and then queues this object. run reads
 * those fields, calls the repository, and relays its success (tracks plus a last-page flag) or its
 * failure straight to the stored callback. Every getTracks call rewrites the same fields, so run
 * uses whichever arguments were set last.
 */
package telvelin.globo.com.globosatplay.domain.tracks.track;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetTrackInteractor extends Interactor {

    final private TrackRepositoryContract mRepository;

    private GetTracksCallback mCallback;
    private int mTrackId;
    private int mPage;

    public GetTrackInteractor(InteractorExecutor interactorExecutor,
                              MainThread mainThread,
                              final TrackRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        mRepository = repository;
    }

    @Override
    public void run() {
        mRepository.getTracks(mTrackId, mPage, new GetTracksCallback() {
            @Override
            public void onGetTrackSuccess(ArrayList<TrackEntity> tracks, boolean lastPage) {
                mCallback.onGetTrackSuccess(tracks, lastPage);
            }

            @Override
            public void onGetTrackFailure(Throwable error) {
                mCallback.onGetTrackFailure(error);
            }
        });
    }

    public void getTracks(int trackId, int page, GetTracksCallback callback){
        mTrackId = trackId;
        mPage = page;
        mCallback = callback;
        mInteractorExecutor.run(this);
    }

}
