/*
 * Drives the startup screen: it checks connectivity, Play services and the app-version gate, then
 * starts parallel startup jobs and navigates once four of them have reported back to taskDone. The
 * counted jobs are the ad slot, the channel list, the premium channel list (counted at once for
 * the gloob flavor) and the SSO check; the simulcast fetch is not counted. With stored intent data
 * the destination comes from deepLink, which resolves the link type and hands off to one redirect
 * method that opens a screen and closes the view. The view re-enters through the package-private
 * ad, retry and new-intent methods.
 */
package telvelin.globo.com.globosatplay.dispatch;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import br.com.alsavel.android.simulcast.SimulcastApi;
import br.com.alsavel.avcapiclient.domain.AVCCallback;
import br.com.alsavel.avcapiclient.domain.AVCInteractor;
import br.com.alsavel.avcapiclient.domain.level.AVCEntity;
import br.com.alsavel.avcapiclient.domain.redirect.AVCRedirectType;
import br.com.alsavel.avcapiclient.presentation.AVCNavigation;
import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.AuthPresenter;
import telvelin.globo.com.globosatplay.data.events.WebSocketRepository;
import telvelin.globo.com.globosatplay.data.media.MediaRepository;
import telvelin.globo.com.globosatplay.data.simulcast.SimulcastRepository;
import telvelin.globo.com.globosatplay.data.simulcast.SimulcastSharedPreferences;
import telvelin.globo.com.globosatplay.data.tutorial.TutorialUtils;
import telvelin.globo.com.globosatplay.domain.analytics.dimension.GACustomDimensionInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.IsFirstLoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.SetFirstLoginIteractor;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.logout.LogoutInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOCallback;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.deeplink.destination.DeeplinkDestination;
import telvelin.globo.com.globosatplay.domain.deeplink.destination.GetDeeplinkDestinationCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.destination.GetDeeplinkDestinationInteractor;
import telvelin.globo.com.globosatplay.domain.deeplink.gotochannel.GetChannelWithDeeplinkCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.gotochannel.GetChannelWithDeeplinkInteractor;
import telvelin.globo.com.globosatplay.domain.deeplink.gotoevent.GetEventFromDeeplinkCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.gotoevent.GetEventFromDeeplinkInteractor;
import telvelin.globo.com.globosatplay.domain.deeplink.gotolive.GetLiveFromDeepLinkCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.gotolive.GetLiveFromDeepLinkInteractor;
import telvelin.globo.com.globosatplay.domain.deeplink.gotoprogram.GetProgramWithDeeplinkCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.gotoprogram.GetProgramWithDeeplinkInteractor;
import telvelin.globo.com.globosatplay.domain.deeplink.gotovideo.GetMediaFromDeepLinkCallback;
import telvelin.globo.com.globosatplay.domain.deeplink.gotovideo.GetMediaFromDeepLinkInteractor;
import telvelin.globo.com.globosatplay.domain.events.EventEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.GetPremiumChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannelspremium.PremiumChannelEntity;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.notification.association.associateuser.AssociateUserNotificationInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractorCallback;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;

/**
 * Extends AuthPresenter to reuse its checkSSO flow, and receives simulcast results through the
 * empty callbacks below.
 */
class DispatchPresenter extends AuthPresenter implements GetSimulcastInteractorCallback {

    private static final String TAG = "DispatchPresenter";

    private final AppCompatActivity context;
    private final DispatchViewInterface view;
    private final GetSimulcastInteractor mGetSimulcastInteractor;
    /**
     * Scheduled by onAdFinishedLoad and cancelled by onAdOpened; it stays null until an ad has
     * finished loading.
     */
    private TimerTask adtimerTask;
    /**
     * Milliseconds an ad stays on screen after loading before its slot counts as done.
     */
    private static final int AD_TIME = 1500;
    /**
     * Set only by a successful getChannels; it stays null when every attempt fails, which taskDone
     * treats as a connection error.
     */
    private List<ChannelEntity> channelsEntities;
    /**
     * Counts finished startup jobs; navigation happens only when it reaches exactly 4, so every
     * counted job must call taskDone once and noConnectionButtonClick must reset it before a
     * rerun.
     */
    private int doneTasks = 0;
    /**
     * Guards adTaskDone so the ad slot adds to doneTasks only once, although close, error, open
     * and the timer can all report it.
     */
    private boolean adSlotDone = false;
    private Timer adTimer;
    /**
     * Deep link string the screen was launched with, or null; it decides in taskDone between
     * deep-link routing and tutorial or home.
     */
    private final String intentData;
    private WebSocketRepository webSocketRepository;

    DispatchPresenter(final DispatchViewInterface view,
                      final AppCompatActivity context,
                      final String intentData,
                      final GetSimulcastInteractor mGetSimulcastInteractor,
                      final FbEventLoginStatusInteractor fbEventLoginStatusInteractor,
                      final FbEventFirstAccessInteractor fbEventFirstAccessInteractor,
                      final WebSocketRepository webSocketRepository,
                      final LoginInteractor loginInteractor,
                      final LogoutInteractor logoutInteractor,
                      final GetAccountInteractor getAccountInteractor,
                      final CheckSSOInteractor checkSSOInteractor,
                      final GACustomDimensionInteractor gaCustomDimensionInteractor,
                      final IsFirstLoginInteractor isFirstLoginInteractor,
                      final SetFirstLoginIteractor setFirstLoginInteractor,
                      final AssociateUserNotificationInteractor associateUserNotificationInteractor) {
        // The login, logout, SSO, analytics and first-login interactors go to AuthPresenter; this
        // class keeps only the view, activity, intent data, simulcast interactor and socket
        // repository.
        super(loginInteractor, fbEventLoginStatusInteractor, fbEventFirstAccessInteractor, checkSSOInteractor, logoutInteractor, associateUserNotificationInteractor, getAccountInteractor, gaCustomDimensionInteractor, isFirstLoginInteractor, setFirstLoginInteractor,context);
        this.view = view;
        this.context = context;
        this.intentData = intentData;
        this.mGetSimulcastInteractor = mGetSimulcastInteractor;
        this.webSocketRepository = webSocketRepository;
    }

    /**
     * Both simulcast callbacks ignore their input, so the fetch in callTasks never delays or
     * blocks navigation and is not counted in doneTasks.
     */
    @Override
    public void onGetSimulcastInteractorSuccess(List<SimulcastEntity> simulcastEntities) {

    }

    @Override
    public void onGetSimulcastInteractorFailure(Throwable throwable) {

    }

    /**
     * Offline or with outdated Play services the flow stops at an error view, and only the retry
     * button can restart it; the version check runs only when both pass.
     */
    public void start() {
        if (DeviceUtils.isDeviceConnected(context)) {
            final boolean playServicesUpdated = view.playServicesUpdated();
            if (!playServicesUpdated) {
                view.showPlayServiceError();
            } else {
                checkAVC();
            }
        } else {
            view.showConnectionError();
        }

        // Runs whether or not the device is online, so a pending notification item gets the launch
        // deep link even on the error path.
        if(CustomApplication.notificationItem != null && this.intentData!=null) {
            CustomApplication.notificationItem.setDeepLinkUrl(this.intentData);
        }
    }

    /**
     * Starts the startup jobs without waiting on any of them; their completions arrive in any
     * order and meet in taskDone.
     */
    private void callTasks(){

        Log.d(TAG, "callTasks");

        //get ads
        view.loadAD(DfpUtils.getSplashAdUnitFromChannel(Flavors.currentFlavor().slug));

        //getChannels
        getChannels(0);

        // The gloob flavor has no premium channels, so taskDone is called directly to keep the
        // total of four counted jobs.
        if (Flavors.currentFlavor()!=Flavors.gloob) {
            getPremiumChannels(0);
        } else {
            taskDone();
        }

        //get simulcast
        CustomApplication.getInstance().getSimulcastFirstTime();

        // Asks the interactor to fetch from the web on its next request, and that request is the
        // very next call.
        mGetSimulcastInteractor.forceNextUpdateSimulcastGetFromWeb();
        mGetSimulcastInteractor.getSimulcast(Flavors.currentFlavor().id, DispatchPresenter.this);

        //check SSO
        checkSSO(new CheckSSOCallback() {
            @Override
            public void isAuthenticated(AccountEntity accountEntity) {
                taskDone();
            }

            @Override
            public void notAuthenticated() {
                taskDone();
            }

            @Override
            public void onSSOFailure() {
                taskDone();
            }
        });
    }

    /**
     * Version gate: the version check runs with the platform and product ids from string
     * resources, and only UP_TO_DATE, or dismissing a SIMPLE or MEDIUM prompt, goes on to
     * callTasks. DEATH and CRITICAL show blocking screens and never start the jobs, so doneTasks
     * never reaches 4.
     */
    private void checkAVC() {
        Log.d(TAG, "checkAVC");

        new AVCInteractor.Builder().create(context).execute(Integer.valueOf(context.getString(R.string.AVC_PLATAFORMA)), Integer.valueOf(context.getString(R.string.AVC_PRODUTO)), 133, "4.2.0", new AVCCallback() {
            @Override
            public void onSuccess(AVCEntity avcEntity) {
                Log.d(TAG, "checkAVC onReady");
                switch (avcEntity.avcLevel) {
                    //se estiver atualizado, chama a task
                    case UP_TO_DATE:
                        callTasks();
                        break;
                    case SIMPLE:
                    case MEDIUM:
                        AVCNavigation.goToSimpleOrMedium(context, new AVCNavigation.simpleOrMediumClickListener() {
                            @Override
                            public void onClickUpdate() {
                                // Choosing update closes this screen without starting the jobs;
                                // choosing close carries on as if up to date.
                                view.close();
                            }

                            @Override
                            public void onClickClose() {
                                callTasks();
                            }
                        });
                        break;
                    case DEATH:
                        final AVCRedirectType type = avcEntity.redirectEntity.type;
                        final String path = avcEntity.redirectEntity.path;
                        final String productName = avcEntity.redirectEntity.productName;
                        // A server message is shown alone, with an empty second line; without one,
                        // two local strings fill both lines.
                        if (avcEntity.message != null && !avcEntity.message.isEmpty()) {
                            AVCNavigation.goToDeath(context, avcEntity.message, "", type, path, productName);

                        } else {
                            final String message1 = context.getString(R.string.avc_death_message1);
                            final String message2 = context.getString(R.string.avc_death_message2);
                            AVCNavigation.goToDeath(context, message1, message2, type, path, productName);
                        }
                        break;
                    case CRITICAL:
                        if (avcEntity.message != null && !avcEntity.message.isEmpty()) {
                            AVCNavigation.goToCritical(context, avcEntity.message, "ESSA ATUALIZAÇÃO REQUER ANDROID 4.1 OU SUPERIOR");
                        } else {
                            AVCNavigation.goToCritical(context, "Uma nova versão deste aplicativo está disponível na loja Google Play.", "ESSA ATUALIZAÇÃO REQUER ANDROID 4.1 OU SUPERIOR");
                        }
                }
            }

            @Override
            public void onFailure(String erro) {
                Log.d(TAG, "checkAVC onReportFailure: " + erro);
                // A failed version check shows the connection error, from which the retry button
                // restarts start.
                view.showConnectionError();
            }
        });
    }

    /**
     * Tries the channel request up to three times, with retry 0, 1 and 2; on the third failure the
     * call with retry 3 still calls taskDone, so the counter always advances once while
     * channelsEntities stays null.
     */
    private void getChannels(final int retry){
        Log.d(TAG, "getChannels " + retry);
        if (retry<3) {
            GetChannelsInteractorBuilder.createGetChannelInteractor(context).execute(new GetChannelsCallback() {
                @Override
                public void onSuccess(List<ChannelEntity> entities) {
                    Log.d(TAG, "getChannels Ready");
                    channelsEntities = entities;
                    taskDone();
                }

                @Override
                public void onFailure(Throwable e) {
                    Log.d(TAG, "getChannels failure: " + e.getMessage());
                    getChannels(retry + 1);
                }
            });
        } else {
            taskDone();
        }
    }

    /**
     * Same three-attempt pattern as getChannels; the premium list itself is discarded, and only
     * its completion counts.
     */
    private void getPremiumChannels(final int retry){
        Log.d(TAG, "getPremiumChannels " + retry);
        if (retry<3) {
            GetChannelsInteractorBuilder.createGetPremiumChannelInteractor(context).execute(new GetPremiumChannelsCallback() {
                @Override
                public void onSuccess(List<PremiumChannelEntity> entities) {
                    taskDone();
                }

                @Override
                public void onFailure(Throwable e) {
                    Log.d(TAG, "getPremiumChannels onReportFailure");
                    getPremiumChannels(retry + 1);
                }
            });
        } else {
            taskDone();
        }
    }

    /**
     * Runs on every counted completion; when doneTasks reaches 4 it navigates once. Example: ad,
     * channels, premium and SSO each report once, so the count goes 1, 2, 3, 4 and routing runs on
     * the fourth call.
     */
    private void taskDone() {
        doneTasks++;

        Log.d(TAG, "done tasks = " + doneTasks);

        if (doneTasks == 4) {
            // An empty or missing channel list blocks navigation, since home and the fallbacks
            // need it to pick the flavor's channel.
            if (channelsEntities != null && channelsEntities.size() > 0) {
                // On the deep-link path the view is not closed here; each redirect closes it after
                // it navigates.
                if(intentData!=null) {
                    deepLink(intentData);
                } else {
                    // The tutorial is shown only on first run and never for gloob; any other case
                    // goes to home with the flavor's channel.
                    if (TutorialUtils.sharedInstance(context).isFirstTime() && Flavors.currentFlavor() != Flavors.gloob) {
                        Navigation.goToTutorial(context);
                    } else {
                        Navigation.goToHome(context, Flavors.getChannelEntityByFlavor(channelsEntities));
                    }
                    view.close();
                }
            } else {
                view.showConnectionError();
            }
        }
    }

    /**
     * Resets the counter and the ad guard before rerunning start, or the rerun jobs would add to
     * the old count and skip the exact check for 4. The Handler posts to the calling thread's
     * looper and waits one second.
     */
    void noConnectionButtonClick() {
        Log.d(TAG, "without_connection_bt_try");
        view.showLoading();
        doneTasks = 0;
        adSlotDone = false;
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                start();
            }
        }, 1000);
    }

    /**
     * Links containing onelink are reduced to their af_dp parameter; a onelink without af_dp
     * becomes null and nothing is routed, so the screen stays open.
     */
    private void deepLink(String stringDeeplink){

        if(stringDeeplink.contains("onelink")){
            if(stringDeeplink.contains("af_dp")){
                stringDeeplink = OneLinkSanitizer.parseDeeplink(stringDeeplink);
            }
            else stringDeeplink = null;
        }

        GetDeeplinkDestinationInteractor getDeeplinkDestinationInteractor = new GetDeeplinkDestinationInteractor(ThreadExecutor.getInstance(), UIThread.getInstance());

        Log.d(TAG, "deeplink: " +stringDeeplink);


        if(stringDeeplink !=null) {
            // Effectively final copy so the anonymous callback can pass the cleaned link on to the
            // redirect methods.
            final String deeplink = stringDeeplink;
            getDeeplinkDestinationInteractor.GetDestination(stringDeeplink, new GetDeeplinkDestinationCallback() {
                @Override
                public void onDestinationReady(DeeplinkDestination destination) {
                    // Each branch ends in a navigation and view.close, either here for HOME or in
                    // the redirect method, whose failure paths fall back to home.
                    switch (destination) {
                        case HOME:
                            Navigation.goToHome(context, Flavors.getChannelEntityByFlavor(channelsEntities));
                            view.close();
                            break;
                        case CHANNEL:
                            redirectToChannel(deeplink);
                            break;
                        case PROGRAM:
                            redirectToProgram(deeplink);
                            break;
                        case LIVE:
                            redirectToLive(deeplink);
                            break;
                        case VIDEO:
                            redirectToVideo(deeplink);
                            break;
                        case EVENT:
                            redirectToEvent(deeplink);
                            break;
                    }
                }
            });
        }
    }

    private void redirectToProgram(String deeplink){
        GetProgramWithDeeplinkInteractor interactor = new GetProgramWithDeeplinkInteractor(ThreadExecutor.getInstance(), UIThread.getInstance());
        interactor.getProgramSlug(deeplink, new GetProgramWithDeeplinkCallback() {
            @Override
            public void onSuccess(String slug) {
                Navigation.goToProgram(context, slug, null);
                view.close();
            }

            @Override
            public void onFailure() {
                Navigation.goToHome(context, Flavors.getChannelEntityByFlavor(channelsEntities));
                view.close();
            }
        });
    }

    /**
     * Looks up the channel through the same repository contract the channel list uses; on failure
     * it goes home.
     */
    private void redirectToChannel(String deeplink){
        GetChannelWithDeeplinkInteractor interactor = new GetChannelWithDeeplinkInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GetChannelsInteractorBuilder.getChannelsRepositoryContract(context));
        interactor.getChannel(deeplink, new GetChannelWithDeeplinkCallback() {
            @Override
            public void onSuccess(ChannelEntity channel) {
                Navigation.goToChannel(context, channel);
                view.close();
            }

            @Override
            public void onFailure() {
                Navigation.goToHome(context, Flavors.getChannelEntityByFlavor(channelsEntities));
                view.close();
            }
        });
    }

    /**
     * The socket is connected before the lookup, because the interactor reads events through
     * webSocketRepository, and it is disconnected on every outcome before the view closes.
     */
    private void redirectToEvent(String deeplink){
        view.connectSocket();
        GetEventFromDeeplinkInteractor interactor = new GetEventFromDeeplinkInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), webSocketRepository, webSocketRepository);
        interactor.getEvent(deeplink, new GetEventFromDeeplinkCallback() {
            @Override
            public void onSuccess(EventEntity eventEntity, String position) {
                // A non-empty position is parsed as an int and passed to the event screen; the
                // callback without a position opens the event plainly.
                if (position != null && !position.isEmpty())
                    Navigation.goToEvent(context, eventEntity, Integer.parseInt(position));
                else Navigation.goToEvent(context, eventEntity);
                view.disconnectSocket();
                view.close();
            }

            @Override
            public void onSucess(EventEntity eventEntity) {
                Navigation.goToEvent(context, eventEntity);
                view.disconnectSocket();
                view.close();
            }

            @Override
            public void onFailure() {
                Navigation.goToHome(context, Flavors.getChannelEntityByFlavor(channelsEntities));
                view.disconnectSocket();
                view.close();
            }
        });
    }

    /**
     * Builds its own simulcast repository from string resources, converts the found simulcast to a
     * Media and passes on whether the user can watch it.
     */
    private void redirectToLive(String deeplink){
        GetLiveFromDeepLinkInteractor interactor = new GetLiveFromDeepLinkInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new SimulcastRepository(new SimulcastApi(context.getString(R.string.simulcast_api_base_url), context.getString(R.string.api_authorization_token), context.getString(R.string.api_produto)), new SimulcastSharedPreferences(context)));
        interactor.execute(deeplink, new GetLiveFromDeepLinkCallback() {
            @Override
            public void onGetLiveFromDeepLinkSuccess(SimulcastEntity simulcastEntity, boolean canWatch) {
                Media media = MediaUtils.convertSimulcastToMedia(simulcastEntity);
                Navigation.goToVideoLive(context, media, canWatch);
                view.close();
            }

            @Override
            public void onGetLiveFromDeepLinkFailure(Throwable e) {
                Navigation.goToHome(context, Flavors.getChannelEntityByFlavor(channelsEntities));
                view.close();
            }
        });
    }

    private void redirectToVideo(String deeplink){
        GetMediaFromDeepLinkInteractor interactor = new GetMediaFromDeepLinkInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), GetChannelsInteractorBuilder.getChannelsRepositoryContract(context), new MediaRepository(new ApiClient(context.getString(R.string.api_base_url), context.getString(R.string.api_produto), context.getString(R.string.api_authorization_token), Integer.parseInt(context.getString(R.string.api_cache_time)))));
        interactor.execute(deeplink, new GetMediaFromDeepLinkCallback() {
            @Override
            public void onGetMediaFromDeepLinkSuccess(MediaEntity mediaEntity) {
                // Episodes open the episode screen on phones, tagged with the deeplink origin, and
                // the program screen with the video id on tablets. Shows and movies open the
                // non-episode screen, and any other kind just closes the view.
                switch (mediaEntity.kind){
                    case EPISODES:
                        if (!DeviceUtils.isTablet(context))
                            Navigation.goToEpisode(context, mediaEntity.idCms, "deeplink");
                        else
                            Navigation.goToProgram(context, mediaEntity.programSlug, mediaEntity.idGloboVideos);
                        break;
                    case SHOW:
                    case MOVIE:
                        Navigation.goToNonEpisode(context, mediaEntity.idCms, mediaEntity.kind.toString(), true);
                        break;
                }
                view.close();
            }

            @Override
            public void onGetMediaFromDeepLinkFailure(Throwable e) {
                Navigation.goToHome(context, Flavors.getChannelEntityByFlavor(channelsEntities));
                view.close();
            }
        });
    }


    /**
     * Close and error both finish the ad slot; adTaskDone makes any later report a no-op.
     */
    void onAdClosed() {
        adTaskDone();
    }

    void onAdError() {
        adTaskDone();
    }

    private void adTaskDone() {
        if (!adSlotDone) {
            adSlotDone = true;
            taskDone();
        }
    }

    /**
     * Opening the ad ends the slot at once, cancelling the pending 1500 ms task so it does not
     * report later.
     */
    void onAdOpened() {
        adtimerTask.cancel();
        adTimer.cancel();
        adTaskDone();
    }

    /**
     * Shows the loaded ad and schedules the slot to finish after AD_TIME; the timer stops itself
     * and posts adTaskDone to the UI thread, so taskDone and its navigation run on the UI thread.
     */
    void onAdFinishedLoad() {
        view.showADView();

        final Timer timer = new Timer();
        adTimer = timer;
        adtimerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adTaskDone();
                    }
                });
            }
        };
        timer.schedule(adtimerTask, AD_TIME);
    }

    /**
     * Routes a link from a new intent at once, without waiting for doneTasks; home fallbacks use
     * whatever channelsEntities holds at that moment.
     */
    void newIntentFound(String deeplink) {
        Log.d(TAG, "new intent found: " + deeplink);
        deepLink(deeplink);
    }
}
