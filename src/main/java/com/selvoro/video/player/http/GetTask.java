/*
 * Runs one HTTP GET off the main thread with AsyncTask. doInBackground opens the connection, sets
 * the cookie and common headers, and reads the body through HttpClient, and onPostExecute then
 * reports to the callback. Any exception is stored in error instead of being thrown, so the
 * outcome crosses threads through that field.
 */
package com.selvoro.video.player.http;

import android.os.AsyncTask;

import java.net.HttpURLConnection;

final class GetTask extends AsyncTask<Void, Void, String> {

    final String url;
    final String cookie;
    final HttpClient.Callback callback;

    /**
     * Written on the background thread and read in onPostExecute, which AsyncTask always runs
     * after doInBackground has returned.
     */
    private Exception error;

    GetTask(String url, String cookie, HttpClient.Callback callback) {
        super();
        this.url = url;
        this.cookie = cookie;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            HttpURLConnection connection = HttpClient.openConnection(url);
            // The content type is null because a GET sends no body.
            HttpClient.applyHeaders(connection, cookie, null);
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
