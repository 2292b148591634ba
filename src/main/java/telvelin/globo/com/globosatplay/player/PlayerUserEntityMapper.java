/*
 * Builds the player's user record from an authenticated account, or an anonymous one. Both account
 * overloads share the same identity branch. An account with an authorizer becomes HYBRID or NORMAL
 * and gets its per-channel package list, token and provider name. An account without one is typed
 * FACEBOOK and gets none of those. The overload that takes UserUtils also marks the user as logged
 * in and adds a parental-control rating from stored user info, while the no-argument overload
 * yields a NORMAL user that is not logged in.
 */
package telvelin.globo.com.globosatplay.player;

import java.util.ArrayList;
import java.util.List;

import br.com.alsavel.vodapiclient.model.UserInfoModelRest;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthChannelEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.PackageEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.ContentRatingEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.ContentRatingFormatException;
import telvelin.globo.com.globosatplay.domain.canplaymedia.PlayerPackageEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.PlayerUserEntity;
import telvelin.globo.com.globosatplay.domain.canplaymedia.UserType;
import telvelin.globo.com.globosatplay.refactor.Utils.UserUtils;

public class PlayerUserEntityMapper {

    /**
     * Fuller mapping for when stored user info is reachable: it repeats the identity logic of the
     * single-argument overload, then adds login state and rating.
     */
    public static PlayerUserEntity from(AccountEntity account, UserUtils userUtils) {
        PlayerUserEntity user = new PlayerUserEntity();

        // identity
        if (account.authorizer != null) {
            // With an authorizer present, account.user is dereferenced and must be non-null here;
            // a linked Facebook ID on the Globo ID marks the account as hybrid.
            if (account.user.globoID != null && account.user.globoID.facebookID != null) {
                user.type = UserType.HYBRID;
            } else {
                user.type = UserType.NORMAL;
            }
            user.packages = PlayerUserEntityMapper.getChannelPackageIds(account.packages);
            user.token = account.accessToken;
            user.provider = account.authorizer.name;
        } else {
            user.type = UserType.FACEBOOK;
        }

        // logged
        user.isLogged = true;

        // rating
        UserInfoModelRest userInfo = userUtils.getUserInfo();
        // The rating stays unassigned when there is no user info or no parental-control block; a
        // rating string that fails to parse falls back to the no-argument ContentRatingEntity
        // instead of failing the whole mapping.
        if (userInfo != null && userInfo.getParental_control() != null) {
            try {
                user.parentalControl = new ContentRatingEntity(userInfo.getParental_control().getContent_rating());
            } catch (ContentRatingFormatException e) {
                e.printStackTrace();
                user.parentalControl = new ContentRatingEntity();
            }
        }
        return user;
    }

    /**
     * Same identity mapping as above, but isLogged and parentalControl are not assigned here.
     */
    public static PlayerUserEntity from(AccountEntity account) {
        PlayerUserEntity user = new PlayerUserEntity();

        // identity
        if (account.authorizer != null) {
            if (account.user.globoID != null && account.user.globoID.facebookID != null) {
                user.type = UserType.HYBRID;
            } else {
                user.type = UserType.NORMAL;
            }
            user.packages = PlayerUserEntityMapper.getChannelPackageIds(account.packages);
            user.token = account.accessToken;
            user.provider = account.authorizer.name;
        } else {
            user.type = UserType.FACEBOOK;
        }
        return user;
    }

    public static PlayerUserEntity from() {
        PlayerUserEntity user = new PlayerUserEntity();
        user.type = UserType.NORMAL;
        user.isLogged = false;
        return user;
    }


    /**
     * Flattens packages into one entry per channel, pairing its video ID with its ACLs. A channel
     * listed in two packages yields two entries, and an empty list yields an empty result;
     * packages with 2 and 3 channels give 5 entries, in package order.
     */
    private static List<PlayerPackageEntity> getChannelPackageIds(List<PackageEntity> packages) {
        List<PlayerPackageEntity> channelPackages = new ArrayList<>();
        for (PackageEntity packageEntity : packages) {
            for (AuthChannelEntity channel : packageEntity.channels) {
                PlayerPackageEntity channelPackage = new PlayerPackageEntity();
                channelPackage.channelId = channel.idGloboVideos;
                channelPackage.acls = channel.acls;
                channelPackages.add(channelPackage);
            }
        }
        return channelPackages;
    }
}
