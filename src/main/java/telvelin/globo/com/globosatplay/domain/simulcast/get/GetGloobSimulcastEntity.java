/*
 * Builds a new list, in input order, holding only the simulcasts whose channel id equals
 * GetGloobChannelEntity.idGloboVideos.
 */
package telvelin.globo.com.globosatplay.domain.simulcast.get;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.getchannels.GetGloobChannelEntity;
import telvelin.globo.com.globosatplay.domain.simulcast.SimulcastEntity;

class GetGloobSimulcastEntity {

    public static List<SimulcastEntity> filter(List<SimulcastEntity> simulcasts){

        List<SimulcastEntity> gloobSimulcasts = new ArrayList<>();

        // equals is called on the constant, so a simulcast with a null channel id is dropped
        // rather than matched.
        for(SimulcastEntity simulcast : simulcasts)
            if(GetGloobChannelEntity.idGloboVideos.equals(simulcast.channel.id))
                gloobSimulcasts.add(simulcast);

        return gloobSimulcasts;
    }
}
