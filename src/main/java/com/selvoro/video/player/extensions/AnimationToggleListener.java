/*
 * Stops a view from taking input while an animation runs. The start callback disables it, and the
 * end callback enables it again and then runs the stored callback. A ViewGroup goes through the
 * disableViews and enableViews helpers, while any other view is toggled with setEnabled.
 */
package com.selvoro.video.player.extensions;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class AnimationToggleListener implements Animation.AnimationListener {
    final View view;
    final Function0 callback;

    AnimationToggleListener(View view, Function0 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationStart(@Nullable Animation animation) {
        View view = this.view;
        // The ViewGroup check comes first because a ViewGroup is also a View and needs the helper
        // rather than a plain setEnabled call.
        if (view instanceof ViewGroup) {
            ViewGroupUtilsKt.disableViews((ViewGroup) view);
        } else {
            view.setEnabled(false);
        }
    }

    @Override
    public void onAnimationEnd(@Nullable Animation animation) {
        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroupUtilsKt.enableViews((ViewGroup) view);
        } else {
            view.setEnabled(true);
        }
        // The callback runs only after the view is enabled again, so it sees the view usable.
        callback.invoke();
    }

    @Override
    public void onAnimationRepeat(@Nullable Animation animation) {

    }
}
