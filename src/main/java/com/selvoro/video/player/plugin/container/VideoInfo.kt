package com.selvoro.video.player.plugin.container

import android.os.Parcel
import android.os.Parcelable
import com.selvoro.video.player.extensions.readBoolean
import com.selvoro.video.player.extensions.readNullableInteger
import com.selvoro.video.player.extensions.readNullableString
import com.selvoro.video.player.extensions.writeBoolean
import com.selvoro.video.player.extensions.writeNullableInteger
import com.selvoro.video.player.extensions.writeNullableString

/**
 * Data class containing basic information related to a video.
 *
 * @property videoId : video ID to be played
 * @property title : video title
 * @property kind : video kind
 * @property program : video program
 * @property channel : video channel
 * @property category : video category
 * @property createdAt : video createdAt
 * @property exhibitedAt : video exhibitedAt
 * @property cuepoints : video cuepoints
 * @property programId : video program ID
 * @property channelId : video channel ID
 * @property duration : video duration
 * @property serviceId : video service ID
 * @property rating : video rating
 * @property type : video type
 * @property affiliateCode : video affiliate code
 * @property premium : if the video is premium
 * @property adult : if the video is adult content
 * @property dvr : if the video has DVR
 * @property archived : if the video is archived
 * @property extras : video extras
 * @property cdnInfo : CDN info
 *
 */
class VideoInfo(val videoId: Int) : Parcelable {
    /**
     * These must be set before equals, hashCode or writeToParcel runs. Reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var kind: String
    lateinit var program: String
    lateinit var channel: String
    lateinit var category: String
    lateinit var createdAt: String
    lateinit var exhibitedAt: String
    var cuepoints: Array<Cuepoint>? = null
    /**
     * Int.MIN_VALUE is the default until set. It is parceled as a plain int, so it survives a
     * round trip unchanged.
     */
    var programId: Int = Int.MIN_VALUE
    var channelId: Int = Int.MIN_VALUE
    var duration: Int = Int.MIN_VALUE
    /**
     * A null serviceId survives parceling through the nullable integer helpers.
     */
    var serviceId: Int? = null
    var rating: String? = null
    // Not parceled and not part of equals/hashCode
    var extraValue: Int? = null
    var type: String? = null
    var affiliateCode: String? = null
    var premium: Boolean = false
    var adult: Boolean = false
    var dvr: Boolean = false
    var archived: Boolean = false
    var extras: ResourceMetadata? = null
    @set:JvmName("setIsPremium") var isPremium: Boolean by this::premium
    @set:JvmName("setIsDvr") var isDvr: Boolean by this::dvr
    /** The transmission id of a live video (playlist resource or hash response). */
    var transmissionId: Int? = null
    var cdnInfo: Cdn? = null
    /**
     * CdnNameLookup runs on the first read and the result is cached. It is neither parceled nor
     * compared in equals.
     */
    val queryStringTemplate: String? by lazy(CdnNameLookup(this))
    val queryString: String? get() = queryStringTemplate

    /**
     * Reads only videoId. The other fields stay at their defaults or unset until readFields runs.
     */
    constructor(source: Parcel) : this(source.readInt())

    /**
     * Must read in exactly the order writeToParcel writes after videoId. Adding or moving a field
     * means changing both methods.
     */
    private fun readFields(parcel: Parcel): VideoInfo {
        premium = parcel.readBoolean()
        adult = parcel.readBoolean()
        dvr = parcel.readBoolean()
        archived = parcel.readBoolean()
        programId = parcel.readInt()
        channelId = parcel.readInt()
        duration = parcel.readInt()
        serviceId = parcel.readNullableInteger()
        rating = parcel.readNullableString()
        title = parcel.readString()
        kind = parcel.readString()
        type = parcel.readNullableString()
        affiliateCode = parcel.readNullableString()
        program = parcel.readString()
        channel = parcel.readString()
        category = parcel.readString()
        createdAt = parcel.readString()
        exhibitedAt = parcel.readString()
        // A null array written by writeTypedArray comes back as null.
        cuepoints = parcel.createTypedArray(Cuepoint.CREATOR)
        // Only the CDN name crosses the parcel. cdnInfo is rebuilt from it with Cdn.fromName and
        // stays null when no name was written.
        parcel.readNullableString()?.let {
            cdnInfo = Cdn.fromName(it)
        }

        return this
    }

    override fun describeContents() = 0

    /**
     * This is an exact, case-sensitive match, and a null type is not live.
     */
    fun isLive(): Boolean = "Live" == type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VideoInfo

        if (videoId != other.videoId) return false
        if (title != other.title) return false
        if (kind != other.kind) return false
        if (program != other.program) return false
        if (channel != other.channel) return false
        if (category != other.category) return false
        if (createdAt != other.createdAt) return false
        if (exhibitedAt != other.exhibitedAt) return false
        // Arrays are compared by content, not identity, and null only equals null.
        if (cuepoints != null) {
            if (other.cuepoints == null) return false
            if (!cuepoints!!.contentEquals(other.cuepoints!!)) return false
        } else if (other.cuepoints != null) return false
        if (programId != other.programId) return false
        if (channelId != other.channelId) return false
        if (duration != other.duration) return false
        if (serviceId != other.serviceId) return false
        if (rating != other.rating) return false
        if (type != other.type) return false
        if (affiliateCode != other.affiliateCode) return false
        if (premium != other.premium) return false
        if (adult != other.adult) return false
        if (dvr != other.dvr) return false
        if (archived != other.archived) return false
        if (extras != other.extras) return false
        return cdnInfo == other.cdnInfo
    }

    /**
     * Must hash the same fields equals compares. Overflow wraps silently, and for example videoId
     * 2 becomes 62 plus the title hash after the first step.
     */
    override fun hashCode(): Int {
        var result = videoId
        result = 31 * result + title.hashCode()
        result = 31 * result + kind.hashCode()
        result = 31 * result + program.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + category.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + exhibitedAt.hashCode()
        result = 31 * result + (cuepoints?.contentHashCode() ?: 0)
        result = 31 * result + programId
        result = 31 * result + channelId
        result = 31 * result + duration
        // A null serviceId hashes like 0, so it collides with serviceId 0, while equals still tells
        // the two apart.
        result = 31 * result + (serviceId ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (affiliateCode?.hashCode() ?: 0)
        result = 31 * result + premium.hashCode()
        result = 31 * result + adult.hashCode()
        result = 31 * result + dvr.hashCode()
        result = 31 * result + archived.hashCode()
        result = 31 * result + (extras?.hashCode() ?: 0)
        result = 31 * result + (cdnInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * This write order is the format that VideoInfo(source) plus readFields read back. extras,
     * extraValue and queryStringTemplate are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(videoId)
            it.writeBoolean(premium)
            it.writeBoolean(adult)
            it.writeBoolean(dvr)
            it.writeBoolean(archived)
            it.writeInt(programId)
            it.writeInt(channelId)
            it.writeInt(duration)
            it.writeNullableInteger(serviceId)
            it.writeNullableString(rating)
            it.writeString(title)
            it.writeString(kind)
            it.writeNullableString(type)
            it.writeNullableString(affiliateCode)
            it.writeString(program)
            it.writeString(channel)
            it.writeString(category)
            it.writeString(createdAt)
            it.writeString(exhibitedAt)
            it.writeTypedArray(cuepoints, flags)
            // Only the name is written, and readFields rebuilds cdnInfo from it.
            it.writeNullableString(cdnInfo?.cdnName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoInfo> = VideoInfoCreator()

        /**
         * Fills a VideoInfo already holding videoId and returns that same instance.
         */
        internal fun readFromParcel(videoInfo: VideoInfo, parcel: Parcel): VideoInfo {
            return videoInfo.readFields(parcel)
        }
    }
}
