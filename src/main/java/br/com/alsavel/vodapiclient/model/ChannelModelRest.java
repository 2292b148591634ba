/*
 * Response holder for a list of Channel results; with only the implicit constructor, results
 * starts null and is filled through setResults.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Channel;

import java.util.ArrayList;

public class ChannelModelRest extends DefaultModelRest {

    ArrayList<Channel> results;

    public ArrayList<Channel> getResults() {
        return results;
    }

    public void setResults(ArrayList<Channel> results) {
        this.results = results;
    }

    /**
     * Shows the results list only.
     */
    @Override
    public String toString() {
        return "ChannelModelRest{" +
                "results=" + results +
                '}';
    }
}
