/*
 * Adds episode data to the fields shared through SearchMedia: its Season, episode number,
 * duration, thumbnail and cropped image URLs, and the parent Program. Gson fills every field,
 * including the inherited ones, by its serialized name, and the long constructor hands its first
 * five values to SearchMedia and sets the rest itself.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

public class SearchEpisode extends SearchMedia {

    @SerializedName("season")
    public Season season;
    @SerializedName("number")
    public int number;
    @SerializedName("duration")
    public int duration;
    @SerializedName("thumb_image")
    public String imageThumbURL;
    @SerializedName("image_cropped")
    public String imageCroppedURL;
    @SerializedName("program")
    public Program program;

    public SearchEpisode() {
    }

    /**
     * The parameter order is not the field order: season comes right after slug, and duration
     * comes last, so callers must follow this parameter list.
     */
    public SearchEpisode(String description, String title, int id, Channel channel, String slug, Season season, int number, String imageThumbURL, Program program, String imageCroppedURL, int duration) {
        super(description, title, id, channel, slug);
        this.season = season;
        this.number = number;
        this.imageThumbURL = imageThumbURL;
        this.program = program;
        this.imageCroppedURL = imageCroppedURL;
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Prints id inside single quotes even though it is an int, for example id='42'.
        return "\n SearchEpisode{" +
                "\n season=" + season +
                ",\n  description='" + description + '\'' +
                ",\n  number=" + number +
                ",\n  title='" + title + '\'' +
                ",\n  imageThumbURL='" + imageThumbURL + '\'' +
                ",\n  id='" + id + '\'' +
                ",\n  channel=" + channel +
                ",\n  program=" + program +
                ",\n  slug='" + slug + '\'' +
                ",\n  imageCroppedURL='" + imageCroppedURL + '\'' +
                ",\n  duration=" + duration +
                "\n }";
    }
}
