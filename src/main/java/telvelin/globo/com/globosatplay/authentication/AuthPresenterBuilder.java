/*
 * Builds an AuthPresenter for an activity, creating each interactor through its own builder. The
 * notification association repository is built from three string resources: the notification API
 * base URL, an authorization token and the slugified app name. The login-status and first-access
 * interactors each get their own FbRepository on the same activity. The activity is also handed to
 * the notification, GA-dimension and first-login builders and to the presenter itself.
 */
package telvelin.globo.com.globosatplay.authentication;

import android.app.Activity;

import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.analytics.GACustomDimensionBuilder;
import telvelin.globo.com.globosatplay.data.analytics.FbRepository;
import telvelin.globo.com.globosatplay.data.notification.NotificationUserAssociationRepository;
import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.notification.NotificationUserAssociationBuilder;

public class AuthPresenterBuilder {
  public static AuthPresenter create(Activity activity) {

    NotificationUserAssociationRepository notificationrep = new NotificationUserAssociationRepository(
            activity.getString(R.string.urban_airship_api_base_url),
            activity.getString(R.string.api_authorization_token),
            SlugfyEntity.slugfy(activity.getString(R.string.app_name)));

    return new AuthPresenter(
            LoginInteractorBuilder.create(),
            new FbEventLoginStatusInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FbRepository(activity)),
            new FbEventFirstAccessInteractor(ThreadExecutor.getInstance(), UIThread.getInstance(), new FbRepository(activity)),
            CheckSSOInteractorBuilder.create(),
            LogoutInteractorBuilder.create(),
            NotificationUserAssociationBuilder.createAssociate(activity),
            GetAccountInteractorBuilder.create(),
            GACustomDimensionBuilder.create(activity),
            IsFirstLoginInteractorBuilder.create(activity),
            SetFirstLoginIteractorBuilder.create(activity),
            activity);
  }
}
