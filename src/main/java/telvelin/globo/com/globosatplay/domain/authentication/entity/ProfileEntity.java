/*
 * Holds a user profile's id, names, avatar, email and principal flag.
 */
package telvelin.globo.com.globosatplay.domain.authentication.entity;

public class ProfileEntity {
	public String id;
	public String name;
	public String nameFormated;
    public String firstName;
	public Boolean isPrincipal;
	public String avatarURL;
	public String email;
    public String peid;
	
	public ProfileEntity() {
	
	}
    
    @Override
    public boolean equals(Object obj) {
        // Equality depends on id alone, so two profiles with the same id but different names are
        // equal; this profile's id must not be null.
        return obj instanceof ProfileEntity && this.id.equals(((ProfileEntity) obj).id);
    }
}
