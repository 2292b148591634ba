/*
 * Groups two view-side contracts. One exposes the container id and the fullscreen and
 * authentication actions. The other receives fullscreen, pause, resume and destroy notifications.
 */
package com.selvoro.telvelin.player;

public interface PlayerMVP {
    interface PresenterViewContract {
        int getPlayerContainerId();
        void enterFullscreen();
        void exitFullscreen();
        void showAuthenticationRequired(String apiToken);
    }

    interface ViewContract {
        void onEnterFullscreen();
        void onExitFullscreen();
        void onPauseView();
        void onResumeView();
        void onDestroyView();
    }
}
