/*
 * Each option constant holds, in value, the string key for one playback or video field. The keys
 * mix styles, such as idplayback_baseurl and mediaType, so lookups must use value exactly and not
 * the constant name.
 */
package com.selvoro.video.player.base

import android.support.annotation.Keep

@Keep
enum class InternalOption (val value: String) {
    ID_PLAYBACK_BASE_URL("idplayback_baseurl"),
    MEDIA_TYPE ("mediaType"),
    SELECTED_CDN ("selectedCDN"),
    VIDEO_TITLE ("videoTitle"),
    VIDEO_PROGRAM ("videoProgram"),
    VIDEO_ID ("videoId"),
    VIDEO_DURATION ("duration"),
    VIDEO_CATEGORY ("category"),
    VIDEO_IS_SUBSCRIBER_ONLY ("subscriberOnly"),
    VIDEO_CHANNEL ("channel"),
    VIDEO_CREATED_AT_DATE ("createdAt"),
    VIDEO_EXHIBITED_AT_DATE ("exhibitedAt"),
    VIDEO_KIND ("kind"),
    VIDEO_IS_ARCHIVED ("archived"),
    VIDEO_CHANNEL_ID ("channelId"),
    VIDEO_PROGRAM_ID ("programId"),
    VIDEO_SERVICE_ID ("serviceId")
}
