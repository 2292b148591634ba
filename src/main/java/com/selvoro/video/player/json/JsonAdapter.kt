/*
 * Declares JSON conversions whose default bodies return null, so implementers override only what
 * they support.
 */
package com.selvoro.video.player.json

import org.json.JSONArray
import org.json.JSONObject

interface JsonAdapter<T> {
  fun fromJson(target: JSONObject): T? {
    return null
  }

  fun toJson(target: T): String? {
    return null
  }

  fun fromJsonArray(target: JSONArray): Array<T>? {
    return null
  }

  companion object
}
