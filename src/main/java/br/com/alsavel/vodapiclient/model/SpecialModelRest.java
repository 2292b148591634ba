/*
 * Serializable response holder for a list of Special results on top of the DefaultModelRest
 * fields.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Special;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialModelRest extends DefaultModelRest  implements Serializable{


    /**
     * Writing this object out succeeds only if each Special in the list is itself serializable.
     */
    private ArrayList<Special> results;

    public SpecialModelRest() {
    }

    /**
     * Sets only results, and the inherited fields come from the superclass no-argument
     * constructor.
     */
    public SpecialModelRest(ArrayList<Special> results) {
        this.results = results;
    }

    public SpecialModelRest(Integer code, String status, String message, ArrayList<Special> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<Special> getResults() {
        return results;
    }

    public void setResults(ArrayList<Special> results) {
        this.results = results;
    }

    /**
     * Prints the results list only.
     */
    @Override
    public String toString() {
        return "SpecialModelRest{" +
                "results=" + results +
                '}';
    }
}
