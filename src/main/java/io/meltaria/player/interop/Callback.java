package io.meltaria.player.interop;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * This interface is intended to be used by classes that get/do actions from/to
 * the player through a callback function.
 */
public interface Callback extends Function1<Bundle, Unit> {
}
