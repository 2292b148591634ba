/*
 * Standalone holder, not a DefaultModelRest subclass, for a count, a success flag and a list of
 * UserExperience entries.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.UserExperience;

import java.util.List;

public class UserExperienceModelRest {

    /**
     * Set independently of results; nothing here checks it against the list size.
     */
    private int count;
    private boolean success;
    private List<UserExperience> results;

    /**
     * Leaves count at 0, success false and results null.
     */
    public UserExperienceModelRest() {
    }

    public UserExperienceModelRest(int count, boolean success, List<UserExperience> results) {
        this.count = count;
        this.success = success;
        this.results = results;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<UserExperience> getResults() {
        return results;
    }

    public void setResults(List<UserExperience> results) {
        this.results = results;
    }

    /**
     * Prints all three fields, each list entry through its own toString.
     */
    @Override
    public String toString() {
        return "UserExperienceModelRest{" +
                "count=" + count +
                ", success=" + success +
                ", results=" + results +
                '}';
    }
}
