/*
 * Response holder pairing a list of Card results with the code, status and message handed to
 * DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Card;

import java.util.ArrayList;

public class CardModelRest extends DefaultModelRest {

    /**
     * Stays null after the no-argument constructor until setResults is called.
     */
    private ArrayList<Card> results;

    public CardModelRest(){
        super();
    }

    public CardModelRest(Integer code, String status, String message, ArrayList<Card> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<Card> getResults() {
        return results;
    }

    public void setResults(ArrayList<Card> results) {
        this.results = results;
    }
}
