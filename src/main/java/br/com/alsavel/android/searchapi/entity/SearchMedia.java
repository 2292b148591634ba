/*
 * Abstract base for search results that share a description, title, id, channel and slug.
 * SearchEpisode, SearchMovie and SearchShow extend it, and Gson fills these inherited fields from
 * their JSON keys.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class SearchMedia implements Serializable {

    @SerializedName("description")
    public String description;
    @SerializedName("title")
    public String title;
    /**
     * Filled from the JSON key id_globo_videos, not from id.
     */
    @SerializedName("id_globo_videos")
    public int id;
    @SerializedName("channel")
    public Channel channel;
    @SerializedName("slug")
    public String slug;

    public SearchMedia(String description, String title, int id, Channel channel, String slug) {
        this.description = description;
        this.title = title;
        this.id = id;
        this.channel = channel;
        this.slug = slug;
    }

    public SearchMedia() {
    }
}
