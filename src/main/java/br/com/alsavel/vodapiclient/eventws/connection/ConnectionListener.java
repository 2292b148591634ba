/*
 * Receives EventWSConnection's connect, disconnect, error and retry events and decides whether it
 * reconnects.
 */
package br.com.alsavel.vodapiclient.eventws.connection;

public interface ConnectionListener {

	void onConnect();

	void onConnecting();

	void onDisconnect();

	void onConnectionError(String errorMsg);

	void onRetry(int pause);

	boolean isAutoConnect();
}
