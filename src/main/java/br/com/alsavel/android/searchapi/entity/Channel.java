/*
 * Holds a channel's numeric id and title, which Gson fills from the keys id and title; SearchMedia
 * and SearchProgram nest it, and toString prints each field on its own line.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Channel implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;

    public Channel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public Channel() {
    }

    @Override
    public String toString() {
        return "\nChannel{" +
                "\nid=" + id +
                ",\n title='" + title + '\'' +
                '\n' +
                '}';
    }
}
