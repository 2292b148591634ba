/*
 * Serializes media options as an object whose media_option array holds a name and type pair per
 * option, in list order.
 */
package com.selvoro.video.player.json

import io.meltaria.player.components.MediaOption
import org.json.JSONArray
import org.json.JSONObject

class MediaOptionJsonAdapter : JsonAdapter<ArrayList<MediaOption>> {
  override fun toJson(target: ArrayList<MediaOption>): String {
    return JSONObject().put("media_option", JSONArray().apply {
      target.forEach { put(JSONObject().apply { 
        put("name", it.name)
        put("type", it.type)
      }) }
    }).toString()
  }
}
