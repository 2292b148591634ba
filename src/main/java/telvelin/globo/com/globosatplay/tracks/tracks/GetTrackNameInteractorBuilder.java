/*
 * Builds the interactor that fetches track names. It configures an ApiClient from string
 * resources, wraps it in a TrackNameRepository, and picks the implementation by the current build
 * flavor.
 */
package telvelin.globo.com.globosatplay.tracks.tracks;

import android.content.Context;

import br.com.alsavel.vodapiclient.ApiClient;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.tracks.trackname.TrackNameRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.GetGloobTrackNameInteractor;
import telvelin.globo.com.globosatplay.domain.tracks.trackname.GetTrackNameInteractor;

public class GetTrackNameInteractorBuilder {

    public static GetTrackNameInteractor create(Context context) {
        // Uses the same client settings as GetTrackInteractorBuilder; api_cache_time must parse as
        // an integer.
        ApiClient client = new ApiClient(context.getString(R.string.api_base_url),
                context.getString(R.string.api_produto),
                context.getString(R.string.api_authorization_token),
                Integer.parseInt(context.getString(R.string.api_cache_time)));

        TrackNameRepository repository = new TrackNameRepository(client);

        // The gloob flavor gets GetGloobTrackNameInteractor and every other flavor gets
        // GetTrackNameInteractor, both on the same repository and threads.
        if (Flavors.currentFlavor() == Flavors.gloob) {
            return new GetGloobTrackNameInteractor(ThreadExecutor.getInstance(),
                    UIThread.getInstance(), repository);
        } else {
            return new GetTrackNameInteractor(ThreadExecutor.getInstance(),
                    UIThread.getInstance(), repository);
        }
    }
}
