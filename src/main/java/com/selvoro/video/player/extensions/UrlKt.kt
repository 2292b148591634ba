/*
 * URL-encodes a string as UTF-8 form data. For example, "a b&c" becomes "a+b%26c".
 */
package com.selvoro.video.player.extensions

import java.net.URLEncoder

fun String.encode(): String {
    return URLEncoder.encode(this, "utf-8")
}

@JvmName("encodeValue")
fun encode(value: String): String = value.encode()
