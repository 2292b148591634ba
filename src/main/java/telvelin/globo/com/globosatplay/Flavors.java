/*
 * Maps the build flavor string to an enum constant and uses its channel id to find the matching
 * channel in a list.
 */
package telvelin.globo.com.globosatplay;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;

/**
 * Each constant pairs a build flavor with its channel id. alsavel has no id, so it matches no
 * channel.
 */
public enum Flavors {
    alsavel(null, "alsavel"),
    multishow(1991, "multishow"),
    globonews(1987, "globonews"),
    sportv(1996, "sportv"),
    gloob(1989, "gloob");

    public final Integer id;
    public final String slug;

    Flavors(Integer id, String slug) {
        this.id = id;
        this.slug = slug;
    }

    @Nullable
    public static ChannelEntity getChannelEntityByFlavor(@NonNull List<ChannelEntity> channelEntities) {
        Flavors flavor = currentFlavor();
        for (ChannelEntity channel : channelEntities) {
            // A channel without idGloboVideos is skipped, and alsavel's null id never matches, so
            // for alsavel this returns null.
            if (channel.idGloboVideos != null && channel.idGloboVideos.equals(flavor.id)) {
                return channel;
            }
        }
        return null;
    }

    public static Flavors currentFlavor() {
        // valueOf throws IllegalArgumentException if BuildConfig.FLAVOR names no constant;
        // "sportv" gives sportv.
        return valueOf(BuildConfig.FLAVOR);
    }
}
