/*
 * Shows a user-facing dialog for each kind of playback failure the player library reports. Every
 * handler first returns silently when the activity is missing or already finishing, so no dialog
 * is attached to a window that is going away. It then logs the case and shows a fixed Portuguese
 * message through AlertUtils. The errorMessage argument from the player is ignored in every
 * handler. Simultaneous access gets a dedicated alert instead of the generic playback-failure one.
 */
package telvelin.globo.com.globosatplay.player.listener;

import android.app.Activity;
import android.util.Log;

import com.selvoro.telvelin.player.ErrorMessageContract;

import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;

public class PlayerErrorListener implements ErrorMessageContract {

    private static final String TAG = "PlayerErrorListener";
    /**
     * Held for the listener's lifetime and may be null, which every handler tolerates.
     */
    private final Activity mActivity;

    public PlayerErrorListener(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void showUnknownErrorMessage(String errorMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Unknown errors, unavailable location and geofencing all show this same generic text.
        String MENSAGEM_PADRAO = "Não foi possível exibir o vídeo no momento.";
        AlertUtils.playbackFailed(mActivity, MENSAGEM_PADRAO);
        Log.d(TAG, "player.onError: default");

    }

    @Override
    public void showVideoNotFoundMessage(String errorMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Log.d(TAG, "player.onError: VIDEO_NOT_FOUND");
        AlertUtils.playbackFailed(mActivity, "Vídeo não encontrado.");
    }

    @Override
    public void showLocationUnavailableMessage(String errorMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertUtils.playbackFailed(mActivity, "Não foi possível exibir o vídeo no momento.");
        Log.d(TAG, "player.onError: LocationUnavailable");

    }

    @Override
    public void showDeviceUnauthorizedMessage(String errorMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Log.d(TAG, "player.onError: DEVICE_UNAUTHORIZED");
        AlertUtils.playbackFailed(mActivity, "Device não autorizado.");
    }

    @Override
    public void showGeoBlockingMessage(String errorMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Log.d(TAG, "player.onError: GEOBLOCKING");
        AlertUtils.playbackFailed(mActivity, "O vídeo só pode ser exibido em território brasileiro");
    }

    @Override
    public void showSimultaneousAccessMessage(String errorMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        Log.d(TAG, "player.onError: SIMULTANEOUS_ACCESS");
        // AlertUtils' own simultaneous-access alert, which takes no message text from this class.
        AlertUtils.simultaneousAccess(mActivity);
    }

    @Override
    public void showGeoFencingMessage(String errorMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        AlertUtils.playbackFailed(mActivity, "Não foi possível exibir o vídeo no momento.");
        Log.d(TAG, "player.onError: GeoFencing");

    }
}
