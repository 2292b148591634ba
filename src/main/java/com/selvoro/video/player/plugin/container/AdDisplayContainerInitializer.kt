/*
 * Function object that asks the IMA SDK factory for a new ad display container on each call.
 */
package com.selvoro.video.player.plugin.container

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory

internal object AdDisplayContainerInitializer : () -> AdDisplayContainer {
    override fun invoke(): AdDisplayContainer = ImaSdkFactory.getInstance().createAdDisplayContainer()
}
