/*
 * Callbacks the presenter uses to render the tab: replace the list, pass on a chosen media, and
 * toggle the empty state.
 */
package telvelin.globo.com.globosatplay.events.event.live;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

interface EventLiveView {

    void updateEventSimulcasts(List<EventSimulcastViewModel> eventSimulcastViewModels);

    void setSimulcastMedia(String mediaName, SimulcastEntity simulcastEntity);

    void hideEmptyView();

    void showEmptyView();

}
