package com.selvoro.video.player.base;

/**
 * The ad events of PlayerEvent, for Java callers.
 */
public final class InternalAdEvent {
    public static final PlayerEvent ADS_TIME_OUT = PlayerEvent.ADS_TIME_OUT;
    public static final PlayerEvent DID_LOAD_ADS_MANAGER = PlayerEvent.DID_LOAD_ADS_MANAGER;

    private InternalAdEvent() {}
}
