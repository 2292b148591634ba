/*
 * Runs one HTTP POST off the main thread with AsyncTask, using the same steps as GetTask plus
 * writeBody. Headers are set before the body is written, because request properties can no longer
 * change once the output stream is open. Exceptions are stored in error, and onPostExecute reports
 * either the error or the result to the callback.
 */
package com.selvoro.video.player.http;

import android.os.AsyncTask;

import java.net.HttpURLConnection;

final class PostTask extends AsyncTask<Void, Void, String> {

    final String url;
    final String cookie;
    final String contentType;
    final Object body;
    final HttpClient.Callback callback;

    /**
     * Set on the background thread and read in onPostExecute, which runs after doInBackground
     * returns.
     */
    private Exception error;

    PostTask(String url, String cookie, String contentType, Object body, HttpClient.Callback callback) {
        super();
        this.url = url;
        this.cookie = cookie;
        this.contentType = contentType;
        this.body = body;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = HttpClient.openConnection(url);
            HttpClient.applyHeaders(connection, cookie, contentType);
            // A null body writes nothing, but doOutput is still set.
            HttpClient.writeBody(connection, body);
            String response = HttpClient.readResponse(connection, callback, url, cookie);
            return response;
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String responseString) {
        super.onPostExecute(responseString);
        HttpClient.notifyCallback(error, callback, responseString);
    }
}
