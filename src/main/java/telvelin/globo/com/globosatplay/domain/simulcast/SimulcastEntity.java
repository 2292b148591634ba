/*
 * One simulcast entry. durationInMilli is a nullable Integer, and SimulcastFilterEntity skips
 * entries where it or startAt is missing.
 */
package telvelin.globo.com.globosatplay.domain.simulcast;

import java.util.Date;

public class SimulcastEntity {
    public Integer durationInMilli;
    public int mediaID;
    public SimulcastChannelEntity channel;
    public String title;
    public String description;
    public Date startAt;
    public boolean isLive;
    public boolean isOpen;
    public String snapshotURL;
    public String imageURL;
}
