/*
 * Describes one guide entry with nullable program and channel details plus its start and end
 * times, and can be passed between Android components as a Parcelable.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readNullableInteger
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeNullableInteger
import com.selvoro.video.player.extensions.writeNullableString

data class LiveProgram(val programId: Int?,
                                val program: String?,
                                val channelId: Int?,
                                val channel: String?,
                                val startTime: Long,
                                val endTime: Long) : Parcelable {
    // The end time itself is not part of the range.
    internal val timeRange: LongRange
        get() = startTime until endTime

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side shifts
     * every following value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readNullableInteger(),
            parcel.readNullableString(),
            parcel.readNullableInteger(),
            parcel.readNullableString(),
            parcel.readLong(),
            parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeNullableInteger(programId)
        parcel.writeNullableString(program)
        parcel.writeNullableInteger(channelId)
        parcel.writeNullableString(channel)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveProgram> = LiveProgramCreator()
    }
}
