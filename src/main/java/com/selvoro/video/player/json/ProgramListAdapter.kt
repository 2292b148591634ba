/*
 * Wraps the programs array in an EPGSchedule by delegating to the injected adapter. A missing key,
 * a null result or any thrown error yields null.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.plugin.container.epg.EPGSchedule
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import org.json.JSONArray
import org.json.JSONObject

class ProgramListAdapter(private val liveProgramJsonAdapter: JsonAdapter<LiveProgram>) : JsonAdapter<EPGSchedule> {
  override fun fromJson(target: JSONObject): EPGSchedule? {
    return parsePrograms(target)?.let { EPGSchedule(it) }
  }

  override fun fromJsonArray(target: JSONArray): Array<EPGSchedule>? {
    return null
  }

  private fun parsePrograms(obj: JSONObject): Array<LiveProgram>? {
    if (!obj.has("programs")) return null

    return try {
      liveProgramJsonAdapter.fromJsonArray(obj.getJSONArray("programs"))
    } catch (e: Throwable) {
      null
    }
  }
}
