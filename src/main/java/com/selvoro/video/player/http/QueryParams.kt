package com.selvoro.video.player.http

import com.selvoro.video.player.extensions.encode

/**
 * Form parameters of a POST body: toString gives "name=value&name=value", form-encoded, in the
 * order they were set.
 */
class QueryParams {
    private val params = LinkedHashMap<String, String>()

    operator fun set(name: String, value: String) {
        params[name] = value
    }

    override fun toString(): String = params.entries.joinToString("&") { "${it.key.encode()}=${it.value.encode()}" }
}
