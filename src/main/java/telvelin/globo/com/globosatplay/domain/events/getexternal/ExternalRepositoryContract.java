/*
 * Fetches the external data for one event id, signalling I/O failures with IOException.
 */
package telvelin.globo.com.globosatplay.domain.events.getexternal;

import java.io.IOException;

import telvelin.globo.com.globosatplay.domain.events.EventExternalEntity;

public interface ExternalRepositoryContract {
    EventExternalEntity getExternal(int eventId) throws IOException;
}
