package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A marked moment of a media, e.g. type "credits_start"; time is in milliseconds from the start.
 */
public class CuePoint implements Serializable {

    private String type;
    private int time;

    public String getType() {
        return type;
    }

    public int getTime() {
        return time;
    }
}
