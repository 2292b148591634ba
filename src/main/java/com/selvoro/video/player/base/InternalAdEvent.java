package com.selvoro.video.player.base;

/**
 * The ad events of PlayerEvent2, for Java callers.
 */
public final class InternalAdEvent {
    public static final PlayerEvent2 ADS_TIME_OUT = PlayerEvent2.ADS_TIME_OUT;
    public static final PlayerEvent2 DID_LOAD_ADS_MANAGER = PlayerEvent2.DID_LOAD_ADS_MANAGER;

    private InternalAdEvent() {}
}
