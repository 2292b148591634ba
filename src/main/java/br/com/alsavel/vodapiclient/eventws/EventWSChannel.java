/*
 * Bundles a subscription's identifier map, its listener and the Type that tells EventWS how to
 * parse incoming data. Only the identifier getter is public; the listener and type getters are
 * package-private for EventWS.
 */
package br.com.alsavel.vodapiclient.eventws;

import java.util.Map;

public class EventWSChannel<T> {

    private Map<String, Object> mIdentifier;

    private EventWSListener<T> mListener;

    private Type mType;

    EventWSChannel(Map<String, Object> identifier, EventWSListener<T> listener, Type clazz) {
        this.mIdentifier = identifier;
        this.mListener = listener;
        this.mType = clazz;
    }

    public Map<String, Object> getIdentifier() {
        return this.mIdentifier;
    }

    EventWSListener<T> getListener() {
        return this.mListener;
    }

    Type getClassType() { return this.mType; }

}
