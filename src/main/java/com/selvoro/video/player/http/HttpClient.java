/*
 * Static HTTP helper shared by GetTask and PostTask. asyncGet and asyncPost start those tasks,
 * which call openConnection, applyHeaders, writeBody (POST only), readResponse and notifyCallback
 * in that order. init must run before loadToken or resetCookiesAndToken, since it builds the
 * static persistence and cookieManager those methods use. loadToken compares a token with the
 * persisted one and, if they differ, clears all cookies and saves the new token.
 */
package com.selvoro.video.player.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.selvoro.video.player.cookies.CookieStorage;
import com.selvoro.video.player.log.PlayerLog;

import io.meltaria.player.base.BaseObject;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Scanner;
import java.util.zip.GZIPInputStream;

import org.jetbrains.annotations.NotNull;

public class HttpClient {
    /**
     * Base callback whose handlers do nothing. readResponse fills responseCode and responseMessage
     * before reading the body, so the code is already set if reading then fails and onError is
     * called.
     */
    public static class Callback {
        private int responseCode;
        private String responseMessage;

        public int getResponseCode() {
            return responseCode;
        }

        public void onResult(String result) {}
        public void onError(Exception e) {}
    }

    private static CookieManager cookieManager;
    private static CookieStorage persistence;

    private static String userAgent;

    /**
     * Shared no-op callback used when a caller passes null, so the tasks need no null checks.
     * Every request that falls back to it writes its response fields here.
     */
    private static Callback defaultCallback = new Callback();

    public static AsyncTask<Void, Void, String> asyncGet(String url,
                                                         String cookie,
                                                         Callback callback) {
        PlayerLog.INSTANCE.debug(HttpClient.class.getName(), "asyncGet: " + url);

        if (callback == null) {
            callback = defaultCallback;
        }

        AsyncTask<Void, Void, String> task = new GetTask(url, cookie, callback);
        // The task is returned so the caller can cancel it or wait for its result.
        task.execute();

        return task;
    }

    public static AsyncTask<Void, Void, String> asyncPost(String url,
                                                          String cookie,
                                                          Callback callback,
                                                          Object body,
                                                          String contentType) {
        // The body is logged through its toString, which is the same text writeBody sends.
        PlayerLog.INSTANCE.debug(HttpClient.class.getName(), "asyncPost: " + url + " - " + body);

        if (callback == null) {
            callback = defaultCallback;
        }

        AsyncTask<Void, Void, String> task = new PostTask(url, cookie, contentType, body, callback);
        task.execute();

        return task;
    }

    public static String getUserAgent() {
        // Computed only while userAgent is null, as the app label and version name joined by a
        // slash. If the lookup throws, userAgent stays null, the next call tries again, and
        // applyHeaders sends no User-agent header.
        if (userAgent == null) {
            try {
                Context ctx = BaseObject.getApplicationContext();
                PackageManager manager = ctx.getPackageManager();
                String name = manager.getApplicationLabel(manager.getApplicationInfo(ctx.getPackageName(), 0)).toString();
                String versionName = manager.getPackageInfo(ctx.getPackageName(), 0).versionName;
                if (name != null) {
                    userAgent = name + "/" + versionName;
                }

                PlayerLog.INSTANCE.debug(HttpClient.class.getName(), "User-agent: " + userAgent);
            } catch (Exception e) {
                PlayerLog.INSTANCE.error(HttpClient.class.getName(), "Error retrieving package data", e);
            }
        }
        return userAgent;
    }

    public static void init(Context appContext) {
        persistence = new com.selvoro.video.player.cookies.PersistentCookieStore(appContext);
        // A throwaway CookieManager supplies an in-memory CookieStore, which is passed together
        // with persistence to getOrCreate.
        CookieStore store = new CookieManager().getCookieStore();
        PersistentCookieStore cookieStore = PersistentCookieStore.Companion.getOrCreate(store, persistence);
        // ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server that sent
        // them.
        cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        // An existing default handler is kept, and in that case connections use it instead of
        // cookieManager.
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    static HttpURLConnection openConnection(String url) throws MalformedURLException, IOException {
        // This only creates the connection object; nothing is sent until the response or the
        // output stream is requested.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    static String readResponse(HttpURLConnection connection,
                               Callback callback,
                               String url,
                               String cookie) throws IOException {
        callback.responseCode = connection.getResponseCode();
        callback.responseMessage = connection.getResponseMessage();

        // For error statuses such as 404, getInputStream throws, so the task's catch turns the
        // request into onError after the code has been recorded.
        InputStream is = connection.getInputStream();

        String stringResult = null;
        if (is != null) {
            // applyHeaders asks for gzip, so a gzip-encoded body is unwrapped here before it is
            // read.
            if ("gzip".equals(connection.getContentEncoding())) {
                is = new GZIPInputStream(is);
            }

            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token. An empty body makes hasNext false and leaves the result null.
            Scanner streamScanner = new java.util.Scanner(is).useDelimiter("\\A");

            if (streamScanner.hasNext()) {
                stringResult = streamScanner.next();
            }

            PlayerLog.INSTANCE.debug(HttpClient.class.getName(), "asyncGet: " + url + " , response: " + stringResult);
        }

        connection.disconnect();

        return stringResult;
    }

    /**
     * An error takes priority over a result. A null response with no error, such as an empty body,
     * calls neither handler.
     */
    static void notifyCallback(Exception error, Callback callback, String responseString) {
        if (error != null) {
            callback.onError(error);
        } else if (responseString != null) {
            callback.onResult(responseString);
        }
    }

    static void writeBody(HttpURLConnection connection, Object body) throws IOException {
        connection.setDoOutput(true);

        if (body != null) {
            // A chunk length of 0 uses the default chunk size, so the body is streamed without a
            // Content-Length.
            connection.setChunkedStreamingMode(0);
            OutputStream out = connection.getOutputStream();
            // The body's toString is sent as UTF-8. Flushing and then closing the writer completes
            // the request body.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(body.toString());
            writer.flush();
            writer.close();
            out.close();
        }
    }

    static void applyHeaders(HttpURLConnection connection, String cookie, String contentType) {
        // Cookie, Content-Type and User-agent are set only when they are non-null, while
        // Accept-encoding is always set.
        if (cookie != null) {
            connection.setRequestProperty("Cookie", cookie);
        }
        connection.setRequestProperty("Accept-encoding", "gzip");

        if (contentType != null) {
            connection.setRequestProperty("Content-Type", contentType);
        }

        String userAgent = getUserAgent();
        if (userAgent != null) {
            connection.setRequestProperty("User-agent", userAgent);
        }
    }

    public static void loadToken(@NotNull final String token) {
        // The comparison and any reset happen in TokenLoadListener once persistence delivers the
        // stored token.
        persistence.loadCookieString(new TokenLoadListener(token));
    }

    static void resetCookiesAndToken(@NotNull final String token) {
        // Cookies tied to the old token are dropped before the new token is written.
        cookieManager.getCookieStore().removeAll();
        PlayerLog.INSTANCE.info(HttpClient.class.getName(), "All cookies was removed");

        persistence.saveString(token, new TokenUpdateListener());
    }
}
