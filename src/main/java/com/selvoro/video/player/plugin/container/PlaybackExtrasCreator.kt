package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable

class PlaybackExtrasCreator : Parcelable.Creator<PlaybackExtras> {
    override fun createFromParcel(source: Parcel): PlaybackExtras {
        // Builds an empty PlaybackExtras and lets fillFromParcel fill it from the parcel.
        return PlaybackExtras().fillFromParcel(source)
    }

    override fun newArray(size: Int): Array<PlaybackExtras?> {
        return arrayOfNulls(size)
    }
}
