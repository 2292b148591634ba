/*
 * Response holder adding a public data list of UserExperienceSimple entries to the inherited code,
 * status and message.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.UserExperienceSimple;

import java.util.List;

public class UserExperienceSimpleModelRest extends DefaultModelRest {


    public List<UserExperienceSimple> data;

    /**
     * The only constructor, so all four values must be supplied.
     */
    public UserExperienceSimpleModelRest(Integer code, String status, String message, List<UserExperienceSimple> data) {
        super(code, status, message);
        this.data = data;
    }

    @Override
    public String toString() {
        return "UserExperienceSimpleModelRest{" +
                "data=" + data +
                '}';
    }
}
