/*
 * The interactors post either the fetched list or the caught error to these methods on the main
 * thread.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.get;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public interface GetSimulcastInteractorCallback {

    void onGetSimulcastInteractorSuccess(List<SimulcastEntity> simulcast);
    void onGetSimulcastInteractorFailure(Throwable throwable);
}
