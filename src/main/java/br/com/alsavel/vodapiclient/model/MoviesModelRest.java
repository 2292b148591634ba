/*
 * Response holder for a list of Media results, added to the code, status and message handed to
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

public class MoviesModelRest extends DefaultModelRest{

    private ArrayList<Media> results;

    /**
     * Leaves results null until setResults is called.
     */
    public MoviesModelRest(){
        super();
    }

    public MoviesModelRest(Integer code, String status, String message, ArrayList<Media> results) {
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
     * Omits the inherited fields; only results appear.
     */
    @Override
    public String toString() {
        return "MoviesModelRest{" +
                "results=" + results +
                '}';
    }
}
