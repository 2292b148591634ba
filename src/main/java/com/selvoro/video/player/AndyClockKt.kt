@file:JvmName("AndyClockKt")

package com.selvoro.video.player

/**
 * The clock of the GA timers: milliseconds since boot, deep sleep excluded.
 */
fun andySystemClock(): Long = Clock.uptimeMillis()
