/*
 * Parses each raw socket text as a JSON object and routes it to the callback. A "type" field
 * becomes a plain message, and an "identifier" plus "message" becomes either a message or channel
 * data. Anything else is passed through whole. Parse failures and missing pieces are reported as
 * serialize errors instead of being thrown.
 */
package br.com.alsavel.vodapiclient.eventws.deserializer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventWSDeserializer {

    private final EventWSDeserializerCallback mCallback;

    public EventWSDeserializer(EventWSDeserializerCallback callback) {
        this.mCallback = callback;
    }

    public void deserializeMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);

            //if it has type info ({"type":"welcome"})
            if (message.has("type")) {
                // Checked first, so a frame with both type and identifier reports only its type.
                String type = message.getString("type");
                mCallback.onMessage(type);
                return;
            }

            //if it has subscribe info ({"identifier": "{\"channel\":\"MessagesChannel\"}" ...})
            if (message.has("identifier")) {
                String identifier = message.getString("identifier");
                if (identifier != null && !identifier.isEmpty()) {
                    // The identifier is itself JSON text, so it is parsed a second time and its
                    // keys are copied into a map; e.g. "{\"channel\":\"MessagesChannel\"}" gives
                    // {channel=MessagesChannel}.
                    JSONObject jIdentifier = new JSONObject(identifier);
                    Map<String, Object> identifierParams = new HashMap<>();
                    Iterator<String> keys = jIdentifier.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = jIdentifier.get(key);
                        identifierParams.put(key, value);
                    }

                    //check if it has commands / data to read ({"identifier": "{\"channel\":\"MessagesChannel\"}", "message": {...}})
                    if (message.has("message")) {
                        Object commandMsgObject = message.get("message");
                        // A string payload is treated as a message; any other value is read back
                        // through getString, so onData gets it as text.
                        if (commandMsgObject instanceof String) {
                            String msg = (String) commandMsgObject;
                            mCallback.onMessage(msg);
                        } else {
                            mCallback.onData(message.getString("message"), identifierParams);
                        }

                    } else {
                        mCallback.onSerializeError("Protocol violation: " + json);
                        return;
                    }

                } else {
                    mCallback.onSerializeError("Protocol violation: " + json);
                    return;
                }

            } else {

                //not expected behaviour - violation of the protocol
                mCallback.onMessage(json);
            }

        } catch (JSONException e) {
            // Also reached when the identifier string is not valid JSON.
            mCallback.onSerializeError(e.getMessage() + " " + json);
        }
    }

}
