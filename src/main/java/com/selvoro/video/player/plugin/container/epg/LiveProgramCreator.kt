/*
 * Rebuilds LiveProgram instances from parcels for Android, delegating to the class's Parcel
 * constructor and sizing arrays on request.
 */
package com.selvoro.video.player.plugin.container.epg

import android.os.Parcel
import android.os.Parcelable

internal class LiveProgramCreator : Parcelable.Creator<LiveProgram> {
    override fun createFromParcel(parcel: Parcel) = LiveProgram(parcel)

    override fun newArray(count: Int) = arrayOfNulls<LiveProgram>(count)
}
