package telvelin.globo.com.globosatplay;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.alsavel.android.auth.domain.authentication.URL;
import br.com.alsavel.android.auth.presentation.Auth;
import br.com.alsavel.android.auth.presentation.webview.WebViewActivity;
import com.activeandroid.ActiveAndroid;
import br.com.alsavel.vodga.GAHelper;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.accordion.channels.GetChannelsInteractorBuilder;
import telvelin.globo.com.globosatplay.authentication.LoginInteractorBuilder;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.login.LoginCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.simulcast.SimulcastActivity;

/**
 * For the screen tests: the replacement server on the port the app's settings name (the screens
 * take their hosts from those settings), and a wait that runs the main looper, where the
 * interactors post their results.
 */
public final class ScreensServer {

    private ScreensServer() {
    }

    public static ReplacementServer start() throws Exception {
        return ReplacementServer.start(ReplacementServer.PORT, new File(ReplacementServer.DATA_FILE));
    }

    /** What the app's start (CustomApplication) sets up for these screens: local database, sign-in and analytics. */
    public static void appStart(Context context) {
        ActiveAndroid.initialize(context);
        Auth.init(context, context.getString(R.string.auth_product_id), "duid");
        GaRepository.init(context, context.getString(R.string.GA_UA), context.getString(R.string.GA_UA_UNIFIED));
        GAHelper.init(context, GaRepository.getInstance().getSpecificTracker(), GaRepository.getInstance().getUnifiedTracker());
    }

    /** Signs in as the app does: the login the app starts, then the sign-in page (signInOnPage). */
    public static AccountEntity signIn(ReplacementServer server, String email) throws Exception {
        appStart(RuntimeEnvironment.getApplication());
        final AtomicReference<AccountEntity> signedIn = new AtomicReference<>();
        LoginInteractorBuilder.create().execute(false, new LoginCallback() {
            @Override public void onLoginSuccess(AccountEntity account) { signedIn.set(account); }
            @Override public void onLoginFailure() { }
        });
        signInOnPage(server, email);
        await(() -> signedIn.get() != null);
        return signedIn.get();
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.call());
    }

    /** Like await, with the main looper's clock running too, so that delayed posts come due. */
    public static void run(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /** The next activity the app starts that is one of these classes (the others started meanwhile are passed over). */
    public static Intent started(final Class<?>... screens) throws Exception {
        final Intent[] found = new Intent[1];
        run(() -> {
            for (Intent next; found[0] == null
                    && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                for (Class<?> screen : screens)
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName()))
                        found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the screen of an intent the app started and waits until it shows the title it looked up on the server. */
    public static void showsTitle(Class<? extends Activity> screen, Intent intent, String title) throws Exception {
        final Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        run(() -> shows(page.getWindow().getDecorView(), title));
    }

    /** Whether a text view of the screen shows the text (the player's own layouts hold an id title too). */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** The user's part of a login the app started: the sign-in page it opened, and an e-mail given there. */
    public static void signInOnPage(ReplacementServer server, String email) throws Exception {
        Intent login = started(WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, login).setup().get();
        WebView webView = page.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL.REDIRECT + "/?code=" + server.signIn(email, "duid"), null);
    }

    /**
     * The home as the startup dispatch opens it (Navigation.goToHome), with the flavour's channel
     * from the server's channel list, or with none (the general home).
     */
    public static SimulcastActivity openHome(boolean withChannel) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        appStart(app);
        final AtomicReference<List<ChannelEntity>> channels = new AtomicReference<>();
        GetChannelsInteractorBuilder.createGetChannelInteractor(app).execute(new GetChannelsCallback() {
            @Override public void onSuccess(List<ChannelEntity> list) { channels.set(list); }
            @Override public void onFailure(Throwable e) { }
        });
        await(() -> channels.get() != null);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigation.goToHome(from, withChannel ? Flavors.getChannelEntityByFlavor(channels.get()) : null);
        return Robolectric.buildActivity(SimulcastActivity.class, started(SimulcastActivity.class)).setup().get();
    }
}
