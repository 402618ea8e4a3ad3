package mivo.tv.util.singleton;

import android.util.Log;
import com.squareup.okhttp.OkHttpClient;
import java.util.concurrent.TimeUnit;
import mivo.tv.util.api.MivoErrorResponseModel;
import mivo.tv.util.api.MivoPartnerWatchableResponseModel;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.api.inapp.MivoPremiumResponseModel;
import mivo.tv.util.api.inapp.MivoPremiumService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableService;
import mivo.tv.util.api.vod.MivoVODService;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetPaginationGigListEvent;
import mivo.tv.util.event.GetPushNotifPaginationWatchablesEvent;
import mivo.tv.util.event.GetTrendingPaginationWatchablesEvent;
import mivo.tv.util.event.GetTrendingPlaylistBottomPaginationEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationChannelLiveEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationWatchablesEvent;
import mivo.tv.util.event.GooglePremiumEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Singleton that builds the Retrofit endpoints and runs the list, playlist and premium requests.
 */
public class MivoServerManager {

  private String TAG = MivoServerManager.class.getSimpleName();
  private static MivoServerManager instance;

  private RestAdapter restAdapter_webhost, restAdapter_host, restAdapter_passhost, restAdapter_newsupdatehost, restAdapter_ping;
  private String isAndroid="1", app_version="3.26.23", screenlayout_size;
  public int retrySendFcmToken=0;

  private MivoErrorResponseModel errorResponse;

  /**
   * Creates the instance lazily. The second null check inside the lock stops two threads that both
   * saw null from each constructing one.
   */
  public static MivoServerManager getInstance(){
    if(instance == null){
      synchronized (MivoServerManager.class){
        if(instance == null){
          instance = new MivoServerManager();
        }
      }
    }
    return instance;
  }

  public MivoServerManager(){
    // The screen layout size is read once, when the singleton is built. Later changes to the
    // stored value are not picked up.
    screenlayout_size = MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_SCREENLAYOUT_SIZE, false);

    // One client is shared by all five adapters, so they share its connection pool and the
    // 30-second connect, read and write limits.
    OkHttpClient okHttpClient = new OkHttpClient();
    okHttpClient.setReadTimeout(30L, TimeUnit.SECONDS);
    okHttpClient.setWriteTimeout(30L, TimeUnit.SECONDS);
    okHttpClient.setConnectTimeout(30L, TimeUnit.SECONDS);

    restAdapter_webhost = new RestAdapter.Builder()
        .setEndpoint("https://api.streamhost.example/v4/web")
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    restAdapter_host = new RestAdapter.Builder()
        .setEndpoint("https://api.streamhost.example/v5/mobile")
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    restAdapter_passhost = new RestAdapter.Builder()
        .setEndpoint("https://gateway.streamhost.example")
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    restAdapter_newsupdatehost = new RestAdapter.Builder()
        .setEndpoint("https://api.streamhost.example/v5/mobile")
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();

    restAdapter_ping = new RestAdapter.Builder()
        .setEndpoint("https://utility.streamhost.example/")
        .setLogLevel(RestAdapter.LogLevel.NONE)
        .setClient(new OkClient(okHttpClient))
        .build();
  }

  RequestInterceptor requestInterceptor = new RequestInterceptor() {
    @Override
    public void intercept(RequestFacade request) {
      request.addHeader("User-Agent", "streamhost.example");
      request.addHeader("Accept", "application/json");
    }
  };

  /**
   * Returns true as soon as the request is queued, before any reply. Only a failure posts a
   * GooglePremiumEvent; a success posts nothing from here.
   */
  public boolean registerPremium(String receipt, String signature) {
    MivoPremiumService MivoPremiumService = restAdapter_host.create(MivoPremiumService.class);
    // The subscribed partner id and video id are read from preferences at call time, not passed
    // in.
    MivoPremiumService.registerPremium(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            receipt,
            signature,
            MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_partner_id"),
            MivoPreferencesManager.getInstance().getInt("mivo_subcribe_video_id"),
        new Callback<MivoPremiumResponseModel>() {
      @Override
      public void success(MivoPremiumResponseModel mivoVideoPartnerResponseModel, Response response) {

      }

      @Override
      public void failure(RetrofitError error) {
        Log.d(TAG, "log RESPONSE registerPremium");
        EventBus.getDefault().post(new GooglePremiumEvent(error));
      }
    });
    return true;
  }

  /**
   * Returns true once the request is queued. The outcome arrives only through
   * GetTrendingPaginationWatchablesEvent.
   */
  public boolean getTrendingWatchables(final boolean loadForPlaylist, final boolean isUpdateBoth, int next){
    int gig_per_page = 20;
    // Copied into a final local so the callbacks can read the page that was requested.
    final int nextPage = next;
    String username = null;
    MivoVODService mivoWatchableService = restAdapter_host.create(MivoVODService.class);
    mivoWatchableService.getTrendingCameoWatchables(MivoPreferencesManager.getInstance().getToken(), app_version, nextPage, gig_per_page, username, "xlarge", new Callback<MivoWatchableResponseModel>() {
      @Override
      public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
        System.out.println("test playlist getTrendingWatchables sukses "+loadForPlaylist);
        if(mivoWatchableResponseModel != null) {
          mivoWatchableResponseModel.setTrendingWatchable(true);

          // Only the first page replaces the cached trending list. Later pages update just the
          // page counters, so the cache always holds page 1.
          if(nextPage == 1){
            MivoPreferencesManager.getInstance().saveTrendingWatchableList(mivoWatchableResponseModel.getData());
          }

          // The flags are checked in this order: isUpdateBoth wins over loadForPlaylist, and both
          // page counters are set. Otherwise exactly one counter moves, the playlist one or the
          // main one.
          if(isUpdateBoth){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }else if(loadForPlaylist){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
          }else{
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }

          // Posted sticky, so EventBus keeps the latest result and a subscriber that registers
          // after the reply still receives it. A null body posts nothing at all.
          EventBus.getDefault().postSticky(new GetTrendingPaginationWatchablesEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBoth));
        }
      }

      @Override
      public void failure(RetrofitError error) {
        System.out.println("test playlist getTrendingWatchables gagal "+loadForPlaylist);
        Log.d(TAG, "log RESPONSE getTrendingWatchables");
        // Also sticky. A failure replaces any earlier sticky success of this event type, carrying
        // a null model and the error.
        EventBus.getDefault().postSticky(new GetTrendingPaginationWatchablesEvent(null, error, loadForPlaylist, isUpdateBoth));
      }
    });
    return true;
  }

  /**
   * This mirrors getTrendingWatchables but calls the non-cameo trending endpoint and posts
   * GetTrendingPlaylistBottomPaginationEvent.
   */
  public boolean getTrendingBottomPlaylistWatchables(final boolean loadForPlaylist, final boolean isUpdateBoth, int next){
    int gig_per_page = 20;
    final int nextPage = next;
    String username = null;
    MivoVODService mivoWatchableService = restAdapter_host.create(MivoVODService.class);
    mivoWatchableService.getTrendingWatchables(MivoPreferencesManager.getInstance().getToken(), app_version, nextPage, gig_per_page, username, "xlarge", new Callback<MivoWatchableResponseModel>() {
      @Override
      public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
        System.out.println("test playlist getTrendingBottomPlaylistWatchables sukses "+loadForPlaylist);
        if(mivoWatchableResponseModel != null) {
          mivoWatchableResponseModel.setTrendingWatchable(true);

          // Page 1 of this feed is cached separately from the list in getTrendingWatchables, so
          // the two feeds do not overwrite each other.
          if(nextPage == 1){
            MivoPreferencesManager.getInstance().saveTrendingPlaylistBottomList(mivoWatchableResponseModel.getData());
          }

          if(isUpdateBoth){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }else if(loadForPlaylist){
            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
          }else{
            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
          }

          EventBus.getDefault().postSticky(new GetTrendingPlaylistBottomPaginationEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBoth));
        }
      }

      @Override
      public void failure(RetrofitError error) {
        System.out.println("test playlist getTrendingBottomPlaylistWatchables gagal "+loadForPlaylist);
        Log.d(TAG, "log RESPONSE getTrendingBottomPlaylistWatchables");
        EventBus.getDefault().postSticky(new GetTrendingPlaylistBottomPaginationEvent(null, error, loadForPlaylist, isUpdateBoth));
      }
    });
    return true;
  }

  public void getPartnerAndWatchableList(final boolean loadForPlaylist, final boolean isUpdateBothList, final int next) {
    // The partner is read once and captured for both callbacks. With no current partner, no
    // request is sent and no event is posted.
    final MivoVideoPartner videoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
    if(videoPartner != null) {

      getPartnerInfo(videoPartner.getUsername());

      final int nextPage = next;
      MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
      mivoVideoPartnerWatchableService.retrievePartnerDetailAndWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
          ""+nextPage,
          "20",
          "xlarge",
          videoPartner.getId().toString(),
              new Callback<MivoPartnerWatchableResponseModel>() {
                @Override
                public void success(MivoPartnerWatchableResponseModel mivoWatchableResponseModel, Response response) {
                  System.out.println("test playlist getVideoPartnerWatchables sukses "+loadForPlaylist);
                  if(mivoWatchableResponseModel != null) {
                    // On page 1 the reply becomes the current list and is also cached under this
                    // partner's id as a string.
                    if(nextPage == 1){
                      MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData().getWatchable());
                      MivoPreferencesManager.getInstance().saveWatchableList(videoPartner.getId()+"", mivoWatchableResponseModel.getData().getWatchable(), 1);
                    }
                    if(isUpdateBothList){
                      MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                      MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }else if(loadForPlaylist){
                      MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                    }else{
                      MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }

                    EventBus.getDefault().post(new GetVideoPartnerPaginationWatchablesEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList, videoPartner.getName()));

                  }
                }

                @Override
                public void failure(RetrofitError error) {
                  System.out.println("test playlist getVideoPartnerWatchables gagal "+loadForPlaylist);
                  Log.d(TAG, "log RESPONSE getVideoPartnerWatchables");

                  MivoVideoPartner currentVideoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                  if(currentVideoPartner != null) {
                    // Only a failure for the partner that is still current gets posted. If the
                    // user has switched partners while the request was in flight, the stale error
                    // is dropped. The match is by id against the partner captured when the call
                    // was made.
                    if (currentVideoPartner.getId().equals(videoPartner.getId())) {
                      EventBus.getDefault().post(new GetVideoPartnerPaginationWatchablesEvent(null, error, loadForPlaylist, isUpdateBothList, videoPartner.getName()));
                    }
                  }

                }
              });
    }
  }

  public void getLoadMoreGigList(final boolean loadForPlaylist, final boolean isUpdateBothList, final int next) {
    final MivoVideoPartner videoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
    if(videoPartner != null) {
      final int nextPage = next;

      MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
      mivoVideoPartnerWatchableService.retrieveloadMoreWatchableGigList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
              ""+nextPage,
              "4",
              "xlarge",
              videoPartner.getId().toString(),
              new Callback<MivoWatchableResponseModel>() {
                @Override
                public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                  System.out.println("test playlist getLoadMoreGigList sukses "+loadForPlaylist+" - page "+nextPage);
                  if(mivoWatchableResponseModel != null) {

                    if(isUpdateBothList){
                      MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                      MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }else if(mivoWatchableResponseModel.getData().size() > 0){
                      System.out.println("test playlist getLoadMoreGigList sukses size "+mivoWatchableResponseModel.getData().size()+" - page "+nextPage);
                      if(loadForPlaylist){
                        MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                      }else{
                        MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                      }
                    }

                    EventBus.getDefault().post(new GetPaginationGigListEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList, videoPartner.getName()));
                  }
                }

                @Override
                public void failure(RetrofitError error) {
                  System.out.println("test playlist getLoadMoreGigList gagal "+loadForPlaylist);
                  Log.d(TAG, "log RESPONSE getLoadMoreGigList");

                  MivoVideoPartner currentVideoPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                  // Same guard as the partner list: an error for a partner that is no longer
                  // current is not posted.
                  if(currentVideoPartner != null) {
                    if (currentVideoPartner.getId().equals(videoPartner.getId())) {
                      EventBus.getDefault().post(new GetPaginationGigListEvent(null, error, loadForPlaylist, isUpdateBothList, videoPartner.getName()));
                    }
                  }
                }
              });
    }
  }

  public void getLivePersonalWatchables(int next) {
    int gig_per_page = 20;
    final int nextPage = next;
    MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
    mivoVideoPartnerWatchableService.retrieveVideoPartnerWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            ""+nextPage,
            ""+gig_per_page,
            "xlarge",
            String.valueOf("-1"),
            new Callback<MivoWatchableResponseModel>() {
              @Override
              public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                if(mivoWatchableResponseModel != null) {
                  if(nextPage == 1){
                    // The "-1" sent as the partner id is reused as the cache key, and only page 1
                    // is cached.
                    MivoPreferencesManager.getInstance().saveWatchableList("-1", mivoWatchableResponseModel.getData(), 1);
                  }
                  EventBus.getDefault().post(new GetVideoPartnerPaginationChannelLiveEvent(mivoWatchableResponseModel, null));
                }
              }

              @Override
              public void failure(RetrofitError error) {
                // A failure here only logs. No event is posted, so subscribers waiting on
                // GetVideoPartnerPaginationChannelLiveEvent hear nothing.
                Log.d(TAG, "log RESPONSE getLivePersonalWatchables");
              }
            });
  }

  public void getChannelTVList() {
    MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
    mivoVideoPartnerWatchableService.getTVChannel(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            "1",
            "20",
            "xlarge",
            new Callback<MivoWatchableResponseModel>() {
              @Override
              public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                if(mivoWatchableResponseModel != null) {
                  // This always fetches page 1 with 20 items and caches it under the key
                  // "channel_tv".
                  MivoPreferencesManager.getInstance().saveWatchableList("channel_tv", mivoWatchableResponseModel.getData(), 1);
                  // This shares the event type with getLivePersonalWatchables, so a subscriber
                  // cannot tell from the type which list arrived.
                  EventBus.getDefault().post(new GetVideoPartnerPaginationChannelLiveEvent(mivoWatchableResponseModel, null));
                }
              }

              @Override
              public void failure(RetrofitError error) {
                Log.d(TAG, "log RESPONSE getChannelTVList "+error.getMessage());
              }
            });
  }

  public void getVideoPartnerWatchablePushNotif(final int videoPartnerId) {
    // A push notification always opens the first page, so both page counters are reset to 1 on
    // success.
    final int nextPage = 1;
    MivoVideoPartnerWatchableService mivoVideoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
    mivoVideoPartnerWatchableService.retrieveVideoPartnerWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version,
            ""+nextPage,
            "20",
            "xlarge",
            String.valueOf(videoPartnerId),
            new Callback<MivoWatchableResponseModel>() {
      @Override
      public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
        System.out.println("test playlist getVideoPartnerWatchablePushNotif sukses ");
        if(mivoWatchableResponseModel != null) {
          MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData());
          MivoPreferencesManager.getInstance().saveWatchableList(videoPartnerId+"", mivoWatchableResponseModel.getData(), 1);
          MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
          MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);

          if(MivoPreferencesManager.getInstance().getCurrentVideoPartner() != null) {
            // The cache and both page counters are written whatever partner is open. The event
            // goes out only if the notified partner is the current one, so an open list for
            // another partner is not replaced.
            if(MivoPreferencesManager.getInstance().getCurrentVideoPartner().getId().intValue() == videoPartnerId){
              EventBus.getDefault().post(new GetPushNotifPaginationWatchablesEvent(mivoWatchableResponseModel, null));
            }
          }

        }
      }

      @Override
      public void failure(RetrofitError error) {
        System.out.println("test playlist getVideoPartnerWatchables gagal ");
        Log.d(TAG, "log RESPONSE getVideoPartnerWatchables");

        if(MivoPreferencesManager.getInstance().getCurrentVideoPartner() != null) {
          if(MivoPreferencesManager.getInstance().getCurrentVideoPartner().getId().intValue() == videoPartnerId){
            EventBus.getDefault().post(new GetPushNotifPaginationWatchablesEvent(null, error));
          }
        }
      }
    });
  }

}
