/*
 * Sends an asynchronous program-guide request for one transmission and time window, and parses the
 * reply through the JSON adapter when the response callback asks. Outcomes reach callers only
 * through the onComplete and onError lambdas.
 */
package com.selvoro.video.player.plugin.container.epg

import com.selvoro.video.player.R
import com.selvoro.video.player.http.HttpClient
import com.selvoro.video.player.json.JsonAdapter
import io.meltaria.player.base.BaseObject
import org.json.JSONObject

internal class EpgApiClient(private val jsonAdapter: JsonAdapter<EPGSchedule>,
                            endpoint: String = BaseObject.applicationContext.getString(R.string.player_epg_url)) : EPGApi {
    /**
     * The suffix is appended once, so every query string hangs off the programs path.
     */
    private val endpoint: String = "$endpoint/v2/programs/"

    override fun requestPrograms(transmissionId: Int,
                                 timeWindow: LongRange,
                                 onComplete: (EPGSchedule) -> Unit,
                                 onError: (Throwable) -> Unit) {
        HttpClient.asyncGet(buildProgramUrl(transmissionId, timeWindow), null, createCallback(onComplete, onError))
    }

    /**
     * Sends range.last, not the exclusive end: for 100 until 200 the URL carries
     * start_time=100&end_time=199.
     */
    private fun buildProgramUrl(transmissionId: Int, range: LongRange): String =
            "${endpoint}?transmission_id=${transmissionId}&start_time=${range.first}&end_time=${range.last}"

    private fun createCallback(onComplete: (EPGSchedule) -> Unit, onError: (Throwable) -> Unit): EpgResponseCallback =
            EpgResponseCallback(this, onError, onComplete)

    /**
     * Throws on non-JSON text; the callback maps that, and a null adapter result, to
     * ParseException.
     */
    internal fun parseProgram(source: String): EPGSchedule? = jsonAdapter.fromJson(JSONObject(source))

    class ConnectionException : Exception("Couldn't connect and retrieve data from the EPG API for the provided arguments")
    class ParseException : Exception("Couldn't parse the retrieved data from the EPG API for the provided arguments")
}
