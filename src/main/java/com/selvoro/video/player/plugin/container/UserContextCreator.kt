/*
 * Rebuilds a UserContext in write order. The parcel constructor reads the user id, and then the
 * nullable token is read and set.
 */
package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readNullableString

class UserContextCreator : Parcelable.Creator<UserContext> {
    override fun createFromParcel(source: Parcel): UserContext {
        val userId = UserContext(source)
        userId.token = source.readNullableString()
        return userId
    }

    override fun newArray(size: Int): Array<UserContext?> {
        return arrayOfNulls(size)
    }
}
