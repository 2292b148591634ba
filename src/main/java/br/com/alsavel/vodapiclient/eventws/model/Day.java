/*
 * Holds one day's id, owning event id, start and end times, title and featured media id, with
 * @SerializedName mapping each field to its JSON key for Gson.
 */
package br.com.alsavel.vodapiclient.eventws.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Day {

	/**
	 * Boxed Integer fields stay null when their key is absent, whereas the int constructor always
	 * fills them.
	 */
	@SerializedName("id")
	public  Integer id;

	@SerializedName("event_id")
	public  Integer eventId;

	@SerializedName("start_datetime")
	public  Date startTime;

	@SerializedName("end_datetime")
	public Date endDate;

	@SerializedName("title")
	public  String title;

	@SerializedName("featured_media_id")
	public  String featuredMediaId;


    public Day(int id, int eventId, Date startTime, Date endDate,
               String title, String featuredMediaId) {
        this.id = id;
        this.eventId = eventId;
        this.startTime = startTime;
        this.endDate = endDate;
        this.title = title;
        this.featuredMediaId = featuredMediaId;
    }

    public Day(){
    }

    @Override
    public String toString() {
        // Only the title is quoted; the media id and the dates print bare.
        return "Day{" +
                "id=" + id +
                ", eventId=" + eventId +
                ", startTime=" + startTime +
                ", endDate=" + endDate +
                ", title='" + title + '\'' +
                ", featuredMediaId=" + featuredMediaId +
                '}';
    }
}
