/*
 * Connects a quality settings view to the playback-quality interactors. onViewCreated optionally
 * reports the screen, loads the saved quality and checks the matching option. Each
 * on*OptionSelected method saves one quality and sends an analytics event with the channel name
 * and the option's Portuguese label. Then, 300 ms later on the main thread, it asks the view to
 * finish. The view implementation decides what finishing means, from doing nothing to dismissing a
 * sheet.
 */
package telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings;

import android.os.Handler;
import android.os.Looper;

import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenSettingsBandiwdthControlInteractor;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetPlaybackQualityCallback;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetSavedPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.PlaybackQualityEntity;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.SetPlaybackQualityInteractor;

class PlaybackSettingsPresenter {

    /**
     * Milliseconds between saving a choice and asking the view to finish.
     */
    private static final int DELAY = 300;
    private final GetSavedPlaybackQualityInteractor mGetSavedPlaybackQualityInteractor;
    private final SetPlaybackQualityInteractor mSetPlaybackQualityInteractor;
    /**
     * May be null: the bottom sheet passes none and onViewCreated checks for it, whereas the event
     * interactor is used unguarded and must be set.
     */
    private final GaScreenSettingsBandiwdthControlInteractor mGaScreenSettingsBandiwdthControlInteractor;
    private final GaEventPlaybackQualityInteractor mGaEventPlaybackQualityInteractor;
    private final String mChannelName;
    private final PlaybackSettingsView mView;

    PlaybackSettingsPresenter(GetSavedPlaybackQualityInteractor getSavedPlaybackQualityInteractor,
                              SetPlaybackQualityInteractor setPlaybackQualityInteractor,
                              GaScreenSettingsBandiwdthControlInteractor gaScreenSettingsBandiwdthControlInteractor,
                              GaEventPlaybackQualityInteractor gaEventPlaybackQualityInteractor,
                              String channelName,
                              PlaybackSettingsView view) {
        mGetSavedPlaybackQualityInteractor = getSavedPlaybackQualityInteractor;
        mSetPlaybackQualityInteractor = setPlaybackQualityInteractor;
        mGaScreenSettingsBandiwdthControlInteractor = gaScreenSettingsBandiwdthControlInteractor;
        mGaEventPlaybackQualityInteractor = gaEventPlaybackQualityInteractor;
        mChannelName = channelName;
        mView = view;
    }

    /**
     * Reports the screen before the saved-quality lookup; the result arrives through the callback,
     * not as a return value.
     */
    void onViewCreated() {
        if (mGaScreenSettingsBandiwdthControlInteractor != null) {
            mGaScreenSettingsBandiwdthControlInteractor.sendScreen();
        }
        mGetSavedPlaybackQualityInteractor.execute(new GetPlaybackQualityCallback() {
            @Override
            public void onPlaybackQuality(PlaybackQualityEntity playbackQualityEntity) {
                // When nothing is saved, the view falls back to the auto option.
                if (playbackQualityEntity == null) {
                    mView.setAutoOptionSelected();
                } else {
                    // Worked case: a saved _480P checks the medium button; _720P maps to high and
                    // _360P to low.
                    switch (playbackQualityEntity) {
                        case AUTO:
                            mView.setAutoOptionSelected();
                            break;
                        case _720P:
                            mView.setHighOptionSelected();
                            break;
                        case _480P:
                            mView.setMediumOptionSelected();
                            break;
                        case _360P:
                            mView.setLowOptionSelected();
                            break;
                        // Any other entity value also shows auto rather than leaving no option
                        // checked.
                        default:
                            mView.setAutoOptionSelected();
                            break;
                    }
                }
            }
        });
    }

    /**
     * The label strings are the analytics values for each option, so changing them changes the
     * reported events.
     */
    void onAutoOptionSelected() {
        mSetPlaybackQualityInteractor.execute(PlaybackQualityEntity.AUTO);
        mGaEventPlaybackQualityInteractor.sendEvent(mChannelName, "Automática");
        finishViewAfterDelay(DELAY);
    }

    void onHighOptionSelected() {
        mSetPlaybackQualityInteractor.execute(PlaybackQualityEntity._720P);
        mGaEventPlaybackQualityInteractor.sendEvent(mChannelName, "Alta");
        finishViewAfterDelay(DELAY);
    }

    void onMediumOptionSelected() {
        mSetPlaybackQualityInteractor.execute(PlaybackQualityEntity._480P);
        mGaEventPlaybackQualityInteractor.sendEvent(mChannelName, "Média");
        finishViewAfterDelay(DELAY);
    }

    void onLowOptionSelected() {
        mSetPlaybackQualityInteractor.execute(PlaybackQualityEntity._360P);
        mGaEventPlaybackQualityInteractor.sendEvent(mChannelName, "Baixa");
        finishViewAfterDelay(DELAY);
    }

    /**
     * Posting to the main looper keeps the view call on the UI thread whichever thread invoked the
     * selection; with the 300 ms delay, the checked button stays visible briefly before the view
     * closes.
     */
    private void finishViewAfterDelay(int delayMillis) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mView.finishPresentingIfNeeded();
            }
        }, delayMillis);
    }
}
