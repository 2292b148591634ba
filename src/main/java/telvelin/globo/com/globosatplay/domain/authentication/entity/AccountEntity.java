/*
 * Groups an account's access token, user, authorizer and packages as public mutable fields.
 */
package telvelin.globo.com.globosatplay.domain.authentication.entity;

import java.util.List;

public class AccountEntity {
	public String accessToken;
	public UserEntity user;
	public AuthorizerEntity authorizer;
    public List<PackageEntity> packages;

	
	public AccountEntity() {
		
	}
}
