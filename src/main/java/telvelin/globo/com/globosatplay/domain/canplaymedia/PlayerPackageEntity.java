/*
 * A user's access to one channel; the acls entries live and vod grant live or on-demand playback.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

import java.util.List;

public class PlayerPackageEntity {
    public int channelId;
    public List<String> acls;
}
