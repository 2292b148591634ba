/*
 * Host-side contract: it receives a chosen media and reports the selected media id, which may be
 * null.
 */
package telvelin.globo.com.globosatplay.events.event.vod;

import telvelin.globo.com.globosatplay.domain.media.MediaEntity;

public interface EventVodMediaUpdate {
    void updateVodMedia(MediaEntity itemShowCase);
    Integer getSelectedMediaId();
}
