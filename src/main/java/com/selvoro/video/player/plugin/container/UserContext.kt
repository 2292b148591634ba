/*
 * Carries a user id and an optional token across a Parcel. The user id is written first, and the
 * token follows it.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.writeNullableString

/**
 * Data class used to pass information related to the user.
 */
class UserContext(val userId: String) : Parcelable {

    var token: String? = null

    /**
     * This reads only the user id. UserContextCreator reads the token that follows.
     */
    constructor(source: Parcel) : this(source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.userId)
        dest.writeNullableString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserContext> = UserContextCreator()
    }
}
