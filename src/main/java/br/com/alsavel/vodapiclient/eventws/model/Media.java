/*
 * Holds a media item's id, list of day ids, active flag, title and the numeric
 * media_alsavel_videos_id, each mapped to its JSON key for Gson by @SerializedName.
 */
package br.com.alsavel.vodapiclient.eventws.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Media {

    @SerializedName("id")
    public int id;

    @SerializedName("days")
    public List<Integer> daysIds;

    @SerializedName("active")
    public boolean isActive;

    @SerializedName("title")
    public String title;

    /**
     * Primitive fields: an absent id or media_alsavel_videos_id reads as 0, and an absent active
     * reads as false.
     */
    @SerializedName("media_alsavel_videos_id")
    public int idGloboVideos;

    public Media() {}

    public Media(int id, List<Integer> daysIds, boolean isActive,
                 String title, int idGloboVideos) {
        this.id = id;
        this.daysIds = daysIds;
        this.isActive = isActive;
        this.title = title;
        this.idGloboVideos = idGloboVideos;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, and only the title is quoted.
        return "Media{" +
                "id=" + id +
                ", daysIds=" + daysIds +
                ", isActive=" + isActive +
                ", title='" + title + '\'' +
                ", idGloboVideos=" + idGloboVideos +
                '}';
    }
}
