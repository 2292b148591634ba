// Stand-in for the Cast framework's IntroductoryOverlay: the first-time hint over the cast button; with no cast device the button is hidden and the hint never shows.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.support.v7.app.MediaRouteButton;

public final class IntroductoryOverlay {

    private IntroductoryOverlay() {
    }

    /** Shows nothing: the hint points at a cast device, and none is ever found. */
    public void show() {
    }

    public static class Builder {
        public Builder(Activity activity, MediaRouteButton button) {
        }

        public Builder setSingleTime() {
            return this;
        }

        public Builder setTitleText(String title) {
            return this;
        }

        public Builder setOverlayColor(int colorResId) {
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay();
        }
    }
}
