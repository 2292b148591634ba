package com.selvoro.video.player.base

import android.support.annotation.Keep

/**
 * Each value carries the andyEventNamespace prefix, e.g. AUTHORIZED becomes
 * "andyPlayer:authorized".
 *
 * The string from getValue, not the constant name, is what gets compared, so
 * changing a value breaks code that matches the old string.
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
    START_OVER_BUTTON_CLICKED("${andyEventNamespace}startOverButtonClicked"),
    WILL_BEGIN_SCRUBBING("andyPlayer:willBeginScrubbing"),
    DID_FINISH_SCRUBBING("andyPlayer:didFinishScrubbing"),
    WILL_LOAD_MEDIA_METADATA("andyPlayer:willLoadMediaMetadata"),
    DID_LOAD_MEDIA_METADATA("andyPlayer:didLoadMediaMetadata"),
    OPEN_MODAL_PLUGIN("andyPlayer:openModalPlugin"),
    CLOSE_MODAL_PLUGIN("andyPlayer:closeModalPlugin"),
    DID_LOAD_ADS_MANAGER("andyPlayer:didLoadAdsManager"),
    ADS_TIME_OUT("andyPlayer:adsTimeOut"),
    DID_CHANGE_CURRENT_PROGRAM("andyPlayer:didChangeCurrentProgram"),
    DID_TAP_QUICK_SEEK("andyPlayer:didTapQuickSeek");
}
