/*
 * Switches notification location updates on or off and reports no result back. execute records the
 * flag and hands this interactor to the executor, and run later forwards that flag to the
 * repository.
 */
package telvelin.globo.com.globosatplay.domain.geofencing;

import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class EnableNotificationLocationUpdateInteractor extends Interactor {

    private final NotificationLocationRepositoryContract mRepository;
    private boolean mEnable;

    public EnableNotificationLocationUpdateInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                            final NotificationLocationRepositoryContract repository) {
        super(interactorExecutor, mainThread);
        this.mRepository = repository;
    }

    @Override
    public void run() {
        mRepository.enableLocationUpdates(this.mEnable);
    }

    public void execute(final boolean enable) {
        // Stored before the executor call because run reads the field, not a parameter.
        this.mEnable = enable;
        mInteractorExecutor.run(this);
    }

}
