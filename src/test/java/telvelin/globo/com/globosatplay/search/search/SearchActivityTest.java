/*
 * Drives the search screen under Robolectric against a replacement server shared by the class. The
 * search helper builds SearchActivity and then delivers an ACTION_SEARCH intent carrying the
 * query. Each test waits on views that fill in once results come back. laidOut forces a
 * RecyclerView to place its rows so their view holders can be read or clicked. One test covers a
 * matching query, checking per-kind sections and a tap that launches NonEpisodeActivity. The other
 * covers a misspelt query answered by did-you-mean suggestions.
 */
package telvelin.globo.com.globosatplay.search.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
        final SearchActivity activity = search("noite");

        // The title sits inside the header_movie include; "FILMES (1)" is the label followed by
        // the number of movie results.
        final TextView movies = activity.findViewById(R.id.header_movie).findViewById(R.id.header_title_view);
        ScreensServer.await(() -> "FILMES (1)".equals(movies.getText().toString()));
        // The programs section has no results for this query, so it must show its own empty_state
        // view.
        final View programsEmpty = activity.findViewById(R.id.content_program).findViewById(R.id.empty_state);
        ScreensServer.await(() -> programsEmpty.getVisibility() == View.VISIBLE);
        final RecyclerView episodeRow = activity.findViewById(R.id.content_episode).findViewById(R.id.recyclerview);
        ScreensServer.await(() -> episodeRow.getAdapter().getItemCount() == 1);
        // findViewHolderForAdapterPosition returns null until the row has laid out children. The
        // label then shows 3000 s / 60 = 50 min.
        laidOut(episodeRow);
        // "Noite de samba" runs 3000 s
        assertEquals("50 min", ((TextView) episodeRow.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.thumb_duration_view)).getText().toString());

        // The movie row gets the same forced layout so that its first holder exists to be clicked.
        RecyclerView movieRow = laidOut(activity.findViewById(R.id.content_movie).findViewById(R.id.recyclerview));
        assertEquals(1, movieRow.getAdapter().getItemCount());
        movieRow.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Robolectric records started intents instead of launching them. getNextStartedActivity
        // returns null if nothing started, and the next line then throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NonEpisodeActivity.class.getName(), started.getComponent().getClassName());
    }

    /** A misspelt query finds nothing, and "did you mean" offers the titles close to every typed word. */
    @Test
    public void misspeltQueryGetsTheCloseTitlesSuggested() throws Exception {
        // Both words are misspelt, so the single expected suggestion has to match each of them.
        final SearchActivity activity = search("noyte estreya");

        // Waits until the suggestions fragment is attached under its TAG, before its views are
        // read.
        ScreensServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag(SearchDidYouMeanFragment.TAG) != null);
        ViewGroup suggestions = activity.findViewById(R.id.suggestions_lay);
        assertEquals(1, suggestions.getChildCount());
        assertEquals("Noite de Estreia", ((TextView) suggestions.getChildAt(0)).getText().toString());
    }

    /** The search screen with a query submitted. */
    private static SearchActivity search(String query) {
        // The app start step runs before the activity is built, since every query goes through
        // this helper.
        ScreensServer.appStart(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume before any query arrives.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup();
        // The query is delivered as a new intent to the activity already running, not in the
        // intent that started it.
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        return controller.get();
    }

    private static RecyclerView laidOut(RecyclerView row) {
        // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the row measures its content
        // without a bound.
        row.measure(0, 0);
        // The 1000 by 1000 bounds give the row room to bind and place its first items.
        row.layout(0, 0, 1000, 1000);
        return row;
    }
}
