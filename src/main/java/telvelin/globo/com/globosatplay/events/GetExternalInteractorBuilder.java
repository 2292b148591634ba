/*
 * Builds a GetExternalInteractor on top of an ExternalRepository that wraps a new EventsApi
 * client, and hands it the shared ThreadExecutor and UIThread instances.
 */
package telvelin.globo.com.globosatplay.events;

import android.content.Context;

import br.com.alsavel.vodapiclient.EventsApi;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.events.external.ExternalRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.events.getexternal.GetExternalInteractor;

public class GetExternalInteractorBuilder {

    public static GetExternalInteractor create(Context context){
        // The base URL and the authorization token come from string resources, which is the only
        // use of the Context; each call builds a new client and repository.
        EventsApi api = new EventsApi(context.getString(R.string.events_api_base_url), context.getString(R.string.api_authorization_token));
        ExternalRepository repository = new ExternalRepository(api);

        return new GetExternalInteractor(ThreadExecutor.getInstance(),UIThread.getInstance(),repository);


    }

}
