/*
 * Removes the link between this device and a user account in the notification association
 * repository. execute stores the AccountEntity and hands this interactor to the executor. run then
 * reads the channel id from mUrbanAirshipRepositoryContract and passes it, with
 * NotificationUserEntity.DEVICE_TYPE and the account's peid, to disassociate. Nothing is reported
 * back to a caller.
 */
package telvelin.globo.com.globosatplay.domain.notification.association.disassociateuser;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;
import telvelin.globo.com.globosatplay.domain.notification.association.NotificationUserAssociationRepositoryContract;
import telvelin.globo.com.globosatplay.domain.notification.association.NotificationUserEntity;
import telvelin.globo.com.globosatplay.domain.notification.association.UrbanAirshipRepositoryContract;

public class DisassociateUserNotificationInteractor extends Interactor {

    private final UrbanAirshipRepositoryContract mUrbanAirshipRepositoryContract;
    private final NotificationUserAssociationRepositoryContract mRepositoryContract;
    /**
     * Set only by execute and read by run, so execute must come first.
     */
    private AccountEntity mAccountEntity;

    public DisassociateUserNotificationInteractor(InteractorExecutor interactorExecutor, MainThread mainThread, UrbanAirshipRepositoryContract urbanAirshipRepositoryContract, NotificationUserAssociationRepositoryContract repositoryContract) {
        super(interactorExecutor, mainThread);
        mUrbanAirshipRepositoryContract = urbanAirshipRepositoryContract;
        mRepositoryContract = repositoryContract;
    }

    @Override
    public void run() {
        // The channel id is fetched when run executes, not when execute is called. A null account,
        // user or profile makes this chain throw NullPointerException.
        mRepositoryContract.disassociate(mUrbanAirshipRepositoryContract.getChannelId(), NotificationUserEntity.DEVICE_TYPE, mAccountEntity.user.profile.peid);
    }

    public void execute(AccountEntity mAccountEntity) {
        this.mAccountEntity = mAccountEntity;
        mInteractorExecutor.run(this);
    }
}
