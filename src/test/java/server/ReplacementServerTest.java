/*
 * Drives the app's HTTP clients against one replacement server shared by the whole class: search,
 * live line-up, sign-in codes and single sign-on, authorizers and related products, IP lookup with
 * error reports, and notification associations. Asynchronous clients report into AtomicReferences
 * through the small adapters into, callback and reported. await polls those references while
 * idling the main looper, and synchronous clients are called directly. Several tests then read the
 * server's kept state (accounts, error reports, associations) to check what a request changed.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.alsavel.android.auth.data.account.api.AccountApiClient;
import br.com.alsavel.android.auth.data.account.entity.Account;
import br.com.alsavel.android.auth.data.authorizer.AuthorizerApiClient;
import br.com.alsavel.android.auth.data.premium.PremiumApiClient;
import br.com.alsavel.android.auth.data.premium.premium.Premium;
import br.com.alsavel.android.auth.data.sso.CheckSSOCallback;
import br.com.alsavel.android.auth.data.sso.SSOApiClient;
import br.com.alsavel.android.auth.domain.authentication.URL;
import br.com.alsavel.android.auth.domain.webview.getaccount.GetAccountCallback;
import br.com.alsavel.android.searchapi.SearchApi;
import br.com.alsavel.android.searchapi.SearchCallback;
import br.com.alsavel.android.searchapi.entity.AutoComplete;
import br.com.alsavel.android.searchapi.entity.SearchEpisode;
import br.com.alsavel.android.searchapi.entity.SearchMovie;
import br.com.alsavel.android.simulcast.Simulcast;
import br.com.alsavel.android.simulcast.SimulcastApi;

import com.example.urbanairshipapi.ApiEnvironment;
import com.example.urbanairshipapi.UrbanAirshipApi;
import com.example.urbanairshipapi.UrbanAirshipEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telvelin.globo.com.globosatplay.data.ip.IpManager;
import telvelin.globo.com.globosatplay.data.zapier.ZapierManager;
import telvelin.globo.com.globosatplay.domain.errorreport.Subject;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseGetIpRepositoryCallback;
import telvelin.globo.com.globosatplay.domain.errorreport.report.UseCaseReportErrorCallback;

/**
 * The app's search, live line-up, sign-in, auth API, error-report, IP and association clients
 * against the replacement server running in process.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServerTest {

    /**
     * Static and started once for the class, so what one test leaves on the server (accounts,
     * reports, associations) is still there for the tests after it.
     */
    private static ReplacementServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = ReplacementServer.start(0, new File(ReplacementServer.DATA_FILE));
    }

    @Before
    public void pointAuthAtServer() {
        // Repeated before every test even though the server starts only once, so each test's auth
        // clients reach it.
        URL.init(server.url(), server.url(), server.url());
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** Runs the main looper, where Retrofit delivers callbacks, until the value arrives. */
    static <T> T await(Callable<T> value) throws Exception {
        // A 5000 ms real-time limit. On timeout the last result, possibly null, is returned
        // without failing, and the caller's assertion or cast fails instead.
        long end = System.currentTimeMillis() + 5000;
        T result;
        // The assignment inside the condition keeps the latest value, so a non-null result ends
        // the loop and is returned without a further call.
        while ((result = value.call()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    /**
     * Success stores three elements (response, hasNext, total) and failure a single Throwable, so
     * the tests' reads of indexes 1 and 2 assume the success shape.
     */
    static <T> SearchCallback<T> into(final AtomicReference<Object[]> result) {
        return new SearchCallback<T>() {
            @Override
            public void onSearchSuccess(T response, boolean hasNext, int total) {
                result.set(new Object[]{response, hasNext, total});
            }

            @Override
            public void onSearchFailure(Throwable throwable) {
                result.set(new Object[]{throwable});
            }
        };
    }

    @Test
    public void searchMatchesTitlesFiltersByChannelAndPages() throws Exception {
        final AtomicReference<Object[]> movies = new AtomicReference<>();
        // The query words differ in case from the title and are not adjacent in it, so the match
        // is expected word by word, ignoring case. The single result gives no next page and a
        // total of 1.
        new SearchApi(server.url() + "/search/", "sportv", "token", 20).searchMoviesAsync("noite ESTREIA", "", 1, ReplacementServerTest.<List<SearchMovie>>into(movies));
        Object[] found = await(movies::get);
        assertEquals("Noite de Estreia", ((List<SearchMovie>) found[0]).get(0).title);
        assertEquals(false, found[1]);
        assertEquals(1, found[2]);

        // three gloob episodes hold an "o"; one a page: page 2 has more after it
        final AtomicReference<Object[]> episodes = new AtomicReference<>();
        // With page size 1, page 2 of three matches holds the second match, and the third one left
        // after it makes hasNext true.
        new SearchApi(server.url() + "/search/", "gloob", "token", 1).searchEpisodesAsync("o", "channel.id_globo_videos:1989", 2, ReplacementServerTest.<List<SearchEpisode>>into(episodes));
        found = await(episodes::get);
        assertEquals(1, ((List<SearchEpisode>) found[0]).size());
        assertEquals(true, found[1]);
        assertEquals(3, found[2]);

        final AtomicReference<Object[]> typed = new AtomicReference<>();
        // The channel filter here is a bare value, unlike the field:value filter given to
        // searchEpisodesAsync; the one suggestion expected is a program title.
        new SearchApi(server.url() + "/search/", "gloob", "token", 20).getAutoCompleteAsync("no", "1989", ReplacementServerTest.<List<AutoComplete>>into(typed));
        List<AutoComplete> titles = (List<AutoComplete>) await(typed::get)[0];
        assertEquals(1, titles.size());
        assertEquals("Aventuras no Quintal", titles.get(0).title);
        assertEquals("program", titles.get(0).type);
    }

    @Test
    public void liveLineUpIsWhatIsOnAirNow() throws Exception {
        // Called synchronously. Every returned entry must span the current instant, starting at or
        // before now and ending after it.
        List<Simulcast> live = new SimulcastApi(server.url() + "/simulcast/", "token", "sportv").getSimulcast(null, null);
        assertEquals(3, live.size());
        long now = System.currentTimeMillis();
        for (Simulcast s : live) {
            // Example: startAt 1,000 ms with a duration of 500 ms passes at now 1,400 but fails
            // the strict upper bound at now 1,500.
            assertTrue(s.startAt.getTime() <= now);
            assertTrue(now < s.startAt.getTime() + s.durationInMilli);
        }
        assertEquals(1996, live.get(0).channel.id);
    }

    @Test
    public void signInCodeGivesAnAccountWithoutPackagesOnce() throws Exception {
        // A code issued by the server for this e-mail and device; the single sign-on check below
        // uses the same device id.
        String code = server.signIn("ana@example.org", "device-1");
        final AtomicReference<Object> first = new AtomicReference<>(), second = new AtomicReference<>();
        new AccountApiClient().getAccountAsync(code, callback(first));
        Account account = (Account) await(first::get);
        assertEquals("ana@example.org", account.user.email);
        assertEquals(2, account.user.profiles.size());
        assertTrue(account.packages.isEmpty());
        // The access token handed to the client is one the server keeps, so lookups by token find
        // this account.
        assertNotNull(server.account(account.accessToken));

        // Second use of the same code: the server is expected to refuse it, and the failure
        // arrives as a Throwable through callback.
        new AccountApiClient().getAccountAsync(code, callback(second));
        assertTrue(await(second::get) instanceof Throwable);

        final AtomicReference<Object> sso = new AtomicReference<>();
        // Single sign-on for the same device id is expected to return the account just signed in,
        // matched by access token.
        new SSOApiClient("sportvplay", "device-1").checkSSO(new CheckSSOCallback() {
            @Override
            public void onCheckSuccess(Account account) {
                sso.set(account);
            }

            @Override
            public void onCheckFailure(Throwable e) {
                sso.set(e);
            }
        });
        Object checked = await(sso::get);
        // The message shows the Throwable if the check failed.
        assertTrue(String.valueOf(checked), checked instanceof Account);
        assertEquals(account.accessToken, ((Account) checked).accessToken);
    }

    /**
     * Both outcomes land in one reference, so await ends on either one and the test tells them
     * apart with instanceof.
     */
    private static GetAccountCallback callback(final AtomicReference<Object> result) {
        return new GetAccountCallback() {
            @Override
            public void onSuccess(Account account) {
                result.set(account);
            }

            @Override
            public void onFailure(Throwable t) {
                result.set(t);
            }
        };
    }

    @Test
    public void authorizersAndRelatedProducts() throws Exception {
        assertEquals("Operadora Sol", new AuthorizerApiClient("sportvplay").getAuthorizers().get(0).name);
        // Related products for a client must leave that client's own product out; two others are
        // expected.
        List<Premium> related = new PremiumApiClient("sportvplay").getPremium().premiums;
        assertEquals(2, related.size());
        for (Premium p : related) assertFalse("sportvplay".equals(p.clientID));
        assertEquals("Gloob Play", new PremiumApiClient("sportvplay").getPremiumProduct("gloob").title);
    }

    @Test
    public void errorReportIsKeptWithTheCallersAddress() throws Exception {
        final AtomicReference<String> ip = new AtomicReference<>();
        new IpManager(server.url() + "/").getIp(new UseCaseGetIpRepositoryCallback() {
            @Override
            public void onGetIpSuccess(String address) {
                ip.set(address);
            }

            @Override
            public void onGetIpFailure(Throwable t) {
                ip.set("failed");
            }
        });
        assertEquals("127.0.0.1", await(ip::get));

        ZapierManager reports = new ZapierManager(server.url() + "/zapier/", "42");
        final AtomicReference<Boolean> sent = new AtomicReference<>(), refused = new AtomicReference<>();
        // The address just fetched goes into the report; the server is expected to keep both the
        // report's message and that IP.
        reports.reportError("ana@example.org", Subject.VIDEO, "o vídeo não carrega", false, ip.get(), "4.9.2",
                "ana@example.org", "Ana", "PEp1", "UE1", "Operadora Sol", "device-1", "Android", "35", "Pixel", reported(sent));
        assertEquals(Boolean.TRUE, await(sent::get));
        assertEquals("o vídeo não carrega", server.errorReports().get(0).get("message"));
        assertEquals("127.0.0.1", server.errorReports().get(0).get("ip"));

        // The same report without a message is refused: the callback gets false, and the server
        // still holds only the first report.
        reports.reportError("ana@example.org", Subject.VIDEO, null, false, ip.get(), "4.9.2",
                "ana@example.org", "Ana", "PEp1", "UE1", "Operadora Sol", "device-1", "Android", "35", "Pixel", reported(refused));
        assertEquals(Boolean.FALSE, await(refused::get));
        assertEquals(1, server.errorReports().size());
    }

    /**
     * Maps the two outcomes onto one Boolean. The reference starts null, so await waits until
     * either outcome arrives.
     */
    private static UseCaseReportErrorCallback reported(final AtomicReference<Boolean> result) {
        return new UseCaseReportErrorCallback() {
            @Override
            public void onReportSuccess() {
                result.set(true);
            }

            @Override
            public void onReportFailure() {
                result.set(false);
            }
        };
    }

    @Test
    public void notificationUserIsAssociatedAndDisassociated() throws Exception {
        UrbanAirshipApi api = new UrbanAirshipApi(server.url() + "/urban-airship", "token", "sportv-play",
                UrbanAirshipEnvironment.PROD, ApiEnvironment.PROD);
        api.associate("channel-1", "android", "PEp1");
        // The association is stored under the environment, app name and channel joined with
        // slashes, and maps to the user id. await polls because the test does not assume the
        // request has reached the server when associate returns.
        assertEquals("PEp1", await(() -> server.associations().get("prod/sportv-play/channel-1")));
        api.disassociate("channel-1", "android", "PEp1");
        // await only stops on non-null, so the empty check is mapped to TRUE or null.
        assertEquals(Boolean.TRUE, await(() -> server.associations().isEmpty() ? Boolean.TRUE : null));
    }
}
