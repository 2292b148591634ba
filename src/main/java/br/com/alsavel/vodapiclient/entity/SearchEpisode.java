package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * Search-result form of an episode: its season and its number in that season.
 */
public class SearchEpisode implements Serializable {

    private Season season;
    private int number;

    public Season getSeason() {
        return season;
    }

    public int getNumber() {
        return number;
    }
}
