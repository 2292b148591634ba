/*
 * Holds one autocomplete suggestion as a title, a type string and a long id, with public mutable
 * fields and a multi-line string form.
 */
package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

public class AutoComplete implements Serializable {
    public String title;
    public String type;
    public long id_globo_videos;

    /**
     * Stores the three values as given, with no checks, so null strings are accepted.
     */
    public AutoComplete(String title, String type, long id_globo_videos) {
        this.title = title;
        this.type = type;
        this.id_globo_videos = id_globo_videos;
    }

    @Override
    public String toString() {
        return "AutoComplete{" +
                "title='" + title + '\n' +
                ", type='" + type + '\n' +
                ", id_globo_videos=" + id_globo_videos + '\n' +
                '}'+'\n';
    }
}
