package com.selvoro.video.player.base

/**
 * The player's own event names go by several names in the plugins; all of them are PlayerEvent2.
 */
typealias InternalEvent = PlayerEvent2
typealias MediaMetadataEvent = PlayerEvent2
typealias InternalPlayerEvent = PlayerEvent2
typealias PlayerInternalEvent = PlayerEvent2
