/*
 * Adds only a card image URL to the SearchMedia fields for a show result. Gson fills it from
 * card_image and fills the rest through the inherited keys, while the long constructor passes its
 * first five values up.
 */
package br.com.alsavel.android.searchapi.entity;

import com.google.gson.annotations.SerializedName;

public class SearchShow extends SearchMedia {

    @SerializedName("card_image")
    public String imageCardURL;

    public SearchShow() {
    }

    public SearchShow(String description, String title, int id, Channel channel, String slug, String imageCardURL) {
        super(description, title, id, channel, slug);
        this.imageCardURL = imageCardURL;
    }

    @Override
    public String toString() {
        return "\nSearchShow{" +
                "\nimageCardURL='" + imageCardURL + '\'' +
                ",\n description='" + description + '\'' +
                ",\n title='" + title + '\'' +
                ",\n id='" + id + '\'' +
                ",\n channel=" + channel +
                ",\n slug='" + slug + '\'' +
                '\n' +
                '}';
    }
}
