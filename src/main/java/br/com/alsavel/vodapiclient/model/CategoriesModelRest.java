/*
 * Response holder for a list of Category results, added to the code, status and message passed up
 * to DefaultModelRest.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.Category;

import java.util.ArrayList;

public class CategoriesModelRest extends DefaultModelRest{

    /**
     * Package-private, so classes in this package can read it directly as well as through
     * getResults.
     */
    ArrayList<Category> results;

    public CategoriesModelRest(){
        super();
    }

    public CategoriesModelRest(Integer code, String status, String message, ArrayList<Category> results) {
        super(code, status, message);
        this.results = results;
    }

    public ArrayList<Category> getResults() {
        return results;
    }

    public void setResults(ArrayList<Category> results) {
        this.results = results;
    }

    /**
     * Prints only the results list, not the inherited code, status or message.
     */
    @Override
    public String toString() {
        return "CategoriesModelRest{" +
                "results=" + results +
                '}';
    }
}
