/*
 * Turns a GaSession, its VideoInfo, player Options and an optional LiveProgram into Google
 * Analytics event hits. It writes raw hit parameters, custom dimensions and custom metrics onto an
 * EventBuilder that the caller supplies. The three enums map each field to its wire parameter name
 * or its numeric index. Each public companion entry point fills one part of that same builder.
 * Blank strings and non-positive metrics are dropped, so an empty fallback leaves the field out of
 * the hit. Building metrics reads and changes session state: bucket milestones are stored in the
 * session so each is reported once, and several counters are read through the session's consume
 * calls.
 */
package com.selvoro.video.player.plugin.container.ga

import android.content.Context
import android.os.Build
import android.support.annotation.Keep
import com.selvoro.video.player.PlayerOption
import com.selvoro.video.player.R
import com.selvoro.video.player.plugin.container.VideoInfo
import com.selvoro.video.player.plugin.container.epg.LiveProgram
import com.selvoro.video.player.plugin.container.ga.GAPlugin.GaSession
import com.selvoro.video.player.util.formatLengthRange
import com.selvoro.video.player.util.isRunningInAndroidTv
import com.google.android.gms.analytics.HitBuilders
import io.meltaria.player.base.Options
import io.meltaria.player.components.MediaOptionType

@Keep
class GASchema {

    /**
     * Measurement Protocol parameter names. setParam adds the & prefix to each one, so CLIENT_ID
     * is stored on the builder as &cid.
     */
    @Keep
    enum class GACustomParamIds(val id: String) {
        CLIENT_ID("cid"),
        TRACK_ID("tid"),
        EVENT_CATEGORY("ec"),
        EVENT_ACTION("ea"),
        EVENT_LABEL("el"),
        NON_INTERACTION("ni"),
        APP_NAME("an"),
        APP_ID("aid"),
        APP_VERSION("av"),
        CACHE_BUSTER("z")
    }

    @Keep
    enum class GACustomDimensionIds(val id: Int) {
        AMBIENT(1),
        PLATFORM(36),
        PLATFORM_MANUFACTURER(37),
        ARCHIVED(100),
        SUBSCRIBER_ONLY(101),
        VIDEO_ID(102),
        CHANNEL(103),
        PROGRAM(104),
        EPISODE_NAME(105),
        DOMAIN(106),
        KIND(107),
        CATEGORY(108),
        LENGTH_RANGE(109),
        GSAT_OP(110),
        PRODUTC_ISP(111),
        CHANNEL_ID(112),
        PROGRAM_ID(113),
        KEEP_WATCHING(114),
        AD_LOAD_ERROR(115),
        EXHIBITED_AT(116),
        CREATED_AT(117),
        LENGTH(118),
        AUTO_PLAY(119),
        QUALITY(120),
        PLAYER_VERSION(121),
        SCHEMA_VERSION(122),
        AFFILIATE_CODE(123),
        SERVICE_ID(124),
        CONNECTIVITY(127),
        DVR(128),
        SUBTITLE(130),
        AUDIO(131),
        EPG_PROGRAM_ID(132),
        EPG_PROGRAM(133),
        EPG_CHANNEL_ID(134),
        EPG_CHANNEL(135)
    }

    @Keep
    enum class GACustomMetricIds(val id: Int) {
        VIDEO_START(100),
        VIDEO_PLAYTIME(101),
        VIDEO_COMPLETE(102),
        VIDEO_BUCKET10(103),
        VIDEO_BUCKET25(104),
        VIDEO_BUCKET50(105),
        VIDEO_BUCKET75(106),
        VIDEO_BUCKET90(107),
        VIDEO_BUCKET100(108),
        VIDEO_SEEK(109),
        VIDEO_LOAD(110),
        VIDEO_LOADTIME(111),
        VIDEO_SKIP_RECAP_DISPLAYED(112),
        VIDEO_SKIP_RECAP_CLICKED(113),
        VIDEO_SKIP_INTRO_DISPLAYED(114),
        VIDEO_SKIP_INTRO_CLICKED(115),
        START_OVER_CLICKED(117),
        QUICK_SEEK_TAPPED(116)
    }

    companion object {
        /**
         * Sent as the SCHEMA_VERSION dimension through getSchemaVersion.
         */
        private var schemaVersion = "10.0"
        /**
         * Fallback for several missing values. Unlike an empty string it is not blank, so
         * setDimension still sends it.
         */
        private var UNKONWN_VALUE = "undefined"
        private var EMPTY_VALUE = ""
        /**
         * Groups kinds into short or full. The keys must be lowercase because normalizeKind
         * lowercases the kind before the lookup.
         */
        private val kindMap = hashMapOf(
            "excerpt" to "short",
            "segment" to "short",
            "episode" to "full"
        )

        // Returns 1 only the first time the watched percentage reaches the given bucket.
        private fun reachBucket(bucket: Int, gaSession: GaSession): Int {
            // Duration is in milliseconds and truncated to whole seconds, so anything under 1000
            // ms gives 0 and no bucket is reported. Example: 600000 ms is 600 s, and 150 watched
            // seconds is 25%.
            val seconds = gaSession.videoInfo!!.duration / 1000
            // When seconds is 0, this double division gives Infinity or NaN rather than throwing,
            // and the seconds > 0 check below rejects that case.
            val percentage = gaSession.watchedSeconds / seconds.toDouble() * 100
            // Each bucket is checked on its own, so a jump in watched time can report several at
            // once. At 60% on a fresh session, the calls for 10, 25 and 50 each return 1 and the
            // call for 75 returns 0.
            return if (seconds > 0 && percentage >= bucket && !gaSession.milestones.contains(bucket)) {
                gaSession.milestones.add(bucket)
                1
            } else {
                0
            }
        }

        /**
         * A null context gives an empty string, which setDimension then skips.
         */
        private fun getStringResource(id: Int, context: Context?): String = context?.getString(id) ?: ""

        private fun normalizeKind(videoInfo: VideoInfo): String {
            // kind must be non-null or the !! throws. The lookup uses the lowercased value, but an
            // unmapped kind comes back in its original case and the caller lowercases it again.
            // "Episode" gives "full" and "Trailer" ends up as "trailer".
            val kind = videoInfo.kind!!.toLowerCase()
            return kindMap.getOrElse(kind) { videoInfo.kind }
        }

        private fun getDvrStatus(gaSession: GaSession): String {
            // Only live sessions get a DVR status. DVR available and in use picks the first label,
            // available but unused the second, and anything else the third. A missing container or
            // playback gives an empty string, which drops the dimension.
            if (gaSession.isLive()) return gaSession.container?.playback?.let {
                if (it.isDvrAvailable && it.isDvrInUse)
                    "em-dvr"
                else if (it.isDvrAvailable)
                    "em-simulcast"
                else
                    "nao-disponivel"
            } ?: ""
            else return ""
        }

        private fun setDimension(eventBuilder: HitBuilders.EventBuilder, dimensionId: GACustomDimensionIds, value: String) {
            // Blank values, including the empty fallbacks callers pass, leave the dimension out of
            // the hit.
            if (!value.isBlank()) {
                eventBuilder.setCustomDimension(dimensionId.id, value)
            }
        }

        private fun setMetric(eventBuilder: HitBuilders.EventBuilder, metricId: GACustomMetricIds, value: Number) {
            // Only positive values are sent, so a 0 from a false flag or an unreached bucket omits
            // the metric. Values are converted to Float, so an Int 1 is sent as 1.0f.
            if (value.toFloat() > 0) {
                eventBuilder.setCustomMetric(metricId.id, value.toFloat())
            }
        }

        // Raw hit parameters are set with a "&" prefix on their id.
        private fun HitBuilders.EventBuilder.setParam(paramId: GACustomParamIds, value: String) {
            // Follows the same blank rule as setDimension. A missing client id option gives "" and
            // so no &cid.
            if (!value.isBlank()) {
                set("&${paramId.id}", value)
            }
        }

        @JvmStatic
        fun addGACustomParamData(eventBuilder: HitBuilders.EventBuilder, context: Context?, action: GAAction, session: GaSession, options: Options) {
            // Throws if the session has no VideoInfo.
            val videoInfo = session.videoInfo!!

            eventBuilder.setParam(GACustomParamIds.CLIENT_ID, options[PlayerOption.GA_CLIENT_ID.value]?.toString() ?: "")
            eventBuilder.setParam(GACustomParamIds.EVENT_CATEGORY, "video")
            eventBuilder.setParam(GACustomParamIds.EVENT_ACTION, action.formattedName)
            // Milestone hits are labelled with session.milestone, in the form "minute - 5". Every
            // other action uses the video title.
            eventBuilder.setParam(GACustomParamIds.EVENT_LABEL, when {
                action == GAAction.MILESTONE -> "minute - ${session.milestone}"
                else -> videoInfo.title
            })
            eventBuilder.setParam(GACustomParamIds.NON_INTERACTION, action.nonIteractionEvent.toString())
            // Uses the application label from the package manager. Without a context the value is
            // empty and the parameter is skipped.
            eventBuilder.setParam(GACustomParamIds.APP_NAME, context?.let {
                it.applicationInfo?.loadLabel(it.packageManager)?.toString()
            } ?: "")
            eventBuilder.setParam(GACustomParamIds.APP_ID, context?.packageName ?: "")
            eventBuilder.setParam(GACustomParamIds.APP_VERSION, context?.let {
                it.packageManager?.getPackageInfo(it.packageName, 0)?.versionName
            } ?: "")
            // The millisecond timestamp differs on each hit, so two otherwise identical hits still
            // carry different URLs.
            eventBuilder.setParam(GACustomParamIds.CACHE_BUSTER, System.currentTimeMillis().toString())
        }

        @JvmStatic
        fun addGACustomDimensionData(
            eventBuilder: HitBuilders.EventBuilder,
            context: Context?,
            session: GaSession,
            options: Options,
            epg: LiveProgram?
        ) {
            // Throws if the session has no VideoInfo.
            val videoInfo = session.videoInfo!!

            setDimension(eventBuilder, GACustomDimensionIds.AMBIENT, "app")
            setDimension(eventBuilder, GACustomDimensionIds.PLATFORM, getStringResource(R.string.app_platform, context))
            // The manufacturer is sent only when running on Android TV. Elsewhere the value is
            // empty and omitted.
            setDimension(eventBuilder, GACustomDimensionIds.PLATFORM_MANUFACTURER, if (isRunningInAndroidTv(context)) Build.MANUFACTURER else "")
            setDimension(eventBuilder, GACustomDimensionIds.ARCHIVED, if (videoInfo.archived) "acervo" else "grade")
            setDimension(eventBuilder, GACustomDimensionIds.SUBSCRIBER_ONLY, if (videoInfo.isDvr) "fechado" else "aberto")
            setDimension(eventBuilder, GACustomDimensionIds.VIDEO_ID, videoInfo.videoId.toString())
            setDimension(eventBuilder, GACustomDimensionIds.CHANNEL, videoInfo.channel)
            setDimension(eventBuilder, GACustomDimensionIds.PROGRAM, videoInfo.program)
            setDimension(eventBuilder, GACustomDimensionIds.EPISODE_NAME, videoInfo.title)
            // The package name with the app_domain string resource appended. Without a context it
            // falls back to UNKONWN_VALUE, which is still sent.
            setDimension(eventBuilder, GACustomDimensionIds.DOMAIN, context?.packageName?.let {
                "$it${getStringResource(R.string.app_domain, context)}"
            } ?: UNKONWN_VALUE)
            setDimension(eventBuilder, GACustomDimensionIds.KIND, normalizeKind(videoInfo).toLowerCase())
            setDimension(eventBuilder, GACustomDimensionIds.CATEGORY, videoInfo.category.toLowerCase())
            // Live sessions omit the length range. Other sessions pass the millisecond duration to
            // formatLengthRange.
            setDimension(eventBuilder, GACustomDimensionIds.LENGTH_RANGE, if(session.isLive()) "" else formatLengthRange(videoInfo.duration))
            setDimension(eventBuilder, GACustomDimensionIds.GSAT_OP, options[PlayerOption.PAY_TV_SERVICE_PROVIDER.value]?.toString()?.toLowerCase() ?: "")
            setDimension(eventBuilder, GACustomDimensionIds.PRODUTC_ISP, session.userInfo?.token?: UNKONWN_VALUE)
            setDimension(eventBuilder, GACustomDimensionIds.CHANNEL_ID, videoInfo.channelId.toString())
            setDimension(eventBuilder, GACustomDimensionIds.PROGRAM_ID, videoInfo.programId.toString())
            setDimension(eventBuilder, GACustomDimensionIds.KEEP_WATCHING, session.startAtOffset.toString())
            setDimension(eventBuilder, GACustomDimensionIds.AD_LOAD_ERROR, false.toString())
            setDimension(eventBuilder, GACustomDimensionIds.EXHIBITED_AT, videoInfo.exhibitedAt)
            setDimension(eventBuilder, GACustomDimensionIds.CREATED_AT, videoInfo.createdAt)
            // Whole seconds, so 95500 ms sends "95". A zero duration still sends "0", because "0"
            // is not blank.
            setDimension(eventBuilder, GACustomDimensionIds.LENGTH, (videoInfo.duration / 1000).toString())
            setDimension(eventBuilder, GACustomDimensionIds.AUTO_PLAY, true.toString())
            setDimension(eventBuilder, GACustomDimensionIds.QUALITY, options[PlayerOption.VIDEO_QUALITY.value]?.toString()?.toLowerCase() ?: "")
            setDimension(eventBuilder, GACustomDimensionIds.PLAYER_VERSION, "9.9.1")
            setDimension(eventBuilder, GACustomDimensionIds.SCHEMA_VERSION, getSchemaVersion())
            setDimension(eventBuilder, GACustomDimensionIds.AFFILIATE_CODE, videoInfo.affiliateCode ?: UNKONWN_VALUE)
            // A null serviceId gives an empty value and omits the dimension. A null affiliate code
            // above instead sends UNKONWN_VALUE.
            setDimension(eventBuilder, GACustomDimensionIds.SERVICE_ID, videoInfo.serviceId?.toString() ?: EMPTY_VALUE)
            setDimension(eventBuilder, GACustomDimensionIds.CONNECTIVITY, if(session.isOffline()) "offline" else "online")
            setDimension(eventBuilder,GACustomDimensionIds.DVR,getDvrStatus(session))
            setDimension(eventBuilder,GACustomDimensionIds.EPG_CHANNEL_ID, epg?.channelId?.toString() ?: "")
            setDimension(eventBuilder,GACustomDimensionIds.EPG_CHANNEL, epg?.channel ?: "")
            setDimension(eventBuilder,GACustomDimensionIds.EPG_PROGRAM_ID, epg?.programId?.toString() ?: "")
            setDimension(eventBuilder,GACustomDimensionIds.EPG_PROGRAM, epg?.program ?: "")
            // Names of the selected audio and subtitle options. A missing container, playback or
            // selection omits the dimension.
            setDimension(eventBuilder,GACustomDimensionIds.AUDIO, session.container?.playback
                ?.selectedMediaOption(MediaOptionType.AUDIO)?.name ?: "")
            setDimension(eventBuilder,GACustomDimensionIds.SUBTITLE, session.container?.playback
                ?.selectedMediaOption(MediaOptionType.SUBTITLE)?.name ?: "")
        }

        @JvmStatic
        fun addGACustomMetricData(eventBuilder: HitBuilders.EventBuilder, action: GAAction, session: GaSession) {
            setMetric(eventBuilder, GACustomMetricIds.VIDEO_START, if (action.trackStart) 1 else 0)
            setMetric(eventBuilder, GACustomMetricIds.VIDEO_PLAYTIME, if (action.trackSecondsWatched) session.playPosition else 0)
            // Completion, bucket, seek and skip metrics are computed only for non-live sessions.
            // Live hits never call reachBucket or the four consume calls below.
            if(!session.isLive()) {
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_COMPLETE, if (action.trackComplete) 1 else 0)
                // The six bucket checks run in ascending order and each records its own milestone
                // in the session. Later hits therefore report only buckets not yet reached.
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_BUCKET10, if (action.calculateBucket) reachBucket(10, session) else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_BUCKET25, if (action.calculateBucket) reachBucket(25, session) else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_BUCKET50, if (action.calculateBucket) reachBucket(50, session) else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_BUCKET75, if (action.calculateBucket) reachBucket(75, session) else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_BUCKET90, if (action.calculateBucket) reachBucket(90, session) else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_BUCKET100, if (action.calculateBucket) reachBucket(100, session) else 0)
                // A seek is counted only when the action tracks seeks and the session is currently
                // seeking.
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_SEEK, if (action.trackSeek && session.seeking) 1 else 0)

                // The consume calls are made only when the action tracks skip actions. Their
                // results are sent only if positive.
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_SKIP_RECAP_DISPLAYED, if (action.trackSkipActions) session.consumeRecapShownState() else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_SKIP_RECAP_CLICKED, if (action.trackSkipActions) session.consumeRecapSkipState() else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_SKIP_INTRO_DISPLAYED, if(action.trackSkipActions) session.consumeOpeningShownSent() else 0)
                setMetric(eventBuilder, GACustomMetricIds.VIDEO_SKIP_INTRO_CLICKED, if(action.trackSkipActions) session.consumeOpeningSkipSent() else 0)
            }
            // The load count is 1 only when loading is tracked and some time has elapsed, and it
            // pairs with the load time. With elapsedSeconds 3, the hit sends VIDEO_LOAD 1.0 and
            // VIDEO_LOADTIME 3.0.
            setMetric(eventBuilder, GACustomMetricIds.VIDEO_LOAD, if (action.trackLoading && session.elapsedSeconds > 0) 1 else 0)
            setMetric(eventBuilder, GACustomMetricIds.VIDEO_LOADTIME, if (action.trackLoading) session.elapsedSeconds else 0)
            // These two consume calls run on every metric build, whatever the action or live
            // state, unlike the skip-action calls above.
            setMetric(eventBuilder, GACustomMetricIds.START_OVER_CLICKED, session.consumeSkipButtonClick())
            setMetric(eventBuilder, GACustomMetricIds.QUICK_SEEK_TAPPED, session.consumeQuickSeekClick())
        }

        @JvmStatic
        fun addGATrackId(eventBuilder: HitBuilders.EventBuilder, trackId: String) {
            // A blank track id is ignored and leaves &tid unset.
            eventBuilder.setParam(GACustomParamIds.TRACK_ID, trackId)
        }

        /**
         * Returns the value sent as the SCHEMA_VERSION dimension.
         */
        fun getSchemaVersion(): String {
            return schemaVersion
        }
    }

}
