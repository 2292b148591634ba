package com.selvoro.video.player.plugin.container

/**
 * @property String resourceId
 * @property Boolean isLive
 * @property String? sourceUrl
 * @property String? subtitleUrl
 * @property String? thumbnailUrl
 * @property String? adUrl
 * @property String? adId
 */
class ResourceMetadata(val resourceId: String) {

    /**
     * Only resourceId is required; everything else stays false or null until set.
     */
    var isLive: Boolean = false

    var sourceUrl: String? = null

    var subtitleUrl: String? = null

    var thumbnailUrl: String? = null

    var adUrl: String? = null

    var adId: String? = null

}
