/*
 * Pairs a display name with the MediaOption it labels, with equality based on both values.
 */
package com.selvoro.video.player.plugin.control.modal

import io.meltaria.player.components.MediaOption

class MediaOptionItem(val name: String, val mediaOption: MediaOption) {

    override fun equals(other: Any?): Boolean =
            when {
                this === other -> true
                other !is MediaOptionItem -> false
                else -> this.name == other.name && this.mediaOption == other.mediaOption
            }

    /**
     * Combines the same two fields that equals compares, so items that are equal also share a
     * hash.
     */
    override fun hashCode(): Int = 31 * name.hashCode() + mediaOption.hashCode()

    override fun toString(): String = "MediaOption(name=$name, mediaOption=${mediaOption})"
}
