package telvelin.globo.com.globosatplay.search.search;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.util.List;

import telvelin.globo.com.globosatplay.Flavors;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.card.CardViewModel;
import telvelin.globo.com.globosatplay.chromecast.CastController;
import telvelin.globo.com.globosatplay.data.search.SearchManager;
import telvelin.globo.com.globosatplay.domain.media.MediaKind;
import telvelin.globo.com.globosatplay.domain.search.episode.SearchEpisodeEntity;
import telvelin.globo.com.globosatplay.domain.search.movie.SearchMovieEntity;
import telvelin.globo.com.globosatplay.domain.search.program.SearchProgramEntity;
import telvelin.globo.com.globosatplay.domain.search.show.SearchShowEntity;
import telvelin.globo.com.globosatplay.media.GetMediasInteractorBuilder;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.search.GetAutoCompleteBuilder;
import telvelin.globo.com.globosatplay.search.GetSuggestionBuilder;
import telvelin.globo.com.globosatplay.search.SearchAdapter;
import telvelin.globo.com.globosatplay.search.SearchEpisodeBuilder;
import telvelin.globo.com.globosatplay.search.SearchMovieBuilder;
import telvelin.globo.com.globosatplay.search.SearchProgramBuilder;
import telvelin.globo.com.globosatplay.search.SearchShowBuilder;
import telvelin.globo.com.globosatplay.search.search.autocomplete.AutoCompleteViewModel;
import telvelin.globo.com.globosatplay.thumb.ThumbViewModel;

public class SearchActivity extends AppCompatActivity implements SearchView, android.support.v7.widget.SearchView.OnQueryTextListener, android.support.v7.widget.SearchView.OnSuggestionListener, SearchDidYouMeanFragment.DidYouMeanFragmentInteractionListener {
    /**
     * Section indexes 0 to 3, used as the slot in every parallel array below; each array has
     * length 4 to match.
     */
    private static final int PROGRAM = 0, MOVIE = 1, SHOW = 2, EPISODE = 3;
    /**
     * Intent extra key whose string value is passed to the presenter as the channel; an empty
     * string is used when the extra is absent.
     */
    public static final String CHANNEL_EXTRA = "CHANNEL_EXTRA";
    /**
     * Parallel per-section view arrays; slot PROGRAM of each array belongs to the same section,
     * and onCreate fills every slot.
     */
    private final View[] headers = new View[4];
    private final TextView[] titles = new TextView[4];
    private final View[] showAlls = new View[4];
    private final View[] contents = new View[4];
    private final RecyclerView[] recyclerviews = new RecyclerView[4];
    private final View[] progressbars = new View[4];
    private final View[] emptyStates = new View[4];
    private final View[] tryAgains = new View[4];
    /**
     * One adapter per section; each click listener passes only the clicked position to a
     * section-specific presenter method.
     */
    private final SearchAdapter[] adapters = new SearchAdapter[4];
    private SearchPresenter mPresenter;
    private android.support.v7.widget.SearchView mSearchView;
    /**
     * Created in onCreateOptionsMenu with a null cursor; updateAutoComplete swaps in a new cursor
     * on each update.
     */
    private SimpleCursorAdapter mAutoCompleteAdapter;
    private TextView mSearchCountTextView;
    /**
     * Container that hosts the "did you mean" fragment; shown in updateSuggestion and hidden
     * whenever the fragment is removed.
     */
    private View didYouMeanOverlay;
    /**
     * The SearchView's own edit field, looked up in onCreateOptionsMenu so its font can be styled
     * and its text set directly.
     */
    private TextView mSearchText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        DeviceUtils.setScreenOrientation(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because a toolbar was just installed as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The channel is read only here, once, from the launch intent; later intents delivered to
        // onNewIntent do not change it.
        String channel = getIntent().hasExtra(CHANNEL_EXTRA) ? getIntent().getStringExtra(CHANNEL_EXTRA) : "";

        mSearchCountTextView = (TextView) findViewById(R.id.search_count_textview);
        didYouMeanOverlay = findViewById(R.id.did_you_mean_overlay);

        // Every section reuses the same child ids (header_title_view, recyclerview, and so on), so
        // each child is looked up inside its own header or content view rather than on the
        // activity, where the first match would win.
        headers[PROGRAM] = findViewById(R.id.header_program);
        titles[PROGRAM] = (TextView) headers[PROGRAM].findViewById(R.id.header_title_view);
        showAlls[PROGRAM] = headers[PROGRAM].findViewById(R.id.header_show_all_view);
        contents[PROGRAM] = findViewById(R.id.content_program);
        recyclerviews[PROGRAM] = (RecyclerView) contents[PROGRAM].findViewById(R.id.recyclerview);
        progressbars[PROGRAM] = contents[PROGRAM].findViewById(R.id.progressbar);
        emptyStates[PROGRAM] = contents[PROGRAM].findViewById(R.id.empty_state);
        tryAgains[PROGRAM] = contents[PROGRAM].findViewById(R.id.try_again);

        headers[MOVIE] = findViewById(R.id.header_movie);
        titles[MOVIE] = (TextView) headers[MOVIE].findViewById(R.id.header_title_view);
        showAlls[MOVIE] = headers[MOVIE].findViewById(R.id.header_show_all_view);
        contents[MOVIE] = findViewById(R.id.content_movie);
        recyclerviews[MOVIE] = (RecyclerView) contents[MOVIE].findViewById(R.id.recyclerview);
        progressbars[MOVIE] = contents[MOVIE].findViewById(R.id.progressbar);
        emptyStates[MOVIE] = contents[MOVIE].findViewById(R.id.empty_state);
        tryAgains[MOVIE] = contents[MOVIE].findViewById(R.id.try_again);

        headers[SHOW] = findViewById(R.id.header_show);
        titles[SHOW] = (TextView) headers[SHOW].findViewById(R.id.header_title_view);
        showAlls[SHOW] = headers[SHOW].findViewById(R.id.header_show_all_view);
        contents[SHOW] = findViewById(R.id.content_show);
        recyclerviews[SHOW] = (RecyclerView) contents[SHOW].findViewById(R.id.recyclerview);
        progressbars[SHOW] = contents[SHOW].findViewById(R.id.progressbar);
        emptyStates[SHOW] = contents[SHOW].findViewById(R.id.empty_state);
        tryAgains[SHOW] = contents[SHOW].findViewById(R.id.try_again);

        headers[EPISODE] = findViewById(R.id.header_episode);
        titles[EPISODE] = (TextView) headers[EPISODE].findViewById(R.id.header_title_view);
        showAlls[EPISODE] = headers[EPISODE].findViewById(R.id.header_show_all_view);
        contents[EPISODE] = findViewById(R.id.content_episode);
        recyclerviews[EPISODE] = (RecyclerView) contents[EPISODE].findViewById(R.id.recyclerview);
        progressbars[EPISODE] = contents[EPISODE].findViewById(R.id.progressbar);
        emptyStates[EPISODE] = contents[EPISODE].findViewById(R.id.empty_state);
        tryAgains[EPISODE] = contents[EPISODE].findViewById(R.id.try_again);

        // All four lists scroll horizontally, and none is reversed.
        recyclerviews[PROGRAM].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviews[MOVIE].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviews[SHOW].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerviews[EPISODE].setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The listener reads mPresenter only when clicked, so assigning the presenter later in
        // onCreate is fine, since clicks cannot arrive before onCreate returns.
        adapters[PROGRAM] = new SearchAdapter(new SearchClickListener() {
            @Override
            public void onClickSearch(int position) {
                mPresenter.onClickProgram(position);
            }
        }, 0);
        adapters[MOVIE] = new SearchAdapter(new SearchClickListener() {
            @Override
            public void onClickSearch(int position) {
                mPresenter.onClickMovie(position);
            }
        }, 0);
        adapters[SHOW] = new SearchAdapter(new SearchClickListener() {
            @Override
            public void onClickSearch(int position) {
                mPresenter.onClickShow(position);
            }
        }, 0);

        // The episode adapter gets 1 as its second argument, while the other three sections get 0.
        adapters[EPISODE] = new SearchAdapter(new SearchClickListener() {
            @Override
            public void onClickSearch(int position) {
                mPresenter.onClickEpisode(position);
            }
        }, 1);

        recyclerviews[PROGRAM].setAdapter(adapters[PROGRAM]);
        recyclerviews[MOVIE].setAdapter(adapters[MOVIE]);
        recyclerviews[SHOW].setAdapter(adapters[SHOW]);
        recyclerviews[EPISODE].setAdapter(adapters[EPISODE]);

        // Retry buttons ask the presenter to repeat the search for their own section only.
        tryAgains[PROGRAM].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickTryAgainProgram();
            }
        });
        tryAgains[MOVIE].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickTryAgainMovie();
            }
        });
        tryAgains[SHOW].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickTryAgainShow();
            }
        });
        tryAgains[EPISODE].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickTryAgainEpisode();
            }
        });


        // "Show all" links hand off to the presenter, which calls back one of the
        // goToSearchShowAll* methods.
        showAlls[PROGRAM].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickShowAllProgram();
            }
        });
        showAlls[MOVIE].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickShowAllMovie();
            }
        });
        showAlls[SHOW].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickShowAllShow();
            }
        });
        showAlls[EPISODE].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onClickShowAllEpisode();
            }
        });

        // For the gloob flavor the SearchManager gets that flavor's id as a string; for any other
        // flavor it gets an empty string. All six builders share this one manager.
        SearchManager searchManager = SearchManagerBuilder.create(this,
                Flavors.currentFlavor() == Flavors.gloob ? Integer.toString(Flavors.gloob.id) : "");
        mPresenter = new SearchPresenter(this,
                SearchProgramBuilder.create(searchManager),
                SearchMovieBuilder.create(searchManager),
                SearchShowBuilder.create(searchManager),
                SearchEpisodeBuilder.create(searchManager),
                GetAutoCompleteBuilder.create(searchManager),
                GetSuggestionBuilder.create(searchManager),
                channel,
                DeviceUtils.isTablet(this),
                GetMediasInteractorBuilder.create(this));
        // Sets up the cast controls before the presenter starts.
        CastController.inflateChromecastControllers(this);
        // Runs last so that any view callbacks the presenter triggers find every array slot,
        // adapter and listener already in place.
        mPresenter.onCreate();
    }

    /**
     * Builds the search field in the toolbar and wires its text, suggestion and focus listeners to
     * this activity; returns the superclass result so the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        mSearchView = (android.support.v7.widget.SearchView) menu.findItem(R.id.action_search).getActionView();
        android.app.SearchManager searchManager = (android.app.SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the SearchView to the searchable configuration of this activity. Submitting a
        // query launches an ACTION_SEARCH intent, which onNewIntent handles when it reaches this
        // instance.
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        // Keeps the field always expanded instead of collapsed behind a search icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);

        // The font file path comes from a string resource and is loaded from the app's assets.
        Typeface monserattLightTypeFace = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.primary_font_light));

        // search_src_text is the appcompat SearchView's internal edit-text id, so this reaches the
        // actual input field inside the widget.
        mSearchText = (TextView) mSearchView.findViewById(R.id.search_src_text);
        mSearchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mSearchText.setTypeface(monserattLightTypeFace);

        // Maps cursor columns to row views: SUGGEST_COLUMN_TEXT_1 goes to R.id.text and
        // SUGGEST_COLUMN_TEXT_2 goes to R.id.kind. The cursor stays null until updateAutoComplete
        // supplies one.
        mAutoCompleteAdapter = new SimpleCursorAdapter(this,
                R.layout.item_search_autocomplete,
                null,
                new String[] { android.app.SearchManager.SUGGEST_COLUMN_TEXT_1, android.app.SearchManager.SUGGEST_COLUMN_TEXT_2 },
                new int[] { R.id.text, R.id.kind },
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        // Every bound column is rendered as HTML, so markup in the bolded title shows as
        // formatting. A null cell ends in the NullPointerException branch and leaves the view
        // blank. Returning true stops SimpleCursorAdapter from also applying its default text
        // binding.
        mAutoCompleteAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Cursor cursor, int i) {
                TextView textView = (TextView) view;
                try {
                    textView.setText(Html.fromHtml(cursor.getString(i)));
                } catch (NullPointerException e) {
                    textView.setText("");
                    e.printStackTrace();
                }
                return true;
            }
        });

        mSearchView.setSuggestionsAdapter(mAutoCompleteAdapter);
        mSearchView.setOnSuggestionListener(this);

        // Gives the field focus as soon as the menu is built, so the user can type right away.
        mSearchView.requestFocus();
        mSearchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the soft keyboard whenever the field loses focus, including when
                // onQueryTextSubmit calls clearFocus.
                if (!hasFocus) {
                    hideKeyboard(v);
                }

            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only ACTION_SEARCH intents start a search; any other new intent is ignored. setIntent is
        // not called, so getIntent keeps returning the launch intent.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(android.app.SearchManager.QUERY);
            mPresenter.search(query);
        }
    }

    /**
     * Results state: the header title is formatted from a resource with totalResult, the list is
     * the only content view left visible, "show all" appears only when showAll is true, and the
     * adapter gets the new items. The movie, show and episode versions below follow the same steps
     * for their own slot.
     */
    @Override
    public void showProgram(List<CardViewModel> items, boolean showAll, int totalResult) {
        headers[PROGRAM].setVisibility(View.VISIBLE);
        titles[PROGRAM].setText(getString(R.string.search_program_header, totalResult));

        progressbars[PROGRAM].setVisibility(View.GONE);
        recyclerviews[PROGRAM].setVisibility(View.VISIBLE);
        tryAgains[PROGRAM].setVisibility(View.GONE);
        emptyStates[PROGRAM].setVisibility(View.GONE);
        if(showAll) {
            showAlls[PROGRAM].setVisibility(View.VISIBLE);
        } else {
            showAlls[PROGRAM].setVisibility(View.GONE);
        }
        adapters[PROGRAM].update(items);

    }

    @Override
    public void showProgramLoading() {
        headers[PROGRAM].setVisibility(View.VISIBLE);
        // Loading, retry and empty states all show a literal title with a count of 0 (here
        // "PROGRAMAS (0)") rather than the formatted resource used for results.
        titles[PROGRAM].setText("PROGRAMAS (" + 0 + ")");

        // Each non-result state shows exactly one of the empty state, progress bar or retry view,
        // and always hides both the list and "show all".
        emptyStates[PROGRAM].setVisibility(View.GONE);
        progressbars[PROGRAM].setVisibility(View.VISIBLE);
        recyclerviews[PROGRAM].setVisibility(View.GONE);
        tryAgains[PROGRAM].setVisibility(View.GONE);
        showAlls[PROGRAM].setVisibility(View.GONE);
    }

    @Override
    public void showProgramTryAgain() {
        headers[PROGRAM].setVisibility(View.VISIBLE);
        titles[PROGRAM].setText("PROGRAMAS (" + 0 + ")");

        emptyStates[PROGRAM].setVisibility(View.GONE);
        tryAgains[PROGRAM].setVisibility(View.VISIBLE);
        progressbars[PROGRAM].setVisibility(View.GONE);
        recyclerviews[PROGRAM].setVisibility(View.GONE);
        showAlls[PROGRAM].setVisibility(View.GONE);
    }

    @Override
    public void showProgramEmptyState() {
        headers[PROGRAM].setVisibility(View.VISIBLE);
        titles[PROGRAM].setText("PROGRAMAS (" + 0 + ")");

        emptyStates[PROGRAM].setVisibility(View.VISIBLE);
        progressbars[PROGRAM].setVisibility(View.GONE);
        recyclerviews[PROGRAM].setVisibility(View.GONE);
        tryAgains[PROGRAM].setVisibility(View.GONE);
        showAlls[PROGRAM].setVisibility(View.GONE);
    }

    /**
     * Same steps as showProgram, applied to the MOVIE slot.
     */
    @Override
    public void showMovie(List<CardViewModel> items, boolean showAll, int totalResult) {
        headers[MOVIE].setVisibility(View.VISIBLE);
        titles[MOVIE].setText(getString(R.string.search_movie_header, totalResult));

        progressbars[MOVIE].setVisibility(View.GONE);
        recyclerviews[MOVIE].setVisibility(View.VISIBLE);
        tryAgains[MOVIE].setVisibility(View.GONE);
        emptyStates[MOVIE].setVisibility(View.GONE);
        if(showAll) {
            showAlls[MOVIE].setVisibility(View.VISIBLE);
        } else {
            showAlls[MOVIE].setVisibility(View.GONE);
        }

        adapters[MOVIE].update(items);
    }

    @Override
    public void showMovieLoading() {
        headers[MOVIE].setVisibility(View.VISIBLE);
        // Literal title reads "FILMES (0)"; the same pattern is used by the retry and empty states
        // below.
        titles[MOVIE].setText("FILMES (" + 0 + ")");

        emptyStates[MOVIE].setVisibility(View.GONE);
        progressbars[MOVIE].setVisibility(View.VISIBLE);
        recyclerviews[MOVIE].setVisibility(View.GONE);
        tryAgains[MOVIE].setVisibility(View.GONE);
        showAlls[MOVIE].setVisibility(View.GONE);
    }

    @Override
    public void showMovieTryAgain() {
        headers[MOVIE].setVisibility(View.VISIBLE);
        titles[MOVIE].setText("FILMES (" + 0 + ")");

        emptyStates[MOVIE].setVisibility(View.GONE);
        tryAgains[MOVIE].setVisibility(View.VISIBLE);
        progressbars[MOVIE].setVisibility(View.GONE);
        recyclerviews[MOVIE].setVisibility(View.GONE);
        showAlls[MOVIE].setVisibility(View.GONE);
    }

    @Override
    public void showMovieEmptyState() {
        headers[MOVIE].setVisibility(View.VISIBLE);
        titles[MOVIE].setText("FILMES (" + 0 + ")");

        emptyStates[MOVIE].setVisibility(View.VISIBLE);
        progressbars[MOVIE].setVisibility(View.GONE);
        recyclerviews[MOVIE].setVisibility(View.GONE);
        tryAgains[MOVIE].setVisibility(View.GONE);
        showAlls[MOVIE].setVisibility(View.GONE);
    }

    /**
     * Same steps as showProgram, applied to the SHOW slot.
     */
    @Override
    public void showShow(List<CardViewModel> items, boolean showAll, int totalResult) {
        headers[SHOW].setVisibility(View.VISIBLE);
        titles[SHOW].setText(getString(R.string.search_show_header, totalResult));

        progressbars[SHOW].setVisibility(View.GONE);
        recyclerviews[SHOW].setVisibility(View.VISIBLE);
        tryAgains[SHOW].setVisibility(View.GONE);
        emptyStates[SHOW].setVisibility(View.GONE);
        if(showAll) {
            showAlls[SHOW].setVisibility(View.VISIBLE);
        } else {
            showAlls[SHOW].setVisibility(View.GONE);
        }
        adapters[SHOW].update(items);
    }

    @Override
    public void showShowEmptyState() {
        headers[SHOW].setVisibility(View.VISIBLE);
        titles[SHOW].setText("SHOWS (" + 0 + ")");

        emptyStates[SHOW].setVisibility(View.VISIBLE);
        progressbars[SHOW].setVisibility(View.GONE);
        recyclerviews[SHOW].setVisibility(View.GONE);
        tryAgains[SHOW].setVisibility(View.GONE);
        showAlls[SHOW].setVisibility(View.GONE);
    }

    @Override
    public void showShowTryAgain() {
        headers[SHOW].setVisibility(View.VISIBLE);
        titles[SHOW].setText("SHOWS (" + 0 + ")");

        emptyStates[SHOW].setVisibility(View.GONE);
        tryAgains[SHOW].setVisibility(View.VISIBLE);
        progressbars[SHOW].setVisibility(View.GONE);
        recyclerviews[SHOW].setVisibility(View.GONE);
        showAlls[SHOW].setVisibility(View.GONE);
    }

    @Override
    public void showShowLoading() {
        headers[SHOW].setVisibility(View.VISIBLE);
        titles[SHOW].setText("SHOWS (" + 0 + ")");

        emptyStates[SHOW].setVisibility(View.GONE);
        progressbars[SHOW].setVisibility(View.VISIBLE);
        recyclerviews[SHOW].setVisibility(View.GONE);
        tryAgains[SHOW].setVisibility(View.GONE);
        showAlls[SHOW].setVisibility(View.GONE);
    }

    @Override
    public void showEpisodeTryAgain() {
        headers[EPISODE].setVisibility(View.VISIBLE);
        titles[EPISODE].setText("EPISÓDIOS (" + 0 + ")");

        emptyStates[EPISODE].setVisibility(View.GONE);
        tryAgains[EPISODE].setVisibility(View.VISIBLE);
        progressbars[EPISODE].setVisibility(View.GONE);
        recyclerviews[EPISODE].setVisibility(View.GONE);
        showAlls[EPISODE].setVisibility(View.GONE);
    }

    @Override
    public void showEpisodeEmptyState() {
        headers[EPISODE].setVisibility(View.VISIBLE);
        titles[EPISODE].setText("EPISÓDIOS (" + 0 + ")");

        emptyStates[EPISODE].setVisibility(View.VISIBLE);
        progressbars[EPISODE].setVisibility(View.GONE);
        recyclerviews[EPISODE].setVisibility(View.GONE);
        tryAgains[EPISODE].setVisibility(View.GONE);
        showAlls[EPISODE].setVisibility(View.GONE);
    }

    /**
     * Episodes receive ThumbViewModel items, unlike the CardViewModel lists of the other three
     * sections.
     */
    @Override
    public void showEpisode(List<ThumbViewModel> items, boolean showAll, int totalResult) {
        headers[EPISODE].setVisibility(View.VISIBLE);
        titles[EPISODE].setText(getString(R.string.search_episode_header, totalResult));

        progressbars[EPISODE].setVisibility(View.GONE);
        recyclerviews[EPISODE].setVisibility(View.VISIBLE);
        tryAgains[EPISODE].setVisibility(View.GONE);
        emptyStates[EPISODE].setVisibility(View.GONE);
        if(showAll) {
            showAlls[EPISODE].setVisibility(View.VISIBLE);
        } else {
            showAlls[EPISODE].setVisibility(View.GONE);
        }
        adapters[EPISODE].update(items);
    }

    @Override
    public void showEpisodeLoading() {
        headers[EPISODE].setVisibility(View.VISIBLE);
        titles[EPISODE].setText("EPISÓDIOS (" + 0 + ")");

        emptyStates[EPISODE].setVisibility(View.GONE);
        progressbars[EPISODE].setVisibility(View.VISIBLE);
        recyclerviews[EPISODE].setVisibility(View.GONE);
        tryAgains[EPISODE].setVisibility(View.GONE);
        showAlls[EPISODE].setVisibility(View.GONE);
    }

    /**
     * Rebuilds the suggestion cursor from the presenter's list. The update is skipped when the
     * activity is finishing, and synchronized keeps two updates from interleaving their cursor
     * swaps.
     */
    @Override
    public synchronized void updateAutoComplete(String query, List<AutoCompleteViewModel> autoCompleteViewModels) {
        if(!isFinishing()) {
            // CursorAdapter requires an "_id" column. TEXT_1 holds the bolded title, TEXT_2 holds
            // the type, and INTENT_DATA holds the plain original title.
            final String[] cursorColumns = { "_id",
                    android.app.SearchManager.SUGGEST_COLUMN_TEXT_1,
                    android.app.SearchManager.SUGGEST_COLUMN_TEXT_2,
                    android.app.SearchManager.SUGGEST_COLUMN_INTENT_DATA };

            MatrixCursor cursor = new MatrixCursor(cursorColumns);

            for (AutoCompleteViewModel autoCompleteViewModel : autoCompleteViewModels) {
                // The _id is the item's position, found with indexOf; for example, the third item
                // gets "2". Each row costs a scan of the list.
                cursor.addRow(new String[] {
                    String.valueOf(autoCompleteViewModels.indexOf(autoCompleteViewModel)),
                    autoCompleteViewModel.boldedTitle,
                    autoCompleteViewModel.type,
                    autoCompleteViewModel.originalTitle });
            }

            // changeCursor closes the previous cursor before showing the new one, so earlier
            // cursors are not leaked.
            mAutoCompleteAdapter.changeCursor(cursor);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Clearing focus hides the keyboard through the focus listener. Returning false lets the
        // SearchView go on with its default submit, which sends the ACTION_SEARCH intent.
        mSearchView.clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change to the text, including deleting all of it, is forwarded to the presenter.
        // Returning false leaves the SearchView's default handling in place.
        mPresenter.onQueryTextChanged(newText);
        return false;
    }

    @Override
    public boolean onSuggestionSelect(int position) {
        // Returning false keeps the SearchView's default behaviour when a suggestion is
        // highlighted.
        return false;
    }

    @Override
    public boolean onSuggestionClick(int position) {
        // Returning true stops the SearchView from launching its own intent for the suggestion;
        // the presenter acts on the clicked position instead.
        mPresenter.onClickAutoComplete(position);
        return true;
    }

    @Override
    public void updateResultCount(String resultCountText) {
        // Each update makes the count visible again after hideResultCount has hidden it.
        mSearchCountTextView.setVisibility(View.VISIBLE);
        mSearchCountTextView.setText(resultCountText);
    }

    @Override
    public void hideResultCount() {
        mSearchCountTextView.setVisibility(View.GONE);
    }

    @Override
    public void updateSuggestion(String text, List<String> didYouMean) {
        didYouMeanOverlay.setVisibility(View.VISIBLE);
        // The tag check stops a second fragment from stacking on the overlay; if one is already
        // showing, it keeps its earlier text and suggestions.
        if (getSupportFragmentManager().findFragmentByTag("SearchDidYouMeanFragment") == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.did_you_mean_overlay, SearchDidYouMeanFragment.newInstance(text, didYouMean),
                            "SearchDidYouMeanFragment")
                    .commit();
        }
    }

    /**
     * Hides the soft keyboard attached to the given view's window, using no extra flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onDidYouMeanClicked(String text) {
        // The listener is detached while the text is set, so this programmatic change does not
        // reach onQueryTextChange and start a second query alongside onClickDidYouMean; it is
        // reattached right afterwards.
        mSearchView.setOnQueryTextListener( null );
        mSearchText.setText(text);
        mSearchView.setOnQueryTextListener(this);

        mPresenter.onClickDidYouMean(text);

        // Removing the fragment by its tag lets the next updateSuggestion add a fresh one with new
        // content.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchDidYouMeanFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        didYouMeanOverlay.setVisibility(View.GONE);
    }

    @Override
    public void onDidYouMeanCloseClick() {
        // Closing works the same way as picking a correction, except that no search is started.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchDidYouMeanFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        didYouMeanOverlay.setVisibility(View.GONE);
    }

    @Override
    public void goToProgram(String title, Integer programId) {
        Navigation.goToProgram(this, title, programId);
    }

    @Override
    public void goToMovie(int movieId) {
        // Movies and shows share one navigation call; only the MediaKind string differs, and the
        // false flag is passed through unchanged.
        Navigation.goToNonEpisodeByIDGloboVideos(this, movieId, MediaKind.MOVIE.toString(), false);
    }

    @Override
    public void goToShow(int showId) {
        Navigation.goToNonEpisodeByIDGloboVideos(this, showId, MediaKind.SHOW.toString(), false);
    }

    /**
     * The episode title is passed along with the id to the next screen.
     */
    @Override
    public void goToEpisode(int episodeId, String title) {
        Navigation.goToEpisodeByIDGloboVideos(this, episodeId, title);
    }

    /**
     * Each "show all" call passes the channel, the section's full result list and a position
     * through to Navigation unchanged.
     */
    @Override
    public void goToSearchShowAllProgram(String channel, List<SearchProgramEntity> searchProgramEntities, int position) {
        Navigation.goToSearchShowAllProgram(this, channel, searchProgramEntities, position);
    }

    @Override
    public void goToSearchShowAllMovie(String channel, List<SearchMovieEntity> searchMovieEntities, int position) {
        Navigation.goToSearchShowAllMovie(this, channel, searchMovieEntities, position);
    }

    @Override
    public void goToSearchShowAllShow(String channel, List<SearchShowEntity> searchShowEntities, int position) {
        Navigation.goToSearchShowAllShow(this, channel, searchShowEntities, position);
    }

    @Override
    public void goToSearchShowAllEpisode(String channel, List<SearchEpisodeEntity> searchEpisodeEntities, int position) {
        Navigation.goToSearchShowAllEpisode(this, channel, searchEpisodeEntities, position);
    }
}
