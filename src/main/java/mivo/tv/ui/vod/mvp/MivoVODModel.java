/*
 * Holds the mutable state behind the video-on-demand screen: paged and top-video responses,
 * subscription flags, billing SKU ids and purchase data, screen and purchase state, and playback
 * bookkeeping. The subscription flags feed isSubscribed. setStaticVariable can switch off the four
 * ad flags held as static fields in MivoAPISettingAttribute, which changes them for every reader
 * of that class, not just this model. The inner vodPlayerController tracks the current and next
 * video, start and finish timestamps, volume and player position. Its prepareTopVideo needs
 * mTopVideo to be set and non-empty first. RandomString produces random lowercase alphanumeric
 * strings, 36 characters long for the instance kept here.
 */
package mivo.tv.ui.vod.mvp;

import com.facebook.ads.NativeAd;

import java.util.Calendar;
import java.util.Random;

import mivo.tv.ui.vod.controller.ChatController;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.inapp.MivoPremiumResponseModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchableResponseModel;
import mivo.tv.util.api.subscribenotif.MivoSubscribeResponseModel;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;

public class MivoVODModel {
	MivoPaginationResponseModel mPaginationVideo;
	public MivoVideoPartnerWatchableResponseModel mPaginationVideoPartnerWatchable;
	public MivoVideoPartnerWatchableResponseModel mVideoPartnerWatchable;

	MivoPaginationResponseModel mTopVideo;
	MivoSubscribeResponseModel mSubscribe;
	MivoPremiumResponseModel premiumResponseModel;
	public NativeAd ads;
	private String slugVideoSearch;
	public String receipt;
	public String signature;

	/**
	 * Created eagerly with the model. vodPlayerController is a non-static inner class, so this
	 * controller is tied to this model instance. getVodPlayer rebuilds it if the public field is
	 * set to null.
	 */
	public vodPlayerController vodPlayer = new vodPlayerController();
	public ChatController chat = new ChatController();

	/**
	 * Plain flags set from outside. isSubscribed combines the first five and leaves
	 * mStatusSubscribedMivoPass out.
	 */
	public boolean mStatusSubscribedWeekly = false;
	public boolean mStatusSubscribedMonthly = false;
	public boolean mStatusSubscribed3Months = false;
	public boolean mStatusSubscribed12Months = false;
	public boolean mStatusSubscribedVideoPremium = false;
	public boolean mStatusSubscribedMivoPass = false;


	/**
	 * SKU ids used for in-app billing.
	 */
	public String skuWeekly = "noads_weekly_2";
	public String skuMonthly = "noads_monthly";
	public String sku3Months = "noads_3months";
	public String skuYearly = "noads_yearly";
	/**
	 * Starts with the same id string as skuWeekly. Changing one through its setter does not change
	 * the other.
	 */
	public String skuVideoPremium = "noads_weekly_2";
	public String skuMivoPass = "vip_weekly";

	public int RC_REQUEST = 12345;
	/**
	 * Every nextString call on this instance returns a new 36-character string drawn from 0-9 and
	 * a-z.
	 */
	public RandomString randomString = new RandomString(36);

	public String version;
	public String token;
	public String isAndroid;

	public MivoVODView.ScreenState mScreenState;
	public MivoVODView.PurchaseState mPurchaseState;
	public String toastMessage;

	public boolean isActivityActive;
	private int vodCurrentId = 0;

	public boolean isPlaying = false;

	public boolean isFollowVideoPartner = false;

	public int videoPartnerId = 0;
	public int subscribeId = 0;
	private int totalCountVideoList = 0;

	public MivoSubscribeResponseModel getmSubscribe() {
		return mSubscribe;
	}

	public void setmSubscribe(MivoSubscribeResponseModel mSubscribe) {
		this.mSubscribe = mSubscribe;
	}

	public int getVideoPartnerId() {
		return videoPartnerId;
	}

	public void setVideoPartnerId(int videoPartnerId) {
		this.videoPartnerId = videoPartnerId;
	}

	public MivoPremiumResponseModel getPremiumResponseModel() {
		return premiumResponseModel;
	}

	public void setPremiumResponseModel(MivoPremiumResponseModel premiumResponseModel) {
		this.premiumResponseModel = premiumResponseModel;
	}

	public NativeAd getAds() {
		return ads;
	}

	public void setAds(NativeAd ads) {
		this.ads = ads;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public boolean isFollowVideoPartner() {
		return isFollowVideoPartner;
	}

	public void setFollowVideoPartner(boolean followVideoPartner) {
		isFollowVideoPartner = followVideoPartner;
	}

	//// RELOAD ADS IN SUBS PART ////

	public void turnOnAllAds(boolean isTurnOn) {
		// These are static fields, so the change is seen app-wide. false disables banner,
		// interstitial, polite and preroll ads together; true re-enables all four.
		MivoAPISettingAttribute.BANNER = isTurnOn;
		MivoAPISettingAttribute.INTERSTITIAL = isTurnOn;
		MivoAPISettingAttribute.POLITE = isTurnOn;
		MivoAPISettingAttribute.PREROLL = isTurnOn;
	}

	/**
	 * Each argument counts as on only when it equals "true" ignoring case; any other text counts
	 * as off. If at least one is on, all ads are turned off. Otherwise nothing changes: this
	 * method never turns ads back on. Example: ("TRUE", null, "false", null, null) gives isAdsOFF
	 * true, then turnOnAllAds(false).
	 */
	public void setStaticVariable(String month, String three_months, String year, String dialog, String video_premium) {

		// Nulls become "false" so the equalsIgnoreCase calls below cannot throw a
		// NullPointerException on a missing value.
		if (month == null) {
			month = "false";
		}
		if (year == null) {
			year = "false";
		}
		if (three_months == null) {
			three_months = "false";
		}
		if (dialog == null) {
			dialog = "false";
		}
		if (video_premium == null) {
			video_premium = "false";
		}

		boolean isAdsOFF = month.equalsIgnoreCase("true") || year.equalsIgnoreCase("true") ||
				three_months.equalsIgnoreCase("true") || dialog.equalsIgnoreCase("true") ||
				video_premium.equalsIgnoreCase("true");

		if (isAdsOFF) {
			turnOnAllAds(false);
		}

	}

	/**
	 * True if any of the weekly, monthly, 3-month, 12-month or video-premium flags is set. The
	 * MivoPass flag does not count here.
	 */
	public boolean isSubscribed() {
		return ismStatusSubscribed3Months()
				|| ismStatusSubscribedMonthly()
				|| ismStatusSubscribed12Months()
				|| ismStatusSubscribedWeekly()
				|| ismStatusSubscribedVideoPremium();
	}

	public boolean ismStatusSubscribed12Months() {
		return mStatusSubscribed12Months;
	}

	public void setmStatusSubscribed12Months(boolean mStatusSubscribed12Months) {
		this.mStatusSubscribed12Months = mStatusSubscribed12Months;
	}

	public boolean ismStatusSubscribed3Months() {
		return mStatusSubscribed3Months;
	}

	public void setmStatusSubscribed3Months(boolean mStatusSubscribed3Months) {
		this.mStatusSubscribed3Months = mStatusSubscribed3Months;
	}

	public boolean ismStatusSubscribedMonthly() {
		return mStatusSubscribedMonthly;
	}

	public void setmStatusSubscribedMonthly(boolean mStatusSubscribedMonthly) {
		this.mStatusSubscribedMonthly = mStatusSubscribedMonthly;
	}

	public boolean ismStatusSubscribedWeekly() {
		return mStatusSubscribedWeekly;
	}

	public void setmStatusSubscribedWeekly(boolean mStatusSubscribedWeekly) {
		this.mStatusSubscribedWeekly = mStatusSubscribedWeekly;
	}

	public String getSkuMivoPass() {
		return skuMivoPass;
	}

	public void setSkuMivoPass(String skuMivoPass) {
		this.skuMivoPass = skuMivoPass;
	}

	public String getSku3Months() {
		return sku3Months;
	}

	public void setSku3Months(String sku3Months) {
		this.sku3Months = sku3Months;
	}

	public String getSkuMonthly() {
		return skuMonthly;
	}

	public void setSkuMonthly(String skuMonthly) {
		this.skuMonthly = skuMonthly;
	}

	public String getSkuWeekly() {
		return skuWeekly;
	}

	public void setSkuWeekly(String skuWeekly) {
		this.skuWeekly = skuWeekly;
	}

	public boolean ismStatusSubscribedMivoPass() {
		return mStatusSubscribedMivoPass;
	}

	public void setmStatusSubscribedMivoPass(boolean mStatusSubscribedMivoPass) {
		this.mStatusSubscribedMivoPass = mStatusSubscribedMivoPass;
	}

	public String getSkuYearly() {
		return skuYearly;
	}

	public void setSkuYearly(String skuYearly) {
		this.skuYearly = skuYearly;
	}

	public boolean ismStatusSubscribedVideoPremium() {
		return mStatusSubscribedVideoPremium;
	}

	public void setmStatusSubscribedVideoPremium(boolean mStatusSubscribedVideoPremium) {
		this.mStatusSubscribedVideoPremium = mStatusSubscribedVideoPremium;
	}

	/**
	 * Generates random strings of a fixed length from a 36-symbol alphabet using java.util.Random.
	 */
	public class RandomString {

		/**
		 * Filled by the constructor: indexes 0-9 hold '0'-'9' and 10-35 hold 'a'-'z'. Example:
		 * index 10 is 'a' and index 35 is 'z'.
		 */
		private final char[] symbols = new char[36];
		private final Random random;

		/**
		 * One buffer is reused by every call. new String copies it, so strings already returned do
		 * not change on later calls.
		 */
		private final char[] buf;

		/**
		 * Picks every position independently and uniformly from the 36 symbols, overwriting the
		 * previous contents of buf.
		 */
		public String nextString() {
			for (int idx = 0; idx < buf.length; ++idx)
				buf[idx] = symbols[random.nextInt(symbols.length)];
			return new String(buf);
		}

		/**
		 * Builds the alphabet before checking the length, so an invalid length still fails with
		 * the exception below.
		 */
		public RandomString(int tempLength) {
			for (int idx = 0; idx < 10; ++idx)
				symbols[idx] = (char) ('0' + idx);
			for (int idx = 10; idx < 36; ++idx)
				symbols[idx] = (char) ('a' + idx - 10);

			random = new Random();

			// Rejects zero and negative lengths; for example, RandomString(0) throws with the
			// message "length < 1: 0".
			if (tempLength < 1) throw new IllegalArgumentException("length < 1: " + tempLength);
			buf = new char[tempLength];
		}

	}

	public RandomString getRandomString() {
		return randomString;
	}

	public void setRandomString(RandomString randomString) {
		this.randomString = randomString;
	}

	public int getRC_REQUEST() {
		return RC_REQUEST;
	}

	public void setRC_REQUEST(int RC_REQUEST) {
		this.RC_REQUEST = RC_REQUEST;
	}

	public String getSkuVideoPremium() {
		return skuVideoPremium;
	}

	public void setSkuVideoPremium(String skuVideoPremium) {
		this.skuVideoPremium = skuVideoPremium;
	}

	public MivoVODView.PurchaseState getmPurchaseState() {
		return mPurchaseState;
	}

	public void setmPurchaseState(MivoVODView.PurchaseState mPurchaseState) {
		this.mPurchaseState = mPurchaseState;
	}

	public String getSlugVideoSearch() {
		return slugVideoSearch;
	}

	public void setSlugVideoSearch(String slugVideoSearch) {
		this.slugVideoSearch = slugVideoSearch;
	}

	private int videoPosition = 0;

	public int getVideoPosition() {
		return videoPosition;
	}

	public void setVideoPosition(int videoPosition) {
		this.videoPosition = videoPosition;
	}

	private String screenSize;

	public String getScreenSize() {
		return screenSize;
	}

	public void setScreenSize(String screenSize) {
		this.screenSize = screenSize;
	}

	private int paginationPage;

	public int getPaginationPage() {
		return paginationPage;
	}

	public void setPaginationPage(int paginationPage) {
		this.paginationPage = paginationPage;
	}

	public boolean isPlaying() {
		return isPlaying;
	}

	public void setPlaying(boolean playing) {
		isPlaying = playing;
	}

	public String getIsAndroid() {
		return isAndroid;
	}

	public void setIsAndroid(String isAndroid) {
		this.isAndroid = isAndroid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public ChatController getChat() {
		return chat;
	}

	/**
	 * Rebuilds the controller lazily when the public vodPlayer field has been set to null, so
	 * callers of this getter never receive null.
	 */
	public vodPlayerController getVodPlayer() {
		if (vodPlayer == null) {
			vodPlayer = new vodPlayerController();
		}
		return vodPlayer;
	}

	public MivoPaginationResponseModel getmPaginationVideo() {
		return mPaginationVideo;
	}

	public void setmPaginationVideo(MivoPaginationResponseModel mPaginationVideo) {
		this.mPaginationVideo = mPaginationVideo;
	}

	public MivoPaginationResponseModel getmTopVideo() {
		return mTopVideo;
	}

	public void setmTopVideo(MivoPaginationResponseModel mTopVideo) {
		this.mTopVideo = mTopVideo;
	}

	public int getVodCurrentId() {
		return vodCurrentId;
	}

	public void setVodCurrentId(int vodCurrentId) {
		this.vodCurrentId = vodCurrentId;
	}

	public boolean isActivityActive() {
		return isActivityActive;
	}

	public void setActivityActive(boolean activityActive) {
		isActivityActive = activityActive;
	}

	public String getToastMessage() {
		return toastMessage;
	}

	public void setToastMessage(String toastMessage) {
		this.toastMessage = toastMessage;
	}

	public MivoVODView.ScreenState getmScreenState() {
		return mScreenState;
	}

	public void setmScreenState(MivoVODView.ScreenState mScreenState) {
		this.mScreenState = mScreenState;
	}

	public MivoVideoPartnerWatchableResponseModel getmVideoPartnerWatchable() {
		return mVideoPartnerWatchable;
	}

	public void setmVideoPartnerWatchable(MivoVideoPartnerWatchableResponseModel mVideoPartnerWatchable) {
		this.mVideoPartnerWatchable = mVideoPartnerWatchable;
	}

	public int getSubscribeId() {
		return subscribeId;
	}

	public void setSubscribeId(int subscribeId) {
		this.subscribeId = subscribeId;
	}

	public MivoVideoPartnerWatchableResponseModel getmPaginationVideoPartnerWatchable() {
		return mPaginationVideoPartnerWatchable;
	}

	public void setmPaginationVideoPartnerWatchable(MivoVideoPartnerWatchableResponseModel mPaginationVideoPartnerWatchable) {
		this.mPaginationVideoPartnerWatchable = mPaginationVideoPartnerWatchable;
	}

	public int getTotalCountVideoList() {
		return totalCountVideoList;
	}

	public void setTotalCountVideoList(int totalCountVideoList) {
		this.totalCountVideoList = totalCountVideoList;
	}

	private int orientationLayout;

	public int getOrientationLayout() {
		return orientationLayout;
	}

	public void setOrientationLayout(int orientationLayout) {
		this.orientationLayout = orientationLayout;
	}

	/**
	 * Playback helper for the current and next video, for both category videos and partner
	 * watchables. It also holds lazily captured start and finish times in epoch milliseconds.
	 */
	public class vodPlayerController {
		public MivoPaginationResponseModel.MivoVideoByCategoryData currentVODData;
		private MivoPaginationResponseModel.MivoVideoByCategoryData nextVODData;
		public MivoVideoPartnerWatchable currentVideoPartnerWatchable;
		private MivoVideoPartnerWatchable nextVideoPartnerWatchable;
		private long timestampStart;
		private long timestampFinish;
		public int lastVolume;

		private int lastVideoPlayerPosition;

		/**
		 * Creates empty placeholder objects and then blanks them, so id is 0 and name and slug are
		 * "". The empty slug is what setCurrentVideoSlug checks for.
		 */
		public vodPlayerController() {
			// MivoVideoByCategoryData is a non-static inner class, so it needs an enclosing
			// MivoPaginationResponseModel instance to be created.
			currentVODData = new MivoPaginationResponseModel().new MivoVideoByCategoryData();
			currentVideoPartnerWatchable = new MivoVideoPartnerWatchable();

			resetVodData();
		}

		/**
		 * Reads through the outer model's getVodPlayer, that is, the model's current controller,
		 * which can differ from this instance if the field was replaced.
		 */
		public String getCurrentVideoName() {
			return getVodPlayer().getCurrentVODData().getName();
		}

		public String getCurrentVideoPartnerName() {
			return getVodPlayer().getCurrentVideoPartnerWatchable().getName();
		}

		/**
		 * Finds the top-video entry whose slug matches the current slug, ignoring case. That entry
		 * becomes current and the one after it becomes next, wrapping to index 0 after the last.
		 * Example: with 3 entries and a match at index 2, current is 2 and next is 0. With no
		 * match, both stay 0, so the first entry becomes current and next. An empty list makes
		 * get(0) throw IndexOutOfBoundsException, and a null mTopVideo throws a
		 * NullPointerException.
		 */
		public void prepareTopVideo() {
			int current = 0, next = 0;

			for (int i = 0; i < getmTopVideo().getData().size(); i++) {
				if (getmTopVideo().getData().get(i).getSlug().equalsIgnoreCase(getCurrentVODData().getSlug())) {
					current = i;
					if (i < getmTopVideo().getData().size() - 1) {
						next = i + 1;
					} else {
						next = 0;
					}
					break;
				}
			}

			// From here on, currentVODData is the list's own object, not the placeholder.
			setCurrentVODData(getmTopVideo().getData().get(current));
			setNextVODData(getmTopVideo().getData().get(next));
		}

		/**
		 * Fills the slug only where it is still "" (as after resetVodData), so a slug already set
		 * is kept. Both the category-video object and the partner object receive the same slug.
		 */
		public void setCurrentVideoSlug(String slug) {
			if (currentVODData != null) {
				if (currentVODData.getSlug().equalsIgnoreCase("")) {
					currentVODData.setSlug(slug);
				}
			}
			if (currentVideoPartnerWatchable != null) {
				if (currentVideoPartnerWatchable.getSlug().equalsIgnoreCase("")) {
					currentVideoPartnerWatchable.setSlug(slug);
				}
			}
		}

		/**
		 * Mutates the current objects in place instead of replacing them. If they are list entries
		 * set by prepareTopVideo or a setter, those entries are blanked too.
		 */
		public void resetVodData() {
			currentVODData.setId(0);
			currentVODData.setName("");
			currentVODData.setSlug("");
			currentVideoPartnerWatchable.setId(0);
			currentVideoPartnerWatchable.setName("");
			currentVideoPartnerWatchable.setSlug("");
		}

		/**
		 * Reads the raw fields, not the lazy getters. getTimestampStart and getTimestampFinish
		 * must be called first for a meaningful result. Example: start 1000 and finish 4000 give
		 * 3000 ms. If neither was captured the result is 0, and with only start captured it is
		 * negative.
		 */
		public long getDeltaTimeStamp() {
			return timestampFinish - timestampStart;
		}

		/**
		 * Zero means "not captured", so the next getter call records a fresh time.
		 */
		public void resetTimeStamp() {
			timestampFinish = 0;
			timestampStart = 0;
		}

		/**
		 * Returns the current epoch milliseconds as a decimal string, which the lazy getters parse
		 * back to a long.
		 */
		public String getTimeStamp() {
			Calendar cal = Calendar.getInstance();
			long timeStamp = cal.getTimeInMillis();

			return timeStamp + "";
		}

		public int getLastVideoPlayerPosition() {
			return lastVideoPlayerPosition;
		}

		public void setLastVideoPlayerPosition(int lastVideoPlayerPosition) {
			this.lastVideoPlayerPosition = lastVideoPlayerPosition;
		}

		public MivoPaginationResponseModel.MivoVideoByCategoryData getCurrentVODData() {
			return currentVODData;
		}

		public void setCurrentVODData(MivoPaginationResponseModel.MivoVideoByCategoryData currentVODData) {
			this.currentVODData = currentVODData;
		}

		public MivoPaginationResponseModel.MivoVideoByCategoryData getNextVODData() {
			return nextVODData;
		}

		public void setNextVODData(MivoPaginationResponseModel.MivoVideoByCategoryData nextVODData) {
			this.nextVODData = nextVODData;
		}

		public MivoVideoPartnerWatchable getCurrentVideoPartnerWatchable() {
			return currentVideoPartnerWatchable;
		}

		public void setCurrentVideoPartnerWatchable(MivoVideoPartnerWatchable currentVideoPartnerWatchable) {
			this.currentVideoPartnerWatchable = currentVideoPartnerWatchable;
		}

		public MivoVideoPartnerWatchable getNextVideoPartnerWatchable() {
			return nextVideoPartnerWatchable;
		}

		public void setNextVideoPartnerWatchable(MivoVideoPartnerWatchable nextVideoPartnerWatchable) {
			this.nextVideoPartnerWatchable = nextVideoPartnerWatchable;
		}

		/**
		 * Captures the time on the first call after a reset. Later calls return that same value
		 * until resetTimeStamp clears it.
		 */
		public long getTimestampFinish() {
			if (timestampFinish == 0) {
				timestampFinish = Long.parseLong(getTimeStamp());
			}

			return timestampFinish;
		}

		/**
		 * Same lazy capture as getTimestampFinish, for the start time.
		 */
		public long getTimestampStart() {
			if (timestampStart == 0) {
				timestampStart = Long.parseLong(getTimeStamp());
			}

			return timestampStart;
		}

		public int getLastVolume() {
			return lastVolume;
		}

		public void setLastVolume(int lastVolume) {
			this.lastVolume = lastVolume;
		}
	}
}
