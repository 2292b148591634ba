/*
 * Full-screen settings page for choosing video quality on mobile data, with four radio options set
 * in the app's regular font. It builds a PlaybackSettingsPresenter with the saved-quality and save
 * interactors plus screen and event analytics, then asks it to restore the saved choice. The
 * presenter checks the matching button through one of the set*Selected methods, and only then is
 * the change listener attached. As a result, user taps reach the presenter, but the check that
 * restores the saved value does not.
 */
package telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.bandwidthcontrol.GetSavedPlaybackQualityInteractorBuilder;
import telvelin.globo.com.globosatplay.bandwidthcontrol.SetPlaybackQualityInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.screens.GaScreenSettingsBandiwdthControlInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class BandwidthControllSettingsActivity extends BaseActivity implements PlaybackSettingsView {

    private RadioGroup mPlaybackQualityRG;
    private RadioButton mAutoRadioButton, mHighRadioButton, mMediumRadioButton, mLowRadioButton;

    PlaybackSettingsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bandwidth_controll_settings);
        ((ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment)).buildBackAndTitle("QUALIDADE DO VÍDEO NO 3G/4G");
        Typeface typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_regular));
        mPlaybackQualityRG = findViewById(R.id.quality_radio_group);
        mAutoRadioButton = findViewById(R.id.option_quality_auto);
        mAutoRadioButton.setTypeface(typeface);
        mHighRadioButton = findViewById(R.id.option_quality_high);
        mHighRadioButton.setTypeface(typeface);
        mMediumRadioButton = findViewById(R.id.option_quality_medium);
        mMediumRadioButton.setTypeface(typeface);
        mLowRadioButton = findViewById(R.id.option_quality_low);
        mLowRadioButton.setTypeface(typeface);
        // Unlike the bottom sheet, this passes a screen-tracking interactor, so onViewCreated also
        // reports the screen, and it uses the ga_channel string as the event channel name.
        mPresenter = new PlaybackSettingsPresenter(GetSavedPlaybackQualityInteractorBuilder.create(this),
                SetPlaybackQualityInteractorBuilder.create(this),
                new GaScreenSettingsBandiwdthControlInteractor(
                        ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance()
                ),
                new GaEventPlaybackQualityInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance()
                ),
                getString(R.string.ga_channel),
                this);
        // Must run after the radio buttons are bound, since the presenter's callback checks one of
        // them.
        mPresenter.onViewCreated();
    }

    /**
     * Left empty, so choosing an option saves it and sends the event but keeps this page open.
     */
    @Override
    public void finishPresentingIfNeeded() {

    }

    /**
     * Checking before attaching the listener keeps this restore from counting as a user choice; a
     * later call would fire the listener because it stays attached.
     */
    @Override
    public void setAutoOptionSelected() {
        mAutoRadioButton.setChecked(true);
        setRadioGroupChangeListener();
    }

    @Override
    public void setHighOptionSelected() {
        mHighRadioButton.setChecked(true);
        setRadioGroupChangeListener();
    }

    @Override
    public void setMediumOptionSelected() {
        mMediumRadioButton.setChecked(true);
        setRadioGroupChangeListener();
    }

    @Override
    public void setLowOptionSelected() {
        mLowRadioButton.setChecked(true);
        setRadioGroupChangeListener();
    }

    /**
     * Calling this again on each restore just replaces the listener with the same instance.
     */
    private void setRadioGroupChangeListener() {
        mPlaybackQualityRG.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Maps the checked button id to the presenter method that saves that quality; ids outside the
     * four options fall through with no action.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (mPresenter != null) {
                switch (checkedId) {
                    case R.id.option_quality_auto:
                        mPresenter.onAutoOptionSelected();
                        break;
                    case R.id.option_quality_high:
                        mPresenter.onHighOptionSelected();
                        break;
                    case R.id.option_quality_medium:
                        mPresenter.onMediumOptionSelected();
                        break;
                    case R.id.option_quality_low:
                        mPresenter.onLowOptionSelected();
                        break;
                }
            }
        }
    };

}
