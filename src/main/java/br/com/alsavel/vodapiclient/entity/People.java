package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A person of a media's cast or direction.
 */
public class People implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
