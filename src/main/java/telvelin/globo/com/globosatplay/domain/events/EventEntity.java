/*
 * Describes an event for display: its identity, dates, banner, image addresses, tab names, channel
 * ids and optional colour values. It is serializable together with its nested banner.
 */
package telvelin.globo.com.globosatplay.domain.events;

import java.io.Serializable;
import java.util.Date;

public class EventEntity implements Serializable {

    public BannerEntity banner;
    public int id;
    public String logoUrl;
    public String headerImageUrl;
    public Date dateEnd;
    public Date dateStart;
    public String name;
    public int programId;

    public String firstTabName;
    public String secondTabName;
    public String thirdTabName;

    /**
     * The colour fields are boxed Integers, so each can be null when no colour is set.
     */
    public Integer colorPrimary;
    public Integer colorSecondary;
    public Integer colorTertiary;
    public Integer colorQuaternary;

    public String mainImageUrl;
    public String simulcastImageUrl;

    public Integer[] channelIds;

}
