package br.com.alsavel.vodapiclient.entity;

import java.io.Serializable;

/**
 * A subcategory of a category (subcategories.json).
 */
public class SubCategories implements Serializable {

    private Integer id;
    private String title;
    private String slug;
}
