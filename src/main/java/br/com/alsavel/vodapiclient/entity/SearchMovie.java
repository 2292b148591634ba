/*
 * Holds one movie search result as public fields, filled once by the constructor and readable or
 * writable directly. Here director and cast are plain string lists, not People lists, and the
 * numeric fields are boxed Integer that may be null. There are no getters or setters; toString
 * gives a multi-line dump for reading.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchMovie implements Serializable {

    /**
     * The boxed Integer fields (id_globo_videos, year and id) can be null, so unboxing them into
     * int throws NullPointerException.
     */
    public Integer id_globo_videos;
    public ArrayList<String> director;
    public Integer year;
    public Integer id;
    public String card_image;
    public ArrayList<String> categories;
    /**
     * A primitive, so it is false unless set to true.
     */
    public boolean blocked;
    public String background_image;
    public String country;
    public String content_rating;
    public String title;
    public String original_title;
    public String slug;
    public ArrayList<String> cast;

    /**
     * Stores each argument as given, nulls included. The lists are kept by reference, not copied.
     */
    public SearchMovie(Integer id_globo_videos, ArrayList<String> director, Integer year, Integer id, String card_image, ArrayList<String> categories, boolean blocked, String background_image, String country, String content_rating, String title, String original_title, String slug, ArrayList<String> cast) {
        this.id_globo_videos = id_globo_videos;
        this.director = director;
        this.year = year;
        this.id = id;
        this.card_image = card_image;
        this.categories = categories;
        this.blocked = blocked;
        this.background_image = background_image;
        this.country = country;
        this.content_rating = content_rating;
        this.title = title;
        this.original_title = original_title;
        this.slug = slug;
        this.cast = cast;
    }

    /**
     * Spreads the fields over several lines: some start with "\n, " and each string value is
     * followed by a line break. The output ends with " \n ", so consecutive results printed in a
     * list each start on their own line.
     */
    @Override
    public String toString() {
        return "SearchMovie{" +
                "id_globo_videos=" + id_globo_videos +
                "\n, card_image='" + card_image + '\n' +
                ", director=" + director +
                "\n, year=" + year +
                "\n, id=" + id +
                "\n, categories=" + categories +
                "\n, blocked=" + blocked +
                ", background_image='" + background_image + '\n' +
                ", country='" + country + '\n' +
                ", content_rating='" + content_rating + '\n' +
                ", title='" + title + '\n' +
                ", original_title='" + original_title + '\n' +
                ", slug='" + slug + '\n' +
                ", cast=" + cast +
                '\n' + '}' + " \n ";
    }

}
