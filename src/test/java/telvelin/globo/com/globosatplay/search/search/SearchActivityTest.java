package telvelin.globo.com.globosatplay.search.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ReplacementServer;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.ScreensServer;
import telvelin.globo.com.globosatplay.refactor.Activity.NonEpisodeActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
    public void submittedQueryShowsEachKindAndATapOpensTheMovie() throws Exception {
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        final SearchActivity activity = controller.get();

        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "noite"));

        final TextView movies = activity.findViewById(R.id.header_movie).findViewById(R.id.header_title_view);
        ScreensServer.await(() -> "FILMES (1)".equals(movies.getText().toString()));
        final View programsEmpty = activity.findViewById(R.id.content_program).findViewById(R.id.empty_state);
        ScreensServer.await(() -> programsEmpty.getVisibility() == View.VISIBLE);

        RecyclerView movieRow = activity.findViewById(R.id.content_movie).findViewById(R.id.recyclerview);
        movieRow.measure(0, 0);
        movieRow.layout(0, 0, 1000, 1000);
        assertEquals(1, movieRow.getAdapter().getItemCount());
        movieRow.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NonEpisodeActivity.class.getName(), started.getComponent().getClassName());
    }
}
