/*
 * Source of simulcasts; GetSimulcastInteractor passes null coordinates when not geofenced and
 * forceUpdate as set by forceNextUpdateSimulcastGetFromWeb.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.get;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public interface GetSimulcastRepositoryContract {

    List<SimulcastEntity> getSimulcast(Double latitude, Double longitude, boolean forceUpdate) throws Throwable;
}
