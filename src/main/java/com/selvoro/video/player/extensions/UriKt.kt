/*
 * Keeps only a URI's scheme and host, or returns the URI unchanged if rebuilding fails.
 */
package com.selvoro.video.player.extensions

import java.net.URI
import java.net.URISyntaxException

fun URI.schemeAndHost(): URI {
    return try {
        URI(this.scheme, this.host, null, null, null)
    } catch(ex: URISyntaxException) {
        this
    }
}
