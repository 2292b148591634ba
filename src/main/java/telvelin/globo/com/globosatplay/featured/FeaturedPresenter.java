/*
 * Loads the featured items and handles taps on them. onViewReady hides the content, registers this
 * presenter as the click listener and requests the channels. Channel success stores the list and
 * only then requests the featured items, so the mapper can take logos from it. Featured success
 * keeps the entity, maps it to the view model and shows the content. A tap finds the entity at the
 * same index, resolves it by its kind through the application's API client or its simulcast list,
 * navigates there, and for media and programs logs an analytics event.
 */
package telvelin.globo.com.globosatplay.featured;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import br.com.alsavel.android.simulcast.Simulcast;
import br.com.alsavel.vodapiclient.ApiClient;
import br.com.alsavel.vodapiclient.MediaKind;
import br.com.alsavel.vodapiclient.entity.Media;
import br.com.alsavel.vodapiclient.entity.Program;
import br.com.alsavel.vodapiclient.model.MediaAllKindModelRest;
import br.com.alsavel.vodapiclient.model.ProgramModelRest;

import java.util.List;

import telvelin.globo.com.globosatplay.CustomApplication;
import telvelin.globo.com.globosatplay.Navigation;
import telvelin.globo.com.globosatplay.domain.analytics.events.GaClickFeatured;
import telvelin.globo.com.globosatplay.domain.featured.FeaturedEntity;
import telvelin.globo.com.globosatplay.domain.featured.FeaturedItemEntity;
import telvelin.globo.com.globosatplay.domain.featured.get.GetFeaturedCallback;
import telvelin.globo.com.globosatplay.domain.featured.get.GetFeaturedInteractor;
import telvelin.globo.com.globosatplay.domain.getchannels.ChannelEntity;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsCallback;
import telvelin.globo.com.globosatplay.domain.getchannels.GetChannelsInteractor;
import telvelin.globo.com.globosatplay.refactor.Utils.AlertUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.DeviceUtils;
import telvelin.globo.com.globosatplay.refactor.Utils.MediaUtils;

class FeaturedPresenter implements GetFeaturedCallback, FeaturedItemClickListener, GetChannelsCallback {

  private final String TAG = "FeaturedPresenter";
  private final FeaturedView mView;
  private GetFeaturedInteractor mGetFeaturedInteractor;
  private GetChannelsInteractor getChannelsInteractor;
  /**
   * Set in onSuccess(FeaturedEntity); redirectClick reads it by slot index, which matches the view
   * model because the mapper keeps the order.
   */
  private FeaturedEntity mFeaturedEntity;
  private GaClickFeatured mGaClickFeatured;
  /**
   * Title of the most recently resolved media or program; it is passed to the analytics event.
   */
  private String mFeaturedMediaTitle;
  /**
   * Null until the channel load succeeds; used for the logo mapping and the channel-name lookup.
   */
  private List<ChannelEntity> channels;
  /**
   * Either "portrait" or "landscape", as computed by the fragment.
   */
  private final String mOrientation;

  FeaturedPresenter(FeaturedView view, GetFeaturedInteractor getFeaturedInteractor, GetChannelsInteractor getChannelsInteractor,
      GaClickFeatured gaClickFeatured, String orientation) {

    Log.d(TAG, "Featured Presenter initiated");

    mView = view;
    mGetFeaturedInteractor = getFeaturedInteractor;
    this.getChannelsInteractor = getChannelsInteractor;
    mGaClickFeatured = gaClickFeatured;
    mOrientation = orientation;
  }

  void onViewReady() {
    Log.d(TAG, "onViewReady");
    // Content is hidden first so nothing appears before data is bound; the featured request starts
    // only inside the channels callback.
    mView.hideFeatured();
    mView.setFeaturedItemClickListener(this);
    getChannelsInteractor.execute(this);
  }

  @Override
  public void onSuccess(List<ChannelEntity> channels) {
    this.channels = channels;
    // Chained here, so featured data is always fetched after the channels, and the mapper and
    // getChannelName see the channel list.
    mGetFeaturedInteractor.getFeatured(this);
  }

  @Override
  public void onSuccess(FeaturedEntity featuredEntity) {
    Log.d(TAG, "OnSuccess FeaturedEntity");
    mFeaturedEntity = featuredEntity;
    // The view model is built before showFeatured, so the content becomes visible already filled.
    mView.updateFragment(FeaturedViewDataMapper.entityToFragmentModel(featuredEntity, channels));
    mView.showFeatured();
  }

  /**
   * Only logs the error; nothing here calls showFeatured, so the content stays hidden.
   */
  @Override public void onFailure(Throwable e) {
    Log.d(TAG, "onFailure");
    Log.d(TAG, e.toString());
  }

  @Override
  public void onClickFeatured(int position) {
    redirectClick(position);
  }

  /**
   * Linear search on idGloboVideos; for example, with channels 10 and 20 and channelId 20 it
   * returns the title of the second channel, and it returns "" when the list is null or nothing
   * matches.
   */
  private static String getChannelName(List<ChannelEntity> featuredChannelList, int channelId) {
    if (featuredChannelList != null) {
      for (ChannelEntity channelEntity : featuredChannelList) {
        if (channelId == channelEntity.idGloboVideos) {
          return channelEntity.title;
        }
      }
    }
    return "";
  }

  private void redirectClick(final int position) {
    if (mView.getContextActivity() != null
        && !mView.getContextActivity().isFinishing()) {

      // The spinner goes up before any lookup; each response path, and the local simulcast path,
      // hides it again unless the activity has gone away.
      mView.showProgressbar(position);
      final FeaturedItemEntity featuredItemEntity = mFeaturedEntity.featuredList.get(position);

      switch (featuredItemEntity.featuredMediaKind) {
        case MEDIA:
          // Fetches the media by its idGloboVideos; the callback may arrive after the screen has
          // closed, hence the guard below.
          CustomApplication.getInstance().api.getMedia(featuredItemEntity.idGloboVideos, new ApiClient.ApiCallback<MediaAllKindModelRest>() {
            @Override public void onResponse(MediaAllKindModelRest rest) {
              if (mView.getContextActivity() == null || mView.getContextActivity().isFinishing()) {
                return;
              }
              mView.hideProgressbar(position);
              // A null response, null results or an empty result list all show the not-found
              // alert.
              if (rest == null || rest.getResults() == null || rest.getResults().isEmpty()) {
                AlertUtils.contentNotFound(mView.getContextActivity());
                return;
              }

              // Only the first result is used.
              final Media mediaResponse = rest.getResults().get(0);
              final MediaKind mediaKind = MediaKind.getKind(mediaResponse.getKind());

              switch (mediaKind) {
                case EPISODES:
                  Activity context = mView.getContextActivity();
                  // Tablets open the program screen with the media attached; phones open the
                  // episode screen with the "HOME" tag.
                  if (DeviceUtils.isTablet(context)) {
                    Navigation.goToProgram(context, mediaResponse.getProgram().getId(),
                        mediaResponse);
                  } else {
                    Navigation.goToEpisode(context, mediaResponse.getId_cms(), "HOME");
                  }
                  mFeaturedMediaTitle = mediaResponse.getProgram().getTitle();
                  // Analytics positions are one-based, so slot 0 is reported as 1.
                  mGaClickFeatured.execute(featuredItemEntity, position + 1, mOrientation,
                      getChannelName(channels, featuredItemEntity.channelId), mFeaturedMediaTitle);
                  break;
                case MOVIE:
                case SHOW:
                  mFeaturedMediaTitle = mediaResponse.getTitle();
                  Navigation.goToNonEpisode(mView.getContextActivity(), mediaResponse,
                      mediaKind.toString(), false);
                  mGaClickFeatured.execute(featuredItemEntity, position + 1, mOrientation,
                      getChannelName(channels, featuredItemEntity.channelId), mFeaturedMediaTitle);
                  break;
                // Other media kinds only clear the spinner: there is no navigation and no
                // analytics event.
                default:
                  break;
              }
            }

            @Override public void onFailure(Throwable e) {
              if (mView.getContextActivity() == null || mView.getContextActivity().isFinishing()) {
                return;
              }
              mView.hideProgressbar(position);
              // The error dialog's button does nothing beyond closing the dialog.
              AlertUtils.contentError(mView.getContextActivity(), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  //NoOP
                }
              });
            }
          });
          break;
        case PROGRAM:
          // Programs are looked up by idGloboVideos and handled with the same guards and not-found
          // rules as media.
          CustomApplication.getInstance().api.getProgramByIdGloboVideos(featuredItemEntity.idGloboVideos, new ApiClient.ApiCallback<ProgramModelRest>() {
            @Override public void onResponse(ProgramModelRest rest) {
              if (mView.getContextActivity() == null || mView.getContextActivity().isFinishing()) {
                return;
              }
              mView.hideProgressbar(position);
              if (rest == null || rest.getResults() == null || rest.getResults().isEmpty()) {
                AlertUtils.contentNotFound(mView.getContextActivity());
                return;
              }

              final Program programResponse = rest.getResults().get(0);
              mFeaturedMediaTitle = programResponse.getTitle();
              // Navigation happens before the analytics event, using the first program result's
              // id.
              Navigation.goToProgram(mView.getContextActivity(), programResponse.getId());
              mGaClickFeatured.execute(featuredItemEntity, position + 1, mOrientation,
                  getChannelName(channels, featuredItemEntity.channelId), mFeaturedMediaTitle);
            }

            @Override public void onFailure(Throwable e) {
              if (mView.getContextActivity() == null || mView.getContextActivity().isFinishing()) {
                return;
              }
              mView.hideProgressbar(position);
              AlertUtils.contentError(mView.getContextActivity(), new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  //NoOP
                }
              });
            }
          });
          break;
        case TRANSMISSION:
          // Live transmissions are resolved from the application's in-memory simulcast list, with
          // no network call; the first simulcast whose mediaID matches wins, and the method
          // returns right after navigating.
          if (CustomApplication.getInstance().simulcasts != null) {
            for (Simulcast simulcast : CustomApplication.getInstance().simulcasts) {
              if (simulcast.mediaID == featuredItemEntity.idGloboVideos) {
                Media media = MediaUtils.convertSimulcastToMedia(simulcast);

                if (!mView.getContextActivity().isFinishing()) {
                  mView.hideProgressbar(position);
                }

                // A null isGeofencing is treated as false.
                Navigation.goToVideoLive(mView.getContextActivity(), media,
                    simulcast.channel.isGeofencing != null && simulcast.channel.isGeofencing);

                return;
              }
            }
          }
          // Reached when the simulcast list is null or has no match; the spinner is hidden and the
          // not-found alert is shown.
          if (!mView.getContextActivity().isFinishing()) {
            mView.hideProgressbar(position);
          }
          AlertUtils.contentNotFound(mView.getContextActivity());
          break;
        default:
          break;
      }
    }
  }
}
