/*
 * Holds one program search result. Unlike SearchShow and SearchMovie, it does not extend
 * SearchMedia; it declares its own description, title, id, channel and slug, plus a linear flag
 * and poster and cropped image URLs. Gson fills each field from its JSON key, and toString lists
 * all eight fields.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchProgram implements Serializable {

    /**
     * The JSON key linear maps to the primitive isLinear, which stays false when the key is
     * absent.
     */
    @SerializedName("linear")
    public boolean isLinear;
    @SerializedName("title")
    public String title;
    /**
     * Uses the same JSON key, id_globo_videos, as SearchMedia's id, but under a different field
     * name.
     */
    @SerializedName("id_globo_videos")
    public int idGloboVideos;
    @SerializedName("poster_image")
    public String imagePosterURL;
    @SerializedName("channel")
    public Channel channel;
    @SerializedName("slug")
    public String slug;
    @SerializedName("image_cropped")
    public String imageCroppedURL;
    @SerializedName("description")
    public String description;

    public SearchProgram(boolean isLinear, String title, int idGloboVideos, String imagePosterURL, Channel channel, String slug, String imageCroppedURL, String description) {
        this.isLinear = isLinear;
        this.title = title;
        this.idGloboVideos = idGloboVideos;
        this.imagePosterURL = imagePosterURL;
        this.channel = channel;
        this.slug = slug;
        this.imageCroppedURL = imageCroppedURL;
        this.description = description;
    }

    public SearchProgram() {
    }

    @Override
    public String toString() {
        return "\nSearchProgram{" +
                "\nisLinear=" + isLinear +
                ",\n title='" + title + '\'' +
                ",\n idGloboVideos=" + idGloboVideos +
                ",\n imagePosterURL='" + imagePosterURL + '\'' +
                ",\n channel=" + channel +
                ",\n slug='" + slug + '\'' +
                ",\n imageCroppedURL='" + imageCroppedURL + '\'' +
                ",\n description='" + description + '\'' +
                '\n' +
                '}';
    }
}
