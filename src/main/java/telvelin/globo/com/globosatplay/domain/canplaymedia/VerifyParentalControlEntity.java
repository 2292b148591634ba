/*
 * Compares the user's parental-control limit with the media rating to decide whether playback is
 * allowed.
 */
package telvelin.globo.com.globosatplay.domain.canplaymedia;

public class VerifyParentalControlEntity{
    public static boolean isParentalControlPermitted(MediaEntity mediaEntity, PlayerUserEntity userEntity){

        ContentRatingEntity contentRatingMedia = mediaEntity.contentRating;
        ContentRatingEntity contentRatingUser = userEntity.parentalControl;

        // A missing rating on either side permits playback.
        if(contentRatingMedia == null || contentRatingUser == null)
            return true;
        else{
            // Playback is allowed when the limit is at least the rating: a limit of 14 permits
            // rating 12 but not 16.
            if(contentRatingUser.value >= contentRatingMedia.value)
                return true;
            else
                return false;
        }
    }
}
