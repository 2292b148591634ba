package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A track (a titled row of medias of one kind) of tracks.json.
 */
public class Track implements Serializable {

    private int id;
    private String title;
    private String kind;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getKind() {
        return kind;
    }
}
