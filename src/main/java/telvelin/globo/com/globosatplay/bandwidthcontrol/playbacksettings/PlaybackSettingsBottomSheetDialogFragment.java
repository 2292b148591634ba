/*
 * Bottom sheet that lets the user pick video quality, reusing the same presenter and radio options
 * as the settings page. It is created with newInstance, which stores the channel name used in
 * analytics events. onAttach requires the host to implement PlaybackSettingsChangeListener, builds
 * the presenter and asks it to restore the saved choice. The dialog is filled in setupDialog,
 * fully expanded when shown and dismissed when swiped hidden. After a choice the presenter calls
 * finishPresentingIfNeeded, which closes the sheet and tells the host.
 */
package telvelin.globo.com.globosatplay.bandwidthcontrol.playbacksettings;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.bandwidthcontrol.GetSavedPlaybackQualityInteractorBuilder;
import telvelin.globo.com.globosatplay.bandwidthcontrol.SetPlaybackQualityInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

public class PlaybackSettingsBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements PlaybackSettingsView {

    private RadioGroup mPlaybackQualityRG;
    private RadioButton mAutoRadioButton, mHighRadioButton, mMediumRadioButton, mLowRadioButton;
    private PlaybackSettingsChangeListener mPlaybackSettingsChangeListener;
    private PlaybackSettingsPresenter mPresenter;

    /**
     * This is the only way to supply the channel name; onAttach reads it from the arguments and
     * fails on a fragment built without them.
     */
    public static PlaybackSettingsBottomSheetDialogFragment newInstance(String channelName) {
        PlaybackSettingsBottomSheetDialogFragment fragment = new PlaybackSettingsBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelName", channelName);
        fragment.setArguments(bundle);
        return fragment;
    }



    /**
     * Opens the sheet fully expanded instead of at the behaviour's default collapsed height, by
     * finding the design library's sheet container and setting its state.
     */
    private DialogInterface.OnShowListener mOnShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialogInterface) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet =
                    bottomSheetDialog.findViewById(android.support.design.R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    };

    /**
     * Ties swipe-to-hide to the fragment: once the sheet reaches STATE_HIDDEN the fragment is
     * dismissed, so it does not linger behind an invisible sheet; slide progress is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener is attached here, before the dialog is ever shown, so it takes effect
        // on the first display.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(mOnShowListener);
        return dialog;
    }

    /**
     * Inflates the radio layout into the dialog and caches the four buttons, which the presenter's
     * set*Selected calls later rely on.
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.content_playback_settings, null);
        dialog.setContentView(contentView);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getResources().getString(R.string.primary_font_regular));
        mPlaybackQualityRG = dialog.findViewById(R.id.quality_radio_group);
        mAutoRadioButton = dialog.findViewById(R.id.option_quality_auto);
        mAutoRadioButton.setTypeface(typeface);
        mHighRadioButton = dialog.findViewById(R.id.option_quality_high);
        mHighRadioButton.setTypeface(typeface);
        mMediumRadioButton = dialog.findViewById(R.id.option_quality_medium);
        mMediumRadioButton.setTypeface(typeface);
        mLowRadioButton = dialog.findViewById(R.id.option_quality_low);
        mLowRadioButton.setTypeface(typeface);
        // The content's parent is the sheet container created by BottomSheetDialog; its
        // CoordinatorLayout params carry the BottomSheetBehavior that the hide callback is
        // registered on.
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
    }

    /**
     * Runs before setupDialog, so the presenter's saved-quality callback must arrive after the
     * dialog is set up, or the set*Selected methods would meet unassigned buttons.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time rather than later,
        // when a choice is made.
        try {
            mPlaybackSettingsChangeListener = (PlaybackSettingsChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement PlaybackSettingsChangeListener");
        }

        Bundle args = getArguments();
        String channelName = args.getString("channelName");

        // No screen-tracking interactor is passed, so the presenter skips the screen report for
        // the sheet and only sends the quality event.
        mPresenter = new PlaybackSettingsPresenter(GetSavedPlaybackQualityInteractorBuilder.create(getContext()),
                SetPlaybackQualityInteractorBuilder.create(getContext()),
                null,
                new GaEventPlaybackQualityInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance()
                ),
                channelName,
                this);
        mPresenter.onViewCreated();
    }

    /**
     * Dismisses the sheet, then notifies the host so it can act on the newly saved quality.
     */
    @Override
    public void finishPresentingIfNeeded() {
        dismiss();
        mPlaybackSettingsChangeListener.onPlaybackQualitySelected();
    }

    /**
     * Each restore checks its button before the change listener is attached, so the saved value is
     * not saved again or reported as a choice.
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
     * Calling this again on later restores just replaces the listener with the same instance.
     */
    private void setRadioGroupChangeListener() {
        mPlaybackQualityRG.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Routes the checked id to the matching presenter method; any other id is ignored.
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
