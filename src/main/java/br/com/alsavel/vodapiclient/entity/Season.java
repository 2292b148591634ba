package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * Season of a program. id_cms is the id the episodes list filters by (season_id); number is 0
 * when the server sends none.
 */
public class Season implements Serializable {

    private Integer id_cms;
    private int number;
    private int episodes_number;

    public Integer getId_cms() {
        return id_cms;
    }

    public int getNumber() {
        return number;
    }

    public int getEpisodes_number() {
        return episodes_number;
    }
}
