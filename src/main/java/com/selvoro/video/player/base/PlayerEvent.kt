package com.selvoro.video.player.base

import android.support.annotation.Keep

/**
 * Each value carries the andyEventNamespace prefix, e.g. AUTHORIZED becomes
 * "andyPlayer:authorized".
 */
@Keep
enum class PlayerEvent(val value: String) {

    AUTHORIZED("${andyEventNamespace}authorized"),
    DID_LOAD_AD("${andyEventNamespace}didLoadAd"),
    WILL_PLAY_AD("${andyEventNamespace}willPlayAd"),
    PLAYING_AD("${andyEventNamespace}playingAd"),
    DID_COMPLETE_AD("${andyEventNamespace}didCompleteAd"),
    DID_COMPLETE_ALL_ADS("${andyEventNamespace}didCompleteAllAds"),
    DID_LOAD_CUEPOINTS("${andyEventNamespace}didLoadCuepoints"),
    /**
     * The string is plural, "didReachCuepoints", so listeners must match this value exactly.
     */
    DID_REACH_CUEPOINT("${andyEventNamespace}didReachCuepoints"),
    DID_SHOW_SKIP_BUTTON("${andyEventNamespace}didShowSkipButton"),
    SKIP_BUTTON_CLICKED("${andyEventNamespace}skipButtonClicked"),
    START_OVER_BUTTON_CLICKED("${andyEventNamespace}startOverButtonClicked");
}
