/*
 * Shows a card for one Media with its title, program title and thumbnail, and runs a 10-second
 * progress bar that reports the media and its season-switch flag to the host when it fills. The
 * values come from newInstance through the arguments Bundle, are read in onCreate and are used in
 * onCreateView. Swiping down or clicking outside the inner card stops the timer, slides the card
 * down and then tells the host. Clicking the inner card reports the selection instead. The host
 * activity must implement BingeFragmentInteractionListener, which onAttach checks.
 */
package telvelin.globo.com.globosatplay.refactor.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.entity.CuePoint;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodga.GAHelper;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.refactor.Listener.OnSwipeListener;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.interfaces.SwipeCallback;

/**
 * A {@link Fragment} subclass.
 * <p>
 * Use the {@link BingeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BingeFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_WIDTH = "width";
    private static final String ARG_HEIGHT = "height";
    private static final String ARG_MEDIA = "media";
    private static final String ARG_SEASON_SWITCH = "season_switch";
    private static final String ARG_FULL_SCREEN = "full_screen";

    public static final String BINGE_FRAG_TAG = "BINGE_FRAG_TAG";

    /**
     * Countdown length in milliseconds; 10000 means the bar takes 10 seconds to go from its
     * current value to 100.
     */
    private static final int BINGE_SIGN_DURATION = 10000;

    /**
     * These fields are filled from the arguments in onCreate. onCreateView dereferences media, so
     * media must be non-null by then.
     */
    private int width;
    private int height;
    private Media media;
    private boolean seasonSwitch;
    private boolean fullScreen;

    /**
     * Set in onAttach and cleared in onDetach.
     */
    private BingeFragmentInteractionListener mListener;

    /**
     * Kept in a field so closeBingeAction can stop the countdown started in onCreateView.
     */
    private ObjectAnimator progressAnimator;

    public BingeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param width  Width of the fragment view.
     * @param height Height of the fragment view.
     * @return A new instance of fragment BingeFragment.
     */
    public static BingeFragment newInstance(int width, int height, Media media, boolean seasonSwitch, boolean fullScreen) {
        // Values travel in the arguments Bundle so they survive recreation of the fragment, and
        // Media is stored as a Serializable.
        BingeFragment fragment = new BingeFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_WIDTH, width);
        args.putInt(ARG_HEIGHT, height);
        args.putSerializable(ARG_MEDIA, media);
        args.putBoolean(ARG_SEASON_SWITCH, seasonSwitch);
        args.putBoolean(ARG_FULL_SCREEN, fullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            width = getArguments().getInt(ARG_WIDTH);
            height = getArguments().getInt(ARG_HEIGHT);
            media = (Media) getArguments().getSerializable(ARG_MEDIA);
            seasonSwitch = getArguments().getBoolean(ARG_SEASON_SWITCH);
            fullScreen = getArguments().getBoolean(ARG_FULL_SCREEN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View parentView;

        // Both layouts must contain every view id looked up below.
        if (fullScreen)
            parentView = inflater.inflate(R.layout.fragment_binge_fullscreen, container, false);
        else
            parentView = inflater.inflate(R.layout.fragment_binge, container, false);

        TextView mediaTitle = (TextView) parentView.findViewById(R.id.media_title);

        TextView programTitle = (TextView) parentView.findViewById(R.id.program_title);
        ImageView thumb = (ImageView) parentView.findViewById(R.id.thumb);
        ProgressBar progressBar = (ProgressBar) parentView.findViewById(R.id.progressBar);

        // With only one value given, the animator reads the bar's current progress as the start
        // value and animates it to 100.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 100);

        // The first cue point's time is read but the countdown uses a fixed duration
        if (media.getCuePoints() != null) {
            if (media.getCuePoints().size() != 0) {
                CuePoint cuePoint = media.getCuePoints().get(0);
                cuePoint.getTime();
            }
        }

        progressAnimator.setDuration(BINGE_SIGN_DURATION);
        // A null interpolator makes ValueAnimator use a linear one, so after 5000 ms the bar shows
        // 50.
        progressAnimator.setInterpolator(null);

        progressAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The host may have detached during the 10 seconds, so a null listener is skipped.
                if (mListener != null) {
                    mListener.onTimerFinished(media, seasonSwitch);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The countdown starts as soon as the view is built.
        progressAnimator.start();

        // The placeholder drawable is shown until the cropped image loads.
        ImageUtils.load(getActivity(), media.getImage_cropped(), R.drawable.placeholder_thumb, thumb);

        Program program = media.getProgram();

        String titleText;

        // Non-linear programs show the bare media title. Linear ones get a zero-padded
        // season/episode prefix, which also requires getSeason() to be non-null. For example,
        // season 3, episode 5 and title "X" give "T03 E05 - X", while season 12, episode 14 gives
        // "T12 E14 - X".
        if (!program.isLinear()) {
            titleText = media.getTitle();
        } else {
            int seasonNumber = media.getSeason().getNumber();
            int episodeNumber = media.getNumber();

            titleText = seasonNumber < 10
                    ? titleText = "T" + "0" + seasonNumber
                    : "T" + seasonNumber;

            titleText += " E";

            titleText += episodeNumber < 10
                    ? titleText = "0" + episodeNumber
                    : "" + episodeNumber;

            titleText += " - " + media.getTitle();
        }


        mediaTitle.setText(titleText);
        programTitle.setText(program.getTitle());

        // Sizes the card to the values passed to newInstance; setSize replaces these params later.
        parentView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        final ConstraintLayout innerElement = (ConstraintLayout) parentView.findViewById(R.id.inner_element);
        RelativeLayout dismissBar = (RelativeLayout) parentView.findViewById(R.id.dismiss_bar);
        final RelativeLayout dismissiveLayout = (RelativeLayout) parentView.findViewById(R.id.dismissive_layout);
        RelativeLayout rootLayout = (RelativeLayout) parentView.findViewById(R.id.root_layout);

        // Root layout and dismiss bar share this listener, so both a downward swipe and a click
        // close the card.
        OnSwipeListener onTouchListener = new OnSwipeListener(new SwipeCallback() {
            @Override
            public void onSwipeDown() {
                closeBingeAction(dismissiveLayout);
            }

            @Override
            public void onClick() {
                onSwipeDown();
            }
        });

        rootLayout.setOnTouchListener(onTouchListener);

        dismissBar.setOnTouchListener(onTouchListener);

        // On the inner card a click reports the media and flag to the host and logs a "clicar"
        // analytics event with the channel title, while a downward swipe closes the card as
        // elsewhere.
        innerElement.setOnTouchListener(new OnSwipeListener(new SwipeCallback() {

            @Override
            public void onSwipeDown() {
                closeBingeAction(dismissiveLayout);
            }

            @Override
            public void onClick() {
                mListener.onBingeInnerElementClick(media, seasonSwitch);
                GAHelper.eventClickBinge(media.getChannel().getTitle(), "clicar");
            }

        }));

        // Attached with setAnimation rather than started directly, so the slide-up entry plays
        // when the layout is first drawn.
        Animation translate_up = AnimationUtils.loadAnimation(getContext(), R.anim.translate_vertical_up);
        translate_up.setInterpolator(new DecelerateInterpolator(1.0f));
        dismissiveLayout.setAnimation(translate_up);

        return parentView;
    }

    /**
     * Listeners are removed before cancel because cancelling an animator also fires
     * onAnimationEnd, which would otherwise report the timer as finished. The card then slides
     * down, the host is told at the end of that slide, and a "fechar" analytics event is logged
     * right away.
     */
    public void closeBingeAction(RelativeLayout dismissiveLayout) {
        if (progressAnimator != null) {
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        Animation hide_translate_up = AnimationUtils.loadAnimation(getContext(), R.anim.translate_vertical_down);
        hide_translate_up.setInterpolator(new AccelerateInterpolator(1.0f));

        hide_translate_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The host is notified only after the slide-down has finished, so the card stays
                // visible while it animates out.
                mListener.onBingeOutterElementClick();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        dismissiveLayout.startAnimation(hide_translate_up);

        GAHelper.eventClickBinge(media.getChannel().getTitle(), "fechar");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the interface throws, so the host
        // contract is enforced immediately.
        if (context instanceof BingeFragmentInteractionListener) {
            mListener = (BingeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement BingeFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Does nothing before the view is created or after it is destroyed, since getView() then
     * returns null.
     */
    public void setSize(int width, int height) {
        View parentView = getView();
        if (parentView != null)
            parentView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }


    /**
     * Callbacks to the host for timer expiry, closing the card, and choosing the inner card; the
     * boolean carries the seasonSwitch argument.
     */
    public interface BingeFragmentInteractionListener {
        void onTimerFinished(Media media, boolean autoSwitch);

        void onBingeOutterElementClick();

        void onBingeInnerElementClick(Media media, boolean autoSwitch);

    }
}
