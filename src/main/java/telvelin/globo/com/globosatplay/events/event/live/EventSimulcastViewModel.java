/*
 * Row data built by EventSimulcastViewModelMapper; id is matched against media ids for taps and
 * selection.
 */
package telvelin.globo.com.globosatplay.events.event.live;

class EventSimulcastViewModel {
    String title;
    String subtitle;
    String thumbUrl;
    int id;
}
