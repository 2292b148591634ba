/*
 * Response holder for SubCategories results, typed as List rather than ArrayList, so any List
 * implementation can be stored.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.SubCategories;

import java.util.List;

public class SubCategoriesModelRest extends DefaultModelRest {

    /**
     * Package-private, and null after the no-argument constructor until set.
     */
    List<SubCategories> results;

    public SubCategoriesModelRest(){
        super();
    }

    public SubCategoriesModelRest(Integer code, String status, String message, List<SubCategories> results) {
        super(code, status, message);
        this.results = results;
    }

    public List<SubCategories> getResults() {
        return results;
    }

    public void setResults(List<SubCategories> results) {
        this.results = results;
    }

    /**
     * Prints the results list only, not the inherited fields.
     */
    @Override
    public String toString() {
        return "SubCategoriesModelRest{" +
                "results=" + results +
                '}';
    }
}
