package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A special list of lists.json.
 */
public class Special implements Serializable {

    private Integer id;
    private String title;
    private String slug;
}
