/*
 * Holds the channel block nested in each Simulcast: color, logo URL, geofencing and featured
 * flags, numeric id, title and slug. Gson fills these from their JSON keys, and toString prints
 * one field per line.
 */
package br.com.alsavel.android.simulcast;

import com.google.gson.annotations.SerializedName;

public class SimulcastChannel {

    @SerializedName("color")
    public String color;
    @SerializedName("default_logo")
    public String logoURL;
    /**
     * Boxed, so a missing geofencing key stays null. The constructor takes a primitive boolean and
     * autoboxes it, so objects built through that constructor never hold null here.
     */
    @SerializedName("geofencing")
    public Boolean isGeofencing;
    @SerializedName("globovideos_id")
    public int id;
    @SerializedName("is_featured")
    public boolean isFeatured;
    @SerializedName("title")
    public String title;
    @SerializedName("slug")
    public String slug;

    public SimulcastChannel() {
    }

    public SimulcastChannel(String color, String logoURL, boolean isGeofencing, int id, boolean isFeatured, String title, String slug) {
        this.color = color;
        this.logoURL = logoURL;
        this.isGeofencing = isGeofencing;
        this.id = id;
        this.isFeatured = isFeatured;
        this.title = title;
        this.slug = slug;
    }

    @Override
    public String toString() {
        return "\nSimulcastChannel{" +
                "\ncolor='" + color + '\'' +
                ", \nlogoURL='" + logoURL + '\'' +
                ", \nisGeofencing=" + isGeofencing +
                ", \nid=" + id +
                ", \nisFeatured=" + isFeatured +
                ", \ntitle='" + title + '\'' +
                ", \nslug='" + slug + '\'' +
                "\n}";
    }
}
