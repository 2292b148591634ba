/*
 * Keeps cookies in a private shared-preferences file. A string set under storedHostsKey lists the
 * URI strings that have entries, each URI string is itself the key of a set of JSON-serialized
 * cookies, and a separate string is kept under the token key. Every public operation does its
 * preference work in a BackgroundTask off the main thread and passes the result to the caller's
 * callback in onPostExecute. That delivery is skipped once the weakly held context has been
 * collected. Every edit uses commit, so each write finishes before the background step returns.
 */
package com.selvoro.video.player.cookies

import android.content.Context
import android.content.SharedPreferences
import android.os.AsyncTask
import com.selvoro.video.player.extensions.fromJson
import com.selvoro.video.player.extensions.toJson
import com.selvoro.video.player.log.PlayerLog
import io.meltaria.player.base.BaseObject
import org.json.JSONException
import java.lang.ref.WeakReference
import java.net.HttpCookie
import java.net.URI

/**
 * Persistent implementation of [CookieStorage] reliant on the application shared preferences.
 */
class PersistentCookieStore(val context: Context) : CookieStorage {

  override fun loadCookies(callback: CookieStorage.CookieSetCallback) {
    BackgroundTask(WeakReference(context), {
      val stringSet = sharedPreferences.getStringSet(storedHostsKey, setOf())
      // URI.create throws IllegalArgumentException on a malformed host entry, which fails the
      // whole load.
      parseUris(stringSet).toSet()
    }, callback::onSuccess).execute()
  }

  override fun loadCookieString(callback: CookieStorage.StringCallback) {
    BackgroundTask(WeakReference(context), {
      val uriSet = mutableSetOf<URI>()
      for (uriString in sharedPreferences.getStringSet(storedHostsKey, setOf())) {
        val uri = URI.create(uriString)
        uriSet.add(uri)
      }

      // Every host's cookies are parsed. The token returned is the string saveString stored, or
      // null.
      for (uri in uriSet) {
        try {
          sharedPreferences.getStringSet(uri.toString(), setOf()).forEach {
            // Each parsed cookie is dropped, so this loop only detects stored entries that fail to
            // parse.
            fromJson(it)
          }
        } catch (e: JSONException) {
          // A single unparsable cookie wipes all stored preferences.
          sharedPreferences.edit().clear().commit()
        }
      }

      sharedPreferences.getString(cookieKey, null)
    }, callback::onSuccess).execute()
  }

  override fun loadCookieList(domain: String, callback: CookieStorage.CookieListCallback) {
    BackgroundTask(WeakReference(context), {
      try {
        // The domain is used directly as the preference key, so it has to match a URI string
        // exactly as storeCookieList wrote it.
        sharedPreferences.getStringSet(domain, setOf())
            .map(::fromJson)
            .toList()
      } catch (e: JSONException) {
        // One unparsable cookie clears the whole preference file, including the host list and the
        // token, and the caller receives an empty list.
        sharedPreferences.edit().clear().commit()
        listOf()
      }
    }, { callback.onSuccess(it) }).execute()
  }

  override fun saveString(value: String, callback: CookieStorage.CompletionCallback?) {
    BackgroundTask(WeakReference(context), {
      sharedPreferences.edit().putString(cookieKey, value).commit()
    }, { callback?.onSuccess() }).execute()
  }

  override fun storeCookies(cookiesByURIs: Map<URI, List<HttpCookie>>, callback: CookieStorage.CompletionCallback) {
    BackgroundTask(WeakReference(context), {
      // Each key's cookie entry is removed, and then the host list key is removed; the map's
      // cookie lists are never read.
      cookiesByURIs.keys.forEach { removeHost(it.toString()) }
      removeHost(storedHostsKey)
    }, { callback.onSuccess() }).execute()
  }

  override fun storeCookieList(uri: URI, cookieList: List<HttpCookie>, callback: CookieStorage.CompletionCallback?) {
    BackgroundTask(WeakReference(context), {
      // The host list and the URI's cookie set are updated in one commit. Adding a URI that is
      // already listed leaves the set unchanged and replaces its cookies.
      sharedPreferences.edit()
          .putStringSet(storedHostsKey, sharedPreferences.getStringSet(storedHostsKey, setOf()).plus(uri.toString()))
          .putStringSet(uri.toString(), serializeCookies(cookieList))
          .commit()
    }, { callback?.onSuccess() }).execute()
  }

  override fun removeCookies(uriSet: Set<URI>, callback: CookieStorage.ExtendedCompletionCallback?) {
    BackgroundTask(WeakReference(context), {
      // Each entry is removed in its own commit before the host list is rewritten without those
      // URI strings.
      uriSet.forEach { removeHost(it.toString()) }
      sharedPreferences.edit()
          .putStringSet(storedHostsKey, sharedPreferences.getStringSet(storedHostsKey, setOf()).minus(toStrings(uriSet)))
          .commit()
      uriSet
    }, { callback?.onSuccess() }).execute()
  }

  private fun serializeCookies(cookies: List<HttpCookie>): Set<String> {
    // A cookie whose toJson throws is logged and left out, and identical JSON strings merge in the
    // set, so the result can be smaller than the input.
    return cookies.mapNotNull {
      try {
        it.toJson()
      } catch (e: Exception) {
        PlayerLog.error(tag, e.message ?: "Cookie not serialized", e)
        null
      }
    }.toSet()
  }

  private fun parseUris(uris: Set<String>): Set<URI> {
    return uris.map(URI::create).toSet()
  }

  private fun toStrings(uris: Set<URI>): Set<String> {
    return uris.map(URI::toString).toSet()
  }

  private fun removeHost(key: String) {
    sharedPreferences.edit().remove(key).commit()
  }

  /**
   * This is first touched inside a background task, so the file is opened off the main thread.
   */
  private val sharedPreferences: SharedPreferences by lazy {
    context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE)
  }

  companion object {
    private val tag: String = "CookiePersistenceImpl"

    internal val sharedPreferencesName: String =
        "${BaseObject.applicationContext.packageName}.com.selvoro.video.player.sharedPreferences"
    internal val storedHostsKey: String = "storedHosts"

    /**
     * Keychain Token
     */
    private val cookieKey: String = "token"
    internal val tokenKey: String get() = cookieKey

    /**
     * These internal bridges give other code in the same module access to private members.
     */
    internal fun serializeCookies(store: PersistentCookieStore, cookies: List<HttpCookie>) = store.serializeCookies(cookies)
    internal fun getSharedPreferencesOf(store: PersistentCookieStore) = store.sharedPreferences
    internal fun toStringsOf(store: PersistentCookieStore, uris: Set<URI>) = store.toStrings(uris)

  }

  /**
   * The doInBackGround lambda runs on AsyncTask's worker thread, and its value reaches onSuccess
   * on the main thread.
   */
  class BackgroundTask<T>(private val contextWeakReference: WeakReference<Context>,
      private val doInBackGround: () -> T,
      private val onSuccess: (T) -> Unit) : AsyncTask<Unit, Unit, T>() {

    override fun doInBackground(vararg params: Unit): T {
      return doInBackGround()
    }

    override fun onPostExecute(t: T) {
      if (contextWeakReference.get() != null) {
        onSuccess(t)
      }
    }
  }
}
