/*
 * Builds a StandaloneLivePresenter for a given live activity, creating the simulcast fetch
 * interactor and the refresh scheduler through SimulcastActivityBuilder. A new presenter with its
 * own interactors is built on every call.
 */
package telvelin.globo.com.globosatplay.live;

import telvelin.globo.com.globosatplay.domain.simulcast.get.GetSimulcastInteractor;
import telvelin.globo.com.globosatplay.domain.simulcast.schedule.ScheduleSimulcastInteractor;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivityBuilder;

class StandaloneLivePresenterBuilder {

    public static StandaloneLivePresenter create(StandaloneLiveActivity view) {
        GetSimulcastInteractor mGetSimulcastInteractor = SimulcastActivityBuilder.createGetSimulcastInteractor(view);
        ScheduleSimulcastInteractor mScheduleSimulcastInteractor = SimulcastActivityBuilder.createSimulcastScheduleInterctor();
        return new StandaloneLivePresenter(view, mGetSimulcastInteractor, mScheduleSimulcastInteractor);
        }
}
