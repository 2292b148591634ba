/*
 * Holds an event's display data as received: name, program id, image URLs, channel ids, banner
 * texts, four color strings, three tab names and start and end times. Each field carries
 * @SerializedName so Gson maps it to its JSON key. Nothing is validated or converted beyond that
 * mapping.
 */
package br.com.alsavel.vodapiclient.eventws.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;

public class Event {

    /**
     * id and programId are primitives, so a missing key leaves 0 rather than null.
     */
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("program_id")
    public int programId;

    @SerializedName("logo")
    public String logoUrl;

    @SerializedName("main_image")
    public String mainImageUrl;

    @SerializedName("simulcast_image")
    public String simulcastImageUrl;

    @SerializedName("header_image")
    public String headerImageUrl;

    /**
     * Boxed array read from the channels key, left null when the key is absent.
     */
    @SerializedName("channels")
    public Integer [] channelsIds;

    @SerializedName("banner_title")
    public String bannerTitle;

    @SerializedName("banner_description")
    public String bannerDescription;

    @SerializedName("banner_image")
    public String bannerImage;

    /**
     * Color values are kept as the raw strings from JSON and are not turned into color ints.
     */
    @SerializedName("primary_color")
    public String primaryColor;

    @SerializedName("secondary_color")
    public String secondaryColor;

    @SerializedName("tertiary_color")
    public String tertiaryColor;

    @SerializedName("quaternary_color")
    public String quaternaryColor;

    @SerializedName("first_tab_name")
    public String firstTabName;

    @SerializedName("second_tab_name")
    public String secondTabName;

    @SerializedName("third_tab_name")
    public String thirdTabName;

    /**
     * Dates are converted by the Gson instance that reads this class; no format is fixed here.
     */
    @SerializedName("start_datetime")
    public Date startDatetime;

    @SerializedName("end_datetime")
    public Date endDatetime;

    /**
     * With no arguments, every reference field stays null and the ints stay 0 until set directly,
     * since all fields are public.
     */
    public Event() {}

    /**
     * Stores the given array and dates by reference, without copying.
     */
    public Event(int id, String name, int programId, String logoUrl, String mainImageUrl, String simulcastImageUrl, String headerImageUrl, Integer[] channelsIds, String bannerTitle, String bannerDescription, String bannerImage, String primaryColor, String secondaryColor, String tertiaryColor, String quaternaryColor, String firstTabName, String secondTabName, String thirdTabName, Date startDatetime, Date endDatetime) {
        this.id = id;
        this.name = name;
        this.programId = programId;
        this.logoUrl = logoUrl;
        this.mainImageUrl = mainImageUrl;
        this.simulcastImageUrl = simulcastImageUrl;
        this.headerImageUrl = headerImageUrl;
        this.channelsIds = channelsIds;
        this.bannerTitle = bannerTitle;
        this.bannerDescription = bannerDescription;
        this.bannerImage = bannerImage;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.tertiaryColor = tertiaryColor;
        this.quaternaryColor = quaternaryColor;
        this.firstTabName = firstTabName;
        this.secondTabName = secondTabName;
        this.thirdTabName = thirdTabName;
        this.startDatetime = startDatetime;
        this.endDatetime = endDatetime;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the channel ids' values rather than the array's identity. Every
        // string and date is wrapped in single quotes, so a null shows as 'null'.
        return "Event{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", programId=" + programId +
                ", logoUrl='" + logoUrl + '\'' +
                ", mainImageUrl='" + mainImageUrl + '\'' +
                ", simulcastImageUrl='" + simulcastImageUrl + '\'' +
                ", headerImageUrl='" + headerImageUrl + '\'' +
                ", channelsIds=" + Arrays.toString(channelsIds) +
                ", bannerTitle='" + bannerTitle + '\'' +
                ", bannerDescription='" + bannerDescription + '\'' +
                ", bannerImage='" + bannerImage + '\'' +
                ", primaryColor='" + primaryColor + '\'' +
                ", secondaryColor='" + secondaryColor + '\'' +
                ", tertiaryColor='" + tertiaryColor + '\'' +
                ", quaternaryColor='" + quaternaryColor + '\'' +
                ", firstTabName='" + firstTabName + '\'' +
                ", secondTabName='" + secondTabName + '\'' +
                ", thirdTabName='" + thirdTabName + '\'' +
                ", startDatetime='" + startDatetime + '\'' +
                ", endDatetime='" + endDatetime + '\'' +
                '}';
    }
}
