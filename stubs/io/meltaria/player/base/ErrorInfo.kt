// Stand-in for the outside io.meltaria player framework: the parcelable error a playback sends with its ERROR event.
package io.meltaria.player.base

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

class ErrorInfo @JvmOverloads constructor(val message: String, val code: Int, val extras: Bundle? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeInt(code)
        dest.writeBundle(extras)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorInfo> {
            override fun createFromParcel(source: Parcel): ErrorInfo =
                    ErrorInfo(source.readString() ?: "", source.readInt(), source.readBundle(ErrorInfo::class.java.classLoader))

            override fun newArray(size: Int): Array<ErrorInfo?> = arrayOfNulls(size)
        }
    }
}

enum class ErrorInfoData(val value: String) {
    EXCEPTION("exception"),
    AUTHORIZED_RESPONSE("authorizedResponse"),
    SERVICE_ID("serviceId"),
    TIMESTAMP_MESSAGE("timestampMessage")
}
