/*
 * Runs the launch screen. onCreate builds an EventWS socket and an FbRepository shared by two
 * event interactors, then wires them into a DispatchPresenter with the login, logout, account,
 * SSO, first-login, simulcast, dimension and notification interactors. The presenter makes the
 * decisions: it is started on each onStart and calls back through the view methods here. Those
 * methods toggle the spinner, retry panel and ad area, open or close the socket, check Play
 * services and finish the activity. Retry clicks, ad events and a new intent's "deeplink" extra
 * all flow back to the presenter.
 */
package telvelin.globo.com.globosatplay.dispatch;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.eventws.EventWS;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.analytics.GACustomDimensionBuilder;
import telvelin.globo.com.globosatplay.authentication.CheckSSOInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.GetAccountInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.IsFirstLoginInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LoginInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LogoutInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.SetFirstLoginIteractorBuilder;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.chromecast.PlayServicesException;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.events.WebSocketRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.notification.NotificationUserAssociationBuilder;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivityBuilder;

public class DispatchActivity extends BaseActivity implements DispatchViewInterface {

    /**
     * Key/value pair added as custom targeting to every ad request built in loadAD.
     */
    private static final String AD_CLICK_POSITION_KEY = "gsat_pos";
    private static final String AD_CLICK_POSITION = "splash";

    /**
     * Also referenced by the WebSocketRepository given to the presenter. This activity starts and
     * stops it on request and stops it in onDestroy.
     */
    private EventWS socket;
    //==============================================================================================
    //UI attributes
    //==============================================================================================

    private ProgressBar loading;
    private Button noConnectionButton;
    private TextView noConnectionTextView;
    private LinearLayout noConnectionView;
    private FrameLayout adContainerView;
    private View adParentView;
    /**
     * Created in onCreate; every later lifecycle and view callback goes through it.
     */
    private DispatchPresenter mPresenter;

    /**
     * The suppression silences nullability warnings on the findViewById results. The casts assume
     * these view types in the layout; a mismatch throws ClassCastException.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null while no layout is set.
        setContentView(R.layout.dispatch_activity);

        // Passes this activity to AppsFlyer so the SDK can read deep link data from the launch
        // intent.
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
        //==========================================================================================
        //UI lookup
        //==========================================================================================
        noConnectionTextView = (TextView) findViewById(R.id.try_again_text);
        loading = (ProgressBar) findViewById(R.id.loading);
        noConnectionButton = (Button) findViewById(R.id.try_again);
        noConnectionView = (LinearLayout) findViewById(R.id.sem_conexao);
        // loadAD adds ad views to adContainerView, while showADView controls the visibility of
        // adParentView.
        adContainerView = (FrameLayout) findViewById(R.id.publisher_ad_container_view);
        adParentView = findViewById(R.id.publisher_ad_parent_view);

        //==========================================================================================
        //Event WS dispatcher
        //==========================================================================================
        socket = new EventWS(getString(R.string.events_ws_url));

        // The socket is created here but opened only when the presenter calls connectSocket. The
        // presenter is given the "deeplink" extra (Navigation.goToDispatch) or else the data URI,
        // which are null when the launch has no link.
        WebSocketRepository webSocketRepository = new WebSocketRepository(socket);

        //==========================================================================================
        //fb analytics dispatcher
        //==========================================================================================

        FbRepository fbRepository = new FbRepository(this);

        //==========================================================================================
        //presenter initialization
        //==========================================================================================

        mPresenter = new DispatchPresenter(
                this,
                this,
                getIntent().hasExtra("deeplink") ? getIntent().getStringExtra("deeplink") : getIntent().getDataString(),
                SimulcastActivityBuilder.createGetSimulcastInteractor(this),
                new FbEventLoginStatusInteractor(
                        ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        fbRepository
                ),
                new FbEventFirstAccessInteractor(
                        ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        fbRepository
                ),
                webSocketRepository,
                LoginInteractorBuilder.create(),
                LogoutInteractorBuilder.create(),
                GetAccountInteractorBuilder.create(),
                CheckSSOInteractorBuilder.create(),
                GACustomDimensionBuilder.create(this),
                IsFirstLoginInteractorBuilder.create(this),
                SetFirstLoginIteractorBuilder.create(this),
                NotificationUserAssociationBuilder.createAssociate(this)
        );
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the presenter's start sequence repeats whenever the activity
        // becomes visible again, not only after onCreate.
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the socket whether or not the presenter already called disconnectSocket, so
        // close() also ends the connection.
        socket.stop();
        super.onDestroy();
    }

    @Override
    public void showConnectionError() {

        int msgId;

        // Connectivity is checked when the error is shown, not when the request failed.
        if(DeviceUtils.isDeviceConnected(this)){
            //Device is connected, although API exceptions occurred
            msgId = R.string.without_connection_message2;
        } else {
            //There's no network
            msgId = R.string.without_connection_message;
        }

        noConnectionTextView.setText(getResources().getString(msgId));
        // setOnClickListener replaces the listener from any earlier call, so repeated errors leave
        // a single retry handler.
        noConnectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.noConnectionButtonClick();
            }
        });

        // Shows the retry panel and removes the spinner with GONE. showLoading restores the
        // spinner and hides the button, but it leaves this panel and its text visible.
        noConnectionView.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        noConnectionButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        noConnectionButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void connectSocket() {
        // Opens the connection created in onCreate at the presenter's request.
        socket.start();
    }

    @Override
    public void disconnectSocket() {
        socket.stop();
    }

    /**
     * The url argument is used as the ad unit id. Each call creates a new PublisherAdView and
     * appends it to adContainerView. This method never changes adParentView; showADView does.
     */
    @Override
    public void loadAD(String url) {
        //Create new ad view
        PublisherAdView adView = new PublisherAdView(this);

        //Sets ad view sizes
        if(DeviceUtils.isTablet(this)){
            // AdSize is in density-independent pixels: 750x450 on tablets, 290x435 on phones.
            adView.setAdSizes(new AdSize(750, 450));
        } else {
            adView.setAdSizes(new AdSize(290, 435));
        }

        //sets ad unit id
        adView.setAdUnitId(url);

        //sets ad listener
        adView.setAdListener(new AdListener() {
            // Each event runs the default handling first and then notifies the presenter. Loaded
            // maps to onAdFinishedLoad and failure maps to onAdError.
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mPresenter.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The error code i is not passed on; the presenter only learns that loading
                // failed.
                super.onAdFailedToLoad(i);
                mPresenter.onAdError();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                mPresenter.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mPresenter.onAdFinishedLoad();
            }
        });

        //create new ad request
        PublisherAdRequest adRequest =
                new PublisherAdRequest.Builder()
                        .addCustomTargeting(AD_CLICK_POSITION_KEY, AD_CLICK_POSITION)
                        .build();

        //add it to view group
        adContainerView.addView(adView);

        //load the ad
        adView.loadAd(adRequest);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        // Only the "deeplink" extra is forwarded. Unlike onCreate, a link carried only as the data
        // URI is not passed to the presenter.
        if(intent.hasExtra("deeplink")){
            mPresenter.newIntentFound(intent.getStringExtra("deeplink"));
        }
    }

    @Override
    public void showADView() {
        adParentView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean playServicesUpdated() {

        // Stays true unless verifyPlayServices throws PlayServicesException; any other exception
        // reaches the caller.
        boolean result = true;
        try {
            CastController.verifyPlayServices(this);
        } catch (PlayServicesException e) {
            result = false;
        }

        return result;

    }

    @Override
    public void showPlayServiceError() {
        // Not cancelable, so back and outside taps do nothing. The single button calls
        // Navigation.gotoPlayServicesStore and then dismisses the dialog. The message is formatted
        // with the app name.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.chromecast_error_message, getString(R.string.app_name)))
                .setCancelable(false)
                .setPositiveButton("Atualizar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Navigation.gotoPlayServicesStore(DispatchActivity.this);
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void close() {
        // finish() leads to onDestroy, which stops the socket.
        finish();
    }

}
