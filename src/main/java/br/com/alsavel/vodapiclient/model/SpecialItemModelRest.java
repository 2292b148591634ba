/*
 * Serializable response holder for a list of SpecialItem results on top of the DefaultModelRest
 * fields.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.SpecialItem;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialItemModelRest extends DefaultModelRest implements Serializable{


    /**
     * Writing this object out succeeds only if each SpecialItem in the list is itself
     * serializable.
     */
    private ArrayList<SpecialItem> results;

    public SpecialItemModelRest() {
    }


    /**
     * Sets only results, and the inherited fields come from the superclass no-argument
     * constructor.
     */
    public SpecialItemModelRest(ArrayList<SpecialItem> results) {
        this.results = results;
    }

    public SpecialItemModelRest(Integer code, String status, String message, ArrayList<SpecialItem> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<SpecialItem> getResults() {
        return results;
    }

    public void setResults(ArrayList<SpecialItem> results) {
        this.results = results;
    }


    /**
     * Prints the results list only.
     */
    @Override
    public String toString() {
        return "SpecialItemModelRest{" +
                "results=" + results +
                '}';
    }



}
