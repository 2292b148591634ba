package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable

class PlaybackExtrasCreator : Parcelable.Creator<Cuepoint2> {
    override fun createFromParcel(source: Parcel): Cuepoint2 {
        // Builds an empty Cuepoint2 and lets fillFromParcel fill it from the parcel.
        return Cuepoint2().fillFromParcel(source)
    }

    override fun newArray(size: Int): Array<Cuepoint2?> {
        return arrayOfNulls(size)
    }
}
