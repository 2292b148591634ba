/*
 * Plain holder for the simulcast header and its mixed list of header and row models.
 */
package telvelin.globo.com.globosatplay.simulcast;

import java.util.List;

class SimulcastViewModel {
    String channelName;
    Integer channelColor;
    String backGroundImageUrl;
    String programName;
    int liveCount;
    float progressInPercent;
    List<Object> liveList;
}
