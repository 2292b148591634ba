/*
 * Response holder for a list of Simulcast results; it defines no constructor or toString of its
 * own, so both are implicit or inherited.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Simulcast;

import java.util.ArrayList;

public class SimulcastModelRest extends DefaultModelRest{

    private ArrayList<Simulcast> results;

    public ArrayList<Simulcast> getResults() {
        return results;
    }

    public void setResults(ArrayList<Simulcast> results) {
        this.results = results;
    }
}
