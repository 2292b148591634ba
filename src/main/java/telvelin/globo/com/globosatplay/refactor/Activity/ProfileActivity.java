/*
 * Shows the user's profile screen: a header with avatar, name and authorizer logo, above three
 * list fragments for watch-later, favorites and history. onCreate sets up the toolbar and the
 * fragments, then requests the account through a callback and fills the header through
 * buildProfileHeader. If that request fails, the screen closes. The header's two buttons lead to
 * changeAccount, which redraws the header for the switched account, and to logout, which unlinks
 * push notifications, logs out and closes. updatedUserExperience refreshes the three fragments
 * that onCreate stored in fields.
 */
package telvelin.globo.com.globosatplay.refactor.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.alsavel.vodga.GAHelper;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.authentication.ChangeAccountInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.GetAccountInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LogoutInteractorBuilder;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.domain.authentication.change.ChangeAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.entity.UserEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.notification.NotificationUserAssociationBuilder;
import telvelin.globo.com.globosatplay.refactor.Listener.VerifyConnectionClickListener;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ImageUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.ProfileListsFragment;
import telvelin.globo.com.globosatplay.toolbar.ToolbarFragment;

public class ProfileActivity extends BaseActivity {

    private static final String TAG = "ProfileActivity";

    /**
     * Kept in fields so updatedUserExperience can refresh each list; onCreate assigns all three,
     * either freshly created or recovered.
     */
    private ProfileListsFragment watch_later;
    private ProfileListsFragment favorite;
    private ProfileListsFragment history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_profile);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar));

        final ToolbarFragment toolbarFragment = (ToolbarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar_fragment);

        toolbarFragment.buildBackAndTitle("PERFIL");
        toolbarFragment.enableCast(true);

        toolbar.setFocusableInTouchMode(true);

        // On first creation the fragments are built and added. After recreation the fragment
        // manager has already restored them into their containers, so they are looked up by
        // container id. Adding new ones there would stack duplicates in the same containers.
        if (savedInstanceState == null) {
            watch_later = ProfileListsFragment.newInstance(ProfileListsFragment.Type.WATCH_LATER, getResources().getString(R.string.ga_channel));
            favorite = ProfileListsFragment.newInstance(ProfileListsFragment.Type.FAVORITE, getResources().getString(R.string.ga_channel));
            history = ProfileListsFragment.newInstance(ProfileListsFragment.Type.HISTORY, getResources().getString(R.string.ga_channel));
            getSupportFragmentManager().beginTransaction().add(R.id.profile_container_watch_later, watch_later).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.profile_container_favorite, favorite).commit();
            getSupportFragmentManager().beginTransaction().add(R.id.profile_container_history, history).commit();
        } else {
            watch_later = (ProfileListsFragment) getSupportFragmentManager().findFragmentById(R.id.profile_container_watch_later);
            favorite = (ProfileListsFragment) getSupportFragmentManager().findFragmentById(R.id.profile_container_favorite);
            history = (ProfileListsFragment) getSupportFragmentManager().findFragmentById(R.id.profile_container_history);
        }

        GAHelper.sendScreenGsat("/perfil");

        // The header can only be filled once the account arrives. Without an account the screen
        // has nothing to show, so the failure path finishes the activity.
        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(AccountEntity account) {

                buildProfileHeader(account);
            }

            @Override
            public void onGetAccountFailure() {
                finish();
            }
        });

        CastController.inflateChromecastControllers(this);

    }

    private void buildProfileHeader(AccountEntity account) {

        ImageView profileImage = (ImageView) findViewById(R.id.profile_image);
        TextView profileName = (TextView) findViewById(R.id.profile_name);
        ImageView authorizerLogo = (ImageView) findViewById(R.id.profile_authorizer_logo);
        Button manageFamilyAccount = (Button) findViewById(R.id.manage_family_account);
        Button exitProfile = (Button) findViewById(R.id.exit_profile);

        // The user's profile is read without null checks. Only the authorizer is treated as
        // optional.
        UserEntity playboxUser = account.user;

        ImageUtils.loadCircle(ProfileActivity.this, playboxUser.profile.avatarURL, null, profileImage);
        profileName.setText(playboxUser.profile.nameFormated);
        // When the account has no authorizer, the image is cleared. This matters because
        // changeAccount calls this method again, and a logo from the previous account would
        // otherwise stay visible.
        if (account.authorizer != null) {
            ImageUtils.load(ProfileActivity.this, account.authorizer.whiteImageUrl, null, authorizerLogo);
        } else {
            authorizerLogo.setImageDrawable(null);
        }

        // Listeners are set on every header build. setOnClickListener replaces the previous
        // listener, so repeated builds after changeAccount do not stack clicks.
        manageFamilyAccount.setOnClickListener(new VerifyConnectionClickListener(ProfileActivity.this) {
            @Override
            public void onClickConnected(View v) {
                changeAccount();

            }
        });

        exitProfile.setOnClickListener(new VerifyConnectionClickListener(ProfileActivity.this) {
            @Override
            public void onClickConnected(View v) {
                logout();
            }
        });

    }

    private void logout() {

        // The logout steps run only inside the listener handed to AlertUtils.logout.
        AlertUtils.logout(ProfileActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //Tira as notificações push
                GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
                    @Override
                    public void onGetAccountSuccess(AccountEntity account) {

                        // Unlinking notifications needs the account, so it runs before logout. The
                        // failure path skips it but still logs out, broadcasts and finishes, so
                        // logging out never depends on fetching the account.
                        NotificationUserAssociationBuilder.createDisassociate(ProfileActivity.this).execute(account);

                        LogoutInteractorBuilder.create().execute();

                        CustomApplication.getInstance().uxManager.sendBroadcast();

                        finish();
                    }

                    @Override
                    public void onGetAccountFailure() {
                        LogoutInteractorBuilder.create().execute();
                        CustomApplication.getInstance().uxManager.sendBroadcast();
                        finish();

                    }
                });



            }
        });
    }

    /**
     * Starts the account switch and records analytics. Both outcomes arrive through the callback.
     */
    private void changeAccount() {

        // On success, notifications are linked to the new account and the header is redrawn with
        // it. On failure, the header stays as it was.
        ChangeAccountInteractorBuilder.create().execute(new ChangeAccountCallback() {
            @Override
            public void onChangeSuccess(AccountEntity account) {
                //Coloca novas notificações
                NotificationUserAssociationBuilder.createAssociate(ProfileActivity.this).execute(account);

                buildProfileHeader(account);

            }

            @Override
            public void onChangeFailure() {}
        });

        // These analytics calls run right after the change is started, without waiting for its
        // result. They are therefore recorded even when the change fails.
        GAHelper.eventProfile("mudar-perfil", getString(R.string.ga_channel));
        GAHelper.sendScreenGsat("/perfil/trocar");
    }


    /**
     * Refreshes all three lists. This relies on the fields that onCreate has set.
     */
    @Override
    public void updatedUserExperience() {
        Log.d(TAG, "received broadcast profile");
        watch_later.update();
        favorite.update();
        history.update();
    }
}
