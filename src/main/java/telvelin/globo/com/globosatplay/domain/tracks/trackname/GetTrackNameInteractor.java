/*
 * Loads track names for a channel id. getTracksNames stores the id and the caller's callback, then
 * queues this interactor on the executor. Its run asks the repository and passes this object, not
 * the stored callback, as the repository's callback. Results therefore arrive in the two
 * overridable methods below, which forward them to the stored callback, so a subclass can change
 * the results there. The boxed id is passed on as given, null included.
 */
package telvelin.globo.com.globosatplay.domain.tracks.trackname;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetTrackNameInteractor extends Interactor implements GetTrackNameCallback {

    final private TrackNameRepositoryContract mRepository;

    private Integer mChannelIdCms;
    private GetTrackNameCallback mCallback;

    public GetTrackNameInteractor(InteractorExecutor interactorExecutor,
                                  MainThread mainThread,
                                  final TrackNameRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {
        mRepository.getTracksNames(mChannelIdCms, this);
    }

    public void getTracksNames(Integer channelIdCms, GetTrackNameCallback callback){
        mChannelIdCms = channelIdCms;
        mCallback = callback;
        mInteractorExecutor.run(this);
    }

    @Override
    public void onGetTrackNameSuccess(ArrayList<TrackNameEntity> trackNameEntities) {
        mCallback.onGetTrackNameSuccess(trackNameEntities);
    }

    @Override
    public void onGetTrackNameFailure(Throwable error) {
        mCallback.onGetTrackNameFailure(error);
    }
}
