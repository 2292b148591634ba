/*
 * Carries the facebookID field referenced from UserEntity.globoID.
 */
package telvelin.globo.com.globosatplay.domain.authentication.entity;

public class GloboIDEntity {
	public String facebookID;
}
