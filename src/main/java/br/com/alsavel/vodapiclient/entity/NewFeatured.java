/*
 * Holds one featured entry as public fields. Gson's @SerializedName maps the JSON keys channel_id,
 * image_url and id_globo_videos onto camelCase fields, while description, kind and title match by
 * name.
 */
package br.com.alsavel.vodapiclient.entity;

import com.google.gson.annotations.SerializedName;

public class NewFeatured {
    @SerializedName("channel_id")
    public int channelId;

    public String description;

    @SerializedName("image_url")
    public String imageUrl;

    public String kind;

    @SerializedName("id_globo_videos")
    public int idGloboVideos;

    public String title;

    public NewFeatured(int channelId, String description, String imageUrl, String kind, int idGloboVideos, String title) {
        this.channelId = channelId;
        this.description = description;
        this.imageUrl = imageUrl;
        this.kind = kind;
        this.idGloboVideos = idGloboVideos;
        this.title = title;
    }


}
