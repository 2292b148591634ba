/*
 * Reports an alert being switched on or off under "Evento - Alerta". sendEvent stores the event
 * name, the alert name and the on/off flag, then submits this interactor to the executor. run
 * sends the event name unchanged as the action, and as the label the slugfy alert name, a pipe and
 * an on/off word.
 */
package telvelin.globo.com.globosatplay.domain.analytics.events;

import telvelin.globo.com.globosatplay.domain.SlugfyEntity;
import telvelin.globo.com.globosatplay.domain.analytics.GaRepositoryContract;
import telvelin.globo.com.globosatplay.domain.base.Interactor;
import telvelin.globo.com.globosatplay.domain.base.InteractorExecutor;
import telvelin.globo.com.globosatplay.domain.base.MainThread;

public class GaEventAlertInteractor extends Interactor {

    private final GaRepositoryContract mRepository;
    private String mEventAlert;
    private Boolean mActive;
    private String mEventName;

    public GaEventAlertInteractor(
            InteractorExecutor interactorExecutor,
            MainThread mainThread,
            GaRepositoryContract mRepository) {

        super(interactorExecutor, mainThread);
        this.mRepository = mRepository;
    }

    @Override
    public void run() {

        String action = mEventName;
        String label = SlugfyEntity.slugfy(mEventAlert) + "|";

        // mActive is a Boolean unboxed here; e.g. alert "X" with true gives slugfy("X") +
        // "|ativado", and with false gives "|desativado".
        if(mActive){
            label += "ativado";
        }else{
            label += "desativado";
        }

        mRepository.sendEvent("Evento - Alerta", action, label);
    }

    public void sendEvent(String eventName, String eventAlert, Boolean active) {

        // The parameter order (eventName, eventAlert, active) differs from the field order; all
        // three must be set before the executor call because run reads each one.
        mEventAlert = eventAlert;
        mActive = active;
        mEventName = eventName;

        mInteractorExecutor.run(this);
    }
}
