/*
 * Builds a VideoInfo from the video fields in an Options map. toVideoMetadata first calls
 * hasRequiredOptions, which checks that each required key is present with the expected type. If
 * the check fails, it throws VideoInfoException. Only after the check passes does it cast each
 * field, so the unchecked casts in its body rely on that check having passed.
 */
package com.selvoro.video.player.extensions

import com.selvoro.video.player.base.InternalOption
import com.selvoro.video.player.plugin.container.VideoInfo
import io.meltaria.player.base.Options

fun Options.toVideoMetadata(): VideoInfo {
    // The check covers thirteen keys. VIDEO_SERVICE_ID is the only field assigned below that it
    // does not check.
    if (!hasRequiredOptions(this)) {
        throw (VideoInfoException())
    }

    val vid = options[InternalOption.VIDEO_ID.value] as String
    // The id is stored as a String and parsed here. For example, "123" gives 123.
    val videoMetadata = VideoInfo(vid.toInt())
    videoMetadata.title =  options[InternalOption.VIDEO_TITLE.value] as String
    videoMetadata.program = options[InternalOption.VIDEO_PROGRAM.value] as String
    videoMetadata.duration = options[InternalOption.VIDEO_DURATION.value] as Int
    videoMetadata.kind = options[InternalOption.VIDEO_KIND.value] as String
    videoMetadata.channel = options[InternalOption.VIDEO_CHANNEL.value] as String
    videoMetadata.category = options[InternalOption.VIDEO_CATEGORY.value] as String
    videoMetadata.createdAt = options[InternalOption.VIDEO_CREATED_AT_DATE.value] as String
    videoMetadata.exhibitedAt = options[InternalOption.VIDEO_EXHIBITED_AT_DATE.value] as String
    videoMetadata.dvr = options[InternalOption.VIDEO_IS_SUBSCRIBER_ONLY.value] as Boolean
    videoMetadata.archived = options[InternalOption.VIDEO_IS_ARCHIVED.value] as Boolean
    videoMetadata.channelId = options[InternalOption.VIDEO_CHANNEL_ID.value] as Int
    videoMetadata.programId= options[InternalOption.VIDEO_PROGRAM_ID.value] as Int
    // VIDEO_SERVICE_ID is optional: a missing or non-Int value leaves serviceId null.
    videoMetadata.serviceId = options[InternalOption.VIDEO_SERVICE_ID.value] as? Int

    return videoMetadata
}

private fun hasRequiredOptions(options: Options): Boolean {
    // The try catches a NumberFormatException from toInt, such as for an id of "12a". That case
    // returns false, the same as a missing key.
    try {

        val vid = (options[InternalOption.VIDEO_ID.value] as? String)?.toInt() ?: return false
        val title = options[InternalOption.VIDEO_TITLE.value] as? String ?: return false
        val program = options[InternalOption.VIDEO_PROGRAM.value] as? String ?: return false
        // Types must match exactly: a duration stored as a Long rather than an Int fails this
        // check.
        val duration = options[InternalOption.VIDEO_DURATION.value] as? Int ?: return false
        val category = options[InternalOption.VIDEO_CATEGORY.value] as? String ?: return false
        val channel = options[InternalOption.VIDEO_CHANNEL.value] as? String ?: return false
        val createdAt = options[InternalOption.VIDEO_CREATED_AT_DATE.value] as? String ?: return false
        val exhibitedAt = options[InternalOption.VIDEO_EXHIBITED_AT_DATE.value] as? String ?: return false
        val kind = options[InternalOption.VIDEO_KIND.value] as? String ?: return false
        val isSubscriberOnly = options[InternalOption.VIDEO_IS_SUBSCRIBER_ONLY.value] as? Boolean?: return false
        val isArchived = options[InternalOption.VIDEO_IS_ARCHIVED.value] as? Boolean?: return false
        val channelId = options[InternalOption.VIDEO_CHANNEL_ID.value] as? Int?: return false
        val programId = options[InternalOption.VIDEO_PROGRAM_ID.value] as? Int?: return false

        // Reaching this line means every required key was cast successfully. The bound values
        // themselves are not used.
        return true
    } catch (e: Exception) {
        return false
    }
}
