/*
 * Orders items by start time using Kotlin's compareValues, which puts null first. Non-LiveProgram
 * items make the cast throw ClassCastException.
 */
package com.selvoro.video.player.plugin.container.epg;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EpgComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(((LiveProgram) first).getStartTime(), ((LiveProgram) second).getStartTime());
    }
}
