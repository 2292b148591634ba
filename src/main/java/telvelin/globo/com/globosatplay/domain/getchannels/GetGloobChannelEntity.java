/*
 * Keeps only the channels whose idGloboVideos equals the static id, in their original order, and
 * returns them as a new list.
 */
package telvelin.globo.com.globosatplay.domain.getchannels;

import java.util.ArrayList;
import java.util.List;

public class GetGloobChannelEntity {
    public static Integer idGloboVideos = 1989;
    public static List<ChannelEntity> filter(final List<ChannelEntity> list) {
        ArrayList<ChannelEntity> filteredChannels = new ArrayList<>();
        for (ChannelEntity channelEntity : list) {
            // Calling equals on the static value makes a null channel id a non-match.
            if(idGloboVideos.equals(channelEntity.idGloboVideos)){
                filteredChannels.add(channelEntity);
            }
        }
        return filteredChannels;
    }
}
