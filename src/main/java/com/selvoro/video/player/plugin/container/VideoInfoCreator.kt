/*
 * Rebuilds a VideoInfo in two steps. The constructor reads videoId, then readFromParcel reads the
 * remaining fields in write order.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable

class VideoInfoCreator : Parcelable.Creator<VideoInfo> {
    override fun createFromParcel(source: Parcel): VideoInfo {
        return VideoInfo.readFromParcel(VideoInfo(source), source)
    }

    override fun newArray(size: Int): Array<VideoInfo?> {
        return arrayOfNulls(size)
    }
}
