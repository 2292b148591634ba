/*
 * Callbacks a tab uses to start a simulcast, read the selected media id and report track changes.
 */
package telvelin.globo.com.globosatplay.events.event;

import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

public interface EventSimulcastMediaUpdate
{
	void updateSimulcastMedia(String mediaName, SimulcastEntity simulcast);

	Integer getSelectedMediaId();

	void onPlayingMediaUpdated(String trackName);
}
