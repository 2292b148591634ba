/*
 * Holds one show search result in public fields filled by the constructor. Unlike the program
 * result, it stores a card image, and its ids are primitive ints that can never be null.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class SearchShow implements Serializable{

    public String description;
    public String title;
    public int id;
    public String card_image;
    public String slug;
    public int id_globo_videos;

    public SearchShow(String description, String title, int id, String card_image, String slug, int id_globo_videos) {
        this.description = description;
        this.title = title;
        this.id = id;
        this.card_image = card_image;
        this.slug = slug;
        this.id_globo_videos = id_globo_videos;
    }

    @Override
    public String toString() {
        // Fields are separated by newlines, except that id and card_image share a line, and the
        // text ends with a space before its final newline.
        return "SearchShow{" +
                "description='" + description + '\n' +
                ", title='" + title + '\n' +
                ", id=" + id +
                ", card_image='" + card_image + '\n' +
                ", slug='" + slug + '\n' +
                ", id_globo_videos=" + id_globo_videos + '\n' +
                '}' + " \n";
    }
}
