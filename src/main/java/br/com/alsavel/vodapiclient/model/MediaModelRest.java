/*
 * Response holder for a list of Media results, in the same shape as MoviesModelRest and
 * MediaAllKindModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

public class MediaModelRest extends DefaultModelRest {

    private ArrayList<Media> results;

    /**
     * Leaves results null until setResults is called.
     */
    public MediaModelRest(){
        super();
    }

    public MediaModelRest(Integer code, String status, String message, ArrayList<Media> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<Media> getResults() {
        return results;
    }

    public void setResults(ArrayList<Media> results) {
        this.results = results;
    }

    /**
     * Prints only the results list under a fixed label.
     */
    @Override
    public String toString() {
        return "MoviesModelRest{" +
                "results=" + results +
                '}';
    }
}
