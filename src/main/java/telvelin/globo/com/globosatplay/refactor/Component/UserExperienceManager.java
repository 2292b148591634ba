/*
 * Keeps a local database copy of the signed-in user's watch-later, favorite and watch-history
 * lists, plus audio and subtitle preferences, in step with a remote user-experience API. A refresh
 * runs at construction-time plus one hour and then hourly, or on demand through update(). Each
 * refresh wipes the local tables, fetches the account token, then pages through the three lists in
 * parallel while the language preference is fetched alongside. The shared count field tallies
 * finished lists, and reaching three, or a failure, triggers a broadcast and closes the progress
 * dialog. Single-item put and delete methods change the local row first and then mirror the change
 * to the server without waiting for the result.
 */
package telvelin.globo.com.globosatplay.refactor.Component;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;

import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.UserExperienceApi;
import br.com.alsavel.vodapiclient.entity.UserExperienceSimple;
import br.com.alsavel.vodapiclient.model.LanguageModelRest;
import br.com.alsavel.vodapiclient.model.RespDefaultModelRest;
import br.com.alsavel.vodapiclient.model.UserExperienceSimpleModelRest;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.text.SimpleDateFormat;
import java.util.Date;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.authentication.GetAccountInteractorBuilder;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchFavorite;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchHistory;
import telvelin.globo.com.globosatplay.data.userexperience.UserWatchLater;
import telvelin.globo.com.globosatplay.domain.authentication.entity.AccountEntity;
import telvelin.globo.com.globosatplay.domain.authentication.get.GetAccountCallback;
import telvelin.globo.com.globosatplay.refactor.Activity.BaseActivity;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.ProgressBarAnimation;
import telvelin.globo.com.globosatplay.refactor.Utils.UserUtils;
import telvelin.globo.com.globosatplay.refactor.fragment.ProfileListsFragment;

public class UserExperienceManager {

    // region VARS
    private static final String TAG = "UserExperienceManager";

    /**
     * Source of both API clients, the user preferences helper and the context used to send the
     * "USER" broadcast.
     */
    private CustomApplication application;
    /**
     * Last activity passed to update() that was a live BaseActivity; a timer-driven update(null)
     * leaves it unchanged, so the error dialog can still target it.
     */
    private Activity currentActivity;
    private ProgressDialog progressDialog;

    /**
     * Sent with every list request, so only entries for this channel are fetched.
     */
    private Integer productChannelId;
    /**
     * Completion tally shared by the three list fetches: each adds 1 through finished() when its
     * last page is stored, and a failure forces it negative.
     */
    private int count = 0;
    // endregion

    //region CONSTRUCTOR
    public UserExperienceManager(CustomApplication application, Integer productChannelId) {
        this.application = application;
        this.productChannelId = productChannelId;
        // 60000 * 60 = 3,600,000 ms, so the first automatic refresh runs one hour after
        // construction.
        setTimer(60000 * 60);
    }
    //endregion


    public static void buildProgress(Integer colorId, final ProgressBar progressBar, final int duration) {
        if (duration != 0) {
            ProgressBarAnimation anim = new ProgressBarAnimation(progressBar, (float) 0, (float) duration);
            anim.setDuration(1000);
            anim.setStartOffset(500);
            progressBar.startAnimation(anim);

            if (colorId != null) {
                LayerDrawable bgDrawable = (LayerDrawable) progressBar.getProgressDrawable();
                final Drawable shape = bgDrawable.getDrawable(1);
                ((ClipDrawable) shape).setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
            }

        } else {
            // Setting 1 and then 0 makes the value really change, because ProgressBar skips
            // updates to the value it already holds, so the bar redraws empty.
            progressBar.setProgress(1);
            progressBar.setProgress(0);
        }
    }

    /**
     * Each run schedules the next one, giving an endless hourly refresh with no way shown to
     * cancel it.
     */
    private void setTimer(int milliseconds) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // A null activity skips the progress dialog, so background refreshes run silently.
                update(null);
                Log.d(TAG, "next ux update in 1 hour");
                setTimer(60000 * 60);
            }
        }, milliseconds);
    }

    /**
     * Resets the tally and shows a blocking "loading" dialog when given a live BaseActivity. It
     * clears the cache and then, once the account is loaded, starts the four fetches, each at page
     * 1 and attempt 1. Any exception while preparing the dialog is printed and the refresh still
     * goes on.
     */
    public void update(Activity activity) {
        count = 0;
        if (activity != null) {
            try {
                if (activity instanceof BaseActivity) {
                    if (!activity.isFinishing()) {
                        this.currentActivity = activity;
                        ((BaseActivity) activity).updatingUserExperience();
                        this.progressDialog = new ProgressDialog(activity);
                        this.progressDialog.setIndeterminate(true);
                        this.progressDialog.setMessage("Carregando dados do usuário");
                        this.progressDialog.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Local lists are emptied before any download, so until the fetches finish the app sees
        // empty lists, and after a failed refresh they stay partly filled.
        cleanCacheUserData();
        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {

            @Override
            public void onGetAccountSuccess(final AccountEntity account) {
                getWatchLater(account.accessToken, 1, 1);
                getWatchFavorite(account.accessToken, 1, 1);
                getWatchHistory(account.accessToken, 1, 1);
                // The language fetch never calls finished(), so it neither counts toward the three
                // nor can trigger the error dialog.
                getLanguage(account.accessToken, 1);
            }

            @Override
            public void onGetAccountFailure() {
                // Set to -5 so that the increment in finished() leaves it negative (-4) and the
                // error branch runs.
                count = -5;
                finished();
            }

        });
    }

    /**
     * Sent after both successful and failed refreshes, so receivers learn that the user data may
     * have changed either way.
     */
    public void sendBroadcast() {
        Log.d(TAG, "sending broadcast user");
        Intent intent = new Intent("USER");
        intent.putExtra("USER", true);
        application.sendBroadcast(intent);
    }

    /**
     * Called once per completed list or once on a failure. Example: watch-later, favorites and
     * history finish in any order, so count goes 1, 2, 3, then resets to 0 with a broadcast. A
     * failure sets -5, and the increment gives -4, which takes the error path.
     */
    private void finished() {
        count++;
        if (count >= 3) { // quando as chamadas de watch later, favoritos e histórico estiverem finalizadas
            count = 0;
            sendBroadcast();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } else if (count < 0) { // quando houver algum erro na chamada do metodo
            count = 0;
            sendBroadcast();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // The retry dialog re-runs the whole refresh against the same activity, wiping the
            // cache again.
            if(currentActivity != null)
                AlertUtils.contentErrorUser(currentActivity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        update(currentActivity);
                    }
                });
        }
    }

    /**
     * Attempts are numbered from 1 and a retry happens only while retry < 3, so at most three
     * attempts are made. Failure after the last one is only logged, and the preferences stay
     * cleared.
     */
    private void getLanguage(final String accessToken, final int retry) {
        application.apiWithoutCache.getLanguage(accessToken, new ApiClient.ApiCallback<LanguageModelRest>() {
            @Override
            public void onResponse(LanguageModelRest data) {
                Log.d("UserPreferences", "get language success");
                if (data != null) {
                    UserUtils.sharedInstance(application).setUserOriginalAudio(data.isOriginal_audio());
                    UserUtils.sharedInstance(application).setUserSubtitle(data.isSubtitle());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.d("UserPreferences", "get language failed");
                if (retry < 3)
                    getLanguage(accessToken, retry + 1);
            }
        });
    }

    /**
     * Fetches 100 items per page and saves each page inside one ActiveAndroid transaction, so a
     * page is stored completely or not at all. A non-empty "next" value moves to page + 1 with the
     * attempt count reset to 1. Only the final page calls finished().
     */
    private void getWatchLater(final String accessToken, final int page, final int retry) {
        application.userExperienceApi.getWatchLater(accessToken, page, 100, productChannelId, new UserExperienceApi.ApiCallback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(UserExperienceSimpleModelRest data) {
                if (data != null && data.data != null) {
                    Log.d(TAG, "getWatchLater size " + data.data.size());

                    // The transaction is ended in finally, so an exception while saving rolls the
                    // page back instead of leaving the database inside an open transaction.
                    ActiveAndroid.beginTransaction();
                    try {
                        for (UserExperienceSimple watch : data.data)
                            new UserWatchLater(watch.getId(), watch.getWatched_date()).save();

                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                }
                if (data != null && data.getNext() != null && !data.getNext().isEmpty()) { // caso hja outra pagina
                    getWatchLater(accessToken, page + 1, 1);
                } else {
                    finished();
                }

            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "getWatchLater error");
                e.printStackTrace();
                // retry <= 3 allows attempts 1 through 4 for the same page before the whole
                // refresh is marked as failed.
                if (retry <= 3)
                    getWatchLater(accessToken, page, retry + 1);
                else {
                    count = -5;
                    finished();
                }
            }
        });
    }

    /**
     * Same paging, transaction and retry scheme as getWatchLater, but each row also stores
     * progress, watched seconds and title.
     */
    private void getWatchHistory(final String accessToken, final int page, final int retry) {
        application.userExperienceApi.getWatchHistory(accessToken, page, 100, productChannelId, new UserExperienceApi.ApiCallback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(UserExperienceSimpleModelRest data) {
                if (data != null && data.data != null) {
                    Log.d(TAG, "getWatchHistory size " + data.data.size());

                    ActiveAndroid.beginTransaction();
                    try {
                        for (UserExperienceSimple watch : data.data)
                            new UserWatchHistory(watch.getId(), watch.getProgress().intValue(), watch.getWatched_seconds().intValue(), watch.getWatched_date(), watch.getTitle()).save();

                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                }
                if (data != null && data.getNext() != null && !data.getNext().isEmpty()) { // caso hja outra pagina
                    getWatchHistory(accessToken, page + 1, 1);
                } else {
                    finished();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "getWatchHistory error");
                e.printStackTrace();
                if (retry <= 3)
                    getWatchHistory(accessToken, page, retry + 1);
                else {
                    count = -5;
                    finished();
                }
            }
        });
    }

    /**
     * Same paging, transaction and retry scheme as getWatchLater, writing favorite rows instead.
     */
    private void getWatchFavorite(final String accessToken, final int page, final int retry) {
        application.userExperienceApi.getWatchFavorite(accessToken, page, 100, productChannelId, new UserExperienceApi.ApiCallback<UserExperienceSimpleModelRest>() {
            @Override
            public void onResponse(UserExperienceSimpleModelRest data) {
                if (data != null && data.data != null) {
                    Log.d(TAG, "getWatchFavorite size " + data.data.size());

                    ActiveAndroid.beginTransaction();
                    try {
                        for (UserExperienceSimple watch : data.data)
                            new UserWatchFavorite(watch.getId(), watch.getWatched_date()).save();

                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                }
                if (data != null && data.getNext() != null && !data.getNext().isEmpty()) { // caso hja outra pagina
                    getWatchFavorite(accessToken, page + 1, 1);
                } else {
                    finished();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                Log.e(TAG, "getWatchFavorite error");
                e.printStackTrace();
                if (retry <= 3)
                    getWatchFavorite(accessToken, page, retry + 1);
                else {
                    count = -5;
                    finished();
                }
            }
        });
    }

    /**
     * Deletes every row of the three local tables and clears the stored audio and subtitle
     * choices; update() calls it before downloading fresh data.
     */
    public void cleanCacheUserData() {
        new Delete().from(UserWatchLater.class).execute();
        new Delete().from(UserWatchFavorite.class).execute();
        new Delete().from(UserWatchHistory.class).execute();
        UserUtils.sharedInstance(application).cleanUserAudioAndSubtitle();
    }

    /**
     * Returns the first history row for the video id, or null when the video has not been watched.
     */
    public UserWatchHistory getUserWatchHistoryById(int idGloboVideos) {
        UserWatchHistory watch = new Select()
                .from(UserWatchHistory.class)
                .where("idGloboVideos = ?", idGloboVideos)
                .executeSingle();
        return watch;
    }

    /**
     * Updates the local history row for the video, creating it if missing, with the current local
     * time. The float progress is truncated, so 42.9 is stored as 42. It then posts only the id
     * and watched seconds to the server; progress is not sent, and server results or account
     * failures are ignored.
     */
    public void putUserWatchHistoryById(final int id, final String title, final int watched_seconds, float progress) {
        UserWatchHistory watch = new Select()
                .from(UserWatchHistory.class)
                .where("idGloboVideos = ?", id)
                .executeSingle();

        // The timestamp has no zone offset, so it is the device's local time in the same format
        // used for the other new rows.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String date = sdf.format(new Date());

        if (watch == null) {
            watch = new UserWatchHistory(id, (int) progress, watched_seconds, date, title);
        } else {
            watch.setWatchedDate(date);
            watch.setProgress((int) progress);
            watch.setWatchedSeconds(watched_seconds);
        }
        watch.save();

        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(final AccountEntity account) {
                application.userExperienceApi.postWatchHistory(account.accessToken, id, watched_seconds, new UserExperienceApi.ApiCallback<Integer>() {

                    @Override
                    public void onResponse(Integer data) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
            }

            @Override
            public void onGetAccountFailure() {

            }
        });
    }

    /**
     * The local row is removed before the server call, so the item disappears at once and is not
     * restored if the server delete fails.
     */
    private void deleteUserWatchHistoryById(final int id_globo_videos) {
        new Delete()
                .from(UserWatchHistory.class)
                .where("idGloboVideos = ?", id_globo_videos)
                .execute();

        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(final AccountEntity account) {
                application.userExperienceApi.deleteWatchHistory(account.accessToken, id_globo_videos, new UserExperienceApi.ApiCallback<RespDefaultModelRest>() {
                    @Override
                    public void onResponse(RespDefaultModelRest data) {
                        Log.d(TAG, "watch history deletado com sucesso");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "falha ao deletar watch history");
                    }
                });
            }

            @Override
            public void onGetAccountFailure() {
            }
        });

    }

    /**
     * Returns the matching watch-later row, or null when the video is not in that list.
     */
    public UserWatchLater getUserWatchLaterById(int idGloboVideos) {
        UserWatchLater watch = new Select()
                .from(UserWatchLater.class)
                .where("idGloboVideos = ?", idGloboVideos)
                .executeSingle();
        return watch;
    }

    /**
     * Adds a local row only when none exists, keeping the original date for duplicates, but posts
     * to the server on every call either way.
     */
    public void putUserWatchLaterById(final int id_globo_videos) {

        UserWatchLater watch = new Select()
                .from(UserWatchLater.class)
                .where("idGloboVideos = ?", id_globo_videos)
                .executeSingle();

        if (watch == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String date = sdf.format(new Date());
            watch = new UserWatchLater(id_globo_videos, date);
            watch.save();
        }


        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(final AccountEntity account) {
                application.userExperienceApi.postWatchLater(account.accessToken, id_globo_videos, new UserExperienceApi.ApiCallback<Integer>() {
                    @Override
                    public void onResponse(Integer data) {
                        Log.d(TAG, "salvo com sucesso");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "falha ao pegar watch later by id");
                    }
                });
            }

            @Override
            public void onGetAccountFailure() {

            }
        });
    }

    /**
     * Removes the local watch-later row first and then asks the server to delete it. A server
     * failure is only logged, and the next full refresh brings the item back if the server still
     * holds it.
     */
    public void deleteUserWatchLaterById(final int id_globo_videos) {
        new Delete()
                .from(UserWatchLater.class)
                .where("idGloboVideos = ?", id_globo_videos)
                .execute();

        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(AccountEntity account) {
                application.userExperienceApi.deleteWatchLater(account.accessToken, id_globo_videos, new UserExperienceApi.ApiCallback<RespDefaultModelRest>() {
                    @Override
                    public void onResponse(RespDefaultModelRest data) {
                        Log.e(TAG, "deletado watch later com sucesso");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        e.printStackTrace();
                        Log.e(TAG, "falha ao deletar watch later");
                    }
                });
            }

            @Override
            public void onGetAccountFailure() {

            }
        });
    }

    /**
     * Returns the matching favorite row, or null when the video is not a favorite.
     */
    public UserWatchFavorite getUserWatchFavoriteById(int idGloboVideos) {
        UserWatchFavorite watch = new Select()
                .from(UserWatchFavorite.class)
                .where("idGloboVideos = ?", idGloboVideos)
                .executeSingle();
        return watch;
    }

    /**
     * Same create-if-absent and always-post behaviour as putUserWatchLaterById, for favorites.
     */
    public void putUserWatchFavoriteById(final int id_globo_videos) {

        UserWatchFavorite watch = new Select()
                .from(UserWatchFavorite.class)
                .where("idGloboVideos = ?", id_globo_videos)
                .executeSingle();

        if (watch == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            String date = sdf.format(new Date());
            watch = new UserWatchFavorite(id_globo_videos, date);
            watch.save();
        }

        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(final AccountEntity account) {
                application.userExperienceApi.postWatchFavorite(account.accessToken, id_globo_videos, new UserExperienceApi.ApiCallback<Integer>() {
                    @Override
                    public void onResponse(Integer data) {
                        Log.d(TAG, "salvo com sucesso");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "falha ao salvar watch favorite by id");
                    }
                });
            }

            @Override
            public void onGetAccountFailure() {

            }
        });
    }

    /**
     * Local delete first, then the server delete. Failures are only logged, so the next full
     * refresh can bring the favorite back.
     */
    public void deleteUserWatchFavoriteById(final int id_globo_videos) {
        new Delete()
                .from(UserWatchFavorite.class)
                .where("idGloboVideos = ?", id_globo_videos)
                .execute();

        GetAccountInteractorBuilder.create().execute(new GetAccountCallback() {
            @Override
            public void onGetAccountSuccess(AccountEntity account) {
                application.userExperienceApi.deleteWatchFavorite(account.accessToken, id_globo_videos, new UserExperienceApi.ApiCallback<RespDefaultModelRest>() {
                    @Override
                    public void onResponse(RespDefaultModelRest data) {
                        Log.e(TAG, "deletado watch favorite by id com sucesso");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Log.e(TAG, "falha ao deletar watch favorite by id");
                    }
                });
            }

            @Override
            public void onGetAccountFailure() {

            }
        });
    }

    /**
     * Calls go through the application's shared uxManager rather than this instance, so the shared
     * manager's application and client are used. Both HISTORY and KEEP_WATCHING map to the history
     * table, since both views read the same rows.
     */
    public void removeItem(int id, ProfileListsFragment.Type type) {
        switch (type) {
            case FAVORITE:
                CustomApplication.getInstance().uxManager.deleteUserWatchFavoriteById(id);
                break;
            case WATCH_LATER:
                CustomApplication.getInstance().uxManager.deleteUserWatchLaterById(id);
                break;
            case HISTORY:
            case KEEP_WATCHING:
                CustomApplication.getInstance().uxManager.deleteUserWatchHistoryById(id);
                break;
        }
    }
}
