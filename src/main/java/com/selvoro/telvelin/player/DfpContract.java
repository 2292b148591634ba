/*
 * Supplies an ad unit and optional custom key-value data, which may be null.
 */
package com.selvoro.telvelin.player;

import android.support.annotation.Nullable;

import java.util.Map;

public interface DfpContract {
    String getAdUnit();
    @Nullable
    Map<String, String> getCustomData();
}
