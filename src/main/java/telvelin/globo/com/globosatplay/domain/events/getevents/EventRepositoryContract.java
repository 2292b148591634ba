/*
 * Source of the full event list; I/O failures surface as IOException to the caller.
 */
package telvelin.globo.com.globosatplay.domain.events.getevents;

import java.io.IOException;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.events.EventEntity;

public interface EventRepositoryContract {
    List<EventEntity> getEvents() throws IOException;
}
