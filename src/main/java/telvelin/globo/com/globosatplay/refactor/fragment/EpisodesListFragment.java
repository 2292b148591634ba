/*
 * Shows a program's episodes as paginated lists and drives the binge, or autoplay, choice of the
 * next episode. build() inflates either one accordion-headed list per season or a single list into
 * the content layout, and registers each list in recyclerList under its season number, or under 0
 * when it has no season. Each list's pagination callback calls getEpisodes, which fetches a page
 * from the API and appends it to that list's EpisodeAdapter. doBinge and setCurrentMedia read
 * those same keyed lists to find, load or mark episodes. onCreateView must run before build, and
 * build must run before setCurrentMedia, doBinge or the lookup methods.
 */
package telvelin.globo.com.globosatplay.refactor.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodapiclient.entity.Season;
import br.com.alsavel.vodapiclient.model.MediaModelRest;

import java.util.ArrayList;
import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.R;
import telvelin.globo.com.globosatplay.UIThread;
import telvelin.globo.com.globosatplay.accordion.AccordionLayout;
import telvelin.globo.com.globosatplay.accordion.AccordionUtils;
import telvelin.globo.com.globosatplay.data.analytics.GaRepository;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromFavoriteList;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickRemoveFromWatchLaterList;
import telvelin.globo.com.globosatplay.domain.base.ThreadExecutor;
import telvelin.globo.com.globosatplay.domain.binge.BingeInteractor;
import telvelin.globo.com.globosatplay.domain.binge.GetNextMediaCallback;
import telvelin.globo.com.globosatplay.publicity.PublicityViewModel;
import telvelin.globo.com.globosatplay.refactor.Adapter.EpisodeAdapter;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DfpUtils;
import telvelin.globo.com.globosatplay.refactor.interfaces.BingeEpisodesListFragmentContract;
import telvelin.globo.com.globosatplay.refactor.interfaces.LoginListener;
import telvelin.globo.com.globosatplay.widget.RecyclerPagination;

public class EpisodesListFragment extends Fragment {
    private String TAG = "EpisodesListFragment";
    /**
     * Episode lists keyed by season number. The single list of a non-linear program uses key 0.
     */
    private SparseArrayCompat<RecyclerPagination> recyclerList;
    /**
     * How close to the end of the loaded list the next binge episode may be before doBinge loads
     * another page first.
     */
    public static final int PAGINATION_RANGE = 4;
    /**
     * Last page requested per list key (season number or 0). getEpisodes uses it to drop repeated
     * requests for the same page.
     */
    private SparseIntArray seasonPageLoadedList;
    private boolean isLinear;
    /**
     * Season header accordions keyed by season number. Only drawTuple fills this, so it stays
     * empty for single-list layouts.
     */
    private SparseArrayCompat<AccordionLayout> accordionList;
    private LinearLayout progressBar;
    private View view;
    private Program program;
    private BingeEpisodesListFragmentContract contract;
    /**
     * Overwritten by the count of every non-null API response, including season pages. buildBinge
     * and doBinge use it as the total size of a non-linear program.
     */
    private int nonLinearEpCount;
    /**
     * Stays 0 until build receives a non-null id or setCurrentMedia runs.
     */
    private int currentEpisodeId = 0;
    private Season currentSeason;

    private GaClickRemoveFromFavoriteList mGaClickRemoveFromFavoriteList;
    private GaClickRemoveFromWatchLaterList mGaClickRemoveFromWatchLaterList;

    public EpisodesListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keep the inflated view, because build looks up the content container in it later.
        view = inflater.inflate(R.layout.fragment_episodes_list, container, false);
        progressBar = (LinearLayout)view.findViewById(R.id.progressBar_list);
        recyclerList = new SparseArrayCompat<>();
        accordionList = new SparseArrayCompat<>();
        seasonPageLoadedList = new SparseIntArray();
        // The same two analytics use cases are passed to every EpisodeAdapter this fragment
        // creates.
        this.mGaClickRemoveFromFavoriteList = new GaClickRemoveFromFavoriteList(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
        this.mGaClickRemoveFromWatchLaterList = new GaClickRemoveFromWatchLaterList(ThreadExecutor.getInstance(), UIThread.getInstance(), GaRepository.getInstance());
        return view;
    }


    /**
     * Same as the full overload, with episodes selectable.
     */
    public void build(Integer currentEpisodeId, final Program program, final Season currentSeason, EpisodeAdapter.EpisodeClickListener episodeListener, LoginListener loginListener) {
        build(currentEpisodeId, program, currentSeason, episodeListener, true, loginListener);
    }

    public void build(Integer currentEpisodeId, final Program program, final Season currentSeason, EpisodeAdapter.EpisodeClickListener episodeListener, boolean selectable, LoginListener loginListener) {
        // A null id keeps the previous currentEpisodeId instead of resetting it.
        if(currentEpisodeId != null) {
            this.currentEpisodeId = currentEpisodeId;
        }

        this.currentSeason = currentSeason;
        this.program = program;

        Activity activity = getActivity();

        // Season and program are stored before this check, so a later call can still read them
        // even when drawing is skipped.
        if(activity == null || activity.isFinishing()) return;

        // The scroll view comes from the activity, not this fragment's view. Every list uses it
        // for its pagination.
        final NestedScrollView nestedScrollView = (NestedScrollView)getActivity().findViewById(R.id.scrollableView);

        LinearLayout containerLayout = (LinearLayout)view.findViewById(R.id.content);

        // Light grey is used when the channel colour cannot be read or parsed. Both a missing
        // channel and a malformed colour string end in the empty catch.
        int channelColor = Color.LTGRAY;
        try {
            channelColor = Color.parseColor(program.getChannel().getColor());
        } catch(Exception e) {}

        this.isLinear = program.isLinear();

        // Three layouts. A linear program on a phone with a known season gets one titled list for
        // that season. Any other linear program gets one accordion per season. A non-linear
        // program gets one untitled list keyed 0.
        if(isLinear) {

            if (currentSeason != null && !DeviceUtils.isTablet(getActivity())) {
                // montar episodios sem temporadas se o aparelho for telefone
                drawTupleNonLinear(selectable, containerLayout, "MAIS EPISÓDIOS DA TEMPORADA " + currentSeason.getNumber(), episodeListener, channelColor, currentEpisodeId, nestedScrollView, currentSeason, new RecyclerPagination.Pagination() {
                    @Override
                    public void onPaginate(RecyclerPagination recyclerPagination, int nextPage) {
                        setProgressBarVisibilityOnUiThread(View.VISIBLE);
                        // Passing the season makes the dedup key and the API query both use that
                        // season.
                        getEpisodes(nextPage, currentSeason, null, recyclerPagination, null);
                    }
                }, loginListener);

            } else {

                // With no seasons, no list exists to request a page, so the progress bar is hidden
                // here.
                if (program.getSeasons().size() != 0) {
                    for (final Season season : program.getSeasons()) {
                        drawTuple(selectable, "TEMPORADA " + season.getNumber(), season, nestedScrollView, episodeListener, containerLayout, channelColor, currentEpisodeId, loginListener);
                    }
                } else {
                    Log.d(TAG, "sem seasons");
                    setProgressBarVisibilityOnUiThread(View.GONE);
                }

            }

        } else {
            drawTupleNonLinear(selectable, containerLayout, "", episodeListener, channelColor, currentEpisodeId, nestedScrollView, null, new RecyclerPagination.Pagination() {
                @Override
                public void onPaginate(RecyclerPagination recyclerPagination, int nextPage) {
                    setProgressBarVisibilityOnUiThread(View.VISIBLE);
                    // No season means getEpisodes queries by program id and keys its dedup entry
                    // under 0.
                    getEpisodes(nextPage, null, program.getId(), recyclerPagination, null);
                }
            }, loginListener);
        }

        // Runs after every accordion has been inflated, so all of them get the channel colour.
        AccordionUtils.paintAccordions(containerLayout, channelColor);
    }


    private void drawTupleNonLinear(
            boolean selectable, LinearLayout containerLayout,
            String seasonTitle, EpisodeAdapter.EpisodeClickListener episodeListener,
            int channelColor, Integer currentEpisodeId, NestedScrollView nestedScrollView,
            Season currentSeason, RecyclerPagination.Pagination pagination, LoginListener loginListener
    ) {
        // The layout is attached directly to the container. Its list is therefore the container's
        // last child.
        getActivity().getLayoutInflater().inflate(R.layout.accordion_season_no_linear, containerLayout, true); //Temporada n
        if (!seasonTitle.isEmpty()) {
            // findViewById returns the first matching view in the container, so this title lookup
            // assumes this layout is the only one inflated there.
            TextView title = (TextView)containerLayout.findViewById(R.id.acordion_title);
            title.setText(seasonTitle);
        }

        EpisodeAdapter episodeAdapter = new EpisodeAdapter(getActivity(), episodeListener, channelColor, currentEpisodeId, DfpUtils.getAdUnitFromProgram(program), mGaClickRemoveFromFavoriteList, mGaClickRemoveFromWatchLaterList, loginListener);
        episodeAdapter.setSelectableItem(selectable);

        // The list just inflated is the last child of the container.
        final RecyclerPagination recyclerView = (RecyclerPagination)containerLayout.getChildAt(containerLayout.getChildCount() - 1); // Lista de episodios
        // A null season registers the list under 0, which is the key getAdapterBySeason and
        // paginateToMedia use for a single list.
        recyclerList.append(currentSeason == null ? 0 : currentSeason.getNumber(), recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(episodeAdapter);

        recyclerView.setBackgroundColor(getResources().getColor(R.color.cinza_claro));
        recyclerView.setNestedScrollingEnabled(false);
        // The pagination callback is supplied by build. The list calls it when more pages are
        // needed.
        recyclerView.build(nestedScrollView, pagination);
    }

    private void drawTuple(boolean selectable, String seasonTitle, final Season currentSeason, NestedScrollView nestedScrollView, EpisodeAdapter.EpisodeClickListener episodeListener, LinearLayout containerLayout, int channelColor, Integer currentEpisodeId, LoginListener loginListener) {
        // Each call adds two children to the container, a header and then its episode list.
        this.getActivity().getLayoutInflater().inflate(R.layout.accordion_season, containerLayout, true); //Temporada n
        // The header is the second-to-last child, just before the list added by the same inflate.
        AccordionLayout accordionLayoutLayoutRegular = (AccordionLayout) containerLayout.getChildAt(containerLayout.getChildCount() - 2).findViewById(R.id.accordion_season_title);
        accordionLayoutLayoutRegular.setTitle(seasonTitle.toUpperCase());

        EpisodeAdapter episodeAdapter = new EpisodeAdapter(getActivity(), episodeListener, channelColor, currentEpisodeId, DfpUtils.getAdUnitFromProgram(program), mGaClickRemoveFromFavoriteList, mGaClickRemoveFromWatchLaterList, loginListener);
        episodeAdapter.setSelectableItem(selectable);

        final RecyclerPagination recyclerView = (RecyclerPagination) containerLayout.getChildAt(containerLayout.getChildCount() - 1); // Lista de episodios
        // The list and its accordion share the season number as key, so doBinge and openAccordion
        // can reach both from a Season.
        recyclerList.append(currentSeason.getNumber(), recyclerView);

        accordionList.append(currentSeason.getNumber(), accordionLayoutLayoutRegular);

        recyclerView.setTag(currentSeason.getNumber());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(episodeAdapter);

        //Set accordion background
        if ((containerLayout.getChildCount() / 2) % 2 == 0) {
            accordionLayoutLayoutRegular.setBackground(getResources().getColor(R.color.cinza_escuro));
            recyclerView.setBackgroundColor(getResources().getColor(R.color.cinza_escuro));
        } else {
            accordionLayoutLayoutRegular.setBackground(getResources().getColor(R.color.cinza_claro));
            recyclerView.setBackgroundColor(getResources().getColor(R.color.cinza_claro));
        }
        // Links the header to the list it shows and hides.
        accordionLayoutLayoutRegular.setNextView(recyclerView);

        //carrega a primeira pagina
        recyclerView.build(nestedScrollView, new RecyclerPagination.Pagination() {
            @Override
            public void onPaginate(RecyclerPagination recyclerPagination, int nextPage) {
                Log.d(TAG, String.valueOf(nextPage));
                setProgressBarVisibilityOnUiThread(View.VISIBLE);
                getEpisodes(nextPage, currentSeason, null, recyclerPagination, null);
            }
        });
    }

    /**
     * Loads one page, either into the list (when nextSeasonResultReady is null) or only to hand
     * its first media to nextSeasonResultReady. Season lists query by the season's CMS id, and all
     * other lists query by program id.
     */
    private void getEpisodes(final int page, final Season season, final Integer program_id, final RecyclerPagination recyclerPagination, final NextSeasonResultReady nextSeasonResultReady) {
        setProgressBarVisibilityOnUiThread(View.VISIBLE);

        //Evitar requisicoes duplicadas
        if(seasonPageLoadedList.get(season == null ? 0 : season.getNumber()) == page && nextSeasonResultReady == null) return;

        // The page is recorded before the request is sent, so scroll events that arrive while it
        // is pending do not send it again. SparseIntArray.append replaces the value of an existing
        // key.
        seasonPageLoadedList.append(season != null ? season.getNumber() : 0, page);

        ApiClient.ApiCallback apiCallback = new ApiClient.ApiCallback<MediaModelRest> () {
            @Override
            public void onResponse(MediaModelRest mediaModelRest) {
                Activity activity = getActivity();
                if (mediaModelRest != null) {
                    // Count and next link are read before the results, so they update even when
                    // the result list is null.
                    nonLinearEpCount = mediaModelRest.getCount();
                    boolean hasNext = mediaModelRest.getNext() != null;

                    final ArrayList<Media> results = (ArrayList<Media>) mediaModelRest.getResults();
                    if (results != null) {
                        // Adapter changes must happen on the UI thread, and are skipped once the
                        // activity is gone.
                        if(nextSeasonResultReady == null) {
                            if(activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ArrayList<Object> internalList = new ArrayList<>();

                                        internalList.addAll(results);

                                        // An ad placeholder goes after the third media, and only
                                        // when the page has at least three. A page of 10 media
                                        // becomes 11 items, with the ad at index 3.
                                        if (results.size() >= 3) {
                                            internalList.add(3, new PublicityViewModel());
                                        }

                                        ((EpisodeAdapter) recyclerPagination.getAdapter()).addItems((internalList));
                                    }
                                });
                            }

                        } else {
                            // The binge path needs only the first episode of the next season and
                            // adds nothing to any list.
                            if (!results.isEmpty()) {
                                nextSeasonResultReady.onReady(results.get(0));
                            }
                        }
                    }

                    // The list is told about further pages before paginated() is called. Both run
                    // for every non-null response, including binge lookups.
                    if (hasNext) {
                        recyclerPagination.paginatedHasNext();
                    }

                    recyclerPagination.paginated();

                } else {
                    // Clearing the dedup entry lets the retry below, or a later scroll, request
                    // the same page again.
                    seasonPageLoadedList.delete(season == null ? 0 : season.getNumber()); //liberar requisicao

                    try {
                        if(activity != null && !activity.isFinishing()) {
                            AlertUtils.contentError(activity, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retries with the same arguments, so a binge lookup retried
                                    // here still reports to its callback.
                                    getEpisodes(page, season, program_id, recyclerPagination, nextSeasonResultReady);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }

                // Runs on every non-null or null response, so the spinner shown at the start of
                // the request is hidden again.
                setProgressBarVisibilityOnUiThread(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                // As in the null-response branch, the page is released so a retry is not dropped
                // as a duplicate.
                seasonPageLoadedList.delete(season == null ? 0 : season.getNumber()); //liberar requisicao
                setProgressBarVisibilityOnUiThread(View.GONE);
                try {
                    Activity activity = getActivity();
                    if(activity != null && !activity.isFinishing()) {
                        AlertUtils.contentError(activity, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getEpisodes(page, season, program_id, recyclerPagination, nextSeasonResultReady);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        if (season != null) {
            CustomApplication.getInstance().api.getEpisodes(page, season.getId_cms(), null, 1, apiCallback);
        } else {
            CustomApplication.getInstance().api.getEpisodes(page, null, program_id, 1, apiCallback);
        }
    }

    /**
     * Does nothing until setBingeContract has provided a contract.
     */
    public void onVideoFinished() {
        if(contract != null) {
            doBinge(contract);
        }
    }

    public void doBinge(final BingeEpisodesListFragmentContract contract) {

        // Null when the current episode is not in the loaded list, and then no binge happens.
        final BingeInteractor mediaBingeInteractor = buildBinge(this.currentSeason);

        if(mediaBingeInteractor != null) {
            mediaBingeInteractor.execute(new GetNextMediaCallback() {
                @Override
                public void onMediaFound(final int position, final int season) {
                    final RecyclerPagination recyclerPagination;

                    //Ajusta o numero da temporada caso a program seja linear
                    final int _seasonNum = isLinear ? season+1 : season;

                    // With several lists, the season keys select one. A single list is taken by
                    // its only key, whether that is 0 or a season number.
                    if(recyclerList.size() > 1) { // mais de uma pagina (temporadas) existe (temporada regular)
                        recyclerPagination = recyclerList.get(_seasonNum);
                    } else {
                        // programa com apenas uma temporada (nao linear)
                        recyclerPagination = recyclerList.get(recyclerList.keyAt(0));
                    }

                    // o proximo episodio e de uma temporada diferente (apenas linear) ?
                    if(isLinear && _seasonNum != currentSeason.getNumber()) {
                        final Season nextSeason = getSeasonByNumber(_seasonNum);

                        // A season number that the program does not list stops the binge here.
                        if(nextSeason == null) return;
                        getEpisodes(1, nextSeason, program.getId(), recyclerPagination, new NextSeasonResultReady() {
                            @Override
                            public void onReady(final Media media) {
                                Activity activity = getActivity();
                                if(activity != null && !activity.isFinishing()) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            EpisodeAdapter episodeAdapter = getAdapterBySeason(currentSeason);

                                            if(episodeAdapter != null) {
                                                episodeAdapter.setWatching(0);
                                                episodeAdapter.notifyDataSetChanged();
                                            }

                                            AccordionLayout accordionLayout = accordionList.get(nextSeason.getNumber()); // open next season accordion
                                            if(accordionLayout != null) {
                                                accordionLayout.toggle();
                                            }
                                        }
                                    });
                                }
                                // Called outside the UI runnable, so it runs even when the
                                // activity is gone.
                                contract.setUpNextSeason(media);
                            }
                        });

                        return;
                    }

                    // The list of the current season, or the single list.
                    final List<Media> list = getEpisodesFromList(); // lista atual
                    if (list == null) return;

                    final int listSize = list.size();

                    //verifica se e a ultima pagina ou se a lista esta abaixo do threshold
                    int threshold = isLinear ? currentSeason.getEpisodes_number() : nonLinearEpCount;

                    // Only when more episodes remain to load can the next one sit beyond the
                    // loaded part. For example, with 20 loaded out of 30 the limit is 16, so
                    // position 17 triggers one more page first.
                    if(listSize < threshold) {
                        // verifica se next e posterior a pagina atual (caso o video esteja abaixo do threshold na pagina atual)
                        threshold = listSize - PAGINATION_RANGE;

                        if(position > threshold) {
                            Log.d(TAG, "needs to paginate to display media");
                            // Paginar ate a proxima pagina
                            recyclerPagination.paginate(new RecyclerPagination.PaginatedCallback() {
                                @Override
                                public void onPaginated(RecyclerPagination recyclerPagination) {
                                    Log.d(TAG, "paginated. will display media");
                                    final Activity activity = getActivity();
                                    if(activity != null && !activity.isFinishing()) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Reads the position again after the new page is
                                                // added, on the UI thread.
                                                contract.setUpMediaBinge(getMediaAtPosition(position));
                                            }
                                        });
                                    }
                                }
                            });

                            return;
                        }
                    }

                    Log.d(TAG, "media inside page range");
                    contract.setUpMediaBinge(getMediaAtPosition(position));
                }

                @Override
                public void onMediaNotFound() {
                }
            });
        }
    }


    /**
     * Builds the interactor from where the current episode sits in the loaded list. It returns
     * null when the episode is not there.
     */
    private BingeInteractor buildBinge(Season currentSeason) {
        int mediaPosition = getMediaPosition(currentEpisodeId);
        if(mediaPosition == -1) return null;

        final int pageId;
        final int pageSize;

        if(isLinear) {
            // A linear program pages by season, using the season's episode count and a 0-based
            // season index. A non-linear program is one page, sized by the API count.
            pageSize = currentSeason.getEpisodes_number();
            pageId = currentSeason.getNumber() - 1;
        } else {
            pageSize = nonLinearEpCount; // size = count da API
            pageId = 0;
        }

        return new BingeInteractor(
                mediaPosition, pageSize, isLinear, pageId, program.getSeasons().size(), ThreadExecutor.getInstance(), UIThread.getInstance()
        );
    }

    /**
     * Updates the current episode and season, marks the episode as watching, and loads pages until
     * it appears in its list.
     */
    public void setCurrentMedia(Media currentMedia) {
        currentEpisodeId = currentMedia.getId_globo_videos();
        currentSeason = currentMedia.getSeason();

        // Non-linear lists are keyed 0, so no season is passed for them.
        Season targetSeason = isLinear ? currentMedia.getSeason() : null;
        EpisodeAdapter adapter = getAdapterBySeason(targetSeason);

        if(adapter != null) {
            adapter.setWatching(currentMedia.getId_globo_videos());
            adapter.notifyDataSetChanged();

            paginateToMedia(currentMedia);
        }

        // Handler() binds to the calling thread's looper, so this method needs a thread with a
        // Looper. When the runnable fires, it reads the currentSeason field as it is at that
        // moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openAccordion(currentSeason);
            }
        }, 1500);



    }

    /**
     * Only linear programs have season accordions. An accordion that is already open is left
     * alone, because toggle would close it.
     */
    private void openAccordion(Season currentSeason) {
        if(isLinear && currentSeason != null) {
            AccordionLayout accordionLayout = accordionList.get(currentSeason.getNumber());
            if(accordionLayout != null && !accordionLayout.isOpen()) {
                accordionLayout.toggle();
            }
        }
    }

    /**
     * Uses currentEpisodeId, which setCurrentMedia has just set to this media's id.
     */
    private void paginateToMedia(final Media currentMedia) {
        int mediaPos = getMediaPosition(currentEpisodeId);
        if(mediaPos == -1) {

            // The callback passes itself to paginate again after each loaded page, until the
            // media's id is found in the list.
            recyclerList.get(isLinear ? currentSeason.getNumber() : 0).paginate(new RecyclerPagination.PaginatedCallback() {
                @Override
                public void onPaginated(RecyclerPagination recyclerPagination) {
                    if(getMediaPosition(currentMedia.getId_globo_videos()) == -1) {
                        recyclerPagination.paginate(this);
                    }
                }
            });

        }
    }

    /**
     * Linear programs with a season use the season number as key. Every other case uses key 0.
     * Returns null when no list is registered under that key.
     */
    private EpisodeAdapter getAdapterBySeason(Season season) {
        RecyclerPagination recyclerPagination;
        if(isLinear && season != null) {
            recyclerPagination = recyclerList.get(season.getNumber());
        } else {
            recyclerPagination = recyclerList.get(0);
        }
        if(recyclerPagination == null) return null;
        return (EpisodeAdapter)recyclerPagination.getAdapter();
    }


    /**
     * Returns the adapter's items for the current season, or null when no adapter exists yet.
     */
    public List<Media> getEpisodesFromList() {
        EpisodeAdapter adapter = getAdapterBySeason(currentSeason);
        return adapter == null ? null : (List<Media>)adapter.getItems();
    }

    /**
     * Linear search by video id. Returns -1 when there is no list or no matching episode.
     */
    public int getMediaPosition(int videoId) {
        List<Media> list = getEpisodesFromList();
        if(list == null) return -1;
        for(int i = 0; i < list.size(); ++i) {
            Media m = (Media)list.get(i);
            if(m.getId_globo_videos() == videoId) return i;
        }
        return -1;
    }

    /**
     * Returns null for a missing list or any position outside 0 to size-1.
     */
    public Media getMediaAtPosition(int position) {
        List<Media> list = getEpisodesFromList();
        if(list != null && position >= 0 && position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Returns null before build has set a program, or when no season has that number.
     */
    private Season getSeasonByNumber(int number) {
        if(program == null) return null;
        for(Season season : program.getSeasons()) {
            if(season.getNumber() == number) return season;
        }
        return null;
    }

    /**
     * A contract must be set here before onVideoFinished has any effect.
     */
    public void setBingeContract(BingeEpisodesListFragmentContract contract) {
        this.contract = contract;
    }


    /**
     * Receives the first media of a page fetched for the binge, in place of adding it to a list.
     */
    private interface NextSeasonResultReady {
        void onReady(Media media);
    }

    /**
     * Posts to the main looper, so API callbacks on other threads can call it. progressBar is set
     * in onCreateView, which must therefore have run.
     */
    private void setProgressBarVisibilityOnUiThread(final int visibility) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(visibility);
            }
        });
    }
}
