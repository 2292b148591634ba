/*
 * Turns player callbacks into app side effects: Google Analytics and Facebook video events,
 * per-media watch history, a trial-ended dialog and ad-targeting URL fragments. Every event reads
 * the media and isLive given at construction, plus the binge origin, binge flag and event name set
 * through the setters. Those setters must therefore run before the playback events that should
 * carry them. Deeplinks come from the shared CustomApplication.notificationItem and are empty when
 * it is null. Live playback changes the video kind and skips both pause events and watch history.
 */
package telvelin.globo.com.globosatplay.refactor.Listener;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.Channel;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodga.GAHelper;

import java.util.ArrayList;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.authentication.AuthPresenter;
import telvelin.globo.com.globosatplay.authentication.LogoutInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.android.AndroidRepository;
import telvelin.globo.com.globosatplay.data.media.MediaEntityMapper;
import telvelin.globo.com.globosatplay.domain.analytics.FbVideoType;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventVideoFinishInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventVideoStartInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickPlay;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventVideoPause;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventVideoPlay;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaEventVideoStop;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.media.MediaEntity;
import telvelin.globo.com.globosatplay.domain.media.VideoKind;
import telvelin.globo.com.globosatplay.player.dfp.DfpHandler;
import telvelin.globo.com.globosatplay.player.interfaces.PlayerAPIInterface;
import telvelin.globo.com.globosatplay.player.interfaces.PlayerGAInterface;

public class PlayerListener implements PlayerAPIInterface, PlayerGAInterface {

    private static final String TAG = "PlayerAPIListener";

    private final AuthPresenter authPresenter;
    private GaEventVideoStop mGaEventVideoStop;
    private GaEventVideoPause mGaEventVideoPause;
    private GaEventVideoPlay mGaEventVideoPlay;
    private Activity activity;
    private Media media;
    /**
     * Fixed for the listener's life; selects LIVE or VOD for every event.
     */
    private final boolean isLive;
    private final AccountEntity accountEntity;

    private FbRepository mFbRepository;
    private boolean fromBinge;
    /**
     * Defaults to empty text, whereas bingeOrigin starts as null and is sent as null until it is
     * set.
     */
    private String eventName = "";
    private String bingeOrigin;
    /**
     * Cleared on the first eventVideoPlay, so the Facebook start event goes out once per listener
     * while the Google Analytics play event goes out on every play.
     */
    private boolean isFirstPlay = true;

    public PlayerListener(Activity activity, Media media, boolean isLive, AuthPresenter authPresenter, @Nullable AccountEntity accountEntity,
                          GaEventVideoStop mGaEventVideoStop, GaEventVideoPause mGaEventVideoPause, GaEventVideoPlay mGaEventVideoPlay) {
        this.activity = activity;
        this.media = media;
        this.isLive = isLive;
        // This one Facebook repository is shared by the start and finish interactors.
        mFbRepository = new FbRepository(activity);
        this.authPresenter = authPresenter;
        this.mGaEventVideoStop = mGaEventVideoStop;
        this.mGaEventVideoPause = mGaEventVideoPause;
        this.mGaEventVideoPlay = mGaEventVideoPlay;
        this.accountEntity = accountEntity;
    }

    @Override
    public void trialFinished(boolean login) {
        Log.d(TAG, "trialFinished");

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Experimente");
        if (login) {
            builder.setMessage("Seu tempo de experimentação acabou. Entre com sua operadora de TV e assista ao Alsavel Play o quanto quiser.");
            builder.setPositiveButton("Entrar", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Logout runs before login starts, so the login flow begins with no current
                    // account, and the player activity is finished so it is not left behind the
                    // login screen.
                    LogoutInteractorBuilder.create().execute();
                    activity.finish();
                    authPresenter.login(new LoginCallback() {
                        @Override
                        public void onLoginSuccess(AccountEntity accountEntity) {

                        }

                        @Override
                        public void onLoginFailure() {

                        }
                    });
                }
            });
            builder.setNegativeButton("Cancelar", null);
        } else {
            builder.setMessage("Seu tempo de experimentação acabou.");
            builder.setNegativeButton("Fechar", null);
        }
        builder.create().show();
    }

    @Override
    public void putUserWatchHistoryById(int position, float seconds) {
        // Watch history applies only to on-demand video and is keyed by the media's globo videos
        // id, stored with its title and the given position and seconds.
        if (!isLive) {
            CustomApplication application = CustomApplication.getInstance();
            application.uxManager.putUserWatchHistoryById(media.getId_globo_videos(), media.getTitle(), position, seconds);
        }
    }

    @Override
    public void eventVideoStop() {
        Log.d(TAG, "eventVideoStop");
        VideoKind videoKind = isLive ? VideoKind.LIVE : VideoKind.VOD;
        MediaEntity entity = MediaEntityMapper.fromMediaModelRest(media);
        // Stays empty unless a notification item is stored on CustomApplication.
        String deeplink = "";
        if (CustomApplication.notificationItem != null) {
            deeplink = CustomApplication.notificationItem.getDeepLinkUrl();
        }
        mGaEventVideoStop.sendEvent(deeplink, entity, videoKind, fromBinge, bingeOrigin, eventName);
    }

    @Override
    public void eventVideoTime() {
        Log.d(TAG, "eventVideoTime");

        ArrayList<String> categories = media.getCategories();
        // Categories are joined with dashes, so ["drama","serie"] becomes "drama-serie"; null
        // categories leave the text empty.
        String categoriesText = "";

        if (categories != null) {
            categoriesText = TextUtils.join("-", media.getCategories());
        }
        String programSlugText = "";
        // Each optional field is read in its own try block. A missing program, season or channel
        // that throws resets only that field to its default of "" or 0, and the event is still
        // sent.
        try {
            programSlugText = media.getProgram().getSlug();
        } catch (Exception ignored) {

        }
        int seasonNumberText = 0;
        try {
            seasonNumberText = media.getSeason().getNumber();
        } catch (Exception ignored) {

        }
        int numberMediaText = 0;
        try {
            numberMediaText = media.getNumber();
        } catch (Exception ignored) {

        }
        String channelTitle = "";
        try {
            channelTitle = media.getChannel().getTitle();
        } catch (Exception ignored) {

        }

        String deeplink = "";
        if (CustomApplication.notificationItem != null) {
            deeplink = CustomApplication.notificationItem.getDeepLinkUrl();
        }
        // Availability is sent as the negation of isBlocked.
        GAHelper.eventVideoTime(deeplink, isLive, media.getId_globo_videos(), !media.isBlocked(),
                channelTitle, categoriesText,
                programSlugText,
                seasonNumberText,
                numberMediaText, media.getTitle(), bingeOrigin, fromBinge, eventName);
    }

    @Override
    public void eventVideoFinished() {
        Log.d(TAG, "eventVideoFinished");
        ArrayList<String> categories = media.getCategories();

        String categoriesText = "";

        if (categories != null) {
            categoriesText = TextUtils.join("-", media.getCategories());
        }
        String programSlugText = "";
        try {
            programSlugText = media.getProgram().getSlug();
        } catch (Exception ignored) {

        }
        int seasonNumberText = 0;
        try {
            seasonNumberText = media.getSeason().getNumber();
        } catch (Exception ignored) {

        }
        int numberMediaText = 0;
        try {
            numberMediaText = media.getNumber();
        } catch (Exception ignored) {

        }

        String channelTitle = "";
        try {
            channelTitle = media.getChannel().getTitle();
        } catch (Exception ignored) {

        }
        // Unlike eventVideoTime, the finish event carries no deeplink.
        GAHelper.eventVideoFinish(isLive, media.getId_globo_videos(), !media.isBlocked(),
                channelTitle, categoriesText,
                programSlugText,
                seasonNumberText,
                numberMediaText, media.getTitle(), bingeOrigin, fromBinge, eventName);

        FbEventVideoFinishInteractor fbEventVideoFinishInteractor = new FbEventVideoFinishInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), mFbRepository);
        // The Facebook finish event reuses the channel title and program slug gathered above.
        fbEventVideoFinishInteractor.sendEvent(isLive ? FbVideoType.LIVE : FbVideoType.VOD,channelTitle, programSlugText, media.getTitle());
    }

    @Override
    public void eventVideoPause() {
        Log.d(TAG, "eventVideoPause");

        // Live streams never report pauses, so the kind sent below is always VOD.
        if (isLive) {
            return;
        }

        String deeplink = "";
        if (CustomApplication.notificationItem != null) {
            deeplink = CustomApplication.notificationItem.getDeepLinkUrl();
        }
        MediaEntity entity = MediaEntityMapper.fromMediaModelRest(media);
        mGaEventVideoPause.sendEvent(deeplink, entity, VideoKind.VOD, fromBinge, bingeOrigin, eventName);
    }

    @Override
    public void eventVideoPlay() {
        Log.d(TAG, "eventVideoPlay");
        VideoKind videoKind = isLive ? VideoKind.LIVE : VideoKind.VOD;
        MediaEntity entity = MediaEntityMapper.fromMediaModelRest(media);

        String deeplink = "";
        if (CustomApplication.notificationItem != null) {
            deeplink = CustomApplication.notificationItem.getDeepLinkUrl();
        }

        // The operator name is empty when no account was given, which the constructor allows, or
        // when the account has no authorizer.
        String idOperatorsub = accountEntity != null && accountEntity.authorizer != null ? accountEntity.authorizer.name : "";
        mGaEventVideoPlay.sendEvent(deeplink, entity, videoKind, fromBinge, bingeOrigin, eventName, idOperatorsub);

        if (isFirstPlay) {
            isFirstPlay = false;
            FbEventVideoStartInteractor fbEventVideoStartInteractor = new FbEventVideoStartInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), mFbRepository);
            // The start event takes its channel and program names from the mapped entity, not from
            // the fields that eventVideoFinished reads.
            fbEventVideoStartInteractor.sendEvent(isLive ? FbVideoType.LIVE : FbVideoType.VOD, entity.channelName, entity.programName, media.getTitle());
        }
    }

    @Override
    public void eventPlay() {
        // A new interactor is built on each call, with an Android repository bound to the current
        // activity.
        GaClickPlay interactor = new GaClickPlay(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance(), new AndroidRepository(activity));

        MediaEntity mediaEntity = MediaEntityMapper.fromMediaModelRest(media);
        interactor.execute(mediaEntity, isLive, eventName, bingeOrigin);
    }

    /**
     * Returns exactly two strings, the channel part first and then the program part; each one is
     * empty when its data is missing.
     */
    public ArrayList<String> getURL() {
        ArrayList<String> urls = new ArrayList<>();
        String programslug = "";
        String tvchannelslug = "";
        Channel channel = media.getChannel();
        if (channel != null && media.getChannel().getSlug() != null && !media.getChannel().getSlug().isEmpty()) {
            // A channel slug of "abc" yields ".abc-play".
            tvchannelslug = "." + media.getChannel().getSlug() + "-play";
        }

        MediaKind mediaKind = MediaKind.getKind(media.getKind());
        switch (mediaKind) {
            // Live broadcasts build the program part from the slugified channel title followed by
            // "-ao-vivo". It is used only when a channel exists and the media title is non-empty.
            case BROADCAST:
                if (channel != null && media.getTitle() != null && !media.getTitle().isEmpty()) {
                    programslug = "/" + DfpHandler.slugfy(channel.getTitle()) + "-ao-vivo";
                }
                break;
            // Programs and every other kind use the program slug, so a slug of "novela" gives
            // "/novela".
            case PROGRAM:
            default:
                if (media.getProgram() != null && media.getProgram().getSlug() != null && !media.getProgram().getSlug().isEmpty()) {
                    programslug = "/" + media.getProgram().getSlug();
                }
                break;
        }
        urls.add(tvchannelslug);
        urls.add(programslug);
        return urls;
    }

    /**
     * The binge origin, binge flag and event name stored by these setters are attached to every
     * later analytics event.
     */
    public void setBingeOrigin(String bingeOrigin) {
        this.bingeOrigin = bingeOrigin;
    }

    public void setFromBinge(boolean fromBinge) {
        this.fromBinge = fromBinge;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
