/*
 * Shows an overlay made of a dimmed background, a simulcast list and a close button, and animates
 * it in and out. Callers push rows through updateFragment and open or close the overlay through
 * onClickShow and onClickHide. Those calls, and taps on the button or background, go to
 * SimulcastListPresenter, which records the open state and calls back show or hide. show fades the
 * background in and then slides the list in; hide slides the list out and then fades the
 * background away. Every public method needs onCreateView to have run first, because the adapter,
 * presenter, button and animations are created there.
 */
package telvelin.globo.com.globosatplay.simulcast.simulcastlist;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;

public class SimulcastListFragment extends Fragment implements SimulcastListView, SimulcastListClickListener {

    private RecyclerView mRecyclerView;
    private FloatingActionButton mFab;
    private ConstraintLayout mBackgroundFade;
    private SimulcastListAdapter mAdapter;
    private SimulcastListPresenter mPresenter;
    /**
     * Outer receiver of item taps. Taps are dropped while it is null.
     */
    private SimulcastListClickListener mListener;

    /**
     * These four animations are loaded once per onCreateView and reused. show and hide install a
     * fresh listener on them on every call.
     */
    private Animation mEnterFadeAnimation;
    private Animation mExitFadeAnimation;
    private Animation mEnterSlideAnimation;
    private Animation mExitSlideAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentActivity activity = this.getActivity();

        // The root layout is the dimmed background: tapping it closes the overlay, and it is the
        // view faded in and out.
        mBackgroundFade = (ConstraintLayout) inflater.inflate(R.layout.fragment_simulcast_list, container, false);

        mRecyclerView = mBackgroundFade.findViewById(R.id.simulcast_list_recyclerview);
        mFab = mBackgroundFade.findViewById(R.id.simulcast_list_fab);

        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onFabClick();
            }
        });

        mBackgroundFade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onFadeClick();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that content changes do not change its own size, so an adapter
        // refresh need not remeasure the list.
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new SimulcastListAdapter(
                getActivity(),
                this);

        mEnterFadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.alpha_animation_show);
        mExitFadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.alpha_animation_hide);

        // Tablets get the horizontal enter-left and exit-right slides; other devices get the
        // enter-up and exit-bottom ones.
        if(DeviceUtils.isTablet(getActivity())) {
            this.mEnterSlideAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_horizontal_enter_left);
            this.mExitSlideAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_horizontal_exit_right);
        } else {
            this.mEnterSlideAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_horizontal_enter_up);
            this.mExitSlideAnimation = AnimationUtils.loadAnimation(activity, R.anim.translate_horizontal_exit_bottom);
        }

        // The click handlers above read mPresenter only when a click happens, so creating the
        // presenter after them is enough.
        mPresenter = new SimulcastListPresenter(this);

        mRecyclerView.setAdapter(mAdapter);

        return mBackgroundFade;
    }

    public void updateFragment(List<Object> simulcasts) {
        mAdapter.update(simulcasts);
    }

    public void onClickShow() {
        mPresenter.onClickShow();
    }

    public void onClickHide() {
        mPresenter.onClickHide();
    }

    /**
     * Reflects the last show or hide request, not whether the animation has finished.
     */
    public boolean isOpen() {
        return mPresenter.isOpen;
    }

    public void setFabColor(int color) {
        mFab.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public void setSimulcastListClickListener(SimulcastListClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void show() {
        // Each opening starts at the top of the list.
        mRecyclerView.scrollToPosition(0);

        mEnterFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The list and button appear only after the background fade has finished, and only
                // then does the list slide in.
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.startAnimation(mEnterSlideAnimation);
                mFab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The background must be visible before its fade starts, or the fade cannot be seen.
        mBackgroundFade.setVisibility(View.VISIBLE);
        mBackgroundFade.startAnimation(mEnterFadeAnimation);
    }

    @Override
    public void hide() {
        // Keeps the list at the slide's end position after the slide finishes, so it does not jump
        // back into view before being set INVISIBLE.
        mExitSlideAnimation.setFillAfter(true);

        // The close button disappears at once, before any animation runs.
        mFab.setVisibility(View.INVISIBLE);
        mExitSlideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRecyclerView.setVisibility(View.INVISIBLE);
                // The background fade is chained to the end of the list slide, so the two play one
                // after the other.
                mExitFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // GONE takes the background out of the layout, so it stops catching taps
                        // once the overlay is closed.
                        mBackgroundFade.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mBackgroundFade.startAnimation(mExitFadeAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRecyclerView.startAnimation(mExitSlideAnimation);
    }

    @Override
    public void onSimulcastListClick(int position) {
        if(mListener != null) {
            mListener.onSimulcastListClick(position);
        }
    }
}
