/*
 * Holds a season's id and number and is nested in SearchEpisode; unlike Channel and Program, its
 * id is a String while number is an int.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Season implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("number")
    public int number;

    public Season(String id, int number) {
        this.id = id;
        this.number = number;
    }

    public Season() {
    }

    @Override
    public String toString() {
        return "\nSeason{" +
                "\nid='" + id + '\'' +
                ",\n number=" + number +
                '\n' +
                '}';
    }
}
