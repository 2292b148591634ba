/*
 * Checks sign-in against the server started once for the class. One test checks that
 * ScreensServer.signIn leaves an account that the account interactor reads back. Another checks
 * that a login whose redirect carries a code the server refuses reaches the failure callback and
 * closes the web page. Two more check that the profile screen shows the user and, after a
 * recreate, holds three list fragments. Each test that needs an account signs in on its own
 * instead of relying on test order.
 */
package telvelin.globo.com.globosatplay.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.alsavel.android.auth.domain.authentication.URL;
import br.com.alsavel.android.auth.presentation.webview.WebViewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.refactor.Activity.ProfileActivity;
import telvelin.globo.com.globosatplay.refactor.fragment.ProfileListsFragment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static ReplacementServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ScreensServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signInStoresTheAccount() throws Exception {
        AccountEntity account = ScreensServer.signIn(server, "ana@example.com");
        assertEquals("ana@example.com", account.user.profile.email);

        final AtomicReference<AccountEntity> stored = new AtomicReference<>();
        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override public void onGetAccountSuccess(AccountEntity a) { stored.set(a); }
            @Override public void onGetAccountFailure() { }
        });
        ScreensServer.await(() -> stored.get() != null);
        // Comparing access tokens ties the stored account to the one this signIn call returned.
        assertEquals(account.accessToken, stored.get().accessToken);
    }

    @Test
    public void refusedCodeClosesTheSignInPage() throws Exception {
        // The login interactor is called directly here rather than through a screen, so the app's
        // start is run by hand first.
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        final AtomicBoolean failed = new AtomicBoolean();
        // Starting the login is expected to launch WebViewActivity. Robolectric only records
        // started activities, so the page is then built by hand from that recorded intent.
        LoginInteractorBuilder.create().execute(false, new LoginCallback() {
            @Override public void onLoginSuccess(AccountEntity account) { }
            @Override public void onLoginFailure() { failed.set(true); }
        });
        Intent login = ScreensServer.started(WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, login).setup().get();
        WebView webView = page.findViewById(R.id.webview);

        // a code the server no longer exchanges, e.g. one already used
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL.REDIRECT + "/?code=used", null);
        // The refused exchange must reach the failure branch first; only then is the page checked
        // as finishing.
        ScreensServer.await(failed::get);
        assertTrue(page.isFinishing());
    }

    @Test
    public void profileShowsTheSignedInUser() throws Exception {
        ScreensServer.signIn(server, "bia@example.com");

        final ProfileActivity profile = Robolectric.setupActivity(ProfileActivity.class);
        final TextView name = profile.findViewById(R.id.profile_name);
        // The name may be filled in after setup returns, so the test waits on the text rather than
        // reading it once.
        ScreensServer.await(() -> "bia".equals(name.getText().toString()));
    }

    @Test
    public void profileShowsEachListOnceAfterARotation() throws Exception {
        ScreensServer.signIn(server, "bia@example.com");

        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        // recreate destroys the activity and rebuilds it from its saved state, so the fragment
        // manager holds the restored fragments plus any that the new onCreate adds.
        profile.recreate();
        int lists = 0;
        for (Fragment fragment : profile.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileListsFragment) lists++;
        }
        // Three lists after the rebuild means no second set was added on top of the restored ones;
        // a duplicate set would give six.
        assertEquals(3, lists);
    }
}
