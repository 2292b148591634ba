/*
 * Response holder for a list of TrackMedia results, added to the code, status and message handed
 * to DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.TrackMedia;

import java.util.ArrayList;

public class TrackMediaModelRest extends DefaultModelRest {

    private ArrayList<TrackMedia> results;

    /**
     * Leaves results null until setResults is called.
     */
    public TrackMediaModelRest() {
        super();
    }

    public TrackMediaModelRest(Integer code, String status, String message, ArrayList<TrackMedia> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<TrackMedia> getResults() {
        return results;
    }

    public void setResults(ArrayList<TrackMedia> results) {
        this.results = results;
    }

    /**
     * Prints the results list only, not the inherited fields.
     */
    @Override
    public String toString() {
        return "TrackMediaModelRest{" +
                "results=" + results +
                '}';
    }
}
