/*
 * Callback through which a tapped episode row reports its media id.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

public interface EventVodListClickListener {
    void onEventVodListClick(int mediaId);
}
