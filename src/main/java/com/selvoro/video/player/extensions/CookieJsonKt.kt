/*
 * Converts an HttpCookie to a JSON string and back, using the same key names both ways so a stored
 * cookie can be rebuilt.
 */
package com.selvoro.video.player.extensions

import java.net.HttpCookie
import org.json.JSONObject

/**
 * org.json leaves out fields whose value is null, which is why fromJson checks each key with has
 * before reading it.
 */
fun HttpCookie.toJson(): String {
    val cookieJson = JSONObject()

    cookieJson.put("name", name)
    cookieJson.put("value", value)
    cookieJson.put("comment", comment)
    cookieJson.put("commentURL", commentURL)
    cookieJson.put("toDiscard", discard)
    cookieJson.put("domain", domain)
    cookieJson.put("maxAge", maxAge)
    cookieJson.put("path", path)
    cookieJson.put("secure", secure)
    cookieJson.put("version", version)

    return cookieJson.toString()
}
fun fromJson(json: String): HttpCookie {
    val cookieObj = JSONObject(json)
    // Absent keys fall back to defaults: null strings, discard and secure false, maxAge -1 and
    // version 1. A key holding the wrong JSON type throws ClassCastException.
    val cookie = HttpCookie(
            if (cookieObj.has("name")) cookieObj["name"] as String else null,
            if (cookieObj.has("value")) cookieObj["value"] as String else null)

    cookie.comment = if (cookieObj.has("comment")) cookieObj["comment"] as String else null
    cookie.commentURL = if (cookieObj.has("commentURL")) cookieObj["commentURL"] as String else null
    cookie.discard = if (cookieObj.has("toDiscard")) cookieObj["toDiscard"] as Boolean else false
    cookie.domain = if (cookieObj.has("domain")) cookieObj["domain"] as String else null
    // Read as Number because org.json may return an Integer or a Long, depending on the size of
    // the value.
    cookie.maxAge = if (cookieObj.has("maxAge")) (cookieObj["maxAge"] as Number).toLong() else -1
    cookie.path = if (cookieObj.has("path")) cookieObj["path"] as String else null
    cookie.secure = if (cookieObj.has("secure")) cookieObj["secure"] as Boolean else false
    cookie.version = if (cookieObj.has("version")) cookieObj["version"] as Int else 1

    return cookie
}
