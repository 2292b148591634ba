/*
 * Builds the JSON text of the subscribe and unsubscribe commands that EventWSConnection sends,
 * with the identifier map nested as a JSON string; e.g. {channel=MessagesChannel} becomes
 * {"command":"subscribe","identifier":"{\"channel\":\"MessagesChannel\"}"}.
 */
package br.com.alsavel.vodapiclient.eventws.connection;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class EventWSCommandBuilder {

	static String subscribe(Map<String, Object> identifier) {
		try {
			JSONObject command = new JSONObject();
			command.put("command", "subscribe");
			command.put("identifier", new JSONObject(identifier).toString());

			return command.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			// On failure an empty string is returned, and the connection's subscribe methods send
			// it unchanged.
			return "";
		}
	}

	static String unsubscribe(Map<String, Object> identifier) {
		try {
			JSONObject command = new JSONObject();
			command.put("command", "unsubscribe");
			command.put("identifier", new JSONObject(identifier).toString());

			return command.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
}
