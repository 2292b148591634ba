/*
 * Plain display data for one episode row, filled in by the mapper.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

public class EventVodViewModel {
    int id;
    String title;
    String exhibithion;
    String subtitle;
    String image_url;

    EventVodViewModel() {}
}
