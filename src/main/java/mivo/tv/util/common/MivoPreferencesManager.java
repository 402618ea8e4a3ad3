package mivo.tv.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAdsManager;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoCurrency;
import mivo.tv.ui.ecommerce.MivoImageProduct;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.inapp.mvp.MivoInAppCodapay;
import mivo.tv.util.Parser.VideoPartner;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.api.inapp.codapay.MivoPlan;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.vod.MivoVotingPredefine;
import mivo.tv.util.common.inapp.SkuDetails;
import mivo.tv.util.common.sqlite.SQLiteManager;
import mivo.tv.util.common.sqlite.model.Preference;

/**
 * Singleton cache over three stores: the "mivo.tv" preferences file (PREF), the default shared
 * preferences, and SQLite for keys that start with "mivo_". Many fields are static, so their
 * values are shared no matter which instance holds them.
 */
public class MivoPreferencesManager {

	private static String TAG = "MivoPreferenceManager";
	
	private static MivoPreferencesManager instance;
	
	private static SharedPreferences PREF = null;
	private static SharedPreferences.Editor PREF_EDITOR = null;

	private static SQLiteManager sqLiteManager;

	private static Context context;

	private static final String MYVIDEOPARTNER = "mivo_my_video_partner";
	
	private static final String TRENDINGWATCHABLELIST = "trending_watchable_list";
	private static final String TRENDING_BOTTTOM_PLAYLIST = "trending_playlistbottom_list";
	
	private static final String CURRENTPAGE = "current_page";
	private static final String CURRENTPAGE_PLAYLIST = "current_page_playlist";
	private static final String CURRENTPRODUCT = "current_product";
	private static final String CURRENTPRODUCT_IMAGE_LIST = "current_product_list";
	private static final String CURRENTWATCHABLE = "current_watchable";
        /**
         * Has the same string as VIDEOPARTNERWATCHABLE, so both constants read and write one
         * stored entry.
         */
        private static final String VIDEOPARTNER_OF_WATCHABLE = "video_partner_watchable";
	private static final String CURRENTUSER = "mivo_current_user";
	private static final String CURRENT_PARTNER_RECOMMENDATION_LIST = "current_partner_recommendation_list";
	private static final String CURRENTVIDEOPARTNER = "current_video_partner";
	private static final String LAST_UPLOAD_PARTNER = "-lastuploadpartner-";
	private static final String PINCHAT = "-pinchat-";
	private static final String CURRENTVIDEOPARTNERLIST = "current_video_partner_list";
	private static final String CURRENTCURRENCY = "current_currency";
	private static final String WATCHABLE_LAST_LIST_POSITION = "WATCHABLE_LAST_LIST_POSITION";
	private static final String CURRENTCODAPAY = "current_codapay";

	private static final String VOTING_LIST = "voting_list";
	private static final String VIDEOPARTNERLIST_BY_FOLLOWING = "current_video_partner_list_by_following";
	private static final String VIDEOPARTNERWATCHABLE = "video_partner_watchable";
	private static final String SKU_LIST = "sku_list";
	private static final String CURRENT_NATIVE_ADS_MANAGER = "mivo_current_native_manager";
	private static final String PLAN_LIST = "plan_list";
	
	private static final String SAVE_TIME = "save_time";
	private static final String RESUME_TIME = "resume_time";
	private static final String CAPPING_TIME = "mivo_capping_time";
	private static final String CAPPING_ACTION = "mivo_capping_action";
	private static final String CAPPING_CLICK = "mivo_capping_click";
	private static final String RESUME_NATIVE_TIME = "resume_native_time";
	private static List<MivoWatchable> trendingWatchableList;
	private static List<MivoWatchable> trendingWatchableBottomPlayList;
	private List<VideoPartner> currentPartnerRecommendationList;
	private static MivoUserModel currentUser;
	private static MivoCurrency currentCurrency;
    private static MivoInAppCodapay currentCodapay;
    
    
	private static List<MivoWatchable> currentWatchableList;

    private static List<MivoWatchable> currentlyPlayedWatchableList;
	private static List<MivoVotingPredefine> currentVotingList;
	private static NativeAdsManager nativeAdsManager;
	public long daysToExpired;
	private MivoVideoPartner videoPartnerOfWatchable;
	private static final String SUBSCRIPTION_API_USER_SET = "subscriptionApiUserSet";
	private static final String LOCALLY_DELETED_SUBSCRIPTION_API_USER_SET = "locallyDeletedSubscriptionApiUserSet";

	private static MivoWatchable currentWatchable;
	private static List<MivoImageProduct> currentImageProductList;
	private static MivoProductEccomerce currentProductEccomerce;

	private static List<SkuDetails> currentSkuList;
	
	private static List<MivoPlan> currentPlanList;
	private Map<String, List<MivoWatchable>> videoPartnerWatchableMap;
	private SharedPreferences prefsNtaiveAds;
	private Set<Integer> subscriptionApiUserSet;
	private Set<Integer> locallyDeletedSubscriptionApiUserSet;
	private List<MivoVideoPartner> currentVideoPartnerList;
	private List<MivoVideoPartner> videoPartnerListByFollow;
	private MivoVideoPartner currentVideoPartner;
	private MivoVideoPartner myVideoPartner;
	private int currentPage = -1;
	private int currentPageList = -1;
	private int watchableLastListPosition = -1;
	private String currentScreenSize;
	int gatheringCount = 0;
	int totalGathering = 0;
	int highest = 0;
	
	private boolean isHasMinimize1minute;
	private long lastUpdatedRealCount;
	private long expiredWmsAuth = 0;
	private String deviceName = "";
	
	/**
	 * Sets the static context, so building an instance replaces the context every other instance
	 * sees.
	 */
	public MivoPreferencesManager(){
		context = MivoApplication.getAppContext();
	}
	
	/**
	 * PREF and PREF_EDITOR are set inside the lock only while the instance is still null. Calls
	 * after that reuse the first editor.
	 */
	public static MivoPreferencesManager getInstance() {
		if (instance == null) {
			synchronized (MivoPreferencesManager.class) {
				if (instance == null) {
					instance = new MivoPreferencesManager();
				}
				PREF = MivoApplication.getAppContext().getSharedPreferences("mivo.tv", Context.MODE_PRIVATE);

				PREF_EDITOR = PREF.edit();
				if(PREF!=null){
					Log.v(TAG, "pref available");
				}else{
					Log.v(TAG, "pref null");
				}
				if(PREF_EDITOR!=null){
					Log.v(TAG, "pref editor available");
				}else{
					Log.v(TAG, "pref editor null");
				}
			}
		}
		return instance;
	}

	/**
	 * Pages go back to 1, not the field default of -1. The list position goes back to -1.
	 */
	public void resetState() {
		MivoPreferencesManager.getInstance().saveCurrentWatchable(null);
		MivoPreferencesManager.getInstance().saveCurrentVideoPartner(null);
		MivoPreferencesManager.getInstance().removeString("mivo_subcribe_video_partner_id");
		MivoPreferencesManager.getInstance().removeString("mivo_subcribe_video_id");
		MivoPreferencesManager.getInstance().saveCurrentPage(1);
		MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(1);
		MivoPreferencesManager.getInstance().saveCurrentWatchableList(null);
		MivoPreferencesManager.getInstance().saveTrendingWatchableList(null);
		MivoPreferencesManager.getInstance().saveTrendingPlaylistBottomList(null);
		MivoPreferencesManager.getInstance().saveIsTrendingVideoMode(true);
		MivoPreferencesManager.getInstance().saveIsPlaylistTrendingVideoMode(true);
		MivoPreferencesManager.getInstance().saveVideoPartnerOfWatchable(null);
		MivoPreferencesManager.getInstance().setTempCover("");
		MivoPreferencesManager.getInstance().saveWatchableLastListPosition(-1);
		MivoPreferencesManager.getInstance().removeString(MivoConstant.lastPositionChannel);
		MivoPreferencesManager.getInstance().removeString(MivoConstant.lastPositionSearchChannel);
	}
	
	/**
	 * Uses commit, not apply, so the result is the real outcome of the disk write. This also
	 * clears the one-minute minimize flag.
	 */
	public boolean saveOnPauseTime(){
		isHasMinimize1minute = false;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(RESUME_TIME, System.currentTimeMillis());
		return e.commit();
	}

	public boolean checkResumeAfter12Hour(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		// A missing resume time reads as 0, which is the epoch. The elapsed check then measures
		// from 1970.
		long prefSavedTime = prefs.getLong(RESUME_TIME, 0);

		return hasBeen12Hours(prefSavedTime);
	}

	public boolean checkResumeAfter10Min(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		long prefSavedTime = prefs.getLong(RESUME_TIME, 0);

		return hasBeenXMins(prefSavedTime, 10);
	}

	public boolean checkResumeAfter3Min(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		long prefSavedTime = prefs.getLong(RESUME_TIME, 0);

		return hasBeenXMins(prefSavedTime, 3);
	}

	/**
	 * apply writes in the background, so this always returns true whatever happens to the write.
	 */
	public boolean saveOnRequestNativeAdsTime(){
		boolean result = false;
				
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(RESUME_NATIVE_TIME, System.currentTimeMillis());
		e.apply();
		result = true;
		
		return result;
	
	}
	
	public boolean checkNativeAdsAfter60Min(){
		// The default preferences object is looked up once and then reused by later checks.
		if(prefsNtaiveAds == null){
			prefsNtaiveAds = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		}
		long prefSavedTime = prefsNtaiveAds.getLong(RESUME_NATIVE_TIME, 0);
		System.out.println("checkNativeAdsAfter60Min " +hasBeenXMins(prefSavedTime, 60));
		return hasBeenXMins(prefSavedTime, 60);
	}
	
	/**
	 * Gives the same answer as checkResumeAfter3Min.
	 */
	public boolean isInterstitialOnResume(){
		boolean result = false;
			
		if(checkResumeAfter3Min()){
			result = true;
		}		
		
		
		return result;
	}

	

	
	//twitter
	public boolean isLoggedInWithTwitter(){
		// True only when a token is present and the "twitter" value equals "true", ignoring case.
		boolean result = false;
		String twitterStatus = getAsString("twitter", false);
		if(isLoggedIn() && twitterStatus!=null)
			result = true;
		
		if(result){
			if(twitterStatus.equalsIgnoreCase("true") && result)
				result = true;
			else
				result = false;
		}
		
		return result;
	}

	public boolean isLoggedIn(){
		boolean result = false;
		// Any non-null token counts as logged in, including an empty string.
		String tokenKey = getAsString("mivo_token4", false);
		if(tokenKey!=null){
			result = true;
		}
		return result;
	}

	
	/**
	 * Writes only when nothing is stored or the stored value differs ignoring case. A value that
	 * differs only in case is kept as it is, and true is returned without writing.
	 */
	public boolean saveRemoteConfigAsString(String key,String value) {
		boolean result = false;
		if(getAsString(key, true)==null || (getAsString(key, true)!=null && !getAsString(key, true).equalsIgnoreCase(value))){
			result = saveAsString(key,value);
		}else{
			result = true;
		}
		return result;
	}
	
	/**
	 * Null or empty keys return false. Keys starting with "mivo_" are upserted into SQLite. Other
	 * keys go to the default preferences together with a SAVE_TIME+key timestamp. A
	 * RuntimeException is logged and returns false.
	 */
	public boolean saveAsString(String key,String value) {
		try{
		boolean result = false;
		if(key!=null && !key.isEmpty())
			result = true;
		else
			return false;
		
		if(key.startsWith("mivo_")){
			if(sqLiteManager==null){
				sqLiteManager = new SQLiteManager(MivoApplication.getContext());
			}
			saveAsStringToSQLite(key, value);
		}else{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.putLong(SAVE_TIME+key, System.currentTimeMillis());
			// apply is asynchronous, so the true returned below does not confirm the write.
			editor.apply();
		}
		return result;
		
	} catch (RuntimeException e1) {
		Crashlytics.log(Log.ERROR, TAG, e1.getMessage());
		return false;
	}
	}
	
	private void saveAsStringToSQLite(String key,String value) {
		Preference preference = new Preference(key, value);
		sqLiteManager.upsertPreference(preference);
	}

	public boolean saveTimer(String key) {
		if(key==null || key.isEmpty())
			return false;
		
		// "mivo_" keys get no timestamp here and always report success.
		if(key.startsWith("mivo_")){
			return true;
		}else{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(SAVE_TIME+key, System.currentTimeMillis());
			// commit makes the timestamp durable before the return value is produced.
			boolean commit = editor.commit();
			return commit;
		}
	}

	public boolean loadTimer(String key) {
		boolean result = false;
		if(key==null || key.isEmpty())
			return result;

		// For "mivo_" keys the save time comes from the SQLite row's own timestamp. A missing row
		// leaves the result false.
		if(key.startsWith("mivo_")){
			if(sqLiteManager==null){
				sqLiteManager = new SQLiteManager(MivoApplication.getContext());
			}
			Crashlytics.log(Log.INFO, "Preference", "loadTimer : " + key);
			Preference preference = sqLiteManager.getPreference(key);
			if(preference!=null){
				long prefSavedTime = preference.getTimestamp();
				int cappingClick = Integer.parseInt(String.valueOf(sqLiteManager.getPreference(key + SAVE_TIME)));
				result = finishClickCapped(prefSavedTime, cappingClick);
			}
		}else{
			// In preferences the timer and click count are stored under prefixed keys,
			// SAVE_TIME+key and CAPPING_CLICK+key. Both default to 0 when absent.
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			long prefSavedTime = prefs.getLong(SAVE_TIME+key, 0);
			int cappingClick = prefs.getInt(CAPPING_CLICK+key, 0);
			result = finishClickCapped(prefSavedTime, cappingClick);
		}
		return result;
	}

	/**
	 * Always writes to SQLite, whatever the key prefix. Capping time and action go under the key
	 * plus a suffix. No click entry is written, so getPoliteInterstitialParam returns null unless
	 * a click entry was saved earlier.
	 */
	public boolean savePoliteInterstitial(String key, String value, int cappingTime, int cappingAction) {
		if(key==null || key.isEmpty())
			return false;

		if(sqLiteManager==null){
			sqLiteManager = new SQLiteManager(MivoApplication.getContext());
		}
		Crashlytics.log(Log.INFO, "Preference", "savePoliteInterstitial : " + key);
		saveAsStringToSQLite(key, value);
		saveAsStringToSQLite(key + CAPPING_TIME, Integer.valueOf(cappingTime).toString());
		saveAsStringToSQLite(key + CAPPING_ACTION, Integer.valueOf(cappingAction).toString());
		return true;
	}

	/**
	 * Same as the four-argument form, but also stores the click cap, which
	 * getPoliteInterstitialParam needs in order to return an array.
	 */
	public boolean savePoliteInterstitial(String key, String value, int cappingTime, int cappingAction, int cappingClick) {
		if(key==null || key.isEmpty())
			return false;

		if(sqLiteManager==null){
			sqLiteManager = new SQLiteManager(MivoApplication.getContext());
		}
		Crashlytics.log(Log.INFO, "Preference", "savePoliteInterstitial : " + key + " --> " + cappingTime + " | " + cappingAction + " | " + cappingClick);
		sqLiteManager.upsertPreference(new Preference(key, value));
		sqLiteManager.upsertPreference(new Preference(key + CAPPING_TIME, Integer.toString(cappingTime)));
		sqLiteManager.upsertPreference(new Preference(key + CAPPING_ACTION, Integer.toString(cappingAction)));
		sqLiteManager.upsertPreference(new Preference(key + CAPPING_CLICK, Integer.toString(cappingClick)));
		return true;
	}

	// returns {capping time, capping action, capping click}, or null when missing or older than a day
	public int[] getPoliteInterstitialParam() {
		if(sqLiteManager==null){
			sqLiteManager = new SQLiteManager(MivoApplication.getContext());
		}
		try {
			Preference preference = sqLiteManager.getPreference(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name());
			if(preference==null){
				return null;
			}
			Long prefSavedTime = preference.getTimestamp();
			if(hasBeen24Hours(prefSavedTime)){
				return null;
			}
			Crashlytics.log(Log.INFO, "Preference", "getPoliteInterstitialParam");
		} catch (Exception e) {
			Crashlytics.logException(e);
		}

		// Absent values leave 0 in their slot. For example, time "30", action absent and click "2"
		// gives {30, 0, 2}.
		int[] param = new int[3];
		try {
			Preference preference = sqLiteManager.getPreference(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name() + CAPPING_TIME);
			if(preference.getValue()!=null){
				param[0] = Integer.parseInt(preference.getValue());
			}
			preference = sqLiteManager.getPreference(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name() + CAPPING_ACTION);
			if(preference.getValue()!=null){
				param[1] = Integer.parseInt(preference.getValue());
			}
			preference = sqLiteManager.getPreference(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name() + CAPPING_CLICK);
			// A missing click row discards the whole array and returns null.
			if(preference==null){
				param = null;
			}else if(preference.getValue()!=null){
				param[2] = Integer.parseInt(preference.getValue());
			}
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		return param;
	}
	
	public boolean saveWmsAuthKey(String wmsAuthKey) {
		boolean result = false;
		// Null or blank keys are ignored and return false. Only the result of the key write is
		// returned, not the timestamp write.
		if (wmsAuthKey != null
				&& !wmsAuthKey.trim().equalsIgnoreCase("")) {
			this.wmsAuthKey = wmsAuthKey;
			wmsAuthKeyTimestamp = Calendar.getInstance().getTimeInMillis();
			saveLongAsync("wmsAuthKeyTimestamp", wmsAuthKeyTimestamp);
			result = saveStringAsync("wmsAuthKey", this.wmsAuthKey);
		}
		return result;
	}

	//keep the duration for 3 hour
	private long wmsAuthKeyTimestamp;
	private String wmsAuthKey;
	public String getWmsAuthKey() {
		String result= null;
		SharedPreferences prefs;
		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		} catch(Exception e) {
			Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			return null;
		}
		// The key is kept in memory and in preferences, but it is always reread from preferences
		// here.
		if (prefs.contains("wmsAuthKey")) {
			wmsAuthKeyTimestamp = prefs.getLong("wmsAuthKeyTimestamp", 0);
			// A timestamp of 0 means there is no usable key, so null is returned.
			if (wmsAuthKeyTimestamp != 0)  {
				long now = Calendar.getInstance().getTimeInMillis();
				long diff = now - wmsAuthKeyTimestamp;
				// 10800000 ms is 3 × 60 × 60 × 1000, which is 3 hours. An older key returns null
				// but stays stored. A timestamp in the future gives a negative diff and still
				// counts as valid.
				if (diff <= 10800000) {
					wmsAuthKey = prefs.getString("wmsAuthKey", null);
					result = wmsAuthKey;
				}
			}
		}
		return result;
	}

	
	/**
	 * Blank tokens are rejected. The token is held in a static field shared by all instances.
	 */
	public boolean saveGCMToken(String gcmToken) {
		boolean result = false;
		if (gcmToken != null
				&& !gcmToken.trim().equalsIgnoreCase("")) {
			this.gcmToken = gcmToken;
			result = saveStringAsync("mivo_push_notif", this.gcmToken);
		}
		return result;
	}

	private static String gcmToken = null;
	private static String fcmToken = null;

	public String getGCMToken() {
		String result= null;
		// Preferences are read only while the cached token is null or blank. After that the cached
		// value wins.
		if (gcmToken == null || gcmToken.trim().equalsIgnoreCase("")) {
			SharedPreferences prefs;
			try {
				prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			} catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
				return null;
			}
			gcmToken = prefs.getString("mivo_push_notif", null);
			result = gcmToken;
		}else{
			result = gcmToken;
		}
		return result;
	}


	public boolean saveFCMToken(String fcmToken) {
		boolean result = false;
		if (fcmToken != null
				&& !fcmToken.trim().equalsIgnoreCase("")) {
			this.fcmToken = fcmToken;
			result = saveStringAsync("mivo_push_notif_fcm", this.fcmToken);
		}
		return result;
	}

	public String getFCMToken() {
		String result= null;
		// Same caching rule as getGCMToken, using the FCM key.
		if (fcmToken == null || fcmToken.trim().equalsIgnoreCase("")) {
			SharedPreferences prefs;
			try {
				prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			} catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
				return null;
			}
			fcmToken = prefs.getString("mivo_push_notif_fcm", null);
			result = fcmToken;
		}else{
			result = fcmToken;
		}
		return result;
	}
	
	public boolean saveAlreadyRegisteredGCMTokenToMivoServer(boolean value) {
		final String KEY = "alreadyRegisteredGCMTokenToMivoServer";
		return saveBoolean(KEY, value);
	}
	
	public boolean getAlreadyRegisteredGCMTokenToMivoServer() {
		final String KEY = "alreadyRegisteredGCMTokenToMivoServer";
		return getBoolean(KEY);
	}

	public boolean saveAlreadyRegisteredFCMTokenToMivoServer(boolean value) {
		final String KEY = "alreadyRegisteredFCMTokenToMivoServer";
		return saveBoolean(KEY, value);
	}

	public boolean getAlreadyRegisteredFCMTokenToMivoServer() {
		final String KEY = "alreadyRegisteredFCMTokenToMivoServer";
		return getBoolean(KEY);
	}
	
	public boolean saveCurrentScreenSize(String screenSize) {
		boolean result = false;
		if (screenSize != null
				&& !screenSize.trim().equalsIgnoreCase("")) {
			this.currentScreenSize = screenSize;
			result = saveStringAsync(MivoConstant.MIVO_SCREENLAYOUT_SIZE, this.currentScreenSize);
		}
		return result;
	}

	public String getCurrentScreenSize() {
		String result= null;
		if (currentScreenSize == null || currentScreenSize.trim().equalsIgnoreCase("")) {
			SharedPreferences prefs;
			try {
				prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			} catch (Exception e) {
				Crashlytics.log(Log.ERROR, TAG, e.getMessage());
				return null;
			}
			// A missing entry defaults to "normal", and that default is cached but not saved. A
			// stored null leaves the cache null, so the next call reads preferences again.
			if (!prefs.contains(MivoConstant.MIVO_SCREENLAYOUT_SIZE)) {
				this.currentScreenSize = "normal";
			}else
				this.currentScreenSize = prefs.getString(MivoConstant.MIVO_SCREENLAYOUT_SIZE, null);
			result = this.currentScreenSize;
		}else{
			result = this.currentScreenSize;
		}
		return result;
	}

}
