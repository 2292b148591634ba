/*
 * Holds one program search result in public fields that the constructor sets in one call. The
 * class is Serializable, and both id fields are boxed Integer values, so either can be null.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class SearchProgram implements Serializable{

    public String description;
    public String title;
    public Integer id;
    public String poster_image;
    public String slug;
    public Integer id_globo_videos;

    public SearchProgram(String description, String title, Integer id, String poster_image, String slug, Integer id_globo_videos) {
        this.description = description;
        this.title = title;
        this.id = id;
        this.poster_image = poster_image;
        this.slug = slug;
        this.id_globo_videos = id_globo_videos;
    }

    @Override
    public String toString() {
        // Each string field is followed by a newline instead of a closing quote, so the text
        // prints one field per line; for example, title "News" gives the line , title='News.
        return "SearchProgram{" +
                "description='" + description + '\n' +
                ", title='" + title + '\n' +
                ", id=" + id + '\n' +
                ", poster_image='" + poster_image + '\n' +
                ", slug='" + slug + '\n' +
                ", id_globo_videos=" + id_globo_videos + '\n' +
                '}' + '\n';
    }
}
