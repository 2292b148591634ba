package com.selvoro.video.player.plugin.container

/**
 * @property String resourceId
 * @property Boolean isLive
 * @property String? sourceUrl
 * @property String? thumbsPreviewUrl
 * @property String? thumbnailUrl
 * @property String? signal
 * @property String? adId
 */
class ResourceMetadata(val resourceId: String) {

    /**
     * Only resourceId is required; everything else stays false or null until set.
     */
    var isLive: Boolean = false

    var sourceUrl: String? = null

    /** The playlist's CDN domain plus path, the base of the playback URL. */
    var resourceUrl: String? by this::sourceUrl

    val baseUrl: String? get() = sourceUrl

    /** The hash or token from the security API is kept in adId. */
    val hash: String? get() = adId

    /** True when adId holds a "hash" rather than a "token". */
    var isHashed: Boolean = false

    var thumbsPreviewUrl: String? = null

    var thumbnailUrl: String? = null

    var signal: String? = null

    var adId: String? = null

}
