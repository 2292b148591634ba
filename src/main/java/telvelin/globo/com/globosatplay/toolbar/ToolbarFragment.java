/*
 * Draws the app toolbar and routes its clicks. ToolbarPresenter, created in onCreate, fetches the
 * channel list at once and holds the channel name; the build methods, which need the views found
 * in onViewCreated, set the left menu or back icon, the right search or settings icon, a title or
 * logo, and the presenter's channel name. Clicks go to the presenter, which calls back openMenu,
 * goToSearch or goToHome here. enableCast adds a cast button whose visibility follows the cast
 * state through ChromeCastPresenter.
 */
package telvelin.globo.com.globosatplay.toolbar;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.chromecast.button.ChromeCastPresenter;
import telvelin.globo.com.globosatplay.chromecast.button.ChromecastView;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;

public class ToolbarFragment extends Fragment implements View.OnClickListener, ToolbarView, ChromecastView {

    private ToolbarPresenter mPresenter;
    /**
     * Set only by a builder given a menu listener; while non-null the left icon opens the menu
     * instead of going home.
     */
    private MenuInterface mMenu;
    private ChromeCastPresenter mChromecastPresenter;
    /**
     * The most recent listener passed to CastController in enableCast, kept so onDestroy can
     * remove it.
     */
    private CastStateListener mCastListener = null;

    private ImageView mImageLeft;
    private AppCompatImageView mImageRight;
    private TextView mTitleTextView;
    private ImageView mLogoImageView;
    private MediaRouteButton mCastButton;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel fetch starts here, before the view is created; until its result arrives,
        // taps on the back icon do nothing.
        mPresenter = new ToolbarPresenter(this, GetChannelsInteractorBuilder.createGetChannelInteractor(getActivity()));
        mPresenter.onCreateView();
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_toolbar, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The build methods read these fields, so they can only be called after this method has
        // run; earlier calls would hit null views.
        mCastButton = view.findViewById(R.id.cast_button);
        mImageLeft = view.findViewById(R.id.toolbar_left_imageview);
        mImageRight = view.findViewById(R.id.toolbar_right_imageview);
        mLogoImageView = view.findViewById(R.id.toolbar_logo_imageview);
        mTitleTextView = view.findViewById(R.id.toolbar_title_textview);

        mImageLeft.setOnClickListener(this);
        mImageRight.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // The left icon opens the menu when a menu listener was set, otherwise asks the
            // presenter to go home.
            case R.id.toolbar_left_imageview:
                if (mMenu != null) {
                    mPresenter.onClickMenu();
                } else {
                    mPresenter.onClickGoToHome();
                }
                break;
            // Reached only while the fragment is still the right icon's click listener;
            // buildRightImageView with a listener replaces it.
            case R.id.toolbar_right_imageview:
                mPresenter.onClickSearch();
                break;
            default:
                break;
        }
    }

    /**
     * Back arrow, uppercase title and no right icon; clearing the channel name makes search clicks
     * do nothing. titleText must not be null.
     */
    public ToolbarFragment buildBackAndTitle(String titleText) {
        mPresenter.setChannelName(null);
        buildLeftImageView(null);
        buildRightImageView(false);
        mTitleTextView.setText(titleText.toUpperCase());
        mTitleTextView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Like buildBackAndTitle, but a non-null listener turns the right icon into the
     * bandwidth-settings button; with null the right icon keeps its previous visibility.
     */
    public ToolbarFragment buildBackAndTitleAndButton(String titleText, View.OnClickListener saveButtonClickListener) {
        mPresenter.setChannelName(null);
        buildLeftImageView(null);
        buildRightImageView(saveButtonClickListener);
        mTitleTextView.setText(titleText.toUpperCase());
        mTitleTextView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Menu icon, search icon and a logo from a drawable resource; the channel name is what a
     * search click later passes to goToSearch.
     */
    public ToolbarFragment buildMenuAndImage(@NonNull MenuInterface menuListener, @DrawableRes int res, @NonNull String channelName) {
        mPresenter.setChannelName(channelName);
        buildLeftImageView(menuListener);
        buildRightImageView(true);
        mLogoImageView.setVisibility(View.VISIBLE);
        mLogoImageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), res));
        return this;
    }

    /**
     * Same as the resource overload, but the logo is loaded from logoURL with
     * ImageUtils.loadFitCenter.
     */
    public ToolbarFragment buildMenuAndImage(@NonNull MenuInterface menuListener, String logoURL, @NonNull String channelName) {
        mPresenter.setChannelName(channelName);
        buildLeftImageView(menuListener);
        buildRightImageView(true);
        mLogoImageView.setVisibility(View.VISIBLE);
        ImageUtils.loadFitCenter(getActivity(), logoURL, null, mLogoImageView);
        return this;
    }

    /**
     * Back arrow, a logo from logoURL and an optional settings button; the presenter's channel
     * name is left as an earlier builder set it.
     */
    public ToolbarFragment buildBackAndImageAndButton(@NonNull String logoURL, View.OnClickListener saveButtonClickListener) {
        buildLeftImageView(null);
        buildRightImageView(saveButtonClickListener);
        mLogoImageView.setVisibility(View.VISIBLE);
        ImageUtils.load(getActivity(), logoURL, null, mLogoImageView);
        return this;
    }

    private void buildRightImageView(boolean show) {
        if (show) {
            mImageRight.setVisibility(View.VISIBLE);
        } else {
            mImageRight.setVisibility(View.GONE);
        }
    }

    /**
     * A null listener leaves the right icon's image, listener and visibility as they were.
     */
    private void buildRightImageView(View.OnClickListener saveButtonClickListener) {
        if (saveButtonClickListener != null) {
            mImageRight.setImageResource(R.drawable.ic_bandwidth_settings);
            mImageRight.setOnClickListener(saveButtonClickListener);
            mImageRight.setVisibility(View.VISIBLE);
        }
    }

    private void buildLeftImageView(@Nullable MenuInterface menuListener) {
        // While the activity is missing or finishing, this skips the icon and leaves mMenu
        // unchanged.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (menuListener != null) {
                mMenu = menuListener;
                mImageLeft.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_menu_white_24dp));
                mImageLeft.setContentDescription(getActivity().getString(R.string.calabash_menu_open));
            } else {
                mImageLeft.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_back_white_24dp));
            }
        }
    }

    @Override public void openMenu() {
        if (mMenu != null) mMenu.clickOpenMenu();
    }

    @Override public void goToSearch(@NonNull String channelName) {
       Navigation.goToSearch(getActivity(), channelName);
    }

    @Override public void goToHome(@Nullable ChannelEntity channel) {
        Navigation.goToHome(getActivity(), channel);
    }

    /**
     * The ChromeCastPresenter is created on the first call only, so newSelectedChannel counts only
     * then; every call applies the current cast state at once and registers a new state listener
     * through CastController.
     */
    public void enableCast(boolean newSelectedChannel) {
        if (getActivity() != null) {
            if(mChromecastPresenter == null)
                mChromecastPresenter = new ChromeCastPresenter(this, newSelectedChannel);
            // Applying the current state now sets the button without waiting for a state change
            // event.
            verifyState(CastController.getState(getActivity()), mChromecastPresenter);
            mCastListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int state) {
                    verifyState(state, mChromecastPresenter);
                }
            };
            CastController.setUpButton(getActivity(), mCastButton, mCastListener);
        }
    }

    /**
     * Maps a cast state to the presenter: NO_DEVICES_AVAILABLE calls onNoDevicesAvaible, the three
     * connection states share onNotConnectedConnectingOrConnected, and any other value is only
     * logged.
     */
    static void verifyState(int state, ChromeCastPresenter presenter) {
        Log.d("Cast", "state " + state);
        switch (state) {
            case CastState.NO_DEVICES_AVAILABLE:
                presenter.onNoDevicesAvaible();
                break;
            case CastState.NOT_CONNECTED:
            case CastState.CONNECTING:
            case CastState.CONNECTED:
                presenter.onNotConnectedConnectingOrConnected();
            default:break;
        }
    }

    /**
     * showTutorial also asks CastController for the introductory overlay on the button, with the
     * balloon text from resources.
     */
    @Override public void showChromecastButton(boolean showTutorial) {
        mCastButton.setVisibility(View.VISIBLE);
        if(showTutorial) {
            CastController.showIntroductoryOverlayWithDelay(getActivity(), mCastButton, getResources().getString(R.string.contextual_tutorial_balloon));
        }
    }

    @Override public void hideChromecastButton() {
        mCastButton.setVisibility(View.GONE);
    }
    /**
     * getActivity is still set in onDestroy, which comes before detach, so the listener can be
     * removed through the application context.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (mCastListener != null) {
            CastController.removeListener(getActivity().getApplicationContext(), mCastListener);
        }
    }
}
