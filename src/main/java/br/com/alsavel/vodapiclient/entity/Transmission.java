package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A transmission (transmissions.json, or the transmission of a featured item).
 */
public class Transmission implements Serializable {

    private Integer id;
    private String title;
    private String slug;
}
