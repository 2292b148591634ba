/*
 * Response holder for a list of Media results alongside the inherited code, status and message.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Media;

import java.util.ArrayList;

public class MediaAllKindModelRest extends DefaultModelRest {

    private ArrayList<Media> results;

    /**
     * Implicitly calls the superclass no-argument constructor and sets only results; this class
     * has no constructor without arguments.
     */
    public MediaAllKindModelRest(ArrayList<Media> results) {
        this.results = results;
    }

    public MediaAllKindModelRest(Integer code, String status, String message, ArrayList<Media> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<Media> getResults() {
        return results;
    }

    public void setResults(ArrayList<Media> results) {
        this.results = results;
    }

    @Override
    public String toString() {
        return "MediaAllKindModelRest{" +
                "results=" + results +
                '}';
    }
}
