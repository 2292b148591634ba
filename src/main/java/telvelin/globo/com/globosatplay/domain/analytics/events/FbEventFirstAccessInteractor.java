/*
 * Sends the Facebook "first access" event. sendEvent stores the user id, profile id and provider
 * name in fields and hands this object to the executor, whose call to run builds the parameter
 * list from those fields and sends it under FB_FIRST_ACCESS_EVENT_NAME.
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
 * Use case for 'first access' event
 */
public class FbEventFirstAccessInteractor extends Interactor {
    private final FbRepositoryContract mRepository;
    private String mUEID;
    private String mPEID;
    private String mProvider;

    public FbEventFirstAccessInteractor(InteractorExecutor interactorExecutor, MainThread mainThread,
                                         FbRepositoryContract repository) {
        super(interactorExecutor, mainThread);

        this.mRepository = repository;
    }

    @Override
    public void run() {
        // firstAccessParams drops null arguments, so a call with only a user id sends one
        // parameter keyed "UEID".
        List<FbParameterEntity> parameters = FbParameterEntity.firstAccessParams(mUEID, mPEID, mProvider);
        mRepository.sendEvent(AnalyticsEntity.FB_FIRST_ACCESS_EVENT_NAME, parameters);
    }

    /**
     * Execute the use case
     */
    public void sendEvent(String UEID, String PEID, String providerName) {
        // The fields must be set before the executor is called, since run reads them instead of
        // taking arguments.
        mUEID = UEID;
        mPEID = PEID;
        mProvider = providerName;
        mInteractorExecutor.run(this);
    }
}
