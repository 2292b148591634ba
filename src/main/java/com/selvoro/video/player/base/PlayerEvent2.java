package com.selvoro.video.player.base;

import org.jetbrains.annotations.NotNull;

/**
 * Player event names. The string from getValue, not the constant name, is what gets compared, so
 * changing a value breaks code that matches the old string.
 */
public enum PlayerEvent2 {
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


    PlayerEvent2(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return value;
    }
}
