/*
 * Relays player library events to analytics and API tracking, and to optional finish and progress
 * callbacks. The constructor wires one PlayerListener as both the analytics and the API target, so
 * events can arrive right away. The finish and progress callbacks are skipped while null. Each
 * progress update feeds watch history and fires the analytics finished event once, at 90 or above.
 */
package telvelin.globo.com.globosatplay.player.listener;

import android.util.Log;

import com.selvoro.telvelin.player.PlayerEventContract;

import telvelin.globo.com.globosatplay.player.interfaces.PlayerAPIInterface;
import telvelin.globo.com.globosatplay.player.interfaces.PlayerGAInterface;
import telvelin.globo.com.globosatplay.player.interfaces.VideoFinishedCallback;
import telvelin.globo.com.globosatplay.player.interfaces.VideoProgressListener;
import telvelin.globo.com.globosatplay.refactor.Listener.PlayerListener;

/**
 * Listener for {@link PlayerEventContract} events
 */

public class PlayerEventListener implements PlayerEventContract {

  private static final String TAG = "PlayerEventListener";

  private PlayerGAInterface GAListener;

  private PlayerAPIInterface apiListener;

  private VideoFinishedCallback videoFinishedCallback;

  private VideoProgressListener videoProgressListener;

  /**
   * Latches on the first progress report at or above 90, so the analytics finished event fires at
   * most once per instance.
   */
  private boolean hasSentVideoFinished;

  public PlayerEventListener(PlayerListener playerListener) {

    hasSentVideoFinished = false;

    Log.d(TAG, "init");

    setGAListener(playerListener);

    setApiListener(playerListener);
  }

  @Override
  public void onVideoPlay() {

    Log.d(TAG, "onVideoPlay");

    GAListener.eventVideoPlay();
  }

  @Override
  public void onVideoPause() {

    Log.d(TAG, "onVideoPause");

    GAListener.eventVideoPause();
  }

  @Override
  public void onVideoStop() {

    Log.d(TAG, "OnVideStop");

    GAListener.eventVideoStop();
  }

  @Override
  public void onVideoTime() {

    Log.d(TAG, "onVideoTime");

    GAListener.eventVideoTime();
  }

  /**
   * Completion goes only to the finish callback; the analytics finished event comes from
   * onUpdateProgress instead.
   */
  @Override
  public void onVideoComplete() {

    Log.d(TAG, "onCompletion");

    if (videoFinishedCallback != null) {

      videoFinishedCallback.onVideoFinished();

    }
  }

  @Override
  public void onUpdateProgress(int progress, double position) {

    Log.d(TAG,
        "potition: " + String.valueOf(position) + ", progress: " + String.valueOf(progress));

    // Example: reports of 89, 90 and 95 send the finished event only on the 90 call, while watch
    // history is updated for all three.
    if (progress >= 90 && !hasSentVideoFinished) {

      hasSentVideoFinished = true;

      GAListener.eventVideoFinished();
    }

    // Position is truncated to an int and progress widened to float to fit
    // putUserWatchHistoryById.
    apiListener.putUserWatchHistoryById((int) position, progress);
  }

  @Override
  public void onSeek(double position) {

    Log.d(TAG, "potition: " + String.valueOf(position));
  }

  @Override
  public void remainingTimeListener(int remainingTime) {

    Log.d(TAG, "Remaining Time: " + remainingTime);

    // Zero and negative remaining times are dropped and never reach the progress listener.
    if (videoProgressListener != null && remainingTime > 0) {

      videoProgressListener.onVideoProgress(remainingTime);
    }
  }

  public void setGAListener(PlayerGAInterface GAListener) {

    this.GAListener = GAListener;
  }

  public void setApiListener(PlayerAPIInterface apiListener) {

    this.apiListener = apiListener;
  }

  public void setVideoFinishedCallback(VideoFinishedCallback videoFinishedCallback) {

    this.videoFinishedCallback = videoFinishedCallback;
  }

  public void setVideoProgressListener(VideoProgressListener videoProgressListener) {

    this.videoProgressListener = videoProgressListener;
  }
}
