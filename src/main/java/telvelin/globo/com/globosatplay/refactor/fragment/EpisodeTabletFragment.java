/*
 * Shows one episode's details next to a player area on a tablet screen and drives the prompt that
 * offers the next episode near the end of playback. onCreateView reads the Media from the
 * arguments, and build fills the text and rating views, passes the channel color to the child
 * UXFragment, puts in a sponsor ad and sends two analytics screen events. build also stores the
 * seconds threshold that the listener from getVideoProgressListener compares against playback
 * progress; the first value at or below it asks the episodes list for the next media and adds a
 * BingeFragment to the activity. setFullScreen and setNormalScreen resize the player views and any
 * BingeFragment already added, which they find by the shared tag "BINGE_FRAG_TAG".
 */
package telvelin.globo.com.globosatplay.refactor.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.entity.CuePoint;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodga.GAHelper;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenVodConsumptionInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.player.PlayerActivity;
import telvelin.globo.com.globosatplay.player.interfaces.VideoFinishedCallback;
import telvelin.globo.com.globosatplay.player.interfaces.VideoProgressListener;
import telvelin.globo.com.globosatplay.publicity.sponsor.SponsorFragment;
import telvelin.globo.com.globosatplay.refactor.Utils.ContentRatingUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.refactor.interfaces.BingeEpisodesListFragmentContract;

/**
 * Implements SponsorFragment.RemovalListener so the sponsor child can ask for its own removal
 * through onRemoveSponsorFragment.
 */
public class EpisodeTabletFragment extends Fragment implements SponsorFragment.RemovalListener {


    /**
     * Argument key for the serialized Media read in onCreateView.
     */
    private static final String MEDIA = "MEDIA";
    private static final String START_FULLSCREEN = "START_FULLSCREEN";
    /**
     * Root view; it stays null until onCreateView runs, which is why show checks it.
     */
    private View mViewContainer;

    private FrameLayout mPlayerContainer;
    /**
     * Sized together with the player container in both screen modes, and returned by getTapume.
     */
    private ViewGroup mTapume;

    private TextView titulo;
    private TextView sobre;
    private TextView sinopse;
    private ImageView content_rating;
    private TextView content_rating_descriptors;
    private TextView data;
    private TextView temp_ep;
    /**
     * Detail block hidden in full screen and shown again in normal screen.
     */
    private LinearLayout hide;
    /**
     * Read at click time by the handler set in build, so setAboutListener works whether it is
     * called before or after build.
     */
    private View.OnClickListener listener;

    /**
     * Taken from the layout through the child fragment manager; build calls it directly, so the
     * layout must contain it.
     */
    private UXFragment uxFragment;

    private VideoFinishedCallback videoFinishedCallback;

    /**
     * Supplies the next media for the binge prompt; while null, the progress listener never shows
     * one.
     */
    private EpisodesListFragment episodesListFragment;

    private String bingeOrigin = "";
    /**
     * Seconds threshold checked by the progress listener; build resets it to 25 and may replace it
     * from a credits cue point.
     */
    private int bingeRemainingTime = 25;

    private boolean fromBinge = false;

    /**
     * Stores only the Media and leaves START_FULLSCREEN out of the arguments.
     */
    public static EpisodeTabletFragment newInstance(Media media) {
        EpisodeTabletFragment mFragment = new EpisodeTabletFragment();
        Bundle b = new Bundle();
        b.putSerializable(MEDIA, media);
        mFragment.setArguments(b);
        return mFragment;
    }

    /**
     * Same as the one-argument factory, but also stores the full-screen flag under
     * START_FULLSCREEN.
     */
    public static EpisodeTabletFragment newInstance(Media media, boolean startFullScreen) {
        EpisodeTabletFragment mFragment = new EpisodeTabletFragment();
        Bundle b = new Bundle();
        b.putSerializable(MEDIA, media);
        b.putBoolean(START_FULLSCREEN, startFullScreen);
        mFragment.setArguments(b);
        return mFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view lookups below must finish before build, because build writes into those views.
        mViewContainer = inflater.inflate(R.layout.fragment_episode_tablet, container, false);
        Media media = (Media) getArguments().getSerializable(MEDIA);

        titulo = (TextView) mViewContainer.findViewById(R.id.title);
        sobre = (TextView) mViewContainer.findViewById(R.id.more);
        sinopse = (TextView) mViewContainer.findViewById(R.id.sinopse);
        content_rating = (ImageView) mViewContainer.findViewById(R.id.content_rating);
        content_rating_descriptors = (TextView) mViewContainer.findViewById(R.id.contentRatingDescriptors);
        data = (TextView) mViewContainer.findViewById(R.id.data);
        temp_ep = (TextView) mViewContainer.findViewById(R.id.temp_ep);
        hide = (LinearLayout) mViewContainer.findViewById(R.id.hide);
        // The id comes from the public getPlayerContainerId rather than a constant, so a subclass
        // can point it at another container.
        mPlayerContainer = (FrameLayout) mViewContainer.findViewById(getPlayerContainerId());
        mTapume = (ViewGroup) mViewContainer.findViewById(R.id.player_tapume);


        uxFragment = (UXFragment) getChildFragmentManager().findFragmentById(R.id.ux);

        // Run on every view creation, so the sponsor ad and analytics events are sent again when
        // the view is recreated.
        build(media);

        return mViewContainer;
    }

    /**
     * Fills the views from one Media; updateMedia calls it again on the same views, so it must run
     * after onCreateView.
     */
    private void build(Media media) {

        int parseColor;
        // A color is parsed only when the channel has a non-empty color string; Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse.
        if (media != null && media.getChannel() != null && !(media.getChannel().getColor() == null || media.getChannel().getColor().isEmpty())) {
            parseColor = Color.parseColor(media.getChannel().getColor());
            uxFragment.build(parseColor, media);

        } else {
            // -1 as an Android color int is opaque white, and it is also used below for the "more"
            // text color.
            parseColor = -1;
            uxFragment.build(-1, media);
        }
        content_rating.setImageResource(ContentRatingUtils.getDrawable(media.getContent_rating()));
        content_rating_descriptors.setText(ContentRatingUtils.getContentRatingDescriptors(media.getContent_rating_description()));


        data.setText(MediaUtils.getData(media));
        titulo.setText(media.getTitle());
        sinopse.setText(media.getDescription());
        MediaUtils.getDataSeason(media, temp_ep);
        sobre.setTextColor(parseColor);
        // The handler only forwards the click, so a null listener makes the click do nothing.
        sobre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });

        // replace under one tag keeps a single sponsor fragment when build runs again through
        // updateMedia; commitAllowingStateLoss lets the commit go through after the state has been
        // saved.
        if (media.getProgram() != null) {
            buildSponsorship(media.getProgram());
        }

        FbScreenVodConsumptionInteractor fbScreenVodConsumptionInteractor =
                new FbScreenVodConsumptionInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FbRepository(getContext()));

        // Empty defaults stand in for a missing channel, program or title in the analytics calls
        // below.
        String cn = "";
        String pn = "";
        String vn = "";
        if (media.getChannel() != null)
            cn = media.getChannel().getTitle();
        if (media.getProgram() != null)
            pn = media.getProgram().getTitle();
        if (media.getTitle() != null)
            vn = media.getTitle();
        // The binge sign appears when playback reaches the start of the credits
        bingeRemainingTime = 25;
        if (media.getCuePoints() != null && media.getCuePoints().size() != 0) {
            for (CuePoint cuePoint : media.getCuePoints()) {
                if ("credits_start".equals(cuePoint.getType())) {
                    // Seconds from the last "credits_start" cue point to the end, assuming both
                    // values are in milliseconds. For example, a 1,500,000 ms episode with credits
                    // at 1,440,000 ms gives (1,500,000 - 1,440,000) / 1000 = 60 s. If there is no
                    // such cue, the field keeps the default of 25 set above.
                    bingeRemainingTime = (media.getDuration_in_milliseconds() - cuePoint.getTime())/1000;
                }
            }
        }
        fbScreenVodConsumptionInteractor.sendScreen(cn, pn, vn);
        // The screen path joins the slugs of channel, program and media title, each after a slash.
        GAHelper.sendScreenGsat("/"+GAHelper.slugfy(cn)+"/"+GAHelper.slugfy(pn)+"/"+GAHelper.slugfy(media.getTitle()));
    }

    public int getPlayerContainerId() {
        return R.id.player_content_episodetablet;
    }

    /**
     * Reuses build on the existing views; the new media gets its own cue-point threshold and
     * analytics events.
     */
    public void updateMedia(Media media) {
        build(media);
    }


    public void setAboutListener(View.OnClickListener aboutListener) {
        this.listener = aboutListener;

    }

    public void setVideoFinishedCallback(VideoFinishedCallback videoFinishedCallback) {
        this.videoFinishedCallback = videoFinishedCallback;
    }

    /**
     * Sets both the player container and the view beside it to the real screen size, then matches
     * any BingeFragment already added.
     */
    public void setFullScreen() {

        hide.setVisibility(View.GONE);
        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerContainer
                    .getLayoutParams();


            layoutParams.height = DeviceUtils.getRealScreenHeight(getActivity());
            layoutParams.width = DeviceUtils.getRealScreenWidth(getActivity());
            mPlayerContainer.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutTapume = mTapume
                    .getLayoutParams();
            layoutTapume.height = DeviceUtils.getRealScreenHeight(getActivity());
            layoutTapume.width = DeviceUtils.getRealScreenWidth(getActivity());
            mTapume.setLayoutParams(layoutTapume);

            BingeFragment bingeFragment = getBingeFrag();
            if (bingeFragment != null) {
                bingeFragment.setSize(getFullScreenWidth(), getFullScreenHeight());
            }

        }
    }

    /**
     * Sets both player views to 0 by 0 and resizes any BingeFragment already added to the
     * normal-screen size computed below.
     */
    public void setNormalScreen() {

        hide.setVisibility(View.VISIBLE);

        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerContainer
                    .getLayoutParams();


            layoutParams.height = 0;
            layoutParams.width = 0;
            mPlayerContainer.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutTapume = mTapume
                    .getLayoutParams();
            layoutTapume.height = 0;
            layoutTapume.width = 0;
            mTapume.setLayoutParams(layoutTapume);

            BingeFragment bingeFragment = getBingeFrag();

            if (bingeFragment != null) {
                bingeFragment.setSize(getNormalScreenWidth(), getNormalScreenHeight());
            }


        }
    }

    /**
     * Looks in the activity's fragment manager, not the child one, because showBingeSign adds the
     * fragment there under this tag; returns null when none was added.
     */
    private BingeFragment getBingeFrag() {
        return (BingeFragment) getActivity().getSupportFragmentManager().
                findFragmentByTag("BINGE_FRAG_TAG");
    }

    /**
     * 1.77 is close to a 16:9 ratio; for a 1920 px wide screen the width below is 1248 and this
     * gives (int)(1248 / 1.77) = 705.
     */
    private int getNormalScreenHeight() {
        return (int) (getNormalScreenWidth() / 1.77);
    }

    /**
     * 65 percent of the real screen width, cut to an int, e.g. (int)(1920 * 0.65) = 1248.
     */
    private int getNormalScreenWidth() {
        return (int) (DeviceUtils.getRealScreenWidth(getActivity()) * 0.65);
    }

    private int getFullScreenWidth() {
        return DeviceUtils.getRealScreenWidth(getActivity());

    }

    private int getFullScreenHeight() {
        return DeviceUtils.getRealScreenHeight(getActivity());
    }

    public void setEpisodesListFragment(EpisodesListFragment episodesListFragment) {
        this.episodesListFragment = episodesListFragment;
    }

    /**
     * Only stored here; no method shown reads it.
     */
    public void setBingeOrigin(String origin) {
        this.bingeOrigin = origin;
    }

    public void setFromBinge(boolean fromBinge) {
        this.fromBinge = fromBinge;
    }


    public ViewGroup getTapume() {
        return  mTapume;
    }

    /**
     * The wrapper reads the field when the video finishes, so a callback set after this call is
     * still the one invoked.
     */
    public VideoFinishedCallback getVideoFinishedCallback() {
        return new VideoFinishedCallback() {
            @Override
            public void onVideoFinished() {
                EpisodeTabletFragment.this.videoFinishedCallback.onVideoFinished();
            }
        };
    }

    /**
     * Each call returns a new listener with its own bingeFragAdded flag, so each listener requests
     * the binge prompt at most once.
     */
    public VideoProgressListener getVideoProgressListener() {
        return new VideoProgressListener() {
            boolean bingeFragAdded = false;

            @Override
            public void onVideoProgress(int seconds) {
                // With a threshold of 60, a progress of 61 does nothing, 60 triggers, and later
                // values are ignored. The flag is set before the null check, so even with no
                // episodes list the check is not made again.
                if (!bingeFragAdded && seconds <= bingeRemainingTime) {
                    bingeFragAdded = true;
                    if (episodesListFragment != null) {
                        // Which contract method the list calls decides whether the prompt offers
                        // the next episode or the next season.
                        episodesListFragment.doBinge(new BingeEpisodesListFragmentContract() {
                            @Override
                            public void setUpMediaBinge(Media media) {
                                showBingeSign(media, false);
                            }

                            @Override
                            public void setUpNextSeason(Media media) {
                                showBingeSign(media, true);
                            }

                            void showBingeSign(Media media, boolean nextSeason) {
                                // The prompt is shown only when the host is a PlayerActivity; any
                                // other host gets nothing. Its size follows the activity's current
                                // full-screen state.
                                if (getActivity() instanceof PlayerActivity) {
                                    PlayerActivity pA = (PlayerActivity) getActivity();
                                    BingeFragment bingeFragment;
                                    int width, height;
                                    if (pA.isInFullscreen()) {
                                        width = getFullScreenWidth();
                                        height = getFullScreenHeight();
                                    } else {
                                        width = getNormalScreenWidth();
                                        height = getNormalScreenHeight();
                                    }

                                    bingeFragment = BingeFragment.newInstance(width, height,
                                            media, nextSeason, pA.isInFullscreen());

                                    FragmentManager fm = getActivity().getSupportFragmentManager();

                                    FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                    // Added under "BINGE_FRAG_TAG" so getBingeFrag can find it
                                    // later to resize it.
                                    fragmentTransaction.add(R.id.binge_fragment_content,
                                            bingeFragment, "BINGE_FRAG_TAG").commit();

                                }
                            }
                        });
                    }
                }
            }
        };
    }

    private static final String SPONSOR_FRAGMENT_TAG = "SPONSOR_FRAGMENT_TAG";

    private void buildSponsorship(Program program) {

        // The ad unit is taken from the program, so each program can have its own sponsor slot.
        SponsorFragment sponsorFragment = SponsorFragment.newInstance(DfpUtils.getAdUnitFromProgram(program));
        getChildFragmentManager().beginTransaction().replace(R.id.sponsor_ad, sponsorFragment, SPONSOR_FRAGMENT_TAG).commitAllowingStateLoss();
    }

    @Override
    public void onRemoveSponsorFragment() {
        try {
            Fragment sponsorFragment = getChildFragmentManager().findFragmentByTag(SPONSOR_FRAGMENT_TAG);
            // Skips the removal when this fragment is leaving or detached, or when the sponsor is
            // gone or not added. A failure from the fragment manager is caught below and only
            // printed.
            if (!isRemoving() && isAdded() && sponsorFragment != null && sponsorFragment.isAdded()) {
                getChildFragmentManager().beginTransaction().remove(sponsorFragment).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses mViewContainer without a null check, so it must be called after onCreateView.
     */
    public void hide() {
        mViewContainer.setVisibility(View.GONE);
    }

    /**
     * Does nothing when called before the view exists.
     */
    public void show() {
        if (mViewContainer != null) {
            mViewContainer.setVisibility(View.VISIBLE);
        }
    }
}
