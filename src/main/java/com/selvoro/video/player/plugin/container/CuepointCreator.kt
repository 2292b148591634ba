/*
 * Parcelable creator that rebuilds a Cuepoint from a Parcel and allocates null-filled Cuepoint
 * arrays of the requested size.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable

class CuepointCreator internal constructor() : Parcelable.Creator<Cuepoint> {

    override fun createFromParcel(parcel: Parcel): Cuepoint = Cuepoint(parcel)

    override fun newArray(size: Int): Array<Cuepoint?> = arrayOfNulls(size)
}
