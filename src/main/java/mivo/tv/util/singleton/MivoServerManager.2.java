package mivo.tv.util.singleton;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.region.MivoLanguagePartner;
import mivo.tv.ui.region.MivoVisitCities;
import mivo.tv.util.api.MivoPartnerWatchableResponseModel;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.api.main.videopartner.MivoSendVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerService;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerSingleResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableService;
import mivo.tv.util.api.main.videopartner.VideoPartnerResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;
import mivo.tv.util.event.GetFollowingListEvent;
import mivo.tv.util.event.GetPartnerOfWatchableEvent;
import mivo.tv.util.event.GetRecommendationSearchEvent;
import mivo.tv.util.event.GetUpdateUsernameEvent;
import mivo.tv.util.event.GetUpdateVideoPartnerEvent;
import mivo.tv.util.event.GetVideoPartnerEvent;
import mivo.tv.util.event.GetVideoPartnerListEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationGigsTrendingEvent;
import mivo.tv.util.event.GetVideoPartnerPaginationMyWatchablesEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Wraps the video partner endpoints. Each method builds a Retrofit service from restAdapter_host
 * and sends an asynchronous request. Results come back only as EventBus events and
 * MivoPreferencesManager writes, never as return values. A success callback with a null body posts
 * nothing, so subscribers get no event at all in that case.
 */
public class MivoServerManager {

	private RestAdapter restAdapter_host;
	private String TAG = MivoServerManager.class.getSimpleName();
	private String isAndroid = "1";
	private String app_version = "3.26.23";

    /**
     * Requests one page of 20 items of the saved own partner's watchables at the "xlarge" size.
     * With no saved own partner, no request is sent, and the event carries the not_video_partner
     * string as its error message.
     */
    public void getMyPartnerAndWatchables(final boolean loadForPlaylist, final boolean isUpdateBothList, final int nextPage){
        if(MivoPreferencesManager.getInstance().getMyVideoPartner() == null){
            EventBus.getDefault().post(new GetVideoPartnerPaginationMyWatchablesEvent(null, MivoApplication.getContext().getResources().getString(R.string.not_video_partner), loadForPlaylist, isUpdateBothList));
        }else{
            MivoVideoPartnerWatchableService videoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
            videoPartnerWatchableService.retrievePartnerDetailAndWatchableList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version, (nextPage)+"", "20", "xlarge", MivoPreferencesManager.getInstance().getMyVideoPartner().getId().toString(),new Callback<MivoPartnerWatchableResponseModel>() {
                @Override
                public void success(MivoPartnerWatchableResponseModel mivoWatchableResponseModel, Response response) {
                    System.out.println("test playlist getMyWatchables sukses "+loadForPlaylist);
                    if (mivoWatchableResponseModel != null) {
                        Crashlytics.log(Log.INFO, TAG, "loadWatchableAdapter getMyWatchables "+nextPage);
                        // Only page 1 replaces the cached lists. Later pages, such as nextPage 3,
                        // only advance the page counters, and their items reach subscribers
                        // through the event alone.
                        if (nextPage==1) {
                            MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData().getWatchable());
                            if(mivoWatchableResponseModel.getData()!= null && mivoWatchableResponseModel.getData().getWatchable().size() > 0){
                                Crashlytics.log(Log.INFO,TAG,"loadWatchableAdapter getMyWatchables"+mivoWatchableResponseModel.getData().getName());
                            }
                            // The own partner is read again here because the callback runs later
                            // than the check at the top.
                            if(MivoPreferencesManager.getInstance().getMyVideoPartner() != null) {
                                // Cached under the partner id as a string, for example "42",
                                // always as page 1.
                                MivoPreferencesManager.getInstance().saveWatchableList(MivoPreferencesManager.getInstance().getMyVideoPartner().getId() + "",
                                        mivoWatchableResponseModel.getData().getWatchable(), 1);
                            }
                        }
                        // isUpdateBothList takes priority over loadForPlaylist and moves both page
                        // counters to nextPage. Otherwise loadForPlaylist picks which single
                        // counter moves.
                        if(isUpdateBothList){
                            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                        }else{
                            if(loadForPlaylist){
                                MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                            }else{
                                MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                            }
                        }
                        // Posted after the cache and counters are written, so subscribers reading
                        // preferences see this page's state.
                        EventBus.getDefault().post(new GetVideoPartnerPaginationMyWatchablesEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList));
                    }
                }

                @Override
                public void failure(RetrofitError retrofitError) {
                    Log.d(TAG, "log RESPONSE getMyWatchables");
                    System.out.println("test playlist getMyWatchables gagal "+loadForPlaylist);
                    MivoVideoPartner currentPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                    if(currentPartner != null && currentPartner.getId().equals(currentPartner.getId())){
                        EventBus.getDefault().post(new GetVideoPartnerPaginationMyWatchablesEvent(null, retrofitError.getMessage(), loadForPlaylist, isUpdateBothList));
                    }
                }
            });
        }
    }

    /**
     * Same paging as getMyPartnerAndWatchables (20 per page, "xlarge"). It needs no saved own
     * partner and posts its own event type.
     */
    public void getGigTrending(final boolean loadForPlaylist, final boolean isUpdateBothList, final int nextPage){
        MivoVideoPartnerWatchableService videoPartnerWatchableService = restAdapter_host.create(MivoVideoPartnerWatchableService.class);
        videoPartnerWatchableService.retrieveGigTrendingList(MivoPreferencesManager.getInstance().getToken(), isAndroid, app_version, (nextPage)+"", "20", "xlarge",new Callback<MivoWatchableResponseModel>() {
            @Override
            public void success(MivoWatchableResponseModel mivoWatchableResponseModel, Response response) {
                System.out.println("test playlist getGigTrending sukses "+loadForPlaylist);
                if (mivoWatchableResponseModel != null) {
                    Crashlytics.log(Log.INFO, TAG, "loadWatchableAdapter getGigTrending "+nextPage);
                    if (nextPage==1) {
                        MivoPreferencesManager.getInstance().saveCurrentWatchableList(mivoWatchableResponseModel.getData());
                        // "-3" is the cache key of the trending gigs list
                        MivoPreferencesManager.getInstance().saveWatchableList("-3", mivoWatchableResponseModel.getData(), nextPage);
                    }
                    // Same counter rule as in getMyPartnerAndWatchables: isUpdateBothList moves
                    // both counters, otherwise loadForPlaylist chooses one.
                    if(isUpdateBothList){
                        MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                        MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                    }else{
                        if(loadForPlaylist){
                            MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(nextPage);
                        }else{
                            MivoPreferencesManager.getInstance().saveCurrentPage(nextPage);
                        }
                    }
                    EventBus.getDefault().post(new GetVideoPartnerPaginationGigsTrendingEvent(mivoWatchableResponseModel, null, loadForPlaylist, isUpdateBothList));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Log.d(TAG, "log RESPONSE getGigTrending");
                System.out.println("test playlist getGigTrending gagal "+loadForPlaylist);
                MivoVideoPartner currentPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
                if(currentPartner != null && currentPartner.getId().equals(currentPartner.getId())){
                    EventBus.getDefault().post(new GetVideoPartnerPaginationGigsTrendingEvent(null, retrofitError.getMessage(), loadForPlaylist, isUpdateBothList));
                }
            }
        });
    }

	/**
	 * The methods from here on pass the literal "1" where the methods above pass isAndroid. The
	 * boolean result is always true and does not report the outcome.
	 */
	public boolean getVideoPartnerList() {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		// Only page 1 with up to 50 partners is requested. Partners beyond the first 50 are never
		// fetched here.
		videoPartnerService.retrieveVideoPartnerList(MivoPreferencesManager.getInstance().getToken(), "1", app_version, 1, 50, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null) {
					MivoPreferencesManager.getInstance().saveCurrentVideoPartnerList(mivoVideoPartnerResponseModel.getData());
					// The event carries no data. Subscribers read the list from preferences, so
					// the save must stay before the post.
					EventBus.getDefault().post(new GetVideoPartnerListEvent(null));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerList");
				EventBus.getDefault().post(new GetVideoPartnerListEvent(retrofitError));
			}
		});
		return true;
	}

	public boolean getVideoPartnerById(Integer id) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerById(MivoPreferencesManager.getInstance().getToken(), "1", app_version, id, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				// An empty data list posts nothing, so subscribers see neither success nor
				// failure.
				if (mivoVideoPartnerResponseModel != null && mivoVideoPartnerResponseModel.getData().size() > 0) {
					// The false flag marks a partner other than the user's own. getMyVideoPartner
					// posts the same event type with true.
					EventBus.getDefault().post(new GetVideoPartnerEvent(null, false, mivoVideoPartnerResponseModel.getData().get(0)));
                }
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerById");
				EventBus.getDefault().post(new GetVideoPartnerEvent(retrofitError, false, null));
			}
		});
		return true;
	}

	public boolean getVideoPartnerByUsername(String username) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByUsername(MivoPreferencesManager.getInstance().getToken(), "1", app_version, username, new Callback<MivoVideoPartnerSingleResponseModel>() {
			@Override
			public void success(MivoVideoPartnerSingleResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null && mivoVideoPartnerResponseModel.getData() != null) {
					EventBus.getDefault().post(new GetVideoPartnerEvent(null, false, mivoVideoPartnerResponseModel.getData()));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerByUsername  error");
				EventBus.getDefault().post(new GetVideoPartnerEvent(retrofitError, false, null));
			}
		});
		return true;
	}

	/**
	 * Calls the same endpoint as getVideoPartnerById. The difference is that it stores the first
	 * result as the watchable's partner and posts GetPartnerOfWatchableEvent instead.
	 */
	public boolean getVideoPartnerOfWatchable(Integer id) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerById(MivoPreferencesManager.getInstance().getToken(), "1", app_version, id, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null && mivoVideoPartnerResponseModel.getData().size() > 0) {
					MivoPreferencesManager.getInstance().saveVideoPartnerOfWatchable(mivoVideoPartnerResponseModel.getData().get(0));
					EventBus.getDefault().post(new GetPartnerOfWatchableEvent(mivoVideoPartnerResponseModel.getData().get(0), null));
                }
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				// Failure only logs here. No event is posted, so a subscriber waiting on
				// GetPartnerOfWatchableEvent is never told.
				Log.d(TAG, "log RESPONSE getVideoPartnerOfWatchable gagal");
			}
		});
		return true;
	}

	/**
	 * Pages hold 15 partners. Page 1 is only stored in preferences and posts no event. Later
	 * pages, such as page 2, are only posted and are not stored.
	 */
	public boolean getVideoPartnerByRecomendationSearch(final int page) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByRecomendation(MivoPreferencesManager.getInstance().getToken(),"1",app_version, page, 15,new Callback<VideoPartnerResponseModel>() {
			@Override
			public void success(VideoPartnerResponseModel videoPartnerResponseModel, Response response) {
				if (videoPartnerResponseModel != null) {
					if(page > 1){
						EventBus.getDefault().post(new GetRecommendationSearchEvent(videoPartnerResponseModel, null));
					}else {
						MivoPreferencesManager.getInstance().savePartnerRecommendationList(videoPartnerResponseModel.getData());
					}
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				// Failure posts the event for every page, page 1 included, even though a
				// successful page 1 posts nothing.
				EventBus.getDefault().post(new GetRecommendationSearchEvent(null, retrofitError));
			}
		});
		return true;
	}

	public boolean getVideoPartnerByFollow() {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByFollowing(MivoPreferencesManager.getInstance().getToken(), "1", app_version, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel videoPartnerResponseModel, Response response) {
				if (videoPartnerResponseModel != null) {
					// The following list is stored before the event so subscribers can read it
					// from preferences.
					MivoPreferencesManager.getInstance().saveVideoPartnerListByFollowing(videoPartnerResponseModel.getData());
					EventBus.getDefault().post(new GetFollowingListEvent(null));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE getVideoPartnerByFollow gagal");
				EventBus.getDefault().post(new GetFollowingListEvent(retrofitError));
			}
		});
		return true;
	}

	public boolean getMyVideoPartner() {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.getVideoPartnerByAuth(MivoPreferencesManager.getInstance().getToken(), "1", app_version, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				if (mivoVideoPartnerResponseModel != null) {
					MivoPreferencesManager.getInstance().saveMyVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
					// The true flag marks this as the user's own partner. The same object was just
					// saved as the own partner.
					EventBus.getDefault().post(new GetVideoPartnerEvent(null, true, mivoVideoPartnerResponseModel.getData().get(0)));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				EventBus.getDefault().post(new GetVideoPartnerEvent(retrofitError, true, null));
			}
		});
		return true;
	}

	/**
	 * Failure events carry the error code as well as the RetrofitError. Success events always
	 * carry true as their third argument.
	 */
	public boolean updateUsername(String password, String username, String channelName, String name) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		videoPartnerService.updateUserName(MivoPreferencesManager.getInstance().getToken(), password, username, channelName, name, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				// A null body is logged and posts no event.
				if (mivoVideoPartnerResponseModel == null) {
					Log.d(TAG, "log RESPONSE updateUsername sukses 2");
				} else {
					if (mivoVideoPartnerResponseModel.getData() != null && mivoVideoPartnerResponseModel.getData().size() > 0) {
						Log.d(TAG, "log RESPONSE updateUsername sukses");
						// Saved as both the own partner and the current partner, so screens
						// showing either one see the new username.
						MivoPreferencesManager.getInstance().saveMyVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
						MivoPreferencesManager.getInstance().saveCurrentVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
						EventBus.getDefault().post(new GetUpdateUsernameEvent(null, null, true, mivoVideoPartnerResponseModel.getData().get(0)));
					} else {
						// A response with no partner data still posts a success-shaped event, with
						// a null partner.
						EventBus.getDefault().post(new GetUpdateUsernameEvent(null, null, true, null));
					}
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				// getErrorCode is called separately for the check, the log and the event.
				if (getErrorCode(retrofitError) != null) {
					Log.d(TAG, getErrorCode(retrofitError) + " log RESPONSE updateUsername gagal" + retrofitError.getMessage());
					EventBus.getDefault().post(new GetUpdateUsernameEvent(retrofitError, getErrorCode(retrofitError), true, null));
				} else {
					EventBus.getDefault().post(new GetUpdateUsernameEvent(retrofitError, null, true, null));
				}
			}
		});
		return true;
	}

	/**
	 * Copies each argument into one MivoSendVideoPartner body. isOnlyUpdateUsername is not sent.
	 * It is only echoed back in GetUpdateVideoPartnerEvent so the subscriber can tell which flow
	 * started the update.
	 */
	public boolean updateMyVideoPartner(boolean isBookable, float personalPricing, float endorsePricing, String currency, Integer workingTime, String description, String referalCode, String channelName, String username, boolean isOnlyUpdateUsername, Integer deliveryCityId, String gender, Long birthDate, List<MivoLanguagePartner> languagePartners,List<MivoVisitCities> cityVisit, boolean isOnsite) {
		MivoVideoPartnerService videoPartnerService = restAdapter_host.create(MivoVideoPartnerService.class);
		MivoSendVideoPartner sendData = new MivoSendVideoPartner();
		sendData.setBookable(isBookable);
		sendData.setPersonalPricing(personalPricing);
		sendData.setEndorsementPricing(endorsePricing);
		sendData.setCurrency(currency);
		sendData.setWorkingTime(workingTime);
		sendData.setDescription(description);
		sendData.setReferralCode(referalCode);
		sendData.setChannelName(channelName);
		sendData.setUsername(username);
		sendData.setDeliveryCityId(deliveryCityId);
		sendData.setGender(gender);
		sendData.setBirthdate(birthDate);
		sendData.setLanguages(languagePartners);
		sendData.setCities(cityVisit);
		sendData.setOnSite(isOnsite);
		videoPartnerService.updateVideoPartner(MivoPreferencesManager.getInstance().getToken(), sendData, new Callback<MivoVideoPartnerResponseModel>() {
			@Override
			public void success(MivoVideoPartnerResponseModel mivoVideoPartnerResponseModel, Response response) {
				// Like updateUsername, the first returned partner becomes both the own partner and
				// the current partner before the event is posted.
				if (mivoVideoPartnerResponseModel != null) {
					Log.d(TAG, "log RESPONSE updateMyVideoPartner sukses");
					MivoPreferencesManager.getInstance().saveMyVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
					MivoPreferencesManager.getInstance().saveCurrentVideoPartner(mivoVideoPartnerResponseModel.getData().get(0));
					EventBus.getDefault().post(new GetUpdateVideoPartnerEvent(null, null, true, mivoVideoPartnerResponseModel.getData().get(0), isOnlyUpdateUsername));
				}
			}

			@Override
			public void failure(RetrofitError retrofitError) {
				Log.d(TAG, "log RESPONSE updateMyVideoPartner gagal" + retrofitError.getMessage());
				if (getErrorMessage(retrofitError) != null) {
					Log.d(TAG, "log RESPONSE updateMyVideoPartner gagal - " + getErrorMessage(retrofitError));
				}
				// Always posts, whether or not an error code or message could be read. The code
				// argument may therefore be null.
				EventBus.getDefault().post(new GetUpdateVideoPartnerEvent(retrofitError, getErrorCode(retrofitError), true, null, isOnlyUpdateUsername));
			}
		});
		return true;
	}

}
