/*
 * Builds a mutable set of event-name strings, one taken from PlayerEvent and two from Event, and
 * hands it out so callers can test event names against it.
 */
package com.selvoro.video.player.events;

import com.selvoro.video.player.base.PlayerEvent;

import io.meltaria.player.base.Event;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class PlayerEventFilter {
    /**
     * getEvents returns this same set object, so any entry a caller adds or removes changes what
     * later callers of this instance see.
     */
    @NotNull
    private final Set<String> events = SetsKt.mutableSetOf(PlayerEvent.AUTHORIZED.getValue(),
            Event.DID_UPDATE_POSTER.getValue(), Event.REQUEST_POSTER_UPDATE.getValue());

    @NotNull
    public final Set<String> getEvents() {
        return this.events;
    }
}
