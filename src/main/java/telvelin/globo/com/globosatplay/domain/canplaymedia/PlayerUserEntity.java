/*
 * User state read by the play checks: login flag, account type, channel packages and an optional
 * parental-control limit.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

import java.util.List;

public class PlayerUserEntity {
    public String token;
    public List<PlayerPackageEntity> packages;
    public String provider;
    public boolean isLogged;
    public UserType type;
    public ContentRatingEntity parentalControl;
}
