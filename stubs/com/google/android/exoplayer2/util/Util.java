// Stand-in for ExoPlayer (not served in a version with the calls the code makes): the display size in pixels.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

public final class Util {

    private Util() {
    }

    public static Point getPhysicalDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
