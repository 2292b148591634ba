/*
 * Defines a single enum constant that carries a fixed string key for the current live program,
 * which callers read back through getValue.
 */
package com.selvoro.video.player.base;

import org.jetbrains.annotations.NotNull;

public enum CurrentProgramKey {
    CURRENT_LIVE_PROGRAM("current_program");

    CurrentProgramKey(@NotNull String value) {
        this.value = value;
    }

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return value;
    }
}
