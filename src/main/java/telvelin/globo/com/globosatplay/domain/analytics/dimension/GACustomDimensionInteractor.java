/*
 * Collects device, notification and account facts and sends them as one map of numbered Google
 * Analytics custom dimensions. execute stores the deep link, the account and the first-login flag
 * in fields, then hands this object to the executor, whose call to run reads those fields. run
 * gathers GPS state, root state and notification tags, slugifies the deep link, and picks one of
 * two buildDimension overloads depending on whether an account was given. Each overload fills a
 * HashMap keyed by dimension index and passes it to sendDimension in a single call.
 */
package telvelin.globo.com.globosatplay.domain.analytics.dimension;

import java.util.HashMap;
import java.util.Map;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.android.AndroidRepositoryContract;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.firstlogin.FirstLoginRepository;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.notification.gettags.GetTagsRepository;
import telvelin.globo.com.globosatplay.domain.root.IsRootRepository;

/**
 * Use case to send custom dimensions to google analytics
 */
public class GACustomDimensionInteractor extends Interactor {
    private final GaRepositoryContract repository;
    private final AndroidRepositoryContract androidRepository;
    private final IsRootRepository rootRepository;
    private final GetTagsRepository notificationTagRepository;
    /**
     * A null account selects the logged-out overload, which fills the account-dependent dimensions
     * with "indefinida".
     */
    private AccountEntity mAccount;
    private String urlDeepLinkFromNotification;
    /**
     * Read only by the logged-in overload, where true adds dimension 4 with the device
     * description.
     */
    private boolean mIsFirstLogin = false;

    public GACustomDimensionInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                       GaRepositoryContract repository,
                                       AndroidRepositoryContract androidRepository,
                                       IsRootRepository rootRepository,
                                       FirstLoginRepository firstLoginRepository,
                                       GetTagsRepository notificationTagRepository) {
        super(interactorExecutor, mainThread);
        this.repository = repository;
        this.androidRepository = androidRepository;
        this.rootRepository = rootRepository;
        this.notificationTagRepository = notificationTagRepository;
    }

    /**
     * Runs the use case to build and send the custom dimensions to google analytics.
     */
    @Override
    public void run() {
        // Dimensions 9 and 11 carry these as "sim" or "nao" rather than booleans.
        String isLocationActive = androidRepository.isGPSEnabled() ? "sim" : "nao";
        String isDeviceRooted = rootRepository.isRooted() ? "sim" : "nao";
        // The tags are joined with GA_EVENT_SEPARATOR ("|") and later prefixed with the user id or
        // "indefinida" in dimension 10.
        String tags = androidRepository.joint(notificationTagRepository.getTags(),
                AnalyticsEntity.GA_EVENT_SEPARATOR);
        // A null link stays null so dimension 8 is left out entirely; otherwise it is slugified,
        // e.g. "Canal Ação" becomes "canal-acao".
        String slugfiedUrlDeepLinkFromNotification = urlDeepLinkFromNotification != null ?
                SlugfyEntity.slugfy(urlDeepLinkFromNotification) : null;

        if (mAccount != null) {
            buildDimension(mAccount, isLocationActive, isDeviceRooted, tags,
                    slugfiedUrlDeepLinkFromNotification);
        } else {
            buildDimension(isLocationActive, isDeviceRooted, tags, slugfiedUrlDeepLinkFromNotification);
        }

    }

    /**
     * Build the Map with dimensions for a user that is not logged in.
     *
     * Before call this method you must check if the report about location is enabled
     * and if device is rooted.
     */
    private void buildDimension(String isLocationActive,
                                String isDeviceRooted,
                                String tags,
                                String urlDeeplink) {
        // Joins the prefix and the value of a composed dimension, e.g. "indefinida_" followed by
        // the tags.
        String KEY_SEPARATOR = "_";
        Map<Integer, String> dimensions = new HashMap<>();
        // Dimensions 1, 2 and 7 depend on the account, so a logged-out user gets the placeholder
        // "indefinida" in each.
        dimensions.put(1, "indefinida");
        dimensions.put(2, "indefinida");
        dimensions.put(3, "não logado");
        dimensions.put(7, "indefinida");
        dimensions.put(9, isLocationActive);
        dimensions.put(10, "indefinida" + KEY_SEPARATOR + tags);
        dimensions.put(11, isDeviceRooted);
        // A link whose slug comes out empty, e.g. "!!!" once slugfy strips every non-word
        // character, still produces dimension 8 as "indefinida_indefinida".
        if (urlDeeplink != null) {
            if (!urlDeeplink.isEmpty()) {
                dimensions.put(8, "indefinida" + KEY_SEPARATOR + urlDeeplink);
            } else {
                dimensions.put(8, "indefinida" + KEY_SEPARATOR + "indefinida");
            }
        }
        repository.sendDimension(dimensions);
    }

    /**
     * Build the Map with dimensions for a logged in account.
     *
     * Before call this method you must check if the report about location is enabled
     * and if device is rooted.
     */
    private void buildDimension(AccountEntity account,
                                String isLocationActive,
                                String isDeviceRooted,
                                String tags,
                                String urlDeeplink) {

        String KEY_SEPARATOR = "_";
        String filieAuthorizerSlug;
        // An account without an authorizer or without its name is reported as "trial"; otherwise
        // the name is slugified, e.g. "Net Serviços" gives "net-servicos".
        if (account.authorizer == null || account.authorizer.name == null ) {
            filieAuthorizerSlug = "trial";
        } else {
            filieAuthorizerSlug = SlugfyEntity.slugfy(account.authorizer.name);
        }
        // account.user and its profile must be non-null here, or these reads throw
        // NullPointerException.
        String ueId = account.user.ueid;
        String peId = account.user.profile.peid;
        String vendorName = androidRepository.getManufacturerName();
        String vendorModel = androidRepository.getModelName();
        String vendorSystemVersion = androidRepository.getSystemName();

        Map<Integer, String> dimensions = new HashMap<>();
        dimensions.put(1, filieAuthorizerSlug);
        // Dimensions 2 and 7 pair an id with the authorizer slug, e.g. ueid "u1" and "trial" give
        // "u1_trial".
        dimensions.put(2, ueId + KEY_SEPARATOR + filieAuthorizerSlug);
        dimensions.put(3, "logado");
        dimensions.put(7, peId + KEY_SEPARATOR + filieAuthorizerSlug);
        dimensions.put(9, isLocationActive);
        dimensions.put(10, ueId + KEY_SEPARATOR + tags);
        dimensions.put(11, isDeviceRooted);
        if (mIsFirstLogin) {
            // E.g. manufacturer "Acme", model "M1" and system "S2" give "Acme-M1|S2".
            String device = vendorName + "-" + vendorModel + AnalyticsEntity.GA_EVENT_SEPARATOR + vendorSystemVersion;
            dimensions.put(4, device);
        }
        if (urlDeeplink != null) {
            if (!urlDeeplink.isEmpty()) {
                // Same rule as the logged-out case, but prefixed with the user id instead of
                // "indefinida".
                dimensions.put(8, ueId + KEY_SEPARATOR + urlDeeplink);
            } else {
                dimensions.put(8, ueId + KEY_SEPARATOR + "indefinida");
            }
        }
        repository.sendDimension(dimensions);
    }

    /**
     * Execute the use case
     * @param urlDeepLinkFromNotification Deeplink coming from the notification (if exist).
     * @param account Logged in account, or null.
     * @param isFirstLogin If true means that the event is the first login and should add
     *                     the vendor info as well.
     */
    public void execute(String urlDeepLinkFromNotification, AccountEntity account, boolean isFirstLogin) {
        AccountEntity mAccount = account;
        // The values are kept in fields because run takes no arguments and reads them when the
        // executor calls it.
        this.mAccount = mAccount;
        this.urlDeepLinkFromNotification = urlDeepLinkFromNotification;
        mIsFirstLogin = isFirstLogin;
        mInteractorExecutor.run(this);
    }

}
