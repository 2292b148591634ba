/*
 * Carries an authorizer's slug, name and white image URL as fields.
 */
package telvelin.globo.com.globosatplay.domain.authentication.entity;

public class AuthorizerEntity {
	public String slug;
	public String name;
	public String whiteImageUrl;
}
