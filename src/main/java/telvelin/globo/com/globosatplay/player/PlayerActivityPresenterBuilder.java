/*
 * Builds a PlayerActivityPresenter with all of its collaborators in one call. The authentication
 * pieces come from their own builder classes, and the analytics, media-check and playback-quality
 * interactors are built here with the shared ThreadExecutor and UIThread instances. The Activity
 * serves as the context for the repositories, and the presenter also keeps it. Each call creates
 * new repositories; the two Facebook event interactors each get a separate FbRepository. The
 * arguments are positional and must stay in the exact order of the presenter's constructor,
 * because several neighbouring parameters are interactors that are easy to swap by mistake.
 */
package telvelin.globo.com.globosatplay.player;

import android.support.v4.app.FragmentActivity;

import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.analytics.GACustomDimensionBuilder;
import telvelin.globo.com.globosatplay.authentication.CheckSSOInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.GetAccountInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.IsFirstLoginInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LoginInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LogoutInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.SetFirstLoginIteractorBuilder;
import telvelin.globo.com.globosatplay.chromecast.player.PlayerCastController;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.data.android.AndroidRepository;
import telvelin.globo.com.globosatplay.data.bandwidthcontrol.PlaybackQualityRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickEventPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickPlay;
import telvelin.globo.com.globosatplay.domain.bandwidthcontrol.GetPlaybackQualityInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.canplaymedia.CanPlayMediaInteractor;
import telvelin.globo.com.globosatplay.notification.NotificationUserAssociationBuilder;
import telvelin.globo.com.globosatplay.refactor.Utils.UserUtils;

/**
 * Has no state, so one instance can create presenters for any number of screens.
 */
class PlayerActivityPresenterBuilder {

    /**
     * The caller supplies both the view and the activity; the presenter keeps both, so create
     * should be called once per screen instance.
     */
    public PlayerActivityPresenter create(PlayerActivityView view, FragmentActivity activity,
                                          boolean isTablet) {
        return new PlayerActivityPresenter(view,
                isTablet,
                LoginInteractorBuilder.create(),
                new FbEventLoginStatusInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        new FbRepository(activity)),
                new FbEventFirstAccessInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        new FbRepository(activity)),
                CheckSSOInteractorBuilder.create(),
                LogoutInteractorBuilder.create(),
                NotificationUserAssociationBuilder.createAssociate(activity),
                GetAccountInteractorBuilder.create(),
                GACustomDimensionBuilder.create(activity),
                IsFirstLoginInteractorBuilder.create(activity),
                SetFirstLoginIteractorBuilder.create(activity),
                activity,
                UserUtils.sharedInstance(activity),
                new CanPlayMediaInteractor(ThreadExecutor.getInstance(), UIThread.getInstance()),
                new GaClickPlay(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance(),
                        new AndroidRepository(activity)),
                new GetPlaybackQualityInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        new PlaybackQualityRepository(activity)),
                new GaClickEventPlaybackQualityInteractor(ThreadExecutor.getInstance(),
                        UIThread.getInstance(),
                        GaRepository.getInstance()),
                new PlayerCastController(activity));
    }
}
