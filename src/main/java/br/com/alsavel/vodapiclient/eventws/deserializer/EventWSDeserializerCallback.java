package br.com.alsavel.vodapiclient.eventws.deserializer;

import java.util.Map;

public interface EventWSDeserializerCallback {
	/**
	 * json is the message payload; identifier holds the channel identifier's keys.
	 */
	void onData(String json, Map<String, Object> identifier);

	void onMessage(String message);

	void onSerializeError(String error);
}
