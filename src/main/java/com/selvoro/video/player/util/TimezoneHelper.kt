/*
 * getISO8601Timezone formats the calendar's offset with pattern Z and hands the text to
 * convertRFC822toISO8601 to be rewritten.
 */
package com.selvoro.video.player.util

import android.support.annotation.Keep

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Turns an RFC 822 timezone offset (for example `+0300`) into a percent-encoded
 * ISO 8601 offset (for example `%2B03%3A00`).
 */
@Keep
object TimezoneHelper {
  private var uncodedPlus = "\\+"
  private var encodedPlus = "%2B"
  private var encodedColon = "%3A"
  private var colonPosition = 3

  private fun convertRFC822toISO8601(rfc822timezone: String): String =
      StringBuilder(rfc822timezone).apply {
        // Index 3 falls after the sign and the hours, so "-0500" becomes "-05%3A00". Only a plus
        // sign is encoded afterwards.
        insert(colonPosition, encodedColon)
      }.toString().replace(uncodedPlus.toRegex(), encodedPlus)

  fun getISO8601Timezone(date: Calendar): String =
      SimpleDateFormat("Z", Locale.US).run {
        // Setting the calendar makes the formatter use the date's own time zone instead of the
        // default one.
        calendar = date
        convertRFC822toISO8601(format(date.time))
      }
}
