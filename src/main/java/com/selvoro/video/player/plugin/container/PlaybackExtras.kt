/*
 * Parcelable holder of four nullable strings, key, value, type and label. writeToParcel writes
 * them in that fixed order, and fillFromParcel reads them back into this instance and returns it
 * for chaining. CREATOR hands unparcelling to PlaybackExtrasCreator.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeNullableString

class PlaybackExtras : Parcelable {
    var key: String? = null

    var value: String? = null

    var type: String? = null

    var label: String? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeNullableString(key)
            writeNullableString(value)
            writeNullableString(type)
            writeNullableString(label)
        }
    }

    // Reads the fields in the same order writeToParcel writes them.
    fun fillFromParcel(parcel: Parcel): PlaybackExtras {
        key = parcel.readNullableString()
        value = parcel.readNullableString()
        type = parcel.readNullableString()
        label = parcel.readNullableString()
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackExtras> = PlaybackExtrasCreator()
    }
}
