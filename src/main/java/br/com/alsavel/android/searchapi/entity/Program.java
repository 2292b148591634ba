/*
 * Holds a program's numeric id and title, which Gson fills from the keys id and title;
 * SearchEpisode nests it to name the program an episode belongs to, and toString lists both fields
 * on separate lines.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Program implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;

    public Program(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public Program() {
    }

    @Override
    public String toString() {
        return "\nProgram{" +
                "\nid=" + id +
                ",\n title='" + title + '\'' +
                '\n' +
                '}';
    }
}
