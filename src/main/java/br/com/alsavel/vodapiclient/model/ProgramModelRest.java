/*
 * Response holder for a list of Program results; with only the implicit constructor, results
 * starts null.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Program;

import java.util.ArrayList;

public class ProgramModelRest extends DefaultModelRest {

    /**
     * Package-private, so it is also reachable directly within this package.
     */
    ArrayList<Program> results;

    public ArrayList<Program> getResults() {
        return results;
    }

    public void setResults(ArrayList<Program> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "ProgramModelRest{" +
                "results=" + results +
                '}';
    }
}
