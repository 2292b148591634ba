/*
 * Response holder for a list of Track results, added to the code, status and message handed to
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Track;

import java.util.ArrayList;

public class TracksModelRest extends DefaultModelRest {

    private ArrayList<Track> results;

    /**
     * Leaves results null until setResults is called.
     */
    public TracksModelRest(){
        super();
    }

    public TracksModelRest(Integer code, String status, String message, ArrayList<Track> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<Track> getResults() {
        return results;
    }

    public void setResults(ArrayList<Track> results) {
        this.results = results;
    }

    /**
     * Prints the results list only, not the inherited fields.
     */
    @Override
    public String toString() {
        return "TracksModelRest{" +
                "results=" + results +
                '}';
    }
}
