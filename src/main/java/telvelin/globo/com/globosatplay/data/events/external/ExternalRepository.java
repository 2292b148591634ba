/*
 * Fetches the external-link data for an event through EventsApi and converts it with
 * EventExternalEntityMapper. The call returns its result directly, with no callback.
 */
package telvelin.globo.com.globosatplay.data.events.external;

import br.com.alsavel.vodapiclient.EventsApi;

import java.io.IOException;

import telvelin.globo.com.globosatplay.domain.events.EventExternalEntity;
import telvelin.globo.com.globosatplay.domain.events.getexternal.ExternalRepositoryContract;

public class ExternalRepository implements ExternalRepositoryContract {

    EventsApi mApi;

    public ExternalRepository(EventsApi socket) {
        this.mApi = socket;
    }

    @Override
    public EventExternalEntity getExternal(int eventId) throws IOException {
        // An IOException from the API is passed on to the caller unchanged. The mapper needs a
        // non-null result from the API.
        return EventExternalEntityMapper.fromModelRest(mApi.getExternal(eventId));
    }

}
