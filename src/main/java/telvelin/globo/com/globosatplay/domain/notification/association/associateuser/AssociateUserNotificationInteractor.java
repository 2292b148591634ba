/*
 * Associates an account's profile with notifications through the executor. execute stores the
 * account and submits this object. run reads the channel id from one repository and passes it, the
 * fixed device type and the account's peid to the association repository. No callback is taken, so
 * the caller receives no result.
 */
package telvelin.globo.com.globosatplay.domain.notification.association.associateuser;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.notification.association.NotificationUserAssociationRepositoryContract;
import telvelin.globo.com.globosatplay.domain.notification.association.NotificationUserEntity;
import telvelin.globo.com.globosatplay.domain.notification.association.UrbanAirshipRepositoryContract;

public class AssociateUserNotificationInteractor extends Interactor {
    private final UrbanAirshipRepositoryContract mUrbanAirshipRepositoryContract;
    private final NotificationUserAssociationRepositoryContract mRepositoryContract;

    /**
     * Set by execute and read by run. run dereferences user and profile, so both must be non-null
     * by then.
     */
    private AccountEntity mAccountEntity;

    public AssociateUserNotificationInteractor(InteractorExecutor mInteractorExecutor, MainThread mMainThread, UrbanAirshipRepositoryContract urbanAirshipRepositoryContract, NotificationUserAssociationRepositoryContract NotificationUserAssociationRepositoryContract) {
        super(mInteractorExecutor, mMainThread);
        this.mUrbanAirshipRepositoryContract = urbanAirshipRepositoryContract;
        this.mRepositoryContract = NotificationUserAssociationRepositoryContract;
    }

    @Override
    public void run() {
        // The channel id is fetched when run executes, not when execute is called.
        mRepositoryContract.associate(
                mUrbanAirshipRepositoryContract.getChannelId(),
                NotificationUserEntity.DEVICE_TYPE,
                mAccountEntity.user.profile.peid
        );
    }

    public void execute(AccountEntity accountEntity) {
        this.mAccountEntity = accountEntity;
        mInteractorExecutor.run(this);
    }
}
