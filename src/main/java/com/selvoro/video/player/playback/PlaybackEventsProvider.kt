package com.selvoro.video.player.playback

// Relies entirely on the interface's default implementations.
class PlaybackEventsProvider : AdEventsFilter
