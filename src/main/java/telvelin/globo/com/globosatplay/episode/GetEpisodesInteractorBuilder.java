/*
 * Wires a GetEpisodesInteractor to the shared thread executor, the UI thread and an
 * EpisodesRepository. The repository is backed by an ApiClient configured from string resources:
 * the base URL, the product, the authorization token and the cache time.
 */
package telvelin.globo.com.globosatplay.episode;

import android.content.Context;

import br.com.alsavel.vodapiclient.ApiClient;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.episodes.EpisodesRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.getepisodes.GetEpisodesInteractor;

public class GetEpisodesInteractorBuilder {

    public static GetEpisodesInteractor create(final Context context){
        return new GetEpisodesInteractor(ThreadExecutor.getInstance(),
                                            UIThread.getInstance(),
                                            new EpisodesRepository(
                                                new ApiClient(
                                                    context.getString(R.string.api_base_url),
                                                    context.getString(R.string.api_produto),
                                                    context.getString(R.string.api_authorization_token),
                                                    Integer.parseInt(context.getString(R.string.api_cache_time))
                                                )
                                            )
        );
    }

}
