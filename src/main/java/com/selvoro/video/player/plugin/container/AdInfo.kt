package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeNullableString
import org.json.JSONObject

/**
 * The ad fields of a playlist video (ad_account_id, ad_cms_id, ad_unit, ad_custom_data), handed
 * from IdPlugin to DFPPlugin in the metadata bundle under "adInfo".
 */
class AdInfo() : Parcelable {
    var accountId: String? = null
    var cmsId: String? = null
    var unit: String? = null
    /** A query string of ad targeting parameters, e.g. "a=1&b=2". */
    var customData: String? = null

    val customParams: String?
        get() = customData

    constructor(parcel: Parcel) : this() {
        accountId = parcel.readNullableString()
        cmsId = parcel.readNullableString()
        unit = parcel.readNullableString()
        customData = parcel.readNullableString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeNullableString(accountId)
        dest.writeNullableString(cmsId)
        dest.writeNullableString(unit)
        dest.writeNullableString(customData)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdInfo> = object : Parcelable.Creator<AdInfo> {
            override fun createFromParcel(source: Parcel) = AdInfo(source)
            override fun newArray(size: Int) = arrayOfNulls<AdInfo>(size)
        }

        /** The number under key, or null when it is missing or null. */
        fun readId(json: JSONObject, key: String): Int? = if (json.isNull(key)) null else json.getInt(key)

        /** The text under key, or null when it is missing or null. */
        fun readName(json: JSONObject, key: String): String? = if (json.isNull(key)) null else json.getString(key)
    }
}
