/*
 * Builds live programs from JSON, reading ids and names through AdInfo helpers and times as longs.
 * A missing time key throws JSONException.
 */
package com.selvoro.video.player.json

import com.selvoro.video.player.plugin.container.AdInfo
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import org.json.JSONArray
import org.json.JSONObject

class ProgramJsonAdapter : JsonAdapter<LiveProgram> {
  override fun fromJson(target: JSONObject): LiveProgram {
    return LiveProgram(
        programId = AdInfo.readId(target, "program_id"),
        program = AdInfo.readName(target, "program"),
        channelId = AdInfo.readId(target, "channel_id"),
        channel = AdInfo.readName(target, "channel"),
        startTime = target.getLong("start_time"),
        endTime = target.getLong("end_time"))
  }

  override fun fromJsonArray(target: JSONArray): Array<LiveProgram>? {
    val list = ArrayList<LiveProgram>()

    (0..target.length() - 1)
        .asSequence()
        .map { target.getJSONObject(it) }
        .forEach { list.add(fromJson(it)) }

    return list.toTypedArray()
  }
}
