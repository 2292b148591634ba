/*
 * Sends a user's error report together with device, app and account details, and reports the
 * outcome on the main thread. execute stores the email, subject, message and callback, and the
 * executor then calls run, which asks ipRepository for the IP. Both IP outcomes lead to
 * sendReport, which uses a null IP on failure. sendReport reads root status, app version, duid and
 * OS and device data, then loads the account. report passes the stored input, the gathered values
 * and the account fields to the error repository; when no account is available, each account field
 * gets a placeholder. The repository's answer is posted to mCallback.
 */
package telvelin.globo.com.globosatplay.domain.errorreport.report;

import telvelin.globo.com.globosatplay.domain.android.AndroidRepositoryContract;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountRepository;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.errorreport.Subject;
import telvelin.globo.com.globosatplay.domain.root.IsRootRepository;

public class UseCaseReportError extends Interactor implements UseCaseGetIpRepositoryCallback {

    /**
     * Placeholder used for all five account fields when the account is null or cannot be loaded.
     */
    private static final String NAO_AUTENTICADO = "não autenticado";
    private final UseCaseGetDeviceIdRepository deviceIdRepository;
    private final AndroidRepositoryContract androidRepository;
    private final GetAccountRepository accountRepository;
    private final UseCaseGetAppVersionRepository appVersionRepository;
    private final IsRootRepository rootRepository;
    private final UseCaseGetIpRepository ipRepository;
    /**
     * User input from execute, read by report when the repository call is made.
     */
    private String mEmail;
    private Subject mSubject;
    private String mMessage;
    private UseCaseReportErrorCallback mCallback;
    /**
     * Performs the actual send; report wraps its callback so the result is re-posted to the main
     * thread.
     */
    private final UseCaseReportErrorRepository repository;

    public UseCaseReportError(
            InteractorExecutor interactorExecutor,
            MainThread mainThread,
            UseCaseReportErrorRepository errorRepository,
            UseCaseGetIpRepository ipRepository,
            IsRootRepository rootRepository,
            UseCaseGetAppVersionRepository appVersionRepository,
            GetAccountRepository accountRepository,
            UseCaseGetDeviceIdRepository deviceIdRepository,
            AndroidRepositoryContract androidRepository
    ) {
        super(interactorExecutor, mainThread);
        repository = errorRepository;
        this.ipRepository = ipRepository;
        this.rootRepository = rootRepository;
        this.appVersionRepository = appVersionRepository;
        this.accountRepository = accountRepository;
        this.deviceIdRepository = deviceIdRepository;
        this.androidRepository = androidRepository;
    }

    @Override
    public void run() {
        // This interactor is its own IP callback, so the flow continues in onGetIpSuccess or
        // onGetIpFailure.
        ipRepository.getIp(this);
    }

    @Override
    public void onGetIpSuccess(String ip) {
        sendReport(ip);
    }

    @Override
    public void onGetIpFailure(Throwable t) {
        // An IP failure does not stop the report; the report is sent with a null IP.
        sendReport(null);
    }

    private void sendReport(final String ip) {
        // These values are read synchronously before the account lookup and held in final locals
        // so the anonymous account callback can capture them.
        final boolean isRooted = rootRepository.isRooted();
        final String appVersion = appVersionRepository.getAppVersion();
        final String duid = deviceIdRepository.getDuid();
        final String soName = androidRepository.getSystemName();
        final String soVersion = androidRepository.getSystemVersion();
        final String deviceModel = androidRepository.getModelName();

        accountRepository.get(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(AccountEntity accountEntity) {
                // A successful lookup can still yield null, which is handled like a failure, with
                // the placeholder in every account field.
                if (accountEntity != null) {
                    // Email, name and peid come from the profile, ueid from the user, and the
                    // authorizer's name from the authorizer.
                    report(
                            isRooted,
                            ip,
                            appVersion,
                            accountEntity.user.profile.email,
                            accountEntity.user.profile.name,
                            accountEntity.user.profile.peid,
                            accountEntity.user.ueid,
                            accountEntity.authorizer.name,
                            duid,
                            soName,
                            soVersion,
                            deviceModel
                    );
                } else {
                    report(
                            isRooted,
                            ip,
                            appVersion,
                            NAO_AUTENTICADO,
                            NAO_AUTENTICADO,
                            NAO_AUTENTICADO,
                            NAO_AUTENTICADO,
                            NAO_AUTENTICADO,
                            duid,
                            soName,
                            soVersion,
                            deviceModel
                    );
                }
            }

            @Override
            public void onGetAccountFailure() {
                // The account lookup failed, so the account fields get the same placeholders as
                // for a null account and the other data is unchanged.
                report(
                        isRooted,
                        ip,
                        appVersion,
                        NAO_AUTENTICADO,
                        NAO_AUTENTICADO,
                        NAO_AUTENTICADO,
                        NAO_AUTENTICADO,
                        NAO_AUTENTICADO,
                        duid,
                        soName,
                        soVersion,
                        deviceModel
                );
            }
        });
    }

    private void report(
            boolean isRooted,
            String ip,
            String appVersion,
            String email,
            String name,
            String peid,
            String ueid,
            String authorizer,
            String duid,
            String soName,
            String soVersion,
            String deviceModel
    ) {
        // mEmail is the address given to execute and is sent alongside email from the account;
        // mSubject and mMessage come from the same execute call.
        repository.reportError(mEmail, mSubject, mMessage, isRooted, ip, appVersion, email, name, peid, ueid, authorizer, duid, soName, soVersion, deviceModel, new UseCaseReportErrorCallback() {
            @Override
            public void onReportSuccess() {
                // The repository's answer is re-posted through mMainThread so mCallback runs on
                // the main thread, whatever thread the repository calls back on.
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onReportSuccess();
                    }
                });
            }

            @Override
            public void onReportFailure() {
                mMainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        mCallback.onReportFailure();
                    }
                });
            }
        });
    }

    /**
     * Sets the callback and report fields before starting, because run and the callbacks chained
     * from it read them later.
     */
    public void execute(String email, Subject subject, String message, UseCaseReportErrorCallback callback) {
        mCallback = callback;
        mEmail = email;
        mSubject = subject;
        mMessage = message;
        mInteractorExecutor.run(this);
    }
}
