/*
 * Declares the "andyPlayer:" prefix for event names, exposed to Java as PlayerEventKt.
 */
@file:JvmName("PlayerEventKt")

package com.selvoro.video.player.base

import android.support.annotation.Keep

@Keep
internal const val andyEventNamespace = "andyPlayer:"
