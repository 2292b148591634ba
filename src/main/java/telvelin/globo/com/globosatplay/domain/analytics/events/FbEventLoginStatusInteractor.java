/*
 * Sends the Facebook login status event. sendEvent stores the flag in a field and passes this
 * object to the executor, whose call to run turns that flag into a single parameter and sends it
 * under FB_LOGIN_EVENT_NAME.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.analytics.AnalyticsEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbParameterEntity;
import telvelin.globo.com.globosatplay.domain.analytics.FbRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

/**
 * Use case for 'login status' event
 */
public class FbEventLoginStatusInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private boolean mIsAuthenticated;

    public FbEventLoginStatusInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                         FbRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        this.mRepository = repository;
    }

    @Override
    public void run() {
        // The list always holds exactly one parameter, "Status", set to "Logado" when true and
        // "Deslogado" when false.
        List<FbParameterEntity> parameters = FbParameterEntity.loginStatusParams(mIsAuthenticated);
        mRepository.sendEvent(AnalyticsEntity.FB_LOGIN_EVENT_NAME, parameters);
    }

    /**
     * Execute the use case
     *
     * @param isAuthenticated 'Logged In' or 'Logged Out'
     */
    public void sendEvent(boolean isAuthenticated) {
        // Stored first because run reads the flag from this field, not from an argument.
        mIsAuthenticated = isAuthenticated;
        mInteractorExecutor.run(this);
    }
}
