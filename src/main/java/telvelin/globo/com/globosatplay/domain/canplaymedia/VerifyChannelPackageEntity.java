/*
 * Decides whether any of a user's packages grants access to a media item's channel, in its live or
 * on-demand form.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

import java.util.List;

class VerifyChannelPackageEntity {
    /**
     * Scans packages in order and returns true at the first matching acl. For example, live media
     * on channel 5 with a channel-5 package whose acls are vod and live returns true at live, but
     * returns false if that package lists only vod. The package list, and the acls of each package
     * whose channel matches, must be non-null.
     */
    static boolean isChannelInPackage(MediaEntity mediaEntity, List<PlayerPackageEntity> playerPackageEntities) {
        for (PlayerPackageEntity playerPackageEntity : playerPackageEntities) {
            if (mediaEntity.channelId == playerPackageEntity.channelId) {
                for (String acl : playerPackageEntity.acls) {
                    if (mediaEntity.isLive) {
                        if (acl.equals("live")) {
                            return true;
                        }
                    } else if (acl.equals("vod")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
