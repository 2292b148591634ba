package com.selvoro.video.player.cookies

import java.net.HttpCookie
import java.net.URI

/**
 * Persistent cookie storage. Results and completions are reported through
 * callbacks.
 */
interface CookieStorage {

    /**
     * Loads the set of URIs with stored cookies.
     *
     * @param callback receives the loaded set.
     */
    fun loadCookies(callback: CookieSetCallback)
    
    /**
     * Loads the stored cookie string.
     *
     * @param callback receives the string, or <code>null</code> if none has
     * been stored.
     */
    fun loadCookieString(callback: StringCallback)
    
    /**
     * Stores the given cookie string.
     * 
     * @param cookie String value to be stored.
     * @param callback Will be called once storing is done; may be
     * <code>null</code>.
     */
    fun saveString(cookie: String, callback: CookieStorage.CompletionCallback?)
    
    /**
     * Loads the cookies stored under the given key.
     * 
     * @param key cookie domain/host key.
     * @param callback method call once loading resolves.
     */
    fun loadCookieList(key: String, callback: CookieStorage.CookieListCallback)
    
    /**
     * Stores the cookies of the given URI.
     *
     * @param uri cookie domain/host key.
     * @param cookies Cookies to be stored under the given key.
     * @param callback Might be <code>null</code> in which case nothing will
     * be called.
     */
    fun storeCookieList(uri: URI,
        cookies: List<HttpCookie>, callback: CompletionCallback? = null)
    
    /**
     * Stores the cookies of each URI in the map.
     * 
     * @param cookies Cookies to be stored, by URI.
     * @param callback Will be called once storing is done.
     */
    fun storeCookies(cookies: Map<URI, List<HttpCookie>>, callback: CompletionCallback)
    
    /**
     * Removes the cookies of the given URIs.
     * 
     * @param keys Set of keys to be removed.
     * @param callback Completion callback; may be <code>null</code>.
     */
    fun removeCookies(keys: Set<URI>, callback: ExtendedCompletionCallback?)

    /**
     * Generic result callback.
     */
    interface ResultCallback<T> {
        
        /**
         * Called with the result.
         * 
         * @param result Loaded value.
         */
        fun onSuccess(result: T)
    }
    
    /**
     * Completion callback.
     */
    interface CompletionCallback {
        
        /**
         * Called once an operation is concluded.
         */
        fun onSuccess()
    
        /**
         * Named companion: Kotlin code reaches it as CompletionCallback.defaults, and Java code
         * sees a static field named defaults.
         */
        companion object defaults {
        }
    }
    
    /**
     * Extended completion callback.
     */
    interface ExtendedCompletionCallback : CompletionCallback {
    
        /**
         * Companions are not inherited, so this one is reached only as
         * ExtendedCompletionCallback.defaults.
         */
        companion object defaults {
        }
    }
    
    /**
     * String result callback.
     */
    interface StringCallback : ResultCallback<String?>
    
    /**
     * Cookie list result callback.
     */
    interface CookieListCallback : ResultCallback<List<HttpCookie>> {
    
        /**
         * Reached as CookieListCallback.defaults; it is separate from the CompletionCallback
         * companion of the same name.
         */
        companion object defaults {
        }
    }

    /**
     * URI set result callback.
     */
    interface CookieSetCallback : ResultCallback<Set<URI>> {

        /**
         * Reached as CookieSetCallback.defaults; each nested interface scopes its own companion
         * name.
         */
        companion object defaults {
        }
    }
}
