/*
 * Builds a GetMediasInteractor backed by a MediasRepository and an ApiClient. The client's base
 * URL, product, authorization token and cache time are read from string resources. The thread
 * executor and UI thread are shared instances obtained through getInstance, while the repository
 * and client are new on every call.
 */
package telvelin.globo.com.globosatplay.media;

import android.content.Context;

import br.com.alsavel.vodapiclient.ApiClient;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.media.MediasRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.media.GetMediasInteractor;

public class GetMediasInteractorBuilder {

    public static GetMediasInteractor create(Context context){

        return new GetMediasInteractor(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                new MediasRepository(
                        new ApiClient(context.getString(R.string.api_base_url),
                                context.getString(R.string.api_produto),
                                context.getString(R.string.api_authorization_token),
                                Integer.parseInt(context.getString(R.string.api_cache_time))
                        )
                )
        );
    }
}
