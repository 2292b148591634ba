/*
 * Parcelable record holding a type string, an optional title and description, and a time that the
 * cuepoint plugin treats as milliseconds. Fields are written and read in one fixed order, with the
 * two optional strings going through the nullable-string helpers. The parcel constructor and
 * writeToParcel must therefore change together.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.Keep
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeNullableString

@Keep
data class Cuepoint(val type: String,
                    val title: String?,
                    val description: String?,
                    val time: Int): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readNullableString(),
        parcel.readNullableString(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeNullableString(title)
        parcel.writeNullableString(description)
        parcel.writeInt(time)
    }

    override fun describeContents(): Int {
        // No file descriptors are carried, so no content flags are reported.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cuepoint> = object : Parcelable.Creator<Cuepoint> {
            override fun createFromParcel(parcel: Parcel): Cuepoint {
                return Cuepoint(parcel)
            }

            override fun newArray(size: Int): Array<Cuepoint?> {
                return arrayOfNulls(size)
            }
        }
    }

}
