/*
 * Sends an analytics event under "Clique - Entrar" that carries device details. sendEvent stores
 * an origin and an action and submits this interactor to the executor. run asks
 * AndroidRepositoryContract for the manufacturer, model and system names, then builds the label
 * from them and the origin.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.android.AndroidRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaLoginInteractor extends Interactor {

    private String mFrom;
    private String mAction;

    private final AndroidRepositoryContract mAndroidRepository;
    private final GaRepositoryContract mGaRepository;

    public GaLoginInteractor(InteractorExecutor interactorExecutor,
                             MainThread mainThread,
                             AndroidRepositoryContract mAndroidRepository,
                             GaRepositoryContract mGaRepository) {

        super(interactorExecutor, mainThread);
        this.mAndroidRepository = mAndroidRepository;
        this.mGaRepository = mGaRepository;
    }

    @Override
    public void run() {

        // The device details are read on each run rather than stored, so every event uses the
        // repository's answers at that moment.
        String manufacturerName = mAndroidRepository.getManufacturerName();
        String modelName = mAndroidRepository.getModelName();
        String systemName = mAndroidRepository.getSystemName();
        String label;

        label = SlugfyEntity.slugfy(mFrom) + "|";
        // Example: origin o, manufacturer m, model d and system s give
        // slugfy(o)|slugfy(m)-slugfy(d)/slugfy(s), where the pipe, hyphen and slash are fixed
        // separators.
        label += SlugfyEntity.slugfy(manufacturerName) + "-" + SlugfyEntity.slugfy(modelName) +
                "/" + SlugfyEntity.slugfy(systemName);

        // mAction is sent as given, without slugfy.
        mGaRepository.sendEvent("Clique - Entrar", mAction, label);
    }

    public void sendEvent(String mFrom, String mAction) {

        // The parameters share the fields' names, so this. is required; run reads both fields, so
        // they must be set before the executor call.
        this.mFrom = mFrom;
        this.mAction = mAction;
        mInteractorExecutor.run(this);
    }
}
