/*
 * Loads track names exactly as its parent does but overrides the success hook that the parent's
 * run hands to the repository, so titles are renamed by GetGloobTrackNameEntity.transform before
 * the parent forwards them to the caller's callback.
 */
package telvelin.globo.com.globosatplay.domain.tracks.trackname;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GetGloobTrackNameInteractor extends GetTrackNameInteractor{

    public GetGloobTrackNameInteractor(InteractorExecutor interactorExecutor,
                                       MainThread mainThread,
                                       TrackNameRepositoryContract repository) {
        super(interactorExecutor, mainThread, repository);
    }

    @Override
    public void onGetTrackNameSuccess(ArrayList<TrackNameEntity> trackNameEntities) {
        super.onGetTrackNameSuccess(GetGloobTrackNameEntity.transform(trackNameEntities));
    }
}
