/*
 * Shows a detail screen for one movie or show and starts its playback in the inherited player.
 * onCreate gets the Media either straight from the intent or by an asynchronous API call keyed by
 * ID or ID_GLOBO_VIDEOS, and every successful path ends in build(). build() reports the screen,
 * fills the toolbar, the UX fragment and the text views with a phone or tablet variant, then calls
 * playMedia. The media field is the shared state: it must be set before build() runs. The four
 * screen-mode overrides resize the player views when the base player switches between full and
 * normal screen.
 */
package telvelin.globo.com.globosatplay.refactor.Activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.model.MediaModelRest;
import br.com.alsavel.vodapiclient.model.MoviesModelRest;
import br.com.alsavel.vodga.GAHelper;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.domain.analytics.screens.FbScreenVodConsumptionInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.player.PlayerActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ContentRatingUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.UXFragment;
import telvelin.globo.com.globosatplay.refactor.interfaces.LoginListener;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

/**
 * Implements LoginListener so that a completed login can put the authorizer logo on the player.
 */
public class NonEpisodeActivity extends PlayerActivity implements LoginListener {
    /**
     * Intent extra keys read in onCreate. MEDIA wins over ID, and ID wins over ID_GLOBO_VIDEOS.
     * KIND only matters for the two ID keys, where it picks the API endpoint.
     */
    public static final String ID_GLOBO_VIDEOS = "MEDIA_ID_GLOBOVIDEOS";
    public static final String ID = "MEDIA_ID";
    public static final String KIND = "MEDIA_KIND";
    /**
     * Read into isAutoPlay, which stays false when the extra is absent.
     */
    public static final String AUTOPLAY = "AUTOPLAY";
    public static final String MEDIA = "MEDIA";
    private static final String TAG = "NonEpisodeActivity";

    private ToolbarFragment mToolbarFragment;
    /**
     * Filled from DeviceUtils in onCreate, before any media is loaded.
     */
    private float aspectRatio;
    private boolean isAutoPlay = false;
    /**
     * The content on display, set from the intent extra or from an API callback. build()
     * dereferences it without a null check for the toolbar title and the kind switch, so it must
     * be assigned first.
     */
    private Media media;
    private LinearLayout progressBar;
    private LinearLayout hideView;
    private Toolbar toolbar;
    private View mAuthorizerInfo;
    /**
     * Player views resized by the screen-mode overrides. mPlayerPercentLayout is used only on
     * tablets, and each of the three is null-checked before use.
     */
    private FrameLayout mPlayerContainer;
    private ViewGroup mPlayerTapume;
    private PercentRelativeLayout mPlayerPercentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base player must be created before the layout is set and its views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_episode);
        mAuthorizerInfo = findViewById(R.id.authorizerInfo);
        mPlayerContainer = (FrameLayout) findViewById(R.id.player_container_non_episode);
        mPlayerPercentLayout = (PercentRelativeLayout) findViewById(R.id.player_percent_Layout);
        // getTapume() calls findViewById, so this has to come after setContentView.
        mPlayerTapume = getTapume();

        // Binds the progress bar and toolbar views before a fetch starts, because getMedia shows
        // progressBar right away and build() needs mToolbarFragment.
        inflate();

        // Computed on every path but only used when the media has to be fetched by one of the ID
        // keys.
        MediaKind kind = MediaKind.getKind(getIntent().getStringExtra(KIND));
        isAutoPlay = getIntent().getBooleanExtra(AUTOPLAY, false);
        aspectRatio = DeviceUtils.getAspectRatio(this);
        // A serialized Media needs no network call, so build() runs at once, still inside
        // onCreate.
        if (getIntent().hasExtra(MEDIA)) {
            media = (Media) getIntent().getSerializableExtra(MEDIA);
            build();
        } else if (getIntent().hasExtra(ID)) {
            // The request is asynchronous, so the toolbar setup below finishes before build() runs
            // from the callback.
            getMedia(getIntent().getIntExtra(ID, 0), kind);
        } else if (getIntent().hasExtra(ID_GLOBO_VIDEOS)) {
            getMediaByIdGloboVideos(getIntent().getIntExtra(ID_GLOBO_VIDEOS, 0), kind);
        } else {
            // With none of the three extras there is nothing to show; return skips the toolbar and
            // cast setup.
            finish();
            return;
        }

        // Toolbar setup does not depend on media, so it runs whether media came from the intent or
        // is still loading.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Adds the cast controllers to this screen once the layout and toolbar exist.
        CastController.inflateChromecastControllers(this);
    }

    /**
     * Binds the views needed by both the fetch methods and the screen-mode overrides.
     */
    private void inflate() {
        hideView = (LinearLayout) findViewById(R.id.hide);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        progressBar = (LinearLayout) findViewById(R.id.progressBar);
    }

    /**
     * Loads a media by ID for the given kind. It shows the progress bar, builds one callback and
     * sends it to the movie or show endpoint. A retry from the error dialog calls this method
     * again with the same id and kind, so the spinner reappears.
     */
    private void getMedia(final int id, final MediaKind kind) {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.ApiCallback<Media> callback = new ApiClient.ApiCallback<Media>() {
            @Override
            public void onResponse(Media media) {
                // The response can arrive after the activity has started finishing; in that case
                // all UI work, including the dialog, is skipped.
                if (!isFinishing()) {
                    if (media != null) {
                        // Qualified because the callback parameter hides the field of the same
                        // name.
                        NonEpisodeActivity.this.media = media;
                        build();
                    } else {
                        // A null media gets a dialog with two actions: the first listener closes
                        // the screen and the second repeats the same request.
                        AlertUtils.contentError(NonEpisodeActivity.this, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getMedia(id, kind);
                            }
                        });
                    }
                    // Runs after either build() or the dialog, so the spinner never stays visible
                    // after a handled response.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (!isFinishing()) {
                    progressBar.setVisibility(View.GONE);
                    error.printStackTrace();
                    // A network failure only gets a retry action, which repeats the call with the
                    // same id and kind.
                    AlertUtils.contentError(NonEpisodeActivity.this, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getMedia(id, kind);
                        }
                    });
                }
            }
        };
        // Only MOVIE and SHOW have endpoints; any other kind is logged and the screen closes
        // without a request.
        switch (kind) {
            case MOVIE:
                CustomApplication.getInstance().api.getMovie(id, callback);
                break;
            case SHOW:
                CustomApplication.getInstance().api.getShow(id, callback);
                break;
            default:
                Log.e(TAG, "media ilegal");
                finish();
        }
    }

    /**
     * Same flow as getMedia, but the lookup uses the ID_GLOBO_VIDEOS value and the endpoints
     * return a result list instead of one Media. Each kind needs its own callback type, so the
     * callback bodies are repeated per case.
     */
    private void getMediaByIdGloboVideos(final int idGloboVideos, final MediaKind kind) {
        progressBar.setVisibility(View.VISIBLE);
        switch (kind) {
            case MOVIE:
                CustomApplication.getInstance().api.getMovieByIdGloboVideos(idGloboVideos, new ApiClient.ApiCallback<MoviesModelRest>() {
                    @Override
                    public void onResponse(MoviesModelRest response) {
                        if (!isFinishing()) {
                            // A null or empty list is handled like a missing media. With three
                            // results, only get(0) is shown and the rest are ignored.
                            if (response.getResults() != null && response.getResults().size() > 0) {
                                media = response.getResults().get(0);
                                build();
                            } else {
                                AlertUtils.contentError(NonEpisodeActivity.this, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Retrying calls this method again, so the progress bar is
                                        // shown again before the new request.
                                        getMediaByIdGloboVideos(idGloboVideos, kind);
                                    }
                                });
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (!isFinishing()) {
                            progressBar.setVisibility(View.GONE);
                            error.printStackTrace();
                            AlertUtils.contentError(NonEpisodeActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getMediaByIdGloboVideos(idGloboVideos, kind);
                                }
                            });
                        }
                    }
                });
                break;
            case SHOW:
                // Shows use MediaModelRest and movies use MoviesModelRest; the handling of both is
                // the same.
                CustomApplication.getInstance().api.getShowByIdGloboVideos(idGloboVideos, new ApiClient.ApiCallback<MediaModelRest>() {
                    @Override
                    public void onResponse(MediaModelRest response) {
                        if (!isFinishing()) {
                            if (response.getResults() != null && response.getResults().size() > 0) {
                                media = response.getResults().get(0);
                                build();
                            } else {
                                AlertUtils.contentError(NonEpisodeActivity.this, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getMediaByIdGloboVideos(idGloboVideos, kind);
                                    }
                                });
                            }
                            progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        if (!isFinishing()) {
                            progressBar.setVisibility(View.GONE);
                            error.printStackTrace();
                            AlertUtils.contentError(NonEpisodeActivity.this, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getMediaByIdGloboVideos(idGloboVideos, kind);
                                }
                            });
                        }
                    }
                });
                break;
            default:
                Log.e(TAG, "media ilegal");
                finish();
        }
    }

    /**
     * Turns the loaded media into the screen: it sends the screen event, sets up the toolbar,
     * builds the UX fragment, picks the layout variant by kind and device, sends the tracking
     * path, and starts playback last.
     */
    private void build() {
        FbScreenVodConsumptionInteractor interactor = new FbScreenVodConsumptionInteractor(
                ThreadExecutor.getInstance(),
                UIThread.getInstance(),
                new FbRepository(NonEpisodeActivity.this)
        );

        // Each name defaults to empty when the media lacks a channel, a program or a title.
        String channelName = "";
        String showName = "";
        String movieName = "";

        if (media != null && media.getChannel() != null) {
            channelName = media.getChannel().getTitle();
        }

        if (media != null && media.getProgram() != null) {
            showName = media.getProgram().getTitle();
        }

        if (media != null && media.getTitle() != null) {
            movieName = media.getTitle();
        }

        interactor.sendScreen(channelName, showName, movieName);

        // The toolbar button calls the inherited onPlaybackSettingsClicked; enableCast is chained
        // on the value the builder returns.
        mToolbarFragment.buildBackAndTitleAndButton(media.getTitle(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlaybackSettingsClicked();
            }
        }).enableCast(true);

        // Looked up on each build. cast, director, elenco, originalTitle and separador are only
        // written by the movie builders.
        ImageView background = (ImageView) findViewById(R.id.background);
        TextView cast = (TextView) findViewById(R.id.atores);
        TextView director = (TextView) findViewById(R.id.diretor);
        View elenco = findViewById(R.id.elenco);
        TextView title = (TextView) findViewById(R.id.title);
        TextView originalTitle = (TextView) findViewById(R.id.originalTitle);
        TextView synopsis = (TextView) findViewById(R.id.sinopse);
        ImageView contentRating = (ImageView) findViewById(R.id.content_rating);
        TextView contentRatingDescriptors = (TextView) findViewById(R.id.contentRatingDescriptors);
        TextView data = (TextView) findViewById(R.id.data);
        View separador = findViewById(R.id.separador);
        UXFragment fragment = (UXFragment) getSupportFragmentManager().findFragmentById(R.id.uxfragment);
        // Skipped when the activity is finishing or the layout has no UX fragment.
        if (!isFinishing() && fragment != null) {
            // -1 is passed when the channel or its color string is missing. A string that
            // Color.parseColor cannot read throws IllegalArgumentException.
            int color = -1;
            if (media.getChannel() != null && media.getChannel().getColor() != null) {
                color = Color.parseColor(media.getChannel().getColor());
            }
            fragment.build(color, media);
        }
        // The kind comes from the loaded media, not from the intent. Any kind other than SHOW,
        // MOVIE included, falls to the movie layout.
        switch (MediaKind.getKind(media.getKind())) {
            case SHOW: {
                if (DeviceUtils.isTablet(this)) {
                    buildShowTablet(media, background, title, synopsis, contentRating, contentRatingDescriptors, data);
                } else {
                    buildShowSmart(media, title, synopsis, contentRating, contentRatingDescriptors, data);
                }
                // The screen path uses channelName, which is empty when there is no channel. For a
                // channel "A" and title "B" it sends "/" + slugfy("A") + "/show/" +
                // slugfy("B").
                GAHelper.sendScreenGsat("/" + GAHelper.slugfy(channelName) + "/show/" + GAHelper.slugfy(media.getTitle()));
                break;
            }
            case MOVIE:
            default: {
                if (DeviceUtils.isTablet(this)) {
                    buildMovieTablet(media, background, cast, director, elenco, title, originalTitle, synopsis, contentRating, contentRatingDescriptors, data, separador);
                } else {
                    buildMovieSmart(media, cast, director, elenco, title, originalTitle, synopsis, contentRating, contentRatingDescriptors, data);
                }
                // Built the same way as the show path, with "/filmes/" in place of "/show/".
                GAHelper.sendScreenGsat("/" + GAHelper.slugfy(channelName) + "/filmes/" + GAHelper.slugfy(media.getTitle()));
                break;
            }
        }

        // Runs after all views are filled, so the details are on screen when playback starts. The
        // other arguments are passed as false or null.
        playMedia(media, false, null, false, null, null);
    }

    /**
     * Phone movie layout. People lists are formatted with false here and with true in the tablet
     * variant.
     */
    private void buildMovieSmart(Media media, TextView cast, TextView director, View elenco, TextView title, TextView originalTitle, TextView synopsis, ImageView contentRating, TextView contentRatingDescriptors, TextView data) {
        cast.setText(MediaUtils.getPeople(media.getCast(), false));
        director.setText(MediaUtils.getPeople(media.getDirector(), false));
        // Only the movie builders make elenco visible; for shows it keeps whatever visibility the
        // layout gives it.
        elenco.setVisibility(View.VISIBLE);
        title.setText(media.getTitle());
        synopsis.setText(media.getDescription());
        contentRating.setImageResource(ContentRatingUtils.getDrawable(media.getContent_rating()));
        contentRatingDescriptors.setText(ContentRatingUtils.getContentRatingDescriptors(media.getContent_rating_description()));
        // A missing original title is shown as an empty string.
        originalTitle.setText(media.getOriginal_title() != null ? media.getOriginal_title().toUpperCase() : "");
        originalTitle.setVisibility(View.VISIBLE);
        data.setText(MediaUtils.getData(media));
    }

    /**
     * Tablet movie layout. Unlike the phone variant, it loads the blurred cropped background with
     * a placeholder card and shows separador.
     */
    private void buildMovieTablet(Media media, ImageView background, TextView cast, TextView director, View elenco, TextView title, TextView originalTitle, TextView synopsis, ImageView contentRating, TextView contentRatingDescriptors, TextView data, View separador) {
        ImageUtils.load(this, media.getBackground_blur_image_cropped(), R.drawable.placeholder_card, background);
        cast.setText(MediaUtils.getPeople(media.getCast(), true));
        director.setText(MediaUtils.getPeople(media.getDirector(), true));
        elenco.setVisibility(View.VISIBLE);
        title.setText(media.getTitle());
        synopsis.setText(media.getDescription());
        contentRating.setImageResource(ContentRatingUtils.getDrawable(media.getContent_rating()));
        contentRatingDescriptors.setText(ContentRatingUtils.getContentRatingDescriptors(media.getContent_rating_description()));
        originalTitle.setText(media.getOriginal_title() != null ? media.getOriginal_title().toUpperCase() : "");
        originalTitle.setVisibility(View.VISIBLE);
        data.setText(MediaUtils.getData(media));
        separador.setVisibility(View.VISIBLE);
    }

    /**
     * Phone show layout: no cast, director or original title are filled.
     */
    private void buildShowSmart(Media media, TextView title, TextView synopsis, ImageView contentRating, TextView contentRatingDescriptors, TextView data) {
        title.setText(media.getTitle());
        synopsis.setText(media.getDescription());
        contentRating.setImageResource(ContentRatingUtils.getDrawable(media.getContent_rating()));
        contentRatingDescriptors.setText(ContentRatingUtils.getContentRatingDescriptors(media.getContent_rating_description()));
        data.setText(MediaUtils.getData(media));
    }

    /**
     * Tablet show layout. The background comes from the thumb image, while the tablet movie layout
     * uses the blurred one.
     */
    private void buildShowTablet(Media media, ImageView background, TextView title, TextView synopsis, ImageView contentRating, TextView contentRatingDescriptors, TextView data) {
        ImageUtils.load(this, media.getThumb_image(), R.drawable.placeholder_card, background);
        title.setText(media.getTitle());
        synopsis.setText(media.getDescription());
        contentRating.setImageResource(ContentRatingUtils.getDrawable(media.getContent_rating()));
        contentRatingDescriptors.setText(ContentRatingUtils.getContentRatingDescriptors(media.getContent_rating_description()));
        data.setText(MediaUtils.getData(media));
    }

    /**
     * Phone full screen: hides the toolbar and the hide view, then stretches the container and the
     * tapume to fill their parents.
     */
    @Override
    protected void onFullScreenSmart() {
        toolbar.setVisibility(View.GONE);
        hideView.setVisibility(View.GONE);

        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mPlayerContainer.setLayoutParams(layoutParams);
        }

        if (mPlayerTapume != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerTapume.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            mPlayerTapume.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tablet full screen. The child views are resized only inside the percent-layout check, so
     * without that layout they keep their size.
     */
    @Override
    protected void onFullScreenTablet() {
        toolbar.setVisibility(View.GONE);
        hideView.setVisibility(View.GONE);

        if (mPlayerPercentLayout != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerPercentLayout.getLayoutParams();
            layoutParams.height = PercentRelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = PercentRelativeLayout.LayoutParams.MATCH_PARENT;
            mPlayerPercentLayout.setLayoutParams(layoutParams);

            if (mPlayerContainer != null) {
                ViewGroup.LayoutParams layoutParams2 = mPlayerContainer.getLayoutParams();
                layoutParams2.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                mPlayerContainer.setLayoutParams(layoutParams2);
            }

            if (mPlayerTapume != null) {
                ViewGroup.LayoutParams layoutParams2 = mPlayerTapume.getLayoutParams();
                layoutParams2.height = FrameLayout.LayoutParams.MATCH_PARENT;
                layoutParams2.width = FrameLayout.LayoutParams.MATCH_PARENT;
                mPlayerTapume.setLayoutParams(layoutParams2);
            }
        }
    }

    /**
     * Phone normal screen: shows the toolbar and hide view again and sets both dimensions of the
     * container and tapume back to 0, the reverse of onFullScreenSmart.
     */
    @Override
    protected void onNormalScreenSmart() {
        toolbar.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.VISIBLE);

        if (mPlayerContainer != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            mPlayerContainer.setLayoutParams(layoutParams);
        }

        if (mPlayerTapume != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerTapume.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            mPlayerTapume.setLayoutParams(layoutParams);
        }
    }

    /**
     * Tablet normal screen: the percent layout wraps its height and takes its width from the
     * non_episode_tablet_width dimension, and the children return to 0 by 0.
     */
    @Override
    protected void onNormalScreenTablet() {
        toolbar.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.VISIBLE);

        if (mPlayerPercentLayout != null) {
            ViewGroup.LayoutParams layoutParams = mPlayerPercentLayout.getLayoutParams();
            layoutParams.height = PercentRelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.width = getResources().getDimensionPixelSize(R.dimen.non_episode_tablet_width);
            mPlayerPercentLayout.setLayoutParams(layoutParams);

            if (mPlayerContainer != null) {
                ViewGroup.LayoutParams layoutParams2 = mPlayerContainer.getLayoutParams();
                layoutParams2.height = 0;
                layoutParams2.width = 0;
                mPlayerContainer.setLayoutParams(layoutParams2);
            }

            if (mPlayerTapume != null) {
                ViewGroup.LayoutParams layoutParams2 = mPlayerTapume.getLayoutParams();
                layoutParams2.height = 0;
                layoutParams2.width = 0;
                mPlayerTapume.setLayoutParams(layoutParams2);
            }
        }
    }

    /**
     * Returns the view cached in onCreate, which is null before onCreate has run.
     */
    @Override
    protected View getAuthorizerInfoView() {
        return mAuthorizerInfo;
    }

    /**
     * Looks the view up on every call; onCreate stores the result in mPlayerTapume for the resize
     * methods.
     */
    @Override
    protected ViewGroup getTapume() {
        return (ViewGroup) findViewById(R.id.player_tapume);
    }


    /**
     * Shows the logo only when the account has an authorizer with a white image URL; otherwise the
     * login leaves the screen unchanged.
     */
    @Override
    public void didLogin(AccountEntity account) {
        if (account.authorizer != null && account.authorizer.whiteImageUrl != null) {
            super.showAuthorizerLogo(account.authorizer.whiteImageUrl);
        }
    }

    /**
     * Same id as the container looked up in onCreate, so the base player and the resize methods
     * act on the same view.
     */
    @Override
    public int getPlayerContainerId() {
        return R.id.player_container_non_episode;
    }
}
