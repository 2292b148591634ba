/*
 * Drives `AppReviewShouldShowInteractor` through a real `AppReviewRepository` on the Robolectric
 * application, with one `ask` per simulated opening. Each `ask` builds a new interactor, but all
 * of them share the one repository, so the stored count and version carry from call to call within
 * a test. The stored values are read afterwards to check what the interactor wrote.
 */
package telvelin.globo.com.globosatplay.domain.appreview;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import telvelin.globo.com.globosatplay.data.appreview.AppReviewRepository;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;

@RunWith(RobolectricTestRunner.class)
public class AppReviewShouldShowInteractorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AppReviewRepository repository = new AppReviewRepository(context);

    /** Runs the interactor as the review card does, on the app's executor, and returns its answer. */
    private String ask(String version) throws InterruptedException {
        // Capacity 1: each run is expected to answer through at most one callback.
        BlockingQueue<String> answer = new ArrayBlockingQueue<>(1);
        // `Runnable::run` is passed as the fourth argument, so anything the interactor hands to it
        // runs at once on the thread that hands it.
        new AppReviewShouldShowInteractor(version, repository, ThreadExecutor.getInstance(), Runnable::run)
                .execute(new AppReviewShouldShowCallback() {
                    @Override public void show() { answer.add("show"); }
                    @Override public void dontShow() { answer.add("dontShow"); }
                });
        // Waits up to 5 seconds. No answer in that time is reported as "silent", which is how a
        // run that calls neither callback shows up.
        String result = answer.poll(5, TimeUnit.SECONDS);
        return result == null ? "silent" : result;
    }

    @Test
    public void promptShowsFromTheFifthOpeningOn() throws InterruptedException {
        // Openings 1 to 4 answer `dontShow`, openings 5 and 6 answer `show`, and the stored count
        // reads 4 at the end.
        for (int i = 1; i <= 4; i++) {
            assertEquals("opening " + i, "dontShow", ask("4.9.2"));
        }
        assertEquals("show", ask("4.9.2"));
        assertEquals("show", ask("4.9.2"));
        assertEquals(4, repository.getCount());
    }

    @Test
    public void deferredPromptWaitsForTheNextMinorVersion() throws InterruptedException {
        // Count -1 with version 4.9.0 stored. Asked on 4.9.2 the answer is `dontShow`. Asked on
        // 4.10.0 no callback fires within 5 seconds, and the count reads 0 afterwards.
        repository.saveCount(-1);
        repository.saveAppVersion("4.9.0");

        assertEquals("dontShow", ask("4.9.2"));
        assertEquals("silent", ask("4.10.0"));
        assertEquals(0, repository.getCount());
    }
}
