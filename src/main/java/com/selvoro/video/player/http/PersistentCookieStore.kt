/*
 * Wraps a CookieStore so that cookies for registered hosts are also kept in a per-URI map and
 * written to a CookieStorage. On creation it loads the saved host URIs, and HostsListener,
 * fetchCookies and CookieLoadCallback fill hostsCookies from them. registerHost copies a host's
 * saved cookies into the wrapped store and marks the host allowed. After that, add and remove also
 * update the cache and storage. Reads go straight to the wrapped store.
 */
package com.selvoro.video.player.http

import com.selvoro.video.player.cookies.CookieStorage
import com.selvoro.video.player.extensions.schemeAndHost
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

internal class PersistentCookieStore private constructor(private val cookieStore: CookieStore, private val persistence: CookieStorage):
        CookieStore {

    val hostsCookies = ConcurrentHashMap<URI, MutableList<HttpCookie>>()
    private val lock = ReentrantLock()
    private var allowedHosts = CopyOnWriteArraySet<String>()

    companion object {
        private var instance: PersistentCookieStore? = null
        fun getOrCreate(defaultCookieStore: CookieStore,
                        cookiesPersistence: CookieStorage): PersistentCookieStore {
            // Only the first call builds the store; later calls return it and ignore their
            // arguments.
            if (instance == null) {
                instance = PersistentCookieStore(defaultCookieStore, cookiesPersistence)
            }
            return instance!!
        }
    }

    init {
        registerHostListener()
    }

    fun registerHost(uri: URI) {
        synchronized(lock) {
            // Only the host name is compared, so every cached URI with that host is restored,
            // whatever its scheme.
            val host = uri.host
            clearHostCookies(host)
        }
    }

    private fun clearHostCookies(host: String) {
        // Restored cookies go straight to the wrapped store, bypassing the caching in
        // addCookieToStore.
        val savedCookies = hostsCookies.filter { it.key.host == host }
        savedCookies.forEach { addCookiesToStore(it.key, it.value) }
        allowedHosts.add(host)
    }

    /**
     * Sync added cookie if the host is managed by the store and persist it
     */
    override fun add(uri: URI?, cookie: HttpCookie?) {
        // A null URI is passed on to the wrapped store, but only a non-null URI of an allowed host
        // is cached.
        if (cookie == null) {
            throw NullPointerException("cookie can not be null")
        }
        addCookieToStore(uri, cookie)
    }

    /**
     * Gets the cookies given the uri
     */
    override fun get(uri: URI?): List<HttpCookie>? {
        return cookieStore.get(uri)
    }

    override fun getCookies(): MutableList<HttpCookie>? {
        return cookieStore.cookies
    }

    override fun getURIs(): MutableList<URI>? {
        return cookieStore.getURIs()
    }

    /**
     * Removes the cookie and sync the changes if the host is managed by the cookies persistence
     */
    override fun remove(uri: URI?, cookie: HttpCookie?): Boolean {
        return synchronized(lock) {
            val removed = cookieStore.remove(uri, cookie)
            // Storage is touched only when the wrapped store actually removed the cookie and the
            // host is allowed.
            removeCookieFromHost(cookie, uri, removed)
            removed
        }
    }

    override fun removeAll(): Boolean {
        val result = Ref.BooleanRef()
        synchronized(lock) {
            result.element = cookieStore.removeAll()
            if (result.element) {
                // The map is emptied only after storage reports success. The return value reflects
                // the wrapped store alone.
                persistence.storeCookies(hostsCookies, ClearCallback(this, result))
            }
        }
        return result.element
    }

    private fun removeCookieFromHost(cookie: HttpCookie?, uri: URI?, removed: Boolean) {
        if (cookie == null || uri == null) return
        val rootUri = uri.schemeAndHost()
        if (removed && allowedHosts.contains(rootUri.host)) {
            val storeCookies = hostsCookies[rootUri]
            storeCookies?.let {
                removeMatchingCookies(it.iterator(), cookie)
                persistCookies(rootUri, it)
            }
        }
    }

    private fun addCookieToStore(uri: URI?, cookie: HttpCookie) {
        cookieStore.add(uri, cookie)
        synchronized(lock) {
            if (uri != null && (allowedHosts.contains(uri.host))) {
                val rootUri = uri.schemeAndHost()
                // Cache updated values
                cacheCookie(rootUri, cookie)
            }
        }
    }

    private fun removeMatchingCookies(cookies: MutableIterator<HttpCookie>, cookie: HttpCookie) {
        while (cookies.hasNext()) {
            // HttpCookie.equals compares name, domain and path, so every entry matching those
            // three is removed.
            if (cookies.next() == cookie) cookies.remove()
        }
    }

    private fun addCookiesToStore(uri: URI?, restored: List<HttpCookie>) {
        restored.forEach { cookieStore.add(uri, it) }
    }

    /**
     * Fetch the cookies from the persistence and parse to be stored in the
     * in-memory cache
     */
    internal fun fetchCookies(hosts: Set<URI>) {
        synchronized(lock) {
            hosts.forEach { uri ->
                hostsCookies[uri] = mutableListOf()
                persistence.loadCookieList(uri.toString(), CookieLoadCallback(uri, this, hosts))
            }
        }
    }

    private fun cacheCookie(uri: URI, cookie: HttpCookie) {
        val cookies = hostsCookies[uri] ?: mutableListOf()
        // HttpCookie.equals ignores the value, so a newer cookie with the same name, domain and
        // path replaces the old one and moves to the end of the list.
        if (cookies.contains(cookie)) {
            cookies.remove(cookie)
        }
        cookies.add(cookie)
        hostsCookies[uri] = cookies
        persistence.removeCookies(hostsCookies.keys, CookieSyncListener(this, uri, cookies))
    }

    fun persistCookies(uri: URI, cookies: List<HttpCookie>) {
        // A copy is stored, so later edits to the cached list reach storage only when this is
        // called again.
        persistence.storeCookieList(uri, cookies.toList())
    }

    private fun registerHostListener() {
        val listener = HostsListener(this)
        persistence.loadCookies(listener)
    }
}
