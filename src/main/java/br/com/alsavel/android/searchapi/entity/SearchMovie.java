/*
 * Adds movie detail to SearchMedia: background, card and cropped image URLs, country, content
 * rating, original title, lists of directors, cast and categories, the year, and a blocked flag.
 * Gson fills each field by its JSON key, and the long constructor passes its first five arguments
 * up to SearchMedia. The lists hold whatever the JSON carries, so a missing key leaves a list null
 * rather than empty.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchMovie extends SearchMedia {

    @SerializedName("background_image")
    public String imageBackgroundURL;
    @SerializedName("card_image")
    public String imageCardURL;
    @SerializedName("image_cropped")
    public String imageCroppedURL;
    @SerializedName("country")
    public String country;
    @SerializedName("content_rating")
    public String contentRating;
    @SerializedName("original_title")
    public String originalTitle;
    /**
     * The singular JSON key director fills this plural list.
     */
    @SerializedName("director")
    public List<String> directors;
    @SerializedName("cast")
    public List<String> cast;
    @SerializedName("year")
    public int year;
    @SerializedName("categories")
    public List<String> categories;
    /**
     * Starts as false, and because Gson builds this object through the no-argument constructor,
     * the flag stays false when the JSON has no blocked key.
     */
    @SerializedName("blocked")
    public boolean blocked = false;

    public SearchMovie() {
    }

    public SearchMovie(String description, String title, int id, Channel channel, String slug, String imageBackgroundURL, String imageCardURL, String imageCroppedURL, String country, String contentRating, String originalTitle, List<String> directors, List<String> cast, int year, List<String> categories, boolean blocked) {
        super(description, title, id, channel, slug);
        this.imageBackgroundURL = imageBackgroundURL;
        this.imageCardURL = imageCardURL;
        this.imageCroppedURL = imageCroppedURL;
        this.country = country;
        this.contentRating = contentRating;
        this.originalTitle = originalTitle;
        this.directors = directors;
        this.cast = cast;
        this.year = year;
        this.categories = categories;
        this.blocked = blocked;
    }

    @Override
    public String toString() {
        // Only categories is wrapped in single quotes, for example categories='[Drama, Comedy]',
        // while directors and cast print as bare lists.
        return "\n SearchMovie{" +
                "\n imageBackgroundURL='" + imageBackgroundURL + '\'' +
                ",\n  description='" + description + '\'' +
                ",\n  imageCardURL='" + imageCardURL + '\'' +
                ",\n  title='" + title + '\'' +
                ",\n  id='" + id + '\'' +
                ",\n  imageCroppedURL='" + imageCroppedURL + '\'' +
                ",\n  channel=" + channel +
                ",\n  country='" + country + '\'' +
                ",\n  slug='" + slug + '\'' +
                ",\n  contentRating='" + contentRating + '\'' +
                ",\n  originalTitle='" + originalTitle + '\'' +
                ",\n  directors=" + directors +
                ",\n  cast=" + cast +
                ",\n  year=" + year +
                ",\n  categories='" + categories + '\'' +
                ",\n  blocked=" + blocked +
                "\n }";
    }
}
