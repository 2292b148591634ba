package com.selvoro.video.player.base

/**
 * The player's own event names go by several names in the plugins; all of them are PlayerEvent.
 */
typealias InternalEvent = PlayerEvent
typealias MediaMetadataEvent = PlayerEvent
typealias InternalPlayerEvent = PlayerEvent
typealias PlayerInternalEvent = PlayerEvent
