/*
 * Bare holder with a public success flag and NewFeatured data list, no accessors, and no
 * DefaultModelRest superclass.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.NewFeatured;

import java.util.ArrayList;

public class NewFeaturedModelRest {

    public boolean success;
    public ArrayList<NewFeatured> data;

}
