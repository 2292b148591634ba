/*
 * Holds a user's ids, email, name, globoID data and profile as public fields.
 */
package telvelin.globo.com.globosatplay.domain.authentication.entity;

public class UserEntity {
	public String uid;
	public String email;
	public String name;
	public GloboIDEntity globoID;
    public ProfileEntity profile;
    public String ueid;

	
	public UserEntity() {
		
	}
}
