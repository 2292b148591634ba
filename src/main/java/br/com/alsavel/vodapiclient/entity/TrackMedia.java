package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * An item of one track (tracks/{id}.json): a media or a program, told apart by kind.
 */
public class TrackMedia implements Serializable {

    private int id_globo_videos;
    private String kind;
    private Media media;
    private Program program;

    public int getId_globo_videos() {
        return id_globo_videos;
    }

    public String getKind() {
        return kind;
    }

    public Media getMedia() {
        return media;
    }

    public Program getProgram() {
        return program;
    }
}
