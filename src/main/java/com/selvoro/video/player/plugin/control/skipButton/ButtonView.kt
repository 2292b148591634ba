package com.selvoro.video.player.plugin.control.skipButton

/**
 * The view the skip button's states drive: the plugin itself.
 */
typealias ButtonView = SkipButtonView
