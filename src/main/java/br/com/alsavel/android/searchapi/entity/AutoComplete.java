/*
 * Holds one autocomplete suggestion that Gson fills from the JSON keys title, type and
 * id_globo_videos. The no-argument constructor lets Gson build it, and Serializable lets it pass
 * through Java serialization.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoComplete implements Serializable {

    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("id_globo_videos")
    public int idGloboVideos;

    public AutoComplete(String title, String type, int idGloboVideos) {
        this.title = title;
        this.type = type;
        this.idGloboVideos = idGloboVideos;
    }

    public AutoComplete() {
    }

    @Override
    public String toString() {
        // Puts each field on its own line for logging, with the string values in single quotes.
        return "\nAutoComplete{" +
                "\ntitle='" + title + '\'' +
                ",\n type='" + type + '\'' +
                ",\n idGloboVideos=" + idGloboVideos +
                '\n' +
                '}';
    }
}
