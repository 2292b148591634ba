/*
 * Converts an External API model into an EventExternalEntity, replacing each null string field
 * with an empty string. The input itself must not be null, since it is dereferenced directly.
 */
package telvelin.globo.com.globosatplay.data.events.external;

import br.com.alsavel.vodapiclient.entity.External;

import telvelin.globo.com.globosatplay.domain.events.EventExternalEntity;

public class EventExternalEntityMapper {

    public static EventExternalEntity fromModelRest(External data) {
        EventExternalEntity eventExternalEntity = new EventExternalEntity();
        // Because of this defaulting, callers can use text and both links without null checks.
        eventExternalEntity.text = data.getMessage() == null ? "" : data.getMessage();
        eventExternalEntity.linkAndroid = data.getLink_android() == null ? "" : data.getLink_android();
        eventExternalEntity.linkWeb = data.getLink_web() == null ? "" : data.getLink_web();
        return eventExternalEntity;
    }
}
