/*
 * Converts an auth library Account into the domain's AccountEntity tree by copying fields, using
 * one static helper per nested type. The tree covers the user with its GloboID and profile, the
 * authorizer, and the packages with their channels. Lists are rebuilt as new ArrayLists in source
 * order, and leaf fields are assigned directly. Only the authorizer may be null, and it then maps
 * to null. A null user, GloboID, profile, packages list or channels list throws a
 * NullPointerException.
 */
package telvelin.globo.com.globosatplay.data.authentication;

import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.data.account.entity.Authorizer;
import br.com.alsavel.android.auth.data.account.entity.Channel;
import br.com.alsavel.android.auth.data.account.entity.GloboID;
import br.com.alsavel.android.auth.data.account.entity.Package;
import br.com.alsavel.android.auth.data.account.entity.Profile;
import br.com.alsavel.android.auth.data.account.entity.User;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthChannelEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AuthorizerEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.GloboIDEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.PackageEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.ProfileEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.UserEntity;

class AccountEntityMapper {

    public static AccountEntity from(Account account) {
        AccountEntity accountEntity = new AccountEntity();

        accountEntity.accessToken = account.accessToken;

        accountEntity.user = UserEntityMapperFrom(account.user);
        accountEntity.authorizer = AuthorizerEntityMapperFrom(account.authorizer);

        List<PackageEntity> packageEntities = new ArrayList<>();

        // Each package becomes one PackageEntity, in the same order. An empty packages list yields
        // an empty list, not null.
        for (Package packageChannelList : account.packages) {
            packageEntities.add(PackageEntityMapperFrom(packageChannelList));
        }

        accountEntity.packages = packageEntities;

        return accountEntity;
    }

    private static AuthorizerEntity AuthorizerEntityMapperFrom(Authorizer authorizer) {
        // The authorizer is the only nested object allowed to be absent; in that case the entity's
        // authorizer is null.
        if (authorizer == null) return null;

        AuthorizerEntity authorizerEntity = new AuthorizerEntity();
        authorizerEntity.name = authorizer.name;
        // The source field imagemUrlWhite is stored under the entity name whiteImageUrl.
        authorizerEntity.whiteImageUrl = authorizer.imagemUrlWhite;
        authorizerEntity.slug = authorizer.slug;

        return authorizerEntity;
    }

    private static PackageEntity PackageEntityMapperFrom(Package packageChannelList) {
        // Only the channels are carried over from a package; no other package field is read.
        PackageEntity packageEntity = new PackageEntity();
        List<AuthChannelEntity> channelEntities = new ArrayList<>();

        for (Channel channel : packageChannelList.channels) {
            channelEntities.add(AuthChannelEntityMapperFrom(channel));
        }
        packageEntity.channels = channelEntities;

        return packageEntity;
    }

    private static AuthChannelEntity AuthChannelEntityMapperFrom(Channel channel) {
        AuthChannelEntity authChannelEntity = new AuthChannelEntity();

        // acls is assigned directly, so the entity refers to the same object as the source
        // channel.
        authChannelEntity.idGloboVideos = channel.idGloboVideos;
        authChannelEntity.acls = channel.acls;
        authChannelEntity.name = channel.name;

        return authChannelEntity;
    }

    private static UserEntity UserEntityMapperFrom(User user) {
        UserEntity userEntity = new UserEntity();

        userEntity.name = user.name;
        userEntity.email = user.email;
        userEntity.ueid = user.ueid;
        userEntity.uid = user.uid;
        // GloboID and profile are mapped without null checks, so a user missing either one throws
        // here.
        userEntity.globoID = GloboIDEntityMapperFrom(user.globoID);
        userEntity.profile = ProfileEntityMapperFrom(user.profile);

        return userEntity;
    }

    private static GloboIDEntity GloboIDEntityMapperFrom(GloboID globoID) {
        GloboIDEntity globoIDEntity = new GloboIDEntity();

        // Only the Facebook id is carried over from the GloboID.
        globoIDEntity.facebookID = globoID.facebookID;

        return globoIDEntity;
    }

    private static ProfileEntity ProfileEntityMapperFrom(Profile profile) {
        ProfileEntity profileEntity = new ProfileEntity();

        profileEntity.avatarURL = profile.avatarURL;
        profileEntity.email = profile.email;
        profileEntity.firstName = profile.firstName;
        profileEntity.isPrincipal = profile.isPrincipal;
        profileEntity.peid = profile.peid;
        profileEntity.name = profile.name;
        profileEntity.nameFormated = profile.nameFormated;
        profileEntity.id = profile.id;

        return profileEntity;
    }
}
