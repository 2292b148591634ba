package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * An entry of one special list (lists/{slug}).
 */
public class SpecialItem implements Serializable {

    private Integer id;
    private String title;
    private String kind;
    private Integer id_globo_videos;
}
