/*
 * Runs the sign-in flows (interactive login and a single-sign-on check) and, once an account is
 * known, starts the follow-up work around it: fetching user info, refreshing the app's UX manager,
 * first-login analytics, a login-status event and the push-notification user association. login
 * and checkSSO each wrap the caller's callback in their own, forward the outcome to the caller
 * first and only then start that follow-up work. firstLogin reads the stored first-login flag,
 * reports analytics from it and, on a first login, stores the flag through setFirstLogin. The held
 * activity supplies string resources, the login error alert and the UserUtils instance.
 */
package telvelin.globo.com.globosatplay.authentication;

import android.app.Activity;
import android.util.Log;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.model.UserInfoModelRest;
import br.com.alsavel.vodga.GAHelper;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.domain.analytics.dimension.GACustomDimensionInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventFirstAccessInteractor;
import telvelin.globo.com.globosatplay.domain.analytics.events.FbEventLoginStatusInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.IsFirstLoginCallback;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.IsFirstLoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.SetFirstLoginIteractor;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.logout.LogoutInteractor;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOCallback;
import telvelin.globo.com.globosatplay.domain.authentication.sso.CheckSSOInteractor;
import telvelin.globo.com.globosatplay.domain.notification.association.associateuser.AssociateUserNotificationInteractor;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.UserUtils;

import org.jetbrains.annotations.Nullable;

public class AuthPresenter {
  /**
   * Log tag used only by the user-info failure log in setUserInfo.
   */
  private static final String TAG = "Auth Presenter";
  private final LoginInteractor loginInteractor;
  private final FbEventLoginStatusInteractor loginStatus;
  private final FbEventFirstAccessInteractor fbFirstAccess;
  private final CheckSSOInteractor ssoInteractor;
  private final LogoutInteractor logoutInteractor;
  protected final GetAccountInteractor getAccountInteractor;
  private final GACustomDimensionInteractor gaCustomDimension;
  private final IsFirstLoginInteractor isFirstLogin;
  private final SetFirstLoginIteractor setFirstLogin;
  private final AssociateUserNotificationInteractor mAssociateUserNotificationinteractor;
  /**
   * Context for the GA channel string, the login error alert and UserUtils; AuthPresenterBuilder
   * passes the same activity it builds from.
   */
  private Activity activity;

  /**
   * Protected, so instances come from AuthPresenterBuilder in this package or from subclasses. The
   * sixth parameter, the notification association interactor, is stored in
   * mAssociateUserNotificationinteractor.
   */
  protected AuthPresenter(LoginInteractor loginInteractor, FbEventLoginStatusInteractor loginStatus,
                          FbEventFirstAccessInteractor fbFirstAccess, CheckSSOInteractor ssoInteractor,
                          LogoutInteractor logoutInteractor, AssociateUserNotificationInteractor interactor,
                          GetAccountInteractor getAccountInteractor, GACustomDimensionInteractor gaCustomDimension,
                          IsFirstLoginInteractor isFirstLogin, SetFirstLoginIteractor setFirstLogin,
                          Activity activity) {
    this.loginInteractor = loginInteractor;
    this.loginStatus = loginStatus;
    this.fbFirstAccess = fbFirstAccess;
    this.ssoInteractor = ssoInteractor;
    this.logoutInteractor = logoutInteractor;
    this.mAssociateUserNotificationinteractor = interactor;
    this.getAccountInteractor = getAccountInteractor;
    this.gaCustomDimension = gaCustomDimension;
    this.isFirstLogin = isFirstLogin;
    this.setFirstLogin = setFirstLogin;
    this.activity = activity;
  }

  /**
   * hasTrials is true only when the application instance exists and its fbTrials collection is
   * non-null and non-empty; with zero trials it is false. The value is handed to the login
   * interactor.
   */
  public void login(final LoginCallback callback) {
    final boolean hasTrials = CustomApplication.getInstance() != null &&
            CustomApplication.getInstance().fbTrials != null &&
            CustomApplication.getInstance().fbTrials.size() > 0;
    loginInteractor.execute(hasTrials, new LoginCallback() {
      @Override
      public void onLoginSuccess(AccountEntity entity) {
        // The caller is told first. setUserInfo and the analytics calls below only start requests
        // and do not hold back the caller's success handling.
        callback.onLoginSuccess(entity);
        setUserInfo(entity.accessToken);
        CustomApplication.getInstance().uxManager.update(null);
        // Takes the same entity, so first-login analytics carry this login's user and authorizer.
        firstLogin(entity);
        loginStatus.sendEvent(true);
        mAssociateUserNotificationinteractor.execute(entity);
      }

      @Override
      public void onLoginFailure() {
        callback.onLoginFailure();
        // The error alert is shown after the caller's failure callback and uses the held activity.
        AlertUtils.loginErrorAlert(activity);
      }
    });
  }

  /**
   * Handles three outcomes. An authenticated result runs the same follow-up steps as a successful
   * login. A not-authenticated result runs logout, sends the GA dimension with no entity and
   * not-first-login, and sends a false login-status event. An SSO failure only sends that
   * dimension and sends no login-status event.
   */
  protected void checkSSO(final CheckSSOCallback callback) {
    ssoInteractor.execute(new CheckSSOCallback() {
      @Override
      public void isAuthenticated(AccountEntity entity) {
        callback.isAuthenticated(entity);
        setUserInfo(entity.accessToken);
        CustomApplication.getInstance().uxManager.update(null);
        firstLogin(entity);
        loginStatus.sendEvent(true);
          mAssociateUserNotificationinteractor.execute(entity);
      }

      @Override
      public void notAuthenticated() {
        callback.notAuthenticated();
        logoutInteractor.execute();
        sendGADimension(null, false);
        loginStatus.sendEvent(false);
      }

      @Override
      public void onSSOFailure() {
        callback.onSSOFailure();
        sendGADimension(null, false);
      }
    });
  }

  /**
   * Requests user info for the token from the application's userExperienceApi. A response is
   * stored in the activity's UserUtils instance. A failure is only logged: nothing retries it and
   * no callback is told.
   */
  private void setUserInfo(String accesToken) {
    CustomApplication.getInstance().userExperienceApi.getUserInfo(accesToken, new ApiClient.ApiCallback<UserInfoModelRest>() {


        @Override
        public void onResponse(UserInfoModelRest result) {
          UserUtils.sharedInstance(activity).setUserInfo(result);
        }

        @Override
        public void onFailure(Throwable e) {
          Log.e(TAG, "Erro ao salvar user info");
        }
    });

  }

  /**
   * The deep link comes from the app's pending notification item and is null when there is none.
   * The entity may be null, as in the not-authenticated and SSO-failure paths.
   */
  private void sendGADimension(@Nullable AccountEntity entity, boolean isfirstlogin) {
    String deeplink = CustomApplication.notificationItem != null ? CustomApplication.notificationItem.getDeepLinkUrl() : null;
    gaCustomDimension.execute(deeplink, entity, isfirstlogin);
  }

  /**
   * On a first login this sends the GA first-access event and the dimension with true. It then
   * sends the Facebook first-access event with the authorizer name, or "trial" when there is no
   * authorizer or its name is empty. For example, an account with authorizer name "X" reports "X".
   * Finally it stores the flag so later logins take the else branch, which sends only the
   * dimension with false.
   */
  private void firstLogin(final AccountEntity accountEntity) {
    isFirstLogin.execute(new IsFirstLoginCallback() {
      @Override
      public void isFirstLogin(boolean isFirst) {
        if (isFirst) {
          GAHelper.eventFirstAcess(activity.getString(R.string.ga_channel));
          sendGADimension(accountEntity, true);
          if (accountEntity.authorizer != null && !accountEntity.authorizer.name.isEmpty()) {
            fbFirstAccess.sendEvent(accountEntity.user.ueid, accountEntity.user.profile.peid, accountEntity.authorizer.name);
          } else {
            fbFirstAccess.sendEvent(accountEntity.user.ueid, accountEntity.user.profile.peid, "trial");
          }
          // The flag is set only after the first-access events are sent.
          setFirstLogin.execute();
        } else {
          sendGADimension(accountEntity, false);
        }
      }
    });
  }
}
