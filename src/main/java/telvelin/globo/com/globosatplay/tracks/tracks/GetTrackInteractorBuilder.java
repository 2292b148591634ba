/*
 * Builds a GetTrackInteractor on a TrackRepository backed by an ApiClient whose URL, product,
 * token and cache time come from string resources, running on the shared ThreadExecutor and
 * UIThread singletons.
 */
package telvelin.globo.com.globosatplay.tracks.tracks;

import android.content.Context;

import br.com.alsavel.vodapiclient.ApiClient;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.tracks.track.TrackRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.tracks.track.GetTrackInteractor;

public class GetTrackInteractorBuilder {

    public static GetTrackInteractor create(Context context) {
        // The api_cache_time resource must hold an integer string, or Integer.parseInt throws
        // NumberFormatException.
        ApiClient client = new ApiClient(context.getString(R.string.api_base_url),
                context.getString(R.string.api_produto),
                context.getString(R.string.api_authorization_token),
                Integer.parseInt(context.getString(R.string.api_cache_time)));
        TrackRepository trackRepository = new TrackRepository(client);
        return new GetTrackInteractor(ThreadExecutor.getInstance(),
                UIThread.getInstance(), trackRepository);
    }
}
