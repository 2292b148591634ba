/*
 * Shows one program's detail screen and, on tablets, plays its episodes inline. onCreate finds the
 * Program in one of three ways: a serialized object in the intent, a numeric id fetched through
 * the shared api client, or a slug fetched through the same client. Once the program is known,
 * build() fills the header views, sends analytics screens, adds the sponsor ad and builds the
 * episode list. On phones the list gets a smart click listener. On tablets episode choices go to
 * setupMedia, which creates or reuses a single EpisodeTabletFragment and starts playback through
 * the inherited playMedia. Binge and next-season callbacks also enter setupMedia with fromBinge
 * true. The fields program, episodeTabletFragment and bingeOrigin are shared across these paths,
 * and the views plus episodesFragment must be looked up in onCreate before build or any callback
 * runs.
 */
package telvelin.globo.com.globosatplay.refactor.Activity;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.transition.Fade;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;
import br.com.alsavel.vodapiclient.model.ProgramModelRest;
import br.com.alsavel.vodga.GAHelper;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickAboutProgram;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenProgramInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.player.PlayerActivity;
import telvelin.globo.com.globosatplay.player.interfaces.VideoFinishedCallback;
import telvelin.globo.com.globosatplay.publicity.sponsor.SponsorFragment;
import telvelin.globo.com.globosatplay.refactor.Listener.EpisodeSmartClickListener;
import telvelin.globo.com.globosatplay.refactor.Listener.EpisodeTabletClickListener;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ContentRatingUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.BingeFragment;
import telvelin.globo.com.globosatplay.refactor.fragment.EpisodeTabletFragment;
import telvelin.globo.com.globosatplay.refactor.fragment.EpisodesListFragment;
import telvelin.globo.com.globosatplay.refactor.interfaces.BingeEpisodesListFragmentContract;
import telvelin.globo.com.globosatplay.refactor.interfaces.LoginListener;
import telvelin.globo.com.globosatplay.refactor.interfaces.MediaChangedCallback;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class ProgramActivity extends PlayerActivity implements BingeEpisodesListFragmentContract,
        BingeFragment.BingeFragmentInteractionListener, SponsorFragment.RemovalListener,
        LoginListener {

    /**
     * Used only for the error logged when the intent carries none of the program extras.
     */
    private static final String TAG = "ProgramActivity";
    /**
     * Tag under which the tablet episode fragment is placed in R.id.content; replace() swaps out
     * whatever fragment held that container.
     */
    private final String EPISODE_FRAGMENT_TAG = "EPISODE_METADATA";

    //region ATTRIBUTES
    private SponsorFragment mSponsorFragment;
    private ToolbarFragment mToolbarFragment;
    /**
     * Handed to the player superclass through getAuthorizerInfoView; didLogin fills it with the
     * authorizer logo.
     */
    private View mAuthorizerInfo;
    private LinearLayout progressBar;
    private ImageView program_image;
    private TextView program_title;
    private TextView program_description;
    private ImageView program_content_rating;
    private TextView program_content_rating_descriptors;
    private NestedScrollView scrollableView;
    private Toolbar toolbar;
    /**
     * Set only when the activity is opened with PROGRAM_ID; getProgram and its retry dialog both
     * read it.
     */
    private int program_id;
    /**
     * Read only by getProgramBySlug, so the empty default is never sent when the activity is
     * opened another way.
     */
    private String program_slug = "";
    /**
     * Filled either from the intent or from an API response, and build() dereferences it without a
     * null check, so it must be set before build runs.
     */
    public Program program;
    private EpisodesListFragment episodesFragment;
    /**
     * Stays null until the first setupMedia call on a tablet and is reused afterwards; getTapume
     * and getPlayerContainerId return null and 0 while it is null.
     */
    private EpisodeTabletFragment episodeTabletFragment;
    /**
     * Holds the title of the last media set up with fromBinge false, so binge transitions keep
     * pointing at the episode where the binge started.
     */
    private String bingeOrigin = null;
    /**
     * Intent keys: onCreate checks PROGRAM first, then PROGRAM_ID, then SLUG, and build reads
     * SELECTED_MEDIA and SELECTED_MEDIA_ID only on tablets.
     */
    public static final String PROGRAM = "PROGRAM";
    public static final String PROGRAM_ID = "PROGRAM_ID";
    public static final String PROGRAM_SLUG = "SLUG";
    public static final String SELECTED_MEDIA = "SELECTED_MEDIA";
    public static final String SELECTED_MEDIA_ID = "SELECTED_MEDIA_ID_EXTRA";
    //endregion

    //region INITIALIZATION
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_program);

        mAuthorizerInfo = findViewById(R.id.authorizerInfo);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        progressBar = (LinearLayout) findViewById(R.id.progressBar);
        program_image = (ImageView) findViewById(R.id.image);
        program_title = (TextView) findViewById(R.id.title);
        program_description = (TextView) findViewById(R.id.description);
        program_content_rating = (ImageView) findViewById(R.id.content_rating);
        program_content_rating_descriptors = (TextView) findViewById(R.id.contentRatingDescriptors);
        scrollableView = (NestedScrollView) findViewById(R.id.scrollableView);
        // The episode list fragment is declared in the layout. Registering the binge contract lets
        // it call setUpMediaBinge and setUpNextSeason on this activity.
        episodesFragment = (EpisodesListFragment) getSupportFragmentManager().findFragmentById(R.id.episodesListFragment);
        episodesFragment.setBingeContract(this);

        // Only phones have their orientation locked, through the inherited blockOrientation;
        // tablets can still rotate.
        if (!DeviceUtils.isTablet(this)) {
            blockOrientation();
        }

        CastController.inflateChromecastControllers(this);

        //abrir pelo programa montado
        if (getIntent().hasExtra(PROGRAM)) {
            program = (Program) getIntent().getSerializableExtra(PROGRAM);
            build();
        }

        //abrir pelo id do programa
        else if (getIntent().hasExtra(PROGRAM_ID)) {
            program_id = getIntent().getIntExtra(PROGRAM_ID, 0);
            getProgram();
        }

        //abrir pelo slug
        else if (getIntent().hasExtra(PROGRAM_SLUG)) {
            program_slug = getIntent().getStringExtra(PROGRAM_SLUG);
            getProgramBySlug();
        } else {//log error
            // Without any program extra the screen cannot be built, so the activity closes before
            // build() ever runs.
            Log.e(TAG, "activity de programa sem objeto program para montar a tela");
            finish();
        }
    }
    //endregion

    //region HELPER_METHODS
    private void getProgram() {
        // Every callback checks isFinishing, so no dialog or view change happens once the activity
        // is closing. Each retry calls this method again and shows the progress view again.
        showProgress();
        CustomApplication.getInstance().api.getProgram(new ApiClient.ApiCallback<Program>() {
            @Override
            public void onResponse(Program item) {
                if (!isFinishing()) {
                    if (item != null) {
                        program = item;
                        build();
                    } else {
                        // A null program opens the not-found dialog: the first button retries the
                        // request and the second closes the screen.
                        AlertUtils.contentNotFound(ProgramActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getProgram();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                    // Runs after either build() or the dialog, so the progress view is hidden on
                    // every successful response.
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isFinishing()) {
                    // On failure the progress view is hidden first, and the error dialog offers
                    // only a retry.
                    hideProgress();
                    AlertUtils.contentError(ProgramActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getProgram();
                        }
                    });
                }
            }
        }, program_id);
    }

    private void getProgramBySlug() {
        showProgress();
        // The request is sent with the fixed argument 1 and the slug, and only the first result is
        // used. For example, results [A, B] build the screen for A.
        CustomApplication.getInstance().api.getPrograms(new ApiClient.ApiCallback<ProgramModelRest>() {
            @Override
            public void onResponse(ProgramModelRest item) {
                if (!isFinishing()) {
                    // A null body, a null result list and an empty list all lead to the same
                    // not-found dialog.
                    if (item != null && item.getResults() != null && item.getResults().size() > 0) {
                        program = item.getResults().get(0);
                        build();
                    } else {
                        AlertUtils.contentNotFound(ProgramActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getProgramBySlug();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                    hideProgress();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isFinishing()) {
                    hideProgress();
                    AlertUtils.contentError(ProgramActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getProgramBySlug();
                        }
                    });
                }
            }
        }, 1, program_slug);
    }

    private void build() {

        // Defaults to an empty string when the program has no channel, so the analytics calls
        // below still receive a non-null channel title.
        String channelTitle = "";
        if (program.getChannel() != null) {
            channelTitle = program.getChannel().getTitle();
        }

        if (DeviceUtils.isTablet(this)) {
            // Only tablets get the extra toolbar button, wired to the inherited
            // onPlaybackSettingsClicked.
            mToolbarFragment
                    .buildBackAndTitleAndButton(program.getTitle(), new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            ProgramActivity.this.onPlaybackSettingsClicked();
                        }
                    })
                    .enableCast(true);
        } else {
            mToolbarFragment
                    .buildBackAndTitle(program.getTitle())
                    .enableCast(true);
        }

        FbScreenProgramInteractor fb = new FbScreenProgramInteractor(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                new FbRepository(this));
        fb.sendScreen(channelTitle, program.getTitle());

        // The screen path is two slugified segments. Channel title C and program title P give "/"
        // + slugfy(C) + "/" + slugfy(P); with no channel, the first segment is slugfy("").
        GAHelper.sendScreenGsat("/" + GAHelper.slugfy(channelTitle) + "/" + GAHelper.slugfy(program.getTitle()));

        program_title.setText(program.getTitle());
        program_description.setText(program.getDescription());
        // ContentRatingUtils maps the program's rating to a drawable resource id and its
        // description to the descriptor text.
        program_content_rating.setImageDrawable(getResources().getDrawable(ContentRatingUtils.getDrawable(program.getContent_rating())));
        program_content_rating_descriptors.setText(ContentRatingUtils.getContentRatingDescriptors(program.getContent_rating_description()));

        buildSponsorship();

        // On tablets, episode clicks reach setupMedia with fromBinge false through the listener's
        // callback, so a user's choice resets bingeOrigin.
        if (DeviceUtils.isTablet(this)) {

            EpisodeTabletClickListener etcl = new EpisodeTabletClickListener(this);
            etcl.setMediaChangedCallback(new MediaChangedCallback() {
                @Override
                public void needsToChangeMedia(Media media) {
                    setupMedia(media, false);
                }
            });

            // A media object in the intent takes precedence, then a media id that must be fetched,
            // and otherwise the list is built with nothing selected.
            if (getIntent().hasExtra(SELECTED_MEDIA)) {
                Media selectedMedia = (Media) getIntent().getSerializableExtra(SELECTED_MEDIA);

                selectMedia(selectedMedia, etcl);
            } else if (getIntent().hasExtra(SELECTED_MEDIA_ID)) {

                int selectedMediaId = getIntent().getIntExtra(SELECTED_MEDIA_ID, 0);

                // When the id is 0, neither getMedia nor selectMedia runs, so the episode list is
                // not built on this path.
                if (selectedMediaId != 0) {
                    getMedia(selectedMediaId, etcl);
                }
            } else {
                selectMedia(null, etcl);
            }

        } else {
            // Phones build the list with no selected media or season, and its last-but-one flag is
            // set to false.
            episodesFragment.build(null, program, null, new EpisodeSmartClickListener(this), false, this);
        }

        // The background image is loaded only when the program has one, with the placeholder shown
        // while it loads.
        if (program.getBackground_image() != null) {
            ImageUtils.load(this, program.getBackground_image(), (R.drawable.placeholder_thumb), program_image);
        }
    }

    private void buildSponsorship() {
        // The ad unit comes from the program. commitAllowingStateLoss keeps the commit from
        // throwing if it runs after the activity state has been saved, such as when an API
        // response arrives late; onRemoveSponsorFragment removes this same instance.
        mSponsorFragment = SponsorFragment.newInstance(DfpUtils.getAdUnitFromProgram(program));

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.sponsor_ad, mSponsorFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Fetches a media item by id and selects the first result. An empty response and a failure
     * both show the error dialog, whose only button repeats this same request; no progress view is
     * shown here.
     */
    private void getMedia(final int mediaIdGloboVideos, final EpisodeTabletClickListener etcl) {
        CustomApplication.getInstance().api.getMedia(mediaIdGloboVideos, new ApiClient.ApiCallback<MediaAllKindModelRest>() {
            @Override
            public void onResponse(MediaAllKindModelRest item) {
                if (!isFinishing()) {
                    if (item != null && item.getResults() != null && item.getResults().size() > 0) {
                        Media selectedMedia = item.getResults().get(0);
                        selectMedia(selectedMedia, etcl);
                    } else {
                        AlertUtils.contentError(ProgramActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMedia(mediaIdGloboVideos, etcl);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (!isFinishing()) {
                    AlertUtils.contentError(ProgramActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMedia(mediaIdGloboVideos, etcl);
                        }
                    });
                }
            }
        });
    }

    /**
     * With a media item, the list is built with that item's id and season and playback starts at
     * once; with null, only the list is built.
     */
    private void selectMedia(Media selectedMedia, EpisodeTabletClickListener etcl) {

        if (selectedMedia != null) {
            episodesFragment.build(selectedMedia.getId_globo_videos(), program, selectedMedia.getSeason(), etcl, true, this);
            setupMedia(selectedMedia, false);
        } else {
            episodesFragment.build(null, program, null, etcl, true, this);
        }

    }

    /**
     * The order of steps is fixed: mark the media as current in the list, remove any binge
     * overlay, hide the metadata panel, create or update the player fragment, record the binge
     * origin, attach the about listener, then start playback.
     */
    private void setupMedia(final Media media, boolean fromBinge) {

        final GaClickAboutProgram gaClickAboutProgram = new GaClickAboutProgram(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                GaRepository.getInstance());

        episodesFragment.setCurrentMedia(media);

        removeBingeFrag();

        // The metadata view may be missing from the layout, which is why it is null-checked both
        // here and inside the about listener.
        final View metadados = findViewById(R.id.metadados);

        //caso volte para a tela do programa, ja nao esteja mais sendo visualizado os metadados.
        if (metadados != null && metadados.getVisibility() == View.VISIBLE) {
            metadados.setVisibility(View.GONE);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();

        // On the first call the fragment is created and attached. On later calls the existing
        // fragment is shown again and given the new media.
        if (episodeTabletFragment == null) {

            episodeTabletFragment = EpisodeTabletFragment.newInstance(media);

            // enterTransition animations
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                episodeTabletFragment.setEnterTransition(new Fade(Fade.IN));
                episodeTabletFragment.setExitTransition(new Fade(Fade.OUT));
            }

            fragmentManager
                    .beginTransaction()
                    .replace(R.id.content, episodeTabletFragment, EPISODE_FRAGMENT_TAG)
                    .commitNowAllowingStateLoss();

            episodeTabletFragment.setEpisodesListFragment(episodesFragment);
            // When a video finishes inside the tablet fragment, the episode list is told through
            // its onVideoFinished.
            episodeTabletFragment.setVideoFinishedCallback(new VideoFinishedCallback() {
                @Override
                public void onVideoFinished() {
                    episodesFragment.onVideoFinished();
                }
            });

            //ao trocar o episodeTabletFragment, deve redefinir o callback e o listener
            setVideoFinishedCallback(episodeTabletFragment.getVideoFinishedCallback());
            setVideoProgressListener(episodeTabletFragment.getVideoProgressListener());
        } else {
            episodeTabletFragment.show();
            episodeTabletFragment.updateMedia(media);
        }

        // For example, a user picks episode 1 and bingeOrigin becomes its title. A binge then
        // moves to episode 2 and bingeOrigin is still episode 1's title.
        if (!fromBinge) {
            bingeOrigin = media.getTitle();
        }
        episodeTabletFragment.setBingeOrigin(bingeOrigin);
        episodeTabletFragment.setFromBinge(fromBinge);
        // The listener is set again on every call so it captures the current media. Clicking it
        // shows the metadata panel, stops the player, hides the fragment and sends the
        // about-program event.
        episodeTabletFragment.setAboutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (metadados != null && metadados.getVisibility() == View.GONE) {
                    metadados.setVisibility(View.VISIBLE);
                }

                stopPlayer();
                episodeTabletFragment.hide();
                // media.getProgram() and media.getChannel() are dereferenced here without null
                // checks.
                gaClickAboutProgram.sendEvent(media.getTitle(), media.getProgram().getTitle(), media.getChannel().getTitle());
            }
        });
        // Playback goes through the inherited playMedia, which receives the binge flag and origin
        // computed above.
        playMedia(media, false, null, fromBinge, bingeOrigin, null);
    }

    @Override
    public void setUpMediaBinge(final Media media) {
        // setupMedia changes views and fragments, so it is posted to the UI thread; runOnUiThread
        // runs it at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupMedia(media, true);
            }
        });
    }

    @Override
    public void setUpNextSeason(final Media media) {
        // Moving to a new season goes through the same path as any other binge transition.
        setUpMediaBinge(media);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
    //endregion

    //region PLAYER_CONTROL
    @Override
    protected void onFullScreenSmart() {

    }

    @Override
    protected void onFullScreenTablet() {
        // Tablet fullscreen sets the window fullscreen flag, hides the toolbar and the scroll
        // area, and tells the player fragment; onNormalScreenTablet reverses each step.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar.setVisibility(View.GONE);
        scrollableView.setVisibility(View.GONE);

        if (episodeTabletFragment != null) {
            episodeTabletFragment.setFullScreen();
        }
    }

    @Override
    protected void onNormalScreenSmart() {
    }

    @Override
    protected void onNormalScreenTablet() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        toolbar.setVisibility(View.VISIBLE);
        scrollableView.setVisibility(View.VISIBLE);
        if (episodeTabletFragment != null) {
            episodeTabletFragment.setNormalScreen();
        }
    }

    @Override
    protected View getAuthorizerInfoView() {
        return mAuthorizerInfo;
    }

    @Override
    protected ViewGroup getTapume() {
        // No player area exists before the first media is set up on a tablet.
        if (episodeTabletFragment == null) {
            return null;
        }

        return episodeTabletFragment.getTapume();
    }
    //endregion

    //region BACK_BUTTON

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            episodesFragment.onDestroy();
        } catch (Exception e) {
        }
    }
    //endregion

    //region BINGE_METHODS
    private void removeBingeFrag() {
        BingeFragment bingeFrag = getBingeFrag();
        // The removal is skipped when no binge fragment is attached or when the activity is
        // finishing.
        if (bingeFrag != null && !isFinishing()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(bingeFrag)
                    .commitAllowingStateLoss();
        }
    }

    private BingeFragment getBingeFrag() {
        // Returns null when no fragment with this tag is attached.
        return (BingeFragment) getSupportFragmentManager().findFragmentByTag("BINGE_FRAG_TAG");
    }

    @Override
    public void onBingeInnerElementClick(final Media media, boolean fromBinge) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The media is always set up with fromBinge true, so bingeOrigin keeps the title
                // recorded before the binge began.
                setupMedia(media, true);
            }
        });
    }

    @Override
    public void onBingeOutterElementClick() {
        // A click outside the overlay only dismisses it; the current media and playback are not
        // changed.
        removeBingeFrag();
    }

    @Override
    public void onTimerFinished(Media media, boolean fromBinge) {
        // When the countdown ends, the next media plays exactly as if it had been clicked.
        onBingeInnerElementClick(media, fromBinge);
    }
    //endregion

    //region TABLET
    @Override public int getPlayerContainerId() {
        // Returns the player container id from the tablet fragment, or 0 while no such fragment
        // exists.
        if (episodeTabletFragment != null) {
            return episodeTabletFragment.getPlayerContainerId();
        } else {
            return 0;
        }
    }
    //endregion

    //region SPONSORSHIP
    @Override public void onRemoveSponsorFragment() {
        // Not run once the activity is finishing, or before buildSponsorship has created the
        // fragment.
        if (!isFinishing() && mSponsorFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(mSponsorFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override public void didLogin(AccountEntity account) {
        // The logo is shown only when the account has an authorizer that provides a white image
        // URL.
        if (account.authorizer != null && account.authorizer.whiteImageUrl != null) {
            super.showAuthorizerLogo(account.authorizer.whiteImageUrl);
        }
    }
    //endregion
}
