// Stand-in for the outside io.meltaria player framework: formats seconds as a clock time.
package io.meltaria.player.extensions

import java.util.Locale

/** Seconds as "mm:ss", or "hh:mm:ss" from one hour up; NaN and negatives count as 0. */
fun Double.asTimeInterval(): String {
    val total = if (isNaN() || this < 0) 0L else toLong()
    val hours = total / 3600
    val minutes = total % 3600 / 60
    val seconds = total % 60
    return if (hours > 0) String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
           else String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
}
