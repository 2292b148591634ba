/*
 * Describes one simulcast entry from the list that SimulcastApi parses: its channel, name,
 * description, duration, image and snapshot URLs, live and subscriber-only flags, media id and
 * start time. Gson fills each field from its JSON key.
 */
package br.com.alsavel.android.simulcast;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Simulcast {

    @SerializedName("channel")
    public SimulcastChannel channel;
    @SerializedName("description")
    public String description;
    /**
     * Boxed, so a missing duration stays null instead of becoming 0; nothing here converts the
     * value to any other unit.
     */
    @SerializedName("duration")
    public Integer durationInMilli;
    @SerializedName("image_url")
    public String imageUrl;
    /**
     * Boxed, so null means the live key was absent, which is different from false.
     */
    @SerializedName("live")
    public Boolean isLive;
    @SerializedName("media_globovideos_id")
    public int mediaID;
    @SerializedName("name")
    public String title;
    @SerializedName("snapshot_url")
    public String snapshotUrl;
    /**
     * SimulcastApi builds its converter with GsonConverterFactory.create(), so starts_at is parsed
     * by Gson's default date handling, with no custom format.
     */
    @SerializedName("starts_at")
    public Date startAt;
    @SerializedName("subscriber_only")
    public boolean isSubscriberOnly;

    public Simulcast() {
    }

    public Simulcast(SimulcastChannel channel, String description, Integer durationInMilli, String imageUrl, Boolean isLive, int mediaID, String title, String snapshotUrl, Date startAt, boolean isSubscriberOnly) {
        this.channel = channel;
        this.description = description;
        this.durationInMilli = durationInMilli;
        this.imageUrl = imageUrl;
        this.isLive = isLive;
        this.mediaID = mediaID;
        this.title = title;
        this.snapshotUrl = snapshotUrl;
        this.startAt = startAt;
        this.isSubscriberOnly = isSubscriberOnly;
    }

    @Override
    public String toString() {
        return "\nSimulcast{" +
                "\nchannel=" + channel +
                ", \ndescription='" + description + '\'' +
                ", \ndurationInMilli=" + durationInMilli +
                ", \nimageUrl='" + imageUrl + '\'' +
                ", \nisLive=" + isLive +
                ", \nmediaID=" + mediaID +
                ", \ntitle='" + title + '\'' +
                ", \nsnapshotUrl='" + snapshotUrl + '\'' +
                ", \nstartAt=" + startAt +
                ", \nisSubscriberOnly=" + isSubscriberOnly +
                "\n}";
    }
}
