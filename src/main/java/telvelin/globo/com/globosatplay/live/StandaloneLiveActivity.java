/*
 * Shows one live channel on its own screen by combining the inherited player with a title,
 * subtitle and background image. onCreate binds the views, sets up the toolbar fragment and cast
 * controls, then builds a StandaloneLivePresenter and starts it. From then on control flows one
 * way: lifecycle events go to the presenter, and the presenter calls back through the
 * StandaloneLiveView methods to fill the text, load the image and start playback through the
 * inherited playMedia. The getTapume, getAuthorizerInfoView and getPlayerContainerId overrides
 * give PlayerActivity the views it places its own content into.
 */
package telvelin.globo.com.globosatplay.live;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.entity.Media;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.geofencing.GeoFencingLocation;
import telvelin.globo.com.globosatplay.player.PlayerActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class StandaloneLiveActivity extends PlayerActivity implements StandaloneLiveView {


    /**
     * Created at the end of onCreate, so onResume and onPause depend on onCreate having run first.
     */
    private StandaloneLivePresenter mPresenter;

    private Toolbar mToolbar;
    private ConstraintLayout mParent;
    private TextView mTitle;
    private TextView mSubTitle;
    private ImageView mBackground;
    private View contextualTutorialView;
    private View mAuthorizerInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView, and every findViewById below needs the
        // layout to be inflated first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standalone_live);


        // All views are bound before the presenter is built, because the presenter's callbacks
        // write straight into mTitle, mSubTitle and mBackground.
        mParent = (ConstraintLayout) findViewById(R.id.standalone_live_parent);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mTitle = (TextView) findViewById(R.id.title);
        mSubTitle = (TextView) findViewById(R.id.subtitle);
        mBackground = (ImageView) findViewById(R.id.background);
        mAuthorizerInfo = findViewById(R.id.authorizerInfo);

        // The cast assumes the layout holds a ToolbarFragment under this id; findFragmentById
        // returns null otherwise, and the next line would then throw.
        ToolbarFragment toolbar = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);
        toolbar.buildBackAndTitleAndButton("AGORA NO AR", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's extra button opens the inherited playback settings.
                onPlaybackSettingsClicked();
            }
        });
        toolbar.enableCast(true);

        CastController.inflateChromecastControllers(this);

        // The builder supplies the fetch and scheduling interactors, with this activity acting as
        // the view.
        this.mPresenter = StandaloneLivePresenterBuilder.create(this);
        // Starts the first simulcast fetch, which later fills the screen through the view
        // callbacks.
        this.mPresenter.onCreateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after the platform's resume so the presenter can apply any deferred metadata or
        // player setup and restart its refresh cycle.
        this.mPresenter.onResumeView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the presenter cancel its pending refresh and start deferring UI updates while the
        // screen is hidden.
        this.mPresenter.onPauseView();
    }

    @Override
    protected ViewGroup getTapume() {
        // This is looked up on every call rather than cached in a field.
        return (ViewGroup)findViewById(R.id.player_tapume);
    }

    @Override
    protected View getAuthorizerInfoView() {
        return mAuthorizerInfo;
    }

    @Override
    public void setChannelTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setProgramTitle(String title) {
        mSubTitle.setText(title);
    }

    @Override
    public void setBackgroundImage(String backgroundImage) {
        // The URL is passed on as given, which can be null when the simulcast has no image.
        ImageUtils.load(this, backgroundImage, null, mBackground);
    }

    @Override
    public void setMedia(Media media, boolean autoPlay, GeoFencingLocation fencing, boolean isLoggedIn, String liveType, String channelSlug) {
        // The presenter's arguments are passed to PlayerActivity.playMedia unchanged;
        // StandaloneLivePresenter sends autoPlay true, no geofencing, not logged in, and null live
        // type and slug.
        this.playMedia(media, autoPlay, fencing, isLoggedIn, liveType, channelSlug);
    }

    @Override
    protected void onFullScreenSmart() {

    }

    @Override
    protected void onNormalScreenSmart() {

    }

    @Override
    protected void onFullScreenTablet() {

    }

    @Override
    protected void onNormalScreenTablet() {

    }

    @Override
    public int getPlayerContainerId() {
        // PlayerActivity places the player inside the container with this id.
        return R.id.player_content_videolive;
    }

    @Override
    public void exit() {

    }

    private void setFullScreen(){
        mToolbar.setVisibility(View.INVISIBLE);

        ConstraintSet cs = new ConstraintSet();
        cs.clone(mParent);
        cs.clear(R.id.player_content_videolive);
        cs.connect(R.id.player_content_videolive, ConstraintSet.LEFT, R.id.standalone_live_parent, ConstraintSet.LEFT);
        cs.connect(R.id.player_content_videolive, ConstraintSet.RIGHT, R.id.standalone_live_parent, ConstraintSet.RIGHT);
        cs.connect(R.id.player_content_videolive, ConstraintSet.TOP, R.id.standalone_live_parent, ConstraintSet.TOP);
        cs.connect(R.id.player_content_videolive, ConstraintSet.BOTTOM, R.id.standalone_live_parent, ConstraintSet.BOTTOM);
        cs.applyTo(mParent);
    }

    private void setNormalScreen() {
        mToolbar.setVisibility(View.VISIBLE);

        ConstraintSet cs = new ConstraintSet();
        cs.clone(mParent);
        cs.clear(R.id.player_content_videolive);
        cs.connect(R.id.player_content_videolive, ConstraintSet.LEFT, R.id.left_player_guideline, ConstraintSet.LEFT);
        cs.connect(R.id.player_content_videolive, ConstraintSet.RIGHT, R.id.right_player_guideline, ConstraintSet.RIGHT);
        cs.connect(R.id.player_content_videolive, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM);
        cs.setDimensionRatio(R.id.player_content_videolive,"16:9");
        cs.applyTo(mParent);
    }
}
