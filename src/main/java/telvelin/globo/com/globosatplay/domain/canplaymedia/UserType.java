/*
 * Account kinds; FACEBOOK and HYBRID get campaign-based access rules in CanPlayMediaInteractor.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

public enum UserType {NORMAL,FACEBOOK,HYBRID}
