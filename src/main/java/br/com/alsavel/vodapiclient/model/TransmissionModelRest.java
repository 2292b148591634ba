/*
 * Response holder for a list of Transmission results; it has only the implicit constructor, so
 * results starts null until setResults.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Transmission;

import java.util.ArrayList;

public class TransmissionModelRest extends DefaultModelRest{

    private ArrayList<Transmission> results;

    public ArrayList<Transmission> getResults() {
        return results;
    }

    public void setResults(ArrayList<Transmission> results) {
        this.results = results;
    }
}
