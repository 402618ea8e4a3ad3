/*
 * Keeps the app's persisted state and settings behind one lazily created singleton. String values
 * go through saveAsString and getAsString. Those route keys starting with mivo_ to a SQLite table
 * through SQLiteManager and every other key to the default SharedPreferences, with a save
 * timestamp stored beside each value so readers can treat old entries as absent. Objects and lists
 * such as the user, partners, watchables, plans and currencies are Gson JSON in SharedPreferences,
 * mirrored in fields that act as an in-memory cache; each getter answers from the cache first, so
 * each saver has to update both. Exclusive UI modes are booleans that clear each other when one is
 * set true. A Remote Config fetch copies server values into these same stores, and
 * showFirebaseConfig and its siblings fill local defaults for anything still missing.
 */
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.HashSet;
import mivo.tv.R;
import mivo.tv.util.api.subscribenotif.MivoSubscription;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.HashMap;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import mivo.tv.util.api.MivoAPISettingAttribute;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import android.os.Build;
import com.jaredrummler.android.device.DeviceName;
import java.util.Arrays;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.TimeZone;

/**
 * Static and instance caches alike hold only what was saved or loaded during this process. After a
 * restart every cache starts at null or -1, and the matching getter reloads from storage the first
 * time it is called.
 */
public class MivoPreferencesManager {

	/**
	 * Tag passed to Log and to the Crashlytics log calls throughout the class.
	 */
	private static String TAG = "MivoPreferenceManager";
	
	/**
	 * Declared volatile so that a thread reading it outside the lock in getInstance sees a fully
	 * constructed object once the reference is non-null.
	 */
	private static volatile MivoPreferencesManager instance;
	
	/**
	 * Handle to the separate preferences file named mivo.tv, opened in getInstance. Only setStr,
	 * getStr, setBoolean2 and getBoolean2 use it; every other method uses the default
	 * SharedPreferences, so a key written through one family cannot be read through the other.
	 */
	private static SharedPreferences PREF = null;
	/**
	 * One editor shared by every setStr and setBoolean2 call. Each of those calls commits it, so
	 * whatever has accumulated on it is written at that point.
	 */
	private static SharedPreferences.Editor PREF_EDITOR = null;

	/**
	 * Created on first use by whichever public method needs the SQLite store, after a null check.
	 * saveAsStringToSQLite does no check of its own and relies on its callers having created it.
	 */
	private static SQLiteManager sqLiteManager;

	/**
	 * Set by the constructor from the application context; getStr and getBoolean2 pass it to
	 * getDefaultSharedPreferences.
	 */
	private static Context context;

	/**
	 * Key names. Many methods below spell the same strings as literals instead of using these
	 * constants, so renaming a key means changing both the constant and the literals.
	 */
	private static final String MYVIDEOPARTNER = "mivo_my_video_partner";
	
	private static final String TRENDINGWATCHABLELIST = "trending_watchable_list";
	private static final String TRENDING_BOTTTOM_PLAYLIST = "trending_playlistbottom_list";
	
	private static final String CURRENTPAGE = "current_page";
	private static final String CURRENTPAGE_PLAYLIST = "current_page_playlist";
	private static final String CURRENTPRODUCT = "current_product";
	private static final String CURRENTPRODUCT_IMAGE_LIST = "current_product_list";
	private static final String CURRENTWATCHABLE = "current_watchable";
        private static final String VIDEOPARTNER_OF_WATCHABLE = "video_partner_watchable";
	private static final String CURRENTUSER = "mivo_current_user";
	private static final String CURRENT_PARTNER_RECOMMENDATION_LIST = "current_partner_recommendation_list";
	private static final String CURRENTVIDEOPARTNER = "current_video_partner";
	/**
	 * Prefix for per-partner upload markers; the stored key is this text followed by the partner
	 * id, and clearLastUploadPartner removes every key that starts with it.
	 */
	private static final String LAST_UPLOAD_PARTNER = "-lastuploadpartner-";
	/**
	 * Prefix for per-timestamp pin markers; getBoolean treats any key containing it as expired
	 * once its save time is 24 hours old.
	 */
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
	
	/**
	 * Prefix joined in front of a key to name that key's save time, so key abc has its time under
	 * save_timeabc. saveAsString, saveTimer and saveBoolean write these entries, and the readers
	 * compare them with the current time.
	 */
	private static final String SAVE_TIME = "save_time";
	/**
	 * Time the app went to background, written by saveOnPauseTime and compared by the
	 * checkResumeAfter methods.
	 */
	private static final String RESUME_TIME = "resume_time";
	/**
	 * Suffixes appended to a setting key to name the capping rows written by
	 * savePoliteInterstitial, so the time, action and click values sit beside the main row.
	 */
	private static final String CAPPING_TIME = "mivo_capping_time";
	private static final String CAPPING_ACTION = "mivo_capping_action";
	private static final String CAPPING_CLICK = "mivo_capping_click";
	/**
	 * Time of the last native ads request, written by saveOnRequestNativeAdsTime and read by
	 * checkNativeAdsAfter60Min.
	 */
	private static final String RESUME_NATIVE_TIME = "resume_native_time";
	/**
	 * List caches follow one rule: null means not loaded yet, while an empty list means loaded or
	 * cleared, and the getter then returns it without reading storage.
	 */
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


    /**
     * Whole days between the premium expiry and the reference time, set only as a side effect of
     * isVIPUser; it stays 0 until that method runs and turns negative once the expiry has passed.
     */
    public long daysToExpired = 0;
	private MivoVideoPartner videoPartnerOfWatchable;
	private static final String SUBSCRIPTION_API_USER_SET = "subscriptionApiUserSet";
	private static final String LOCALLY_DELETED_SUBSCRIPTION_API_USER_SET = "locallyDeletedSubscriptionApiUserSet";

	private static MivoWatchable currentWatchable;
	private static List<MivoImageProduct> currentImageProductList;
	private static MivoProductEccomerce currentProductEccomerce;

	private static List<SkuDetails> currentSkuList;
	
	private static List<MivoPlan> currentPlanList;
	/**
	 * One watchable list per partner, keyed by the partner id string and created on first use by
	 * saveWatchableList or getWatchableListByVideoPartnerId.
	 */
	private Map<String, List<MivoWatchable>> videoPartnerWatchableMap;
	/**
	 * Default preferences handle cached by checkNativeAdsAfter60Min on its first call.
	 */
	private SharedPreferences prefsNtaiveAds;
	/**
	 * Cache of user ids the account is subscribed to; null means the next
	 * getSubscriptionApiUserSet call decodes it from storage.
	 */
	private Set<Integer> subscriptionApiUserSet;
	/**
	 * Cache of ids unsubscribed on this device; saveSubscriptionApiUserSet leaves these out when
	 * it merges a server list.
	 */
	private Set<Integer> locallyDeletedSubscriptionApiUserSet;
	private List<MivoVideoPartner> currentVideoPartnerList;
	private List<MivoVideoPartner> videoPartnerListByFollow;
	private MivoVideoPartner currentVideoPartner;
	private MivoVideoPartner myVideoPartner;
	/**
	 * A value of -1 means not cached; the matching getters then read storage, where a missing key
	 * also comes back as -1 through getInt.
	 */
	private int currentPage = -1;
	private int currentPageList = -1;
	private int watchableLastListPosition = -1;
	private String currentScreenSize;
	/**
	 * Gathering counters kept in memory only; setDefaultGathering puts them at 2, 2 and 0.
	 */
	int gatheringCount = 0;
	int totalGathering = 0;
	int highest = 0;
	
	/**
	 * Reset to false by saveOnPauseTime.
	 */
	private boolean isHasMinimize1minute;
	private long lastUpdatedRealCount;
	/**
	 * Expiry time in milliseconds of the token set through setWmsAuth. It is kept only in memory,
	 * and 0 means no token was set in this process, which expiredWmsAuth reports as expired.
	 */
	private long expiredWmsAuth = 0;
	/**
	 * Filled by the DeviceName callback in getDeviceBrands as manufacturer, market name and model.
	 */
	private String deviceName = "";
	
	/**
	 * Stores the application context in the static field. getInstance calls this only after PREF
	 * and PREF_EDITOR are set, so the instance methods always find them.
	 */
	public MivoPreferencesManager(){
		context = MivoApplication.getAppContext();
	}
	
	/**
	 * Double-checked locking: the outer null test keeps the lock off the common path, and the
	 * second test inside the synchronized block stops two racing threads from both opening the
	 * preferences file and both creating an instance.
	 */
	public static MivoPreferencesManager getInstance() {
		if (instance == null) {
			synchronized (MivoPreferencesManager.class) {
				if (instance != null) {
					return instance;
				}
				// Opened before the instance exists, so setStr, getStr, setBoolean2 and
				// getBoolean2 always find PREF and PREF_EDITOR set.
				PREF = MivoApplication.getAppContext().getSharedPreferences("mivo.tv", Context.MODE_PRIVATE);

				PREF_EDITOR = PREF.edit();
				// These checks only log; a null PREF would already have failed at the edit call
				// above.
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
				instance = new MivoPreferencesManager();
			}
		}
		return instance;
	}

	/**
	 * Returns playback and navigation to a fresh start: no current watchable or partner, both page
	 * counters at 1, the watchable and trending lists emptied, trending mode on for the main view
	 * and the playlist, and no remembered list position or cover path. Turning trending on also
	 * writes false to the other mode keys it lists.
	 */
	public void resetState() {
		MivoPreferencesManager.getInstance().saveCurrentWatchable(null);
		MivoPreferencesManager.getInstance().saveCurrentVideoPartner(null);
		// Both keys have the mivo_ prefix, so removeString deletes them from the SQLite store.
		MivoPreferencesManager.getInstance().removeString("mivo_subcribe_video_partner_id");
		MivoPreferencesManager.getInstance().removeString("mivo_subcribe_video_id");
		// Setting 1 rather than -1 means getCurrentPage answers from the field without reading
		// storage.
		MivoPreferencesManager.getInstance().saveCurrentPage(1);
		MivoPreferencesManager.getInstance().saveCurrentPagePlaylist(1);
		// Null leaves an empty list in the cache and removes the stored copy, so
		// getCurrentWatchableList returns the empty list from memory.
		MivoPreferencesManager.getInstance().saveCurrentWatchableList(null);
		MivoPreferencesManager.getInstance().saveTrendingWatchableList(null);
		MivoPreferencesManager.getInstance().saveTrendingPlaylistBottomList(null);
		MivoPreferencesManager.getInstance().saveIsTrendingVideoMode(true);
		MivoPreferencesManager.getInstance().saveIsPlaylistTrendingVideoMode(true);
		MivoPreferencesManager.getInstance().saveVideoPartnerOfWatchable(null);
		MivoPreferencesManager.getInstance().setTempCover("");
		// -1 is the unset marker that getWatchableLastListPosition checks before reading storage.
		MivoPreferencesManager.getInstance().saveWatchableLastListPosition(-1);
		MivoPreferencesManager.getInstance().removeString(MivoConstant.lastPositionChannel);
		MivoPreferencesManager.getInstance().removeString(MivoConstant.lastPositionSearchChannel);
	}
	
	/**
	 * Records when the app went to background. commit writes synchronously and its result is
	 * returned, so the caller knows the time is stored before the checkResumeAfter methods compare
	 * against it.
	 */
	public boolean saveOnPauseTime(){
		isHasMinimize1minute = false;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		SharedPreferences.Editor e = prefs.edit();
		e.putLong(RESUME_TIME, System.currentTimeMillis());
		return e.commit();
	}

	/**
	 * True once 12 hours, 43200000 ms, have passed since saveOnPauseTime. With no saved time the
	 * default 0 makes the gap larger than any window, so this also returns true.
	 */
	public boolean checkResumeAfter12Hour(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		long prefSavedTime = prefs.getLong(RESUME_TIME, 0);

		return hasBeen12Hours(prefSavedTime);
	}

	/**
	 * Same test with a 10 minute window of 600000 ms: a gap of 599999 ms divides to 0 and gives
	 * false, while 600000 ms divides to 1 and gives true.
	 */
	public boolean checkResumeAfter10Min(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		long prefSavedTime = prefs.getLong(RESUME_TIME, 0);

		return hasBeenXMins(prefSavedTime, 10);
	}

	/**
	 * Same test with 3 minutes, 180000 ms; isInterstitialOnResume returns this result.
	 */
	public boolean checkResumeAfter3Min(){
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		long prefSavedTime = prefs.getLong(RESUME_TIME, 0);

		return hasBeenXMins(prefSavedTime, 3);
	}

	/**
	 * apply queues the write in the background, so the result is always true and says nothing
	 * about whether the time reached storage.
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
	
	/**
	 * True when 60 minutes, 3600000 ms, have passed since the last saveOnRequestNativeAdsTime, or
	 * when no request time was ever saved and the default 0 is compared.
	 */
	public boolean checkNativeAdsAfter60Min(){
		if(prefsNtaiveAds == null){
			prefsNtaiveAds = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		}
		long prefSavedTime = prefsNtaiveAds.getLong(RESUME_NATIVE_TIME, 0);
		System.out.println("checkNativeAdsAfter60Min " +hasBeenXMins(prefSavedTime, 60));
		return hasBeenXMins(prefSavedTime, 60);
	}
	
	/**
	 * True when the app was in background for at least 3 minutes, as checkResumeAfter3Min reports.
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
		// True only when a token exists and the stored twitter value equals true ignoring case.
		// The twitter key lacks the mivo_ prefix, so it is read from SharedPreferences, and the
		// age rule is off for it.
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

	/**
	 * Logged in means a mivo_token4 row exists in the SQLite store, whatever its age, since the
	 * 24-hour rule is off; saveUserToken writes that row.
	 */
	public boolean isLoggedIn(){
		boolean result = false;
		String tokenKey = getAsString("mivo_token4", false);
		if(tokenKey!=null){
			result = true;
		}
		return result;
	}

	
	/**
	 * Writes only when the stored value is missing, older than 24 hours or different ignoring
	 * case, because getAsString with true returns null for the first two. Skipping unchanged
	 * values keeps their old timestamp, so an unchanged value is rewritten once a day at most.
	 * Example: the same value saved 3 hours ago writes nothing and returns true; saved 30 hours
	 * ago it is rewritten with a fresh time.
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
	 * Routes by prefix: keys starting with mivo_ become a SQLite row through upsertPreference,
	 * other keys go to the default SharedPreferences with a save_time entry beside them. Returns
	 * false for a null or empty key or when a RuntimeException is caught, true otherwise. apply
	 * means a SharedPreferences write may land after this returns.
	 */
	public boolean saveAsString(String key,String value) {
		try{
		boolean result = false;
		if(key!=null && !key.isEmpty())
			result = true;
		else
			return false;
		
		// The same prefix rule is used by getAsString, loadTimer and removeString; a value written
		// to one store is only ever looked for in that store.
		if(key.startsWith("mivo_")){
			if(sqLiteManager==null){
				sqLiteManager = new SQLiteManager(MivoApplication.getContext());
			}
			saveAsStringToSQLite(key, value);
		}else{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			// The timestamp lets getAsString drop the value after 24 hours or after a given number
			// of minutes.
			editor.putLong(SAVE_TIME+key, System.currentTimeMillis());
			editor.apply();
		}
		return result;
		
	} catch (RuntimeException e1) {
		Crashlytics.log(Log.ERROR, TAG, e1.getMessage());
		return false;
	}
	}
	
	/**
	 * Relies on the caller having created sqLiteManager; Preference carries the key and value, and
	 * its getTimestamp is what the readers compare.
	 */
	private void saveAsStringToSQLite(String key,String value) {
		Preference preference = new Preference(key, value);
		sqLiteManager.upsertPreference(preference);
	}

	/**
	 * Restarts the age of a non-prefixed key by rewriting only its save time, synchronously, and
	 * returns the commit result. For mivo_ keys nothing is written and true is returned.
	 */
	public boolean saveTimer(String key) {
		if(key==null || key.isEmpty())
			return false;
		
		if(key.startsWith("mivo_")){
			return true;
		}else{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(SAVE_TIME+key, System.currentTimeMillis());
			boolean commit = editor.commit();
			return commit;
		}
	}

	/**
	 * True while a key is still inside its click-capping window, that is while the saved time plus
	 * cappingClick minutes has not yet passed. A missing row, a missing click value or a capping
	 * of 0 gives false.
	 */
	public boolean loadTimer(String key) {
		boolean result = false;
		if(key==null || key.isEmpty())
			return result;

		if(key.startsWith("mivo_")){
			if(sqLiteManager==null){
				sqLiteManager = new SQLiteManager(MivoApplication.getContext());
			}
			Crashlytics.log(Log.INFO, "Preference", "loadTimer : " + key);
			Preference preference = sqLiteManager.getPreference(key);
			if(preference!=null){
				long prefSavedTime = preference.getTimestamp();
				// The click capping lives in a second row named key plus the mivo_capping_click
				// suffix, as written by the five-value savePoliteInterstitial.
				Preference clickPreference = sqLiteManager.getPreference(key + CAPPING_CLICK);
				// A non-numeric stored value makes parseInt throw out of this method.
				int cappingClick = clickPreference != null ? Integer.parseInt(clickPreference.getValue()) : 0;
				result = finishClickCapped(prefSavedTime, cappingClick);
			}
		}else{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			// In this store the click capping is an int under CAPPING_CLICK+key, with the suffix
			// in front, unlike the SQLite rows.
			long prefSavedTime = prefs.getLong(SAVE_TIME+key, 0);
			int cappingClick = prefs.getInt(CAPPING_CLICK+key, 0);
			result = finishClickCapped(prefSavedTime, cappingClick);
		}
		return result;
	}

	/**
	 * Stores a setting value and its capping time and action as three SQLite rows, key, key plus
	 * mivo_capping_time and key plus mivo_capping_action, each as a decimal string. It always uses
	 * SQLite, whatever the key's prefix, and returns false only for a null or empty key.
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
	 * Same as the four-value form plus a fourth row holding the click capping, which loadTimer and
	 * getPoliteInterstitialParam read back.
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
			// Freshness comes from the main row: once its timestamp is 24 hours old the whole set
			// is ignored and null returned, though the capping rows stay in the table.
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
			// A failure in the freshness check is only logged; the method then goes on to read the
			// capping rows.
			Crashlytics.logException(e);
		}

		// Slots default to 0 for a row whose value is null.
		int[] param = new int[3];
		try {
			Preference preference = sqLiteManager.getPreference(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name() + CAPPING_TIME);
			// A missing time or action row makes getValue throw; the catch then returns the array
			// as filled up to that point.
			if(preference.getValue()!=null){
				param[0] = Integer.parseInt(preference.getValue());
			}
			preference = sqLiteManager.getPreference(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name() + CAPPING_ACTION);
			if(preference.getValue()!=null){
				param[1] = Integer.parseInt(preference.getValue());
			}
			preference = sqLiteManager.getPreference(MivoAdsManager.MivoAdsManagerType.MIVO_POLITEINTERSTITIAL.name() + CAPPING_CLICK);
			// A missing click row turns the whole result into null, so callers must handle null
			// from this check as well as from the freshness check.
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
	
	/**
	 * Accepts only non-blank keys. It caches the key and its time in fields and writes both to
	 * SharedPreferences in the background, so true means the key was accepted, not that it was
	 * stored.
	 */
	public boolean saveWmsAuthKey(String wmsAuthKey) {
		boolean result = false;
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
	/**
	 * Returns the stored key only while it is no older than 10800000 ms, 3 hours, and null when it
	 * is older or missing. It reads storage each time rather than the field, so the age check
	 * always uses the stored time.
	 */
	public String getWmsAuthKey() {
		String result= null;
		SharedPreferences prefs;
		try {
			prefs = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
		} catch(Exception e) {
			Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			return null;
		}
		if (prefs.contains("wmsAuthKey")) {
			wmsAuthKeyTimestamp = prefs.getLong("wmsAuthKeyTimestamp", 0);
			// A zero timestamp means no save time was stored, and the key is then treated as
			// absent.
			if (wmsAuthKeyTimestamp != 0)  {
				long now = Calendar.getInstance().getTimeInMillis();
				long diff = now - wmsAuthKeyTimestamp;
				if (diff <= 10800000) {
					wmsAuthKey = prefs.getString("wmsAuthKey", null);
					result = wmsAuthKey;
				}
			}
		}
		return result;
	}

	
	/**
	 * Blank tokens are rejected. The field is static, so every instance shares the token, and
	 * mivo_push_notif is written straight to SharedPreferences rather than through the SQLite
	 * route that saveAsString would pick.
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

	/**
	 * Returns the cached token, or loads it from SharedPreferences when the cache is empty or
	 * blank. A missing key gives null, and the next call tries storage again.
	 */
	public String getGCMToken() {
		String result= null;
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


	/**
	 * Same scheme as the GCM token under mivo_push_notif_fcm, with its own static cache.
	 */
	public boolean saveFCMToken(String fcmToken) {
		boolean result = false;
		if (fcmToken != null
				&& !fcmToken.trim().equalsIgnoreCase("")) {
			this.fcmToken = fcmToken;
			result = saveStringAsync("mivo_push_notif_fcm", this.fcmToken);
		}
		return result;
	}

	/**
	 * Loads from SharedPreferences while the cache is empty or blank; null when nothing is stored.
	 */
	public String getFCMToken() {
		String result= null;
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
	
	/**
	 * Plain boolean flags with save times; getBoolean gives false until one has been saved.
	 */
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
	
	/**
	 * Blank sizes are rejected, so the cached value is never blank once set.
	 */
	public boolean saveCurrentScreenSize(String screenSize) {
		boolean result = false;
		if (screenSize != null
				&& !screenSize.trim().equalsIgnoreCase("")) {
			this.currentScreenSize = screenSize;
			result = saveStringAsync(MivoConstant.MIVO_SCREENLAYOUT_SIZE, this.currentScreenSize);
		}
		return result;
	}

	/**
	 * Falls back to normal when nothing was ever saved and caches that default, so later calls
	 * return it without reading storage.
	 */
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

  /**
   * Reads a string from the store its prefix selects. With shouldDeleteAfter24Hours true, an entry
   * whose timestamp is a day or more old reads as null but is left in place; with false its age is
   * ignored. Null or empty keys give null.
   */
  public String getAsString(String key, boolean shouldDeleteAfter24Hours) {
    String value = null;
    if (key == null || key.isEmpty()) { //if key null or empty then return null
      return value;
    }

    if (key.startsWith("mivo_")) {
      if (sqLiteManager == null){
        sqLiteManager = new SQLiteManager(MivoApplication.getContext());
      }
      Preference preference = sqLiteManager.getPreference(key);

      if (preference != null) {
        long saveTime = preference.getTimestamp();
        if (!shouldDeleteAfter24Hours || !hasBeen24Hours(saveTime)) { //if not 24 hours yet, data still used
          value = preference.getValue();
        }
      }
    } else {
      SharedPreferences preferences;
      try {
        preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
      } catch (Exception e1) {
        Crashlytics.log(Log.ERROR,TAG,e1.getMessage());
        return value;
      }

      // contains guards against keys never written. A key written without a save time gets time 0
      // and reads as expired whenever the 24-hour rule is on.
      if (preferences.contains(key)) {

        long saveTime = preferences.getLong("save_time" + key, 0);

        // The keys listed here are returned whatever their age, even when the 24-hour rule was
        // asked for.
        if (key.equalsIgnoreCase("mivo_token4")
            || key.equalsIgnoreCase("mivo_login_twitter_with_email")
            || key.equalsIgnoreCase("twitter")
            || key.equalsIgnoreCase("mivo_email")
            || key.equalsIgnoreCase("mivo_facebook")
            || key.equalsIgnoreCase("mivo_path")) {
          value = preferences.getString(key, null);
        } else {
          if (!shouldDeleteAfter24Hours || !hasBeen24Hours(saveTime)) { //if not 24 hours yet, data still used
            value = preferences.getString(key, null);
          }
        }
      }
    }
    return value;
  }

  /**
   * Same routing with a window in minutes; the value reads as null once that many minutes have
   * passed since it was saved. Example with 30: saved 29 minutes ago it is returned, saved 30 or
   * more minutes ago null.
   */
  public String getAsString(String key, int shouldDeleteAfterXMinutes) {
    String value = null;
    if (key != null && !key.isEmpty()) {
      if (key.startsWith("mivo_")) {

        if (sqLiteManager == null){
          sqLiteManager = new SQLiteManager(MivoApplication.getContext());
        }
        Preference preference = sqLiteManager.getPreference(key);
        if (preference == null) {
          Crashlytics.log(Log.INFO, TAG, "" + preference);
        } else {
          long saveTime = preference.getTimestamp();
          if (!hasBeenXMins(saveTime, shouldDeleteAfterXMinutes)) { //if not X minutes yet, data still used
            value = preference.getValue();
          }
        }
      } else {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        if (preferences.contains(key)) {

          long saveTime = preferences.getLong("save_time" + key, 0);

          if (!hasBeenXMins(saveTime, shouldDeleteAfterXMinutes)) { //if not X minutes yet, data still used
            value = preferences.getString(key, null);
          }
        }
      }
    } else {
      Crashlytics.log(Log.INFO, TAG, "Key: " + key);
    }
    return value;
  }

  /**
   * Deletes a key from the store its prefix selects. For mivo_ keys the result is true whether or
   * not a row existed; for other keys it is false when the key was absent. The save_time entry of
   * a SharedPreferences key is left behind.
   */
  public boolean removeString(String key) {
    boolean success = true;

    Crashlytics.log(Log.INFO, "Preference", "removeString : " + key);

    if (key == null || key.isEmpty()) { //if key null or empty then return false
      return false;
    }

    if (key.startsWith("mivo_")) {

      if (sqLiteManager == null){
        sqLiteManager = new SQLiteManager(MivoApplication.getContext());
      }
      sqLiteManager.deletePreference(key);
    } else {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
      if (!preferences.contains(key)) { // if not contains then return false
        success = false;
      } else {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.apply();
      }
    }

    return success;
  }

  /**
   * Whole-day test by integer division: (now - timestamp) / 86400000 is 0 at 23 h 59 m and 1 from
   * 24 h on. A timestamp of 0 always counts as expired.
   */
  private boolean hasBeen24Hours(Long timestamp) {
    Long now = System.currentTimeMillis();

    return (now - timestamp) / 86400000L >= 1;
  }

  /**
   * Same test with 43200000 ms, 12 hours.
   */
  private boolean hasBeen12Hours(Long timestamp) {
    Long now = System.currentTimeMillis();

    return (now - timestamp) / 43200000L >= 1;
  }

  /**
   * minutes * 60 * 1000 is int arithmetic; 10 gives 600000 ms, and any gap at least that long
   * returns true.
   */
  private boolean hasBeenXMins(Long timestamp, int minutes) {
    Long now = System.currentTimeMillis();
    long delta = now - timestamp;

    return delta / (minutes * 60 * 1000) >= 1;
  }

  /**
   * Same test in seconds: 5 gives 5000 ms.
   */
  private boolean hasBeenXSeconds(Long timestamp, int sec) {
    Long now = System.currentTimeMillis();
    long delta = now - timestamp;

    return delta / (sec * 1000) >= 1;
  }

  /**
   * True while the window has not elapsed. cappingClick 5 means 300000 ms, so a timestamp 2
   * minutes old gives 120000 / 300000 = 0, below 1, and true; one 6 minutes old gives 1 and false.
   * Zero turns the cap off and gives false.
   */
  private boolean finishClickCapped(Long timestamp, int cappingClick) {
    boolean feedback = false;
    if (cappingClick == 0) {
      feedback = false;
    } else {
      Long now = System.currentTimeMillis();
      long delta = now - timestamp;
      if (delta / (cappingClick * 60 * 1000) < 1) {
        feedback = true;
      }
    }
    return feedback;
  }

  /**
   * Loads the locally deleted id set once and caches it. An absent value, or the text null,
   * returns a fresh empty set that is not cached, so changes to it are kept only when a caller
   * saves it, as updateLocallyDeletedSubscriptionApiUserSet does.
   */
  private Set<Integer> getLocallyDeletedSubscriptionApiUserSet() {

    String preferenceName = "locallyDeletedSubscriptionApiUserSet";
    Set<Integer> result;

    if (locallyDeletedSubscriptionApiUserSet != null) {
      result = locallyDeletedSubscriptionApiUserSet;
    } else {
      result = new HashSet<>();
      try {
        String temp = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext()).getString(preferenceName, null);
        if (temp == null || temp.equalsIgnoreCase("null") || temp.isEmpty()) {
          return result;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Set<Integer>>() {}.getType();
        // Gson decodes the stored JSON array of numbers into a Set of Integer.
        locallyDeletedSubscriptionApiUserSet = gson.fromJson(temp, type);
      } catch (OutOfMemoryError o1){
        Crashlytics.log(Log.ERROR,TAG,o1.getMessage());
      }

      result = locallyDeletedSubscriptionApiUserSet;

    }

    return result;
  }

  /**
   * Membership test against the cached or stored set; a fresh empty set answers false.
   */
  public boolean isOnLocallyDeletedSubscriptionApiUserSet(Integer apiUser) {
    Set<Integer> current = getLocallyDeletedSubscriptionApiUserSet();
    return current.contains(apiUser);
  }

  /**
   * Adds or removes one id, makes the changed set the cache and writes its JSON form. Removing an
   * absent id still rewrites the unchanged set.
   */
  public boolean updateLocallyDeletedSubscriptionApiUserSet(Integer apiUser, boolean isAdding) {
    boolean result;

    String preferenceName = "locallyDeletedSubscriptionApiUserSet";
    Set<Integer> tempSet = getLocallyDeletedSubscriptionApiUserSet();
    if (isAdding) {
      tempSet.add(apiUser);
    } else {
      tempSet.remove(apiUser);
    }

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    SharedPreferences.Editor editor = preferences.edit();

    Gson gson = new Gson();
    String tempString = gson.toJson(tempSet);
    locallyDeletedSubscriptionApiUserSet = tempSet;
    editor.putString(preferenceName, tempString);

    // commit writes synchronously and returns whether the write succeeded. The cache was already
    // replaced above, whatever the result.
    result = editor.commit(); // return whether this process true or not;

    return result;
  }

  /**
   * Rebuilds the subscribed id set from a server list. A null or empty list removes the stored key
   * and returns the commit result. Otherwise ids on the locally deleted set are skipped, the rest
   * are merged with the stored set, and the union is cached and committed.
   */
  public boolean saveSubscriptionApiUserSet(List<MivoSubscription> subscriptionList) {

    boolean result;


    // Drop the cache before doing anything, so the empty-list path and the merge below both see
    // stored state rather than an old in-memory set.
    subscriptionApiUserSet = null;
    Set<Integer> tempSubscriptionSet = new HashSet<>();
    try {
      if (subscriptionList == null || subscriptionList.isEmpty()) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove("subscriptionApiUserSet");
        result = editor.commit();

        return result;
      }
    } catch (Exception e) {
      Crashlytics.log(Log.ERROR, TAG, e.getMessage());
      result = false;
      return result;
    }

    Log.d(TAG, "startPlayingVideo saveSubscriptionApiUserSet");

    for (MivoSubscription subscription : subscriptionList) {
      // Null entries and entries without an api user id are ignored.
      if (subscription != null && subscription.getApiUser() != null) {
        // An id the user unsubscribed from on this device is left out even when the server list
        // still contains it, so the local unsubscribe holds.
        if (!isOnLocallyDeletedSubscriptionApiUserSet(subscription.getApiUser())) {
          tempSubscriptionSet.add(subscription.getApiUser());
          Log.d(TAG, "saveSubscriptionApiUserSet " + subscription.getApiUser());
        }else{
          Log.d(TAG, "saveSubscriptionApiUserSet should be deleted " + subscription.getApiUser());
        }

      }
    }
    Log.d(TAG,"end saveSubscriptionApiUserSet");

    // The cache was reset at the start, so this re-reads the previously stored set and merges it with
    // the server ids kept above. A stored id is therefore never dropped here; only the empty-list
    // branch clears the stored set.
    tempSubscriptionSet.addAll(getSubscriptionApiUserSet());
    subscriptionApiUserSet = tempSubscriptionSet;

    String preferenceName = "subscriptionApiUserSet";

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    SharedPreferences.Editor editor = preferences.edit();

    Gson gson = new Gson();
    String tempString = gson.toJson(subscriptionApiUserSet);
    editor.putString(preferenceName, tempString);
    result = editor.commit(); // return whether this process true or not;

    return result;
  }

  /**
   * Returns the cached set, or decodes it from SharedPreferences and caches it. With nothing
   * stored a new empty set comes back uncached, so adding to it changes nothing persistent.
   */
  public Set<Integer> getSubscriptionApiUserSet() {

    String preferenceName = "subscriptionApiUserSet";
    Set<Integer> result;

    if (subscriptionApiUserSet != null) {
      result = subscriptionApiUserSet;
    } else {
      result = new HashSet<>();
      try {
        String temp = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext()).getString(preferenceName, null);
        if (temp == null || temp.equalsIgnoreCase("null") || temp.isEmpty()) {
          return result;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Set<Integer>>() {}.getType();
        subscriptionApiUserSet = gson.fromJson(temp, type);
      } catch (OutOfMemoryError o1){
        Crashlytics.log(Log.ERROR,TAG,o1.getMessage());
      }

      result = subscriptionApiUserSet;
    }

    return result;
  }

  /**
   * Needs a current user. For the partner whose id equals the personallive_id value from
   * getResources, the check uses the watchable's getCreatedBy text parsed as an int, which throws
   * on non-numeric text; for any other partner it uses the partner's api user id. Example: creator
   * 42 counts as subscribed only if 42 is in the set.
   */
  public boolean isSubscribed(MivoVideoPartner currentPartner, MivoWatchable mivoWatchable) {
    boolean feedback = false;

    if (getInstance().getCurrentUser() != null) {
      if (currentPartner != null
          && currentPartner.getId() == MivoApplication.getContext().getResources().getInteger(R.integer.personallive_id) /*personal live is keyed by the watchable's creator*/
          && mivoWatchable != null) {

        Set<Integer> currentSet = getSubscriptionApiUserSet();
        feedback = currentSet.contains(Integer.parseInt(mivoWatchable.getCreatedBy()));

      } else if (currentPartner != null && currentPartner.getApiUser() != null) {

        Set<Integer> currentSet = getSubscriptionApiUserSet();
        feedback = currentSet.contains(currentPartner.getApiUser());
      }
    }


    return feedback;
  }

  /**
   * Changes one subscription on the device and keeps the locally deleted set as its mirror:
   * subscribing removes the id from that set and unsubscribing adds it, so a later
   * saveSubscriptionApiUserSet will not bring a removed id back. Returns false for a null partner,
   * otherwise the commit result.
   */
  public boolean updateSubscriptionLocally(MivoVideoPartner currentPartner, MivoWatchable mivoWatchable, boolean isAdding) {
    boolean result;

    if (currentPartner == null) {
      return false;
    }

    String preferenceName = "subscriptionApiUserSet";
    // This may be the cached set or a fresh empty one; either way it becomes the cache below and
    // is written in full.
    Set<Integer> tempSet = getSubscriptionApiUserSet();

    if (currentPartner.getId() == MivoApplication.getContext().getResources().getInteger(R.integer.personallive_id) /*personal live is keyed by the watchable's creator*/
        && mivoWatchable != null) {

      if (isAdding) {
        tempSet.add(Integer.parseInt(mivoWatchable.getCreatedBy()));
        Log.d(TAG, "updateSubscriptionLocally add " + Integer.parseInt(mivoWatchable.getCreatedBy()));
        updateLocallyDeletedSubscriptionApiUserSet(Integer.parseInt(mivoWatchable.getCreatedBy()),false);
      } else {
        tempSet.remove(Integer.parseInt(mivoWatchable.getCreatedBy()));
        Log.d(TAG, "updateSubscriptionLocally remove " + Integer.parseInt(mivoWatchable.getCreatedBy()));
        updateLocallyDeletedSubscriptionApiUserSet(Integer.parseInt(mivoWatchable.getCreatedBy()),true);
      }
    } else {
      if (isAdding) {
        tempSet.add(currentPartner.getApiUser());
        Log.d(TAG, "updateSubscriptionLocally add " + currentPartner.getApiUser());
        updateLocallyDeletedSubscriptionApiUserSet(currentPartner.getApiUser(),false);
      } else {
        tempSet.remove(currentPartner.getApiUser());
        Log.d(TAG, "updateSubscriptionLocally remove " + currentPartner.getApiUser());
        updateLocallyDeletedSubscriptionApiUserSet(currentPartner.getApiUser(),true);
      }
    }

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    SharedPreferences.Editor editor = preferences.edit();

    Gson gson = new Gson();
    String tempString = gson.toJson(tempSet);
    subscriptionApiUserSet = tempSet;
    editor.putString(preferenceName, tempString);

    result = editor.commit(); // return whether this process true or not;

    return result;
  }

  /**
   * Clears both id sets from storage and memory. The log calls then read them again, which gives
   * fresh empty sets because the keys are gone.
   */
  public void removeSubcribeList() {
    final String preferenceName = "subscriptionApiUserSet";
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(preferenceName);
    editor.apply();
    // The cache is dropped after the removal; otherwise getSubscriptionApiUserSet would keep
    // answering from the old set.
    subscriptionApiUserSet = null;
    Log.d(TAG, "getListSubscribe LOCAL subcrip" + getSubscriptionApiUserSet().size());

    final String preferenceName2 = "locallyDeletedSubscriptionApiUserSet";
    // The same editor is reused for the second key. The apply that follows writes that removal too.
    editor.remove(preferenceName2);
    editor.apply();
    locallyDeletedSubscriptionApiUserSet = null;
    Log.d(TAG, "getListSubscribe LOCAL subDELETE" + getLocallyDeletedSubscriptionApiUserSet().size());
  }

  /**
   * Marks a partner as having an upload by writing true under the prefix plus its id, and always
   * returns true. saveBoolean also stores a save time, but getBoolean only checks age for pin
   * keys, so this marker does not expire.
   */
  public boolean saveLastUploadPartner(long videoPartnerIdLastUpload) {
    Log.d("test upload partner","uploadpartner saveLastUploadPartner "+videoPartnerIdLastUpload);
    final String preferenceName = "-lastuploadpartner-" + videoPartnerIdLastUpload;
    saveBoolean(preferenceName, true);
    return true;
  }

  /**
   * False until saveLastUploadPartner has run for this id, and false again after
   * clearLastUploadPartner.
   */
  public boolean getLastUploadPartner(long videoPartnerIdLastUpload) {
    Log.d("test upload partner","uploadpartner getClosePin "+videoPartnerIdLastUpload);
    final String preferenceName = "-lastuploadpartner-" + videoPartnerIdLastUpload;
    return getBoolean(preferenceName);
  }

  /**
   * Removes every upload marker in one commit and returns the commit result, or false when an
   * error is caught. Their save_time entries start with save_time rather than the prefix, so those
   * stay.
   */
  public boolean clearLastUploadPartner() {
    boolean result = false;
    try {
      Log.d("test upload partner", "uploadpartner clearUploadPartner");
      final String preferenceName = "-lastuploadpartner-";
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
      SharedPreferences.Editor editor = preferences.edit();

      // Only the per-partner upload keys, which start with the prefix, are removed.
      for (String key : preferences.getAll().keySet()) {
        if (key.startsWith(preferenceName)) {
          editor.remove(key);
        }
      }
      result = editor.commit();
    } catch (OutOfMemoryError o) {
      o.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Marks one pinned chat, named by its timestamp, as closed. getClosePin reads it back as true
   * for 24 hours, after which getBoolean reports false.
   */
  public boolean saveClosePin(String pinChatTimestamp) {
    Log.d("test pin chat","pinchat saveClosePin chatId"+pinChatTimestamp);
    final String preferenceName = "-pinchat-" + pinChatTimestamp;
    saveBoolean(preferenceName, true);
    return true;
  }

  /**
   * True only when the pin was closed within the last 24 hours.
   */
  public boolean getClosePin(String pinChatTimestamp) {
    Log.d("test pin chat","pinchat getClosePin chatId"+pinChatTimestamp);
    final String preferenceName = "-pinchat-" + pinChatTimestamp;
    return getBoolean(preferenceName);
  }

  /**
   * Removes every pin marker in one commit; returns the commit result, or false when an error is
   * caught.
   */
  public boolean clearClosePin() {
    boolean result= false;
    try {
      Log.d("test pin chat","pinchat clearClosePin chatId");
      Crashlytics.log(Log.INFO, "Preference","clear all close pinchat");
      final String preferenceName = "-pinchat-";
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
      SharedPreferences.Editor editor = preferences.edit();

      // Only the per-timestamp pin keys, which start with "-pinchat-", are removed.
      for (String key : preferences.getAll().keySet()) {
        if (key.startsWith(preferenceName)) {
          editor.remove(key);
        }
      }
      result= editor.commit();
    } catch (OutOfMemoryError o) {
      o.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * Caches the user in the static field first, even for null, then writes or removes the Gson JSON
   * under mivo_current_user directly in SharedPreferences, outside the prefix routing of
   * saveAsString. Null returns false after the removal; any other value returns true even if
   * encoding failed, since that exception is only logged.
   */
  public boolean saveCurrentUser(MivoUserModel currentUser){

    Crashlytics.log(Log.INFO, "Preference", "save User");

    MivoPreferencesManager.currentUser = currentUser;

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    final SharedPreferences.Editor editor = preferences.edit();

    if(currentUser== null){
      try {
        editor.remove("mivo_current_user");
        editor.apply();
        return false;
      } catch (RuntimeException ex) {
        Log.d(TAG,"error saveCurrentUser remove user "+ex.getMessage());
      }
    }
    try {
      Gson gson = new Gson();
      String tempString = gson.toJson(currentUser);
      editor.putString("mivo_current_user", tempString);
      editor.apply();
    } catch (RuntimeException ex) {
      Log.d(TAG,"error saveCurrentUser"+ex.getMessage());
    }

    return true;

  }

  /**
   * Returns the cached user, or decodes the stored JSON once and caches it; parse failures are
   * logged and give null. isVIPUser and getToken read the static field directly, so this method or
   * saveCurrentUser must run first for them to see a user.
   */
  public MivoUserModel getCurrentUser(){
    MivoUserModel result = null;
    if (currentUser != null) {
      result = currentUser;
    } else {

      try {
        String temp = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext()).getString("mivo_current_user", null);
        if (temp != null && !temp.equalsIgnoreCase("null") && !temp.isEmpty()) {
          Gson gson = new Gson();
          Type type = new TypeToken<MivoUserModel>() {}.getType();
          currentUser = gson.fromJson(temp, type);
        }
      } catch (Exception e){
        Crashlytics.log(Log.ERROR,TAG,e.getMessage());
      }

      result = currentUser;

    }

    return result;
  }

  /**
   * Keeps the ads manager in the static field and also writes a Gson JSON copy of it; during this
   * process, later calls get back the field. Null removes the stored key and returns false.
   */
  public boolean saveCurrentNativeAdsManager(NativeAdsManager adsManager){

    Crashlytics.log(Log.INFO, "Preference", "save native ads");

    nativeAdsManager = adsManager;
    boolean result;

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    final SharedPreferences.Editor editor = preferences.edit();

    if(adsManager== null){
      editor.remove("mivo_current_native_manager");
      editor.apply();
      result = false;
    }else {
      Gson gson = new Gson();
      String tempString = gson.toJson(adsManager);
      editor.putString("mivo_current_native_manager", tempString);
      editor.apply();
      result = true;
    }

    return result;

  }

  /**
   * Answers from the field while it is set; only after a restart does it decode the stored JSON.
   */
  public NativeAdsManager getCurrentNativeManager(){
    NativeAdsManager result = null;
    if (nativeAdsManager != null) {
      result = nativeAdsManager;
    } else {

      try {
        String temp = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext()).getString("mivo_current_native_manager", null);
        if (temp != null && !temp.equalsIgnoreCase("null") && !temp.isEmpty()) {
          Gson gson = new Gson();
          Type type = new TypeToken<NativeAdsManager>() {}.getType();
          nativeAdsManager = gson.fromJson(temp, type);
        }
      } catch (Exception e){
        Crashlytics.log(Log.ERROR,TAG,e.getMessage());
      }

      result = nativeAdsManager;

    }

    return result;
  }

  /**
   * Mode flags are plain booleans. Each save method below, when setting true, first writes false
   * to the other mode keys it lists.
   */
  public boolean isMyPartnerMode() {
    final String preferenceName = "mivo_is_my_partner";

    return getBoolean(preferenceName);
  }

  /**
   * Setting true clears each listed mode key before writing this one; setting false touches only
   * this key. All writes use apply and are queued in call order.
   */
  public boolean saveIsMyPartnerMode(boolean isMyPartner) {
    final String preferenceName = "mivo_is_my_partner";

    if (isMyPartner) {
      //make sure that other mode is not selected
      saveBoolean("mivo_is_top_video", false);
      saveBoolean("mivo_is_home_video", false);
      saveBoolean("mivo_is_search_mode", false);
      saveBoolean("mivo_is_all_channel", false);
      saveBoolean("mivo_is_tv_channel", false);
      saveBoolean("mivo_is_live_yuk_channel", false);
      saveBoolean("mivo_is_gigs_mode", false);
      saveBoolean("mivo_is_market_place", false);
      saveBoolean("mivo_is_gigs_trending", false);
    }

    return saveBoolean(preferenceName, isMyPartner);
  }

  public boolean isGigsMode() {
    final String preferenceName = "mivo_is_gigs_mode";

    return getBoolean(preferenceName);
  }

  /**
   * Same pattern: setting gigs mode true clears the listed modes first.
   */
  public boolean saveIsGigsMode(boolean isGigs) {
    final String preferenceName = "mivo_is_gigs_mode";

    if (isGigs) {
      //make sure that other mode is not selected
      saveBoolean("mivo_is_top_video", false);
      saveBoolean("mivo_is_my_partner", false);
      saveBoolean("mivo_is_search_mode", false);
      saveBoolean("mivo_is_all_channel", false);
      saveBoolean("mivo_is_tv_channel", false);
      saveBoolean("mivo_is_live_yuk_channel", false);
      saveBoolean("mivo_is_home_video", false);
      saveBoolean("mivo_is_market_place", false);
      saveBoolean("mivo_is_gigs_trending", false);
    }

    return saveBoolean(preferenceName, isGigs);
  }

  public boolean isHomeVideoMode() {
    final String preferenceName = "mivo_is_home_video";

    return getBoolean(preferenceName);
  }

  /**
   * Same pattern for the home video mode.
   */
  public boolean saveIsHomeVideoMode(boolean isHomeVideo) {
    final String preferenceName = "mivo_is_home_video";

    if (isHomeVideo) {
      //make sure that other mode is not selected
      saveBoolean("mivo_is_top_video", false);
      saveBoolean("mivo_is_my_partner", false);
      saveBoolean("mivo_is_search_mode", false);
      saveBoolean("mivo_is_all_channel", false);
      saveBoolean("mivo_is_tv_channel", false);
      saveBoolean("mivo_is_live_yuk_channel", false);
      saveBoolean("mivo_is_gigs_mode", false);
      saveBoolean("mivo_is_market_place", false);
      saveBoolean("mivo_is_gigs_trending", false);
    }

    return saveBoolean(preferenceName, isHomeVideo);
  }

  public boolean isTrendingVideoMode() {
    final String preferenceName = "mivo_is_top_video";

    return getBoolean(preferenceName);
  }

  /**
   * Same pattern for the trending mode; its list does not include mivo_is_gigs_mode.
   */
  public boolean saveIsTrendingVideoMode(boolean isTrendingTV) {
    final String preferenceName = "mivo_is_top_video";

    if (isTrendingTV) {
      //make sure that other mode is not selected
      saveBoolean("mivo_is_home_video", false);
      saveBoolean("mivo_is_my_partner", false);
      saveBoolean("mivo_is_search_mode", false);
      saveBoolean("mivo_is_all_channel", false);
      saveBoolean("mivo_is_tv_channel", false);
      saveBoolean("mivo_is_live_yuk_channel", false);
      saveBoolean("mivo_is_market_place", false);
      saveBoolean("mivo_is_gigs_trending", false);
    }

    return saveBoolean(preferenceName, isTrendingTV);
  }

  public boolean isSearchMode() {
    final String preferenceName = "mivo_is_search_mode";

    return getBoolean(preferenceName);
  }

    /**
     * Some clears go through the other save methods with false. The false path skips their own
     * clearing block, so these mutual calls end after one write each and do not recurse.
     */
    public boolean saveIsSearchMode(boolean searchmode) {
        if (searchmode) {
            saveBoolean("mivo_is_home_video", false);
            saveBoolean("mivo_is_my_partner", false);
            saveBoolean("mivo_is_top_video", false);
            saveIsAllChannelMode(false);
            saveIsTVChannelMode(false);
            saveIsLiveYuk(false);
            saveBoolean("mivo_is_gigs_mode", false);
            saveIsMarketPlaceMode(false);
            saveIsGigTrendingMode(false);
        }
        return saveBoolean("mivo_is_search_mode", searchmode);
    }

    public boolean isAllChannelMode() {
        return getBoolean("mivo_is_all_channel");
    }

    /**
     * Setting all-channel mode true clears the listed modes first, partly through their save
     * methods with false.
     */
    public boolean saveIsAllChannelMode(boolean allchannel) {
        if (allchannel == true) {
            saveBoolean("mivo_is_home_video", false);
            saveBoolean("mivo_is_my_partner", false);
            saveBoolean("mivo_is_top_video", false);
            saveIsSearchMode(false);
            saveIsTVChannelMode(false);
            saveIsLiveYuk(false);
            saveBoolean("mivo_is_gigs_mode", false);
            saveIsMarketPlaceMode(false);
            saveIsGigTrendingMode(false);
        }
        return saveBoolean("mivo_is_all_channel", allchannel);
    }

    public boolean isTVChannelMode() {
        return getBoolean("mivo_is_tv_channel");
    }

    /**
     * Same for TV channel mode.
     */
    public boolean saveIsTVChannelMode(boolean tvchannel) {
        if (tvchannel == true) {
            saveBoolean("mivo_is_home_video", false);
            saveBoolean("mivo_is_my_partner", false);
            saveBoolean("mivo_is_top_video", false);
            saveIsAllChannelMode(false);
            saveIsSearchMode(false);
            saveIsLiveYuk(false);
            saveBoolean("mivo_is_gigs_mode", false);
            saveIsMarketPlaceMode(false);
            saveIsGigTrendingMode(false);
        }
        return saveBoolean("mivo_is_tv_channel", tvchannel);
    }

    public boolean isLiveYukMode() {
        return getBoolean("mivo_is_live_yuk_channel");
    }

    /**
     * Same for the live mode.
     */
    public boolean saveIsLiveYuk(boolean liveyuk) {
        if (liveyuk == true) {
            saveBoolean("mivo_is_home_video", false);
            saveBoolean("mivo_is_my_partner", false);
            saveBoolean("mivo_is_top_video", false);
            saveIsAllChannelMode(false);
            saveIsTVChannelMode(false);
            saveIsSearchMode(false);
            saveBoolean("mivo_is_gigs_mode", false);
            saveIsMarketPlaceMode(false);
            saveIsGigTrendingMode(false);
        }
        return saveBoolean("mivo_is_live_yuk_channel", liveyuk);
    }

    public boolean isMarketPlaceMode() {
        return getBoolean("mivo_is_market_place");
    }

    /**
     * Same for market place mode.
     */
    public boolean saveIsMarketPlaceMode(boolean market) {
        if (market == true) {
            saveBoolean("mivo_is_top_video", false);
            saveBoolean("mivo_is_my_partner", false);
            saveIsSearchMode(false);
            saveIsAllChannelMode(false);
            saveIsTVChannelMode(false);
            saveIsLiveYuk(false);
            saveBoolean("mivo_is_gigs_mode", false);
            saveBoolean("mivo_is_home_video", false);
            saveIsGigTrendingMode(false);
        }
        return saveBoolean("mivo_is_market_place", market);
    }

    public boolean isGigTrendingMode() {
        return getBoolean("mivo_is_gigs_trending");
    }

    /**
     * Same for the gigs trending mode.
     */
    public boolean saveIsGigTrendingMode(boolean gigsTrending) {
        if (gigsTrending == true) {
            saveBoolean("mivo_is_top_video", false);
            saveBoolean("mivo_is_home_video", false);
            saveIsSearchMode(false);
            saveIsAllChannelMode(false);
            saveIsTVChannelMode(false);
            saveIsLiveYuk(false);
            saveBoolean("mivo_is_gigs_mode", false);
            saveIsMarketPlaceMode(false);
            saveBoolean("mivo_is_my_partner", false);
        }
        return saveBoolean("mivo_is_gigs_trending", gigsTrending);
    }

    /**
     * Independent flag that no mode switch here clears.
     */
    public boolean isLiveChannelModeWithPlaylistHome() {
        return getBoolean("mivo_is_live_channel_with_home_playlist");
    }

    public boolean saveIsLiveChannelModeWithPlaylistHome(boolean islive) {
        return saveBoolean("mivo_is_live_channel_with_home_playlist", islive);
    }

    public boolean isPlaylistMyPartnerMode() {
        return getBoolean("mivo_is_playlist_my_list");
    }

    /**
     * The four playlist modes form a second group that clear each other in the same way when one
     * is set true.
     */
    public boolean saveIsPlaylistMyPartnerMode(boolean mypartner) {
        if (mypartner) {
            saveIsPlaylistTrendingVideoMode(false);
            saveIsPlaylistHomeVideoMode(false);
            saveIsPlaylistPartner(false);
        }
        return saveBoolean("mivo_is_playlist_my_list", mypartner);
    }

    public boolean isPlaylistHomeVideoMode() {
        return getBoolean("mivo_is_playlist_home_video");
    }

    /**
     * Setting true clears the other three playlist modes through their save methods with false.
     */
    public boolean saveIsPlaylistHomeVideoMode(boolean homevideo) {
        if (homevideo == true) {
            saveIsPlaylistTrendingVideoMode(false);
            saveIsPlaylistPartner(false);
            saveIsPlaylistMyPartnerMode(false);
        }
        return saveBoolean("mivo_is_playlist_home_video", homevideo);
    }

    public boolean isPlaylistTrendingVideoMode() {
        return getBoolean("mivo_is_playlist_top_video");
    }

    /**
     * Setting true clears the other three playlist modes; resetState turns this one on.
     */
    public boolean saveIsPlaylistTrendingVideoMode(boolean trendingvideo) {
        if (trendingvideo == true) {
            saveIsPlaylistHomeVideoMode(false);
            saveIsPlaylistMyPartnerMode(false);
            saveIsPlaylistPartner(false);
        }
        return saveBoolean("mivo_is_playlist_top_video", trendingvideo);
    }

    public boolean isPlaylistPartner() {
        return getBoolean("mivo_is_playlist_partner");
    }

    /**
     * Setting true clears the other three playlist modes.
     */
    public boolean saveIsPlaylistPartner(boolean mypartner) {
        if (mypartner == true) {
            saveIsPlaylistHomeVideoMode(false);
            saveIsPlaylistMyPartnerMode(false);
            saveIsPlaylistTrendingVideoMode(false);
        }
        return saveBoolean("mivo_is_playlist_partner", mypartner);
    }

    /**
     * Caches the position and writes it in the background; -1 marks no position.
     */
    public boolean saveWatchableLastListPosition(int position) {
        watchableLastListPosition = position;
        return saveIntAsync("WATCHABLE_LAST_LIST_POSITION", position);
    }

    /**
     * Reads storage only while the field is -1 and caches what it reads. A missing key returns -1,
     * which keeps the next call reading storage.
     */
    public int getWatchableLastListPosition() {
        return watchableLastListPosition > -1 ? watchableLastListPosition : (watchableLastListPosition=getInt("WATCHABLE_LAST_LIST_POSITION"));
    }

    /**
     * 0 when there is no current partner.
     */
    public int getCurrentVideoPartnerId(){
        return getInstance().getCurrentVideoPartner() == null ? 0 : getInstance().getCurrentVideoPartner().getId();
    }

    /**
     * Cached in the field and written with apply; the return value only reports a valid key.
     */
    public boolean saveCurrentPage(int page) {
        currentPage = page;
        return saveIntAsync("current_page", page);
    }

    /**
     * Unlike getWatchableLastListPosition, this does not cache what it reads, so a -1 field reads
     * storage on every call.
     */
    public int getCurrentPage() {
        return currentPage > -1 ? currentPage : getInt("current_page");
    }
    /**
     * Same scheme as saveCurrentPage for the playlist page.
     */
    public boolean saveCurrentPagePlaylist(int page) {
        currentPageList = page;
        return saveIntAsync("current_page_playlist", page);
    }

    public int getCurrentPagePlaylist() {
        return currentPageList > -1 ? currentPageList : getInt("current_page_playlist");

    }

    /**
     * Null clears both the cache and the stored JSON. Always returns true, since apply gives no
     * result.
     */
    public boolean saveCurrentVideoPartner(MivoVideoPartner videoPartner) {
        Crashlytics.log(Log.INFO, "Preference", "saveCurrentVideoPartner");
        currentVideoPartner = videoPartner;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        if (videoPartner == null) {
            shareEditor.remove("current_video_partner");
            shareEditor.apply();
        } else {
            Gson gson = new Gson();
            String stringVideoPartner = gson.toJson(videoPartner);
            shareEditor.putString("current_video_partner", stringVideoPartner);
            shareEditor.apply();
        }
        return true;
    }

    /**
     * Decodes and caches the stored JSON on first use. A missing value, the text null or a parse
     * failure gives null, and parse failures are logged.
     */
    public MivoVideoPartner getCurrentVideoPartner() {
        if (currentVideoPartner != null) {
            return currentVideoPartner;
        } else {
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String stringVideoPartner = pref.getString("current_video_partner", null);
                if (stringVideoPartner == null || stringVideoPartner.equalsIgnoreCase("null") || stringVideoPartner.isEmpty()) {
                    return null;
                } else {
                    Gson gson = new Gson();
                    final Type collectionType = new TypeToken<MivoVideoPartner>() {
                    }.getType();
                    currentVideoPartner = gson.fromJson(stringVideoPartner, collectionType);
                    return currentVideoPartner;
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                return null;
            }
        }
    }


    /**
     * Same scheme for the user's own partner, which isMyPartnerMatch compares with the current
     * one.
     */
    public boolean saveMyVideoPartner(MivoVideoPartner videoPartner) {
        Log.d(TAG, "testtt saveMyVideoPartner" + videoPartner);
        Crashlytics.log(Log.INFO, "Preference", "saveMyVideoPartner");
        myVideoPartner = videoPartner;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        if (videoPartner == null) {
            shareEditor.remove("mivo_my_video_partner");
            shareEditor.apply();
        } else {
            Gson gson = new Gson();
            String stringVideoPartner = gson.toJson(videoPartner);
            shareEditor.putString("mivo_my_video_partner", stringVideoPartner);
            shareEditor.apply();
        }
        return true;
    }

    /**
     * Cache first, then the stored JSON under mivo_my_video_partner; missing data or a parse
     * failure gives null.
     */
    public MivoVideoPartner getMyVideoPartner() {
        if (myVideoPartner != null) {
            Log.d(TAG, "testtt getMyVideoPartner not null");
            return myVideoPartner;
        } else {
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String stringVideoPartner = pref.getString("mivo_my_video_partner", null);
                if (stringVideoPartner == null || stringVideoPartner.equalsIgnoreCase("null") || stringVideoPartner.isEmpty()) {
                    return null;
                } else {
                    Gson gson = new Gson();
                    final Type collectionType = new TypeToken<MivoVideoPartner>() {
                    }.getType();
                    myVideoPartner = gson.fromJson(stringVideoPartner, collectionType);
                    return myVideoPartner;
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                return null;
            }
        }
    }

    /**
     * Same scheme for the partner of the current watchable; resetState clears it with null.
     */
    public boolean saveVideoPartnerOfWatchable(MivoVideoPartner videoPartner) {
        Crashlytics.log(Log.INFO, "Preference", "saveVideoPartnerOfWatchable");
        videoPartnerOfWatchable = videoPartner;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        if (videoPartner == null) {
            shareEditor.remove("video_partner_watchable");
            shareEditor.apply();
        } else {
            Gson gson = new Gson();
            String stringVideoPartner = gson.toJson(videoPartner);
            shareEditor.putString("video_partner_watchable", stringVideoPartner);
            shareEditor.apply();
        }
        return true;
    }

    /**
     * Cache first, then the stored JSON; missing data or a parse failure gives null.
     */
    public MivoVideoPartner getVideoPartnerOfWatchable() {
        if (videoPartnerOfWatchable != null) {
            return videoPartnerOfWatchable;
        } else {
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String stringPartnerWatchable = pref.getString("video_partner_watchable", null);
                if (stringPartnerWatchable == null || stringPartnerWatchable.equalsIgnoreCase("null") || stringPartnerWatchable.isEmpty()) {
                    return null;
                } else {
                    Gson gson = new Gson();
                    final Type collectionType = new TypeToken<MivoVideoPartner>() {
                    }.getType();
                    videoPartnerOfWatchable = gson.fromJson(stringPartnerWatchable, collectionType);
                    return videoPartnerOfWatchable;
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                return null;
            }
        }
    }

    /**
     * implementasi video partner berdasarkan following user
     */
    public boolean addFollowingVideoPartner(MivoVideoPartner videoPartner) {
        // Appends a partner to the followed list unless one with the same id is already there,
        // comparing ids with equals and treating two null ids as equal. The list is loaded into
        // the field first, so the new entry goes into the cached list and the whole list is
        // committed. Null or duplicate input returns false without writing.
        Crashlytics.log(Log.INFO, "Preference", "addFollowingVideoPartner");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        if (videoPartner != null) {
            if (videoPartnerListByFollow == null) {
                videoPartnerListByFollow = getVideoPartnerListByFollowing();
            }
            boolean isAddPartner=true;
            for(MivoVideoPartner partner :videoPartnerListByFollow ){
                // Example: with followed ids 3 and 7, adding id 7 finds a match and returns false,
                // while adding id 9 appends it and commits three entries.
                if(partner.getId() == null ? videoPartner.getId() == null : partner.getId().equals(videoPartner.getId())){
                    isAddPartner=false;
                }
            }
            if(isAddPartner) {
                videoPartnerListByFollow.add(videoPartner);
                Gson gson = new Gson();
                String videoPartnersString = gson.toJson(videoPartnerListByFollow);
                shareEditor.putString("current_video_partner_list_by_following", videoPartnersString);
                return shareEditor.commit();
            }else{
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Null removes the stored key but leaves the field as it is; removeAllListFollowing clears
     * both. Any other list, an empty one too, is kept by reference and committed.
     */
    public boolean saveVideoPartnerListByFollowing(List<MivoVideoPartner> videoPartnerList) {
        Crashlytics.log(Log.INFO, "Preference", "saveVideoPartnerListByFollowing");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        if (videoPartnerList == null) {
            shareEditor.remove("current_video_partner_list_by_following");
            shareEditor.apply();
            Crashlytics.log(Log.INFO, "Preference", "saveVideoPartnerListByFollowed hapus");
            return true;
        } else {
            // The caller's list object becomes the cache, so later changes the caller makes to it
            // show through getVideoPartnerListByFollowing.
            videoPartnerListByFollow = videoPartnerList;
            Gson gson = new Gson();
            String videoPartnersString = gson.toJson(videoPartnerList);
            shareEditor.putString("current_video_partner_list_by_following", videoPartnersString);
            return shareEditor.commit();
        }
    }

    /**
     * Returns the cache, or decodes the stored list and caches it. With nothing stored it returns
     * a new empty list without caching it.
     */
    public List<MivoVideoPartner> getVideoPartnerListByFollowing() {
        if (videoPartnerListByFollow != null) {
          return videoPartnerListByFollow;
        } else {
            List<MivoVideoPartner> videoPartnerList = new ArrayList<MivoVideoPartner>();
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String stringVideoPartners = pref.getString("current_video_partner_list_by_following", null);
                if (stringVideoPartners == null || stringVideoPartners.equalsIgnoreCase("null") || stringVideoPartners.isEmpty()) {
                    return videoPartnerList;
                } else {
                    Gson gson = new Gson();
                    final Type collectionType = new TypeToken<List<MivoVideoPartner>>() {
                    }.getType();
                    videoPartnerList = gson.fromJson(stringVideoPartners, collectionType);
                    videoPartnerListByFollow = videoPartnerList;
                    return videoPartnerList;

                }
            } catch (OutOfMemoryError outOfMemoryError) {
                Crashlytics.log(Log.ERROR, TAG, outOfMemoryError.getMessage());
                return videoPartnerList;
            }
        }
    }

    /**
     * Linear search of the followed list by id; entries with null ids are skipped and the first
     * match wins.
     */
    public MivoVideoPartner getVideoPartnerFollowingById(int id) {
        for (MivoVideoPartner videoPartner : getVideoPartnerListByFollowing()) {
            if (videoPartner.getId() != null && videoPartner.getId() == id)
                return videoPartner;
        }
        return null;
    }

    /**
     * Works on a copy of the followed list, removes the matching partner and saves the copy as the
     * new list and cache. If several entries share the id, the last one found is removed. Returns
     * false only when nothing matched; caught errors are logged and still give true.
     */
    public boolean removeFollowingVideoPartner(MivoVideoPartner videoPartner) {
        List<MivoVideoPartner>videoPartnerList2 = new ArrayList<MivoVideoPartner>();
        videoPartnerList2.addAll(getInstance().getVideoPartnerListByFollowing());
        try {
            boolean val=false;
            MivoVideoPartner match=null;
            for(MivoVideoPartner partner :videoPartnerList2){
                if(partner.getId() == null ? videoPartner.getId() == null : partner.getId().equals(videoPartner.getId())){
                val=true;
                match=partner;
                }
            }
            if(val==false){
                return false;
            }else {
                videoPartnerList2.remove(match);
                videoPartnerListByFollow = videoPartnerList2;
                System.out.println("removeFollowingVideoPartner name "+videoPartner.getName());
                saveVideoPartnerListByFollowing(videoPartnerList2);
            }
        } catch (RuntimeException ex) {
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }catch (OutOfMemoryError ex){
            Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
        }
        return true;
    }

    /**
     * Removes the stored list and the cache. The log call then reloads, which yields an empty
     * list.
     */
    public boolean removeAllListFollowing() {
        Crashlytics.log(Log.INFO, "Preference", "removeAllListByFollowing");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        shareEditor.remove("current_video_partner_list_by_following");
        shareEditor.apply();
        videoPartnerListByFollow=null;
        Log.d(TAG,"getListSubscribe LOCAL subcrip" + getVideoPartnerListByFollowing().size());
        Crashlytics.log(Log.INFO, "Preference", "removeAllListByFollowing hapus");
        return true;
    }

    /**
     * Null or empty lists are refused with false, leaving the previous cache and stored list in
     * place; otherwise both are replaced and the commit result returned.
     */
    public boolean saveCurrentVideoPartnerList(List<MivoVideoPartner> videoPartnerList) {
        Crashlytics.log(Log.INFO, "Preference", "saveCurrentVideoPartnerList");
        if (videoPartnerList == null) {
            return false;
        } else {
            try {
                if (videoPartnerList.isEmpty()) {
                    return false;
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                return false;
            }
            currentVideoPartnerList = videoPartnerList;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            SharedPreferences.Editor shareEditor = sharedPref.edit();
            Gson gson = new Gson();
            String videoPartnersString = gson.toJson(videoPartnerList);
            shareEditor.putString("current_video_partner_list", videoPartnersString);
            return shareEditor.commit();
        }
    }

    /**
     * A parse failure leaves the cache null and returns an empty list, so the next call tries
     * decoding again.
     */
    public List<MivoVideoPartner> getCurrentVideoPartnerList() {
        if (currentVideoPartnerList != null) {
            return currentVideoPartnerList;
        } else {
            List<MivoVideoPartner> videoPartnerList = new ArrayList<MivoVideoPartner>();
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String stringVideoPartners = pref.getString("current_video_partner_list", null);
                if (stringVideoPartners == null || stringVideoPartners.equalsIgnoreCase("null") || stringVideoPartners.isEmpty()) {
                    return videoPartnerList;
                } else {
                    Gson gson = new Gson();
                    final Type collectionType = new TypeToken<List<MivoVideoPartner>>() {
                    }.getType();
                    try {
                        videoPartnerList = gson.fromJson(stringVideoPartners, collectionType);
                        currentVideoPartnerList = videoPartnerList;
                    } catch (RuntimeException ex) {
                        Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
                    }
                    return videoPartnerList;
                }
            } catch (OutOfMemoryError outOfMemoryError) {
                Crashlytics.log(Log.ERROR, TAG, outOfMemoryError.getMessage());
                return videoPartnerList;
            }

        }
    }

    /**
     * Looks up the current partner list by id; null when absent or when an entry's id is null.
     */
    public MivoVideoPartner getVideoPartnerById(int idPartnerOrRankId) {
        for (MivoVideoPartner videoPartner : getCurrentVideoPartnerList()) {
            if (videoPartner.getId() != null && videoPartner.getId() == idPartnerOrRankId)
                return videoPartner;
        }
        return null;
    }

    /**
     * Case-insensitive match on username; entries without one are skipped.
     */
    public MivoVideoPartner getVideoPartnerByUsername(String username) {
        for (MivoVideoPartner videoPartner : getCurrentVideoPartnerList()) {
            if (videoPartner.getUsername() != null && videoPartner.getUsername().equalsIgnoreCase(username))
                return videoPartner;
        }
        return null;
    }

    /**
     * Same refusal of null and empty lists as saveCurrentVideoPartnerList, with the cache and
     * store left as they were.
     */
    public boolean savePartnerRecommendationList(List<VideoPartner> videoPartnerList) {
        Crashlytics.log(Log.INFO, "Preference", "savePartnerRecommendationList");
        if (videoPartnerList == null) {
            return false;
        } else {
            try {
                if (videoPartnerList.isEmpty()) {
                    return false;
                }
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
                return false;
            }
            currentPartnerRecommendationList = videoPartnerList;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            SharedPreferences.Editor shareEditor = sharedPref.edit();
            Gson gson = new Gson();
            String videoPartnersString = gson.toJson(videoPartnerList);
            shareEditor.putString("current_partner_recommendation_list", videoPartnersString);
            return shareEditor.commit();
        }
    }

    /**
     * Cache first, then the stored JSON; missing data, a parse failure or running out of memory
     * each give a new empty list.
     */
    public List<VideoPartner> getCurrentPartnerRecommendationList() {
        try {
            if (currentPartnerRecommendationList != null)
                return currentPartnerRecommendationList;

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String jsonVideoPartnerList = sharedPref.getString("current_partner_recommendation_list", null);

            if ((jsonVideoPartnerList == null) || (jsonVideoPartnerList.equalsIgnoreCase("null")) || jsonVideoPartnerList.isEmpty()) {
                return new ArrayList<VideoPartner>();
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<VideoPartner>>() {}.getType();
            try {
                List<VideoPartner> videoPartnerList = gson.fromJson(jsonVideoPartnerList, type);
                currentPartnerRecommendationList = videoPartnerList;
                return  videoPartnerList;                
            } catch (RuntimeException r) {
                Crashlytics.log(Log.ERROR, TAG, r.getMessage());
            }


        } catch (OutOfMemoryError e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

        return new ArrayList<VideoPartner>();

    }

    /**
     * Keeps one list per partner under video_partner_watchable plus the partner id, both in the
     * map and in storage. A null or empty list removes the stored copy and returns false, but
     * drops the map entry only for page 1; for later pages the map keeps the earlier list while
     * storage loses it.
     */
    public boolean saveWatchableList(String videoPartnerId, List<MivoWatchable> watchableList, int page) {
        String preferenceKey = "video_partner_watchable" + videoPartnerId;
        if (videoPartnerWatchableMap == null)
            videoPartnerWatchableMap = new HashMap<String, List<MivoWatchable>>();
        try {
            if ((watchableList == null) || (watchableList.isEmpty())){
                if(page == 1)
                    videoPartnerWatchableMap.remove(videoPartnerId);
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                sharedPrefEditor.remove(preferenceKey);
                sharedPrefEditor.apply();
                return false;
            }
        } catch (RuntimeException r) {
            Crashlytics.log(Log.ERROR, TAG, r.getMessage());
            return false;
        }


        try {
            videoPartnerWatchableMap.put(videoPartnerId, watchableList);
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            Gson gson = new Gson();
            String videoPartners = gson.toJson(watchableList);
            sharedPrefEditor.putString(preferenceKey, videoPartners);
            sharedPrefEditor.apply();
        } catch (RuntimeException r) {
            Crashlytics.log(Log.ERROR, TAG, r.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Map first. A stored list is decoded and put in the map; a missing one gives a new empty list
     * and no map entry, so the next call reads storage again.
     */
    public List<MivoWatchable> getWatchableListByVideoPartnerId(String videoPartnerId) {
        String preferenceKey = "video_partner_watchable" + videoPartnerId;
        if (videoPartnerWatchableMap == null) {
            videoPartnerWatchableMap = new HashMap<String, List<MivoWatchable>>();
        }
        if (videoPartnerWatchableMap.containsKey(videoPartnerId)) {
            return videoPartnerWatchableMap.get(videoPartnerId);
        } else {
            try {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String jsonVideoPartnerList = sharedPref.getString(preferenceKey, null);
                if ((jsonVideoPartnerList == null) || (jsonVideoPartnerList.equalsIgnoreCase("null")) || jsonVideoPartnerList.isEmpty()) {
                    return new ArrayList<MivoWatchable>();
                }
                Gson gson = new Gson();
                Type type = new TypeToken<List<MivoWatchable>>() {}.getType();
                List<MivoWatchable> watchableList = gson.fromJson(jsonVideoPartnerList, type);

                videoPartnerWatchableMap.put(videoPartnerId, watchableList);

                return watchableList;
            } catch (OutOfMemoryError o) {
                Crashlytics.log(Log.ERROR, TAG, o.getMessage());
            }
        }

        return new ArrayList<>();
    }


    /**
     * Null or empty input leaves an empty cached list, removes the stored key and returns false. A
     * non-empty list becomes the cache and is written, returning true.
     */
    public boolean saveCurrentWatchableList(List<MivoWatchable> watchableList) {
        Crashlytics.log(Log.INFO,"Preference","saveCurrentWatchableList");
        try {
            if ((watchableList == null) || (watchableList.isEmpty())) {
                currentWatchableList = new ArrayList<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                sharedPrefEditor.remove("video_partner_watchable");
                sharedPrefEditor.apply();
                return false;
            }

            currentWatchableList = watchableList;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            return false;
        }

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        Gson gson = new Gson();
        String watchableLists = gson.toJson(watchableList);
        sharedPrefEditor.putString("video_partner_watchable", watchableLists);
        sharedPrefEditor.apply();


        return true;

    }

    /**
     * saveCurrentWatchableList leaves an empty list rather than null after a clear, so the cache
     * answers without reading storage.
     */
    public List<MivoWatchable> getCurrentWatchableList() {

        try {
            if (currentWatchableList != null)
                return currentWatchableList;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String watchables = sharedPref.getString("video_partner_watchable", null);
            if ((watchables == null) || (watchables.equalsIgnoreCase("null")) || watchables.isEmpty()) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<MivoWatchable>>() {}.getType();
            List<MivoWatchable> watchableList = gson.fromJson(watchables, type);

            currentWatchableList = watchableList;

            return watchableList;

        } catch (OutOfMemoryError o) {
            Crashlytics.log(Log.ERROR, TAG, o.getMessage());
        } catch (RuntimeException r) {
            Crashlytics.log(Log.ERROR, TAG, r.getMessage());
        }

        return new ArrayList<MivoWatchable>();
    }

    /**
     * Like saveCurrentWatchableList, but the clear uses commit and returns its result, and a
     * non-empty list returns true even if encoding fails, since that failure is only logged.
     */
    public boolean saveCurrentlyPlayedWatchableList(List<MivoWatchable> watchableList) {
        Crashlytics.log(Log.INFO,"Preference","saveCurrentlyPlayedWatchableList");
        try {
            if ((watchableList == null) || (watchableList.isEmpty())) {
                currentlyPlayedWatchableList = new ArrayList<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                sharedPrefEditor.remove("currentlyPlayedWatchableList");
                return sharedPrefEditor.commit();

            }

            currentlyPlayedWatchableList = watchableList;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            return false;
        }

        try {
            currentlyPlayedWatchableList = watchableList;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
            Gson gson = new Gson();
            String watchableLists = gson.toJson(watchableList);
            sharedPrefEditor.putString("currentlyPlayedWatchableList", watchableLists);
            sharedPrefEditor.apply();
        } catch (OutOfMemoryError o) {
            Crashlytics.log(Log.ERROR, TAG, o.getMessage());
        }


        return true;

    }

    public List<MivoWatchable> getCurrentlyPlayedWatchableList() {

        // The cached list is only used while it belongs to the current watchable's video partner
        if ((currentlyPlayedWatchableList != null) && (!currentlyPlayedWatchableList.isEmpty())) {
            if ((getInstance().getCurrentWatchable() != null) && (getInstance().getCurrentWatchable().getVideoPartnerId() == (currentlyPlayedWatchableList.get(0).getVideoPartnerId()))) {
                return currentlyPlayedWatchableList;
            }
        }
        // Otherwise the stored copy is decoded, and it is cached only if its first item belongs to
        // the current watchable's partner.
        List<MivoWatchable> list = new ArrayList<>();
        try {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String watchables = sharedPref.getString("currentlyPlayedWatchableList", null);
            if ((watchables == null) || (watchables.equalsIgnoreCase("null")) || watchables.isEmpty()) {
                return list;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<MivoWatchable>>() {}.getType();
            List<MivoWatchable> watchableList = gson.fromJson(watchables, type);

            if ((getInstance().getCurrentWatchable() != null) && (!watchableList.isEmpty())) {
                if (getInstance().getCurrentWatchable().getVideoPartnerId() == (watchableList.get(0).getVideoPartnerId()))
                    currentlyPlayedWatchableList = watchableList;
            }
        } catch (OutOfMemoryError o) {
            Crashlytics.log(Log.ERROR, TAG, o.getMessage());
        }

        // Returns the field, so on a mismatch, a missing current watchable or an empty stored list
        // the result is whatever was cached before, possibly null.
        return currentlyPlayedWatchableList;
    }


    /**
     * Same clear-or-replace scheme as the currently played list, under trending_watchable_list; a
     * non-empty list returns true even if encoding fails.
     */
    public boolean saveTrendingWatchableList(List<MivoWatchable> watchableList) {
        Crashlytics.log(Log.INFO,"Preference","saveTrendingWatchableList");
        try {
            if ((watchableList == null) || (watchableList.isEmpty())) {
                trendingWatchableList = new ArrayList<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                sharedPrefEditor.remove("trending_watchable_list");
                return sharedPrefEditor.commit();
            }

            trendingWatchableList = watchableList;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "error saveTrendingWatchableList remove " + e.getMessage());
            return false;
        }

        trendingWatchableList = watchableList;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        Gson gson = new Gson();
        try {
            String watchableLists = gson.toJson(watchableList);
            sharedPrefEditor.putString("trending_watchable_list", watchableLists);
            sharedPrefEditor.apply();
        } catch (RuntimeException r) {
            Log.d(TAG, "error saveTrendingWatchableList " + r.getMessage());
        }
        return true;

    }

    /**
     * Cache first, then the stored JSON; resetState leaves an empty list in the cache, which is
     * returned as is.
     */
    public List<MivoWatchable> getTrendingWatchableList() {

        try {
            if (trendingWatchableList != null)
                return trendingWatchableList;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String watchables = sharedPref.getString("trending_watchable_list", null);
            if ((watchables == null) || (watchables.equalsIgnoreCase("null")) || watchables.isEmpty()) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<MivoWatchable>>() {}.getType();
            List<MivoWatchable> watchableList = gson.fromJson(watchables, type);

            trendingWatchableList = watchableList;

            return watchableList;

        } catch (OutOfMemoryError o) {
            Crashlytics.log(Log.ERROR, TAG, o.getMessage());
        }

        return new ArrayList<MivoWatchable>();
    }

    /**
     * Same scheme for the trending playlist shown below the player.
     */
    public boolean saveTrendingPlaylistBottomList(List<MivoWatchable> watchableList) {
        Crashlytics.log(Log.INFO,"Preference","saveTrendingPlaylistBottomList");
        try {
            if ((watchableList == null) || (watchableList.isEmpty())) {
                trendingWatchableBottomPlayList = new ArrayList<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                sharedPrefEditor.remove("trending_playlistbottom_list");
                return sharedPrefEditor.commit();
            }

            trendingWatchableBottomPlayList = watchableList;
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, "error saveTrendingPlaylistBottomList remove " + e.getMessage());
            return false;
        }


        trendingWatchableBottomPlayList = watchableList;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
        Gson gson = new Gson();
        try {
            String watchableLists = gson.toJson(watchableList);
            sharedPrefEditor.putString("trending_playlistbottom_list", watchableLists);
            sharedPrefEditor.apply();
        } catch (RuntimeException e) {
            Log.d(TAG, "error saveTrendingPlaylistBottomList " + e.getMessage());
        }

        return true;

    }

    /**
     * Cache first, then the stored JSON; missing data gives a new empty list.
     */
    public List<MivoWatchable> getTrendingPlaylistBottomList() {

        try {
            if (trendingWatchableBottomPlayList != null)
                return trendingWatchableBottomPlayList;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String watchables = sharedPref.getString("trending_playlistbottom_list", null);
            if ((watchables == null) || (watchables.equalsIgnoreCase("null")) || watchables.isEmpty()) {
                return new ArrayList<>();
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<MivoWatchable>>() {}.getType();
            List<MivoWatchable> watchableList = gson.fromJson(watchables, type);

            trendingWatchableBottomPlayList = watchableList;

            return watchableList;

        } catch (OutOfMemoryError o) {
            Crashlytics.log(Log.ERROR, TAG, o.getMessage());
        }

        return new ArrayList<MivoWatchable>();
    }


    /**
     * Before the current watchable is replaced, the saved VOD player position is reset to -1 when
     * the slug changes or either watchable is null, so a position saved for one video is not
     * carried to another. Null clears cache and storage and returns false; a write error is logged
     * and also gives false.
     */
    public boolean saveCurrentWatchable(MivoWatchable watchable) {

        try {
            Crashlytics.log(Log.INFO,"Preference","saveCurrentWatchable");
            // Read before currentWatchable changes, so the comparison below sees the old
            // watchable.
            MivoWatchable oldWatchable = getCurrentWatchable();
            if (oldWatchable == null || watchable == null || (oldWatchable != null && watchable !=null && !getCurrentWatchable().getSlug().equalsIgnoreCase(watchable.getSlug())) )
                saveIntAsync("mivo_last_vod_player_position", -1);
            currentWatchable = watchable;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();

            if (watchable == null) {

                sharedPrefEditor.remove("current_watchable");
                sharedPrefEditor.apply();
                return false;
            }

            Gson gson = new Gson();
            String watchables = gson.toJson(watchable);
            sharedPrefEditor.putString("current_watchable", watchables);
            sharedPrefEditor.apply();
            return true;
        } catch (RuntimeException e) {
            Crashlytics.log(Log.INFO, "saveCurrentWatchable ", e.getMessage());

        }
        return false;
    }

    /**
     * Cache first, else decodes and caches the stored JSON; missing data or a failure gives null.
     */
    public MivoWatchable getCurrentWatchable() {
        try {
            if (currentWatchable != null)
                return currentWatchable;

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String watchable = sharedPref.getString("current_watchable", null);

            if ((watchable == null) || (watchable.equalsIgnoreCase("null")) || watchable.isEmpty()) {
                return null;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<MivoWatchable>() {}.getType();
            MivoWatchable w = gson.fromJson(watchable, type);
            currentWatchable = w;

            return w;

        } catch (RuntimeException r) {
            Crashlytics.log(Log.ERROR, TAG, r.getMessage());
        }

        return null;
    }

    /**
     * Empty string when nothing is current.
     */
    public String getCurrentWatchableName() {
        return (getCurrentWatchable() != null) ? getCurrentWatchable().getName() : "";
    }

    public String getCurrentWatchableSlug() {
        return (getCurrentWatchable() != null) ? getCurrentWatchable().getSlug() : "";
    }

    /**
     * -1 when nothing is current.
     */
    public int getCurrentWatchableId() {
        return (getCurrentWatchable() != null) ? getCurrentWatchable().getId().intValue() : -1;
    }


    /**
     * Finds the current watchable in the currently played list by case-insensitive slug and
     * returns the entry after it. Null when there is no current watchable, it is not in the list
     * or it is the last entry. Example: list A, B, C with B current returns C; with C current it
     * returns null.
     */
    public MivoWatchable getNextWatchable() {

        boolean nextWatchableFound = false;
        if (getInstance().getCurrentWatchable() == null) {
            return null;
        }
        System.out.println("exoplayer testt dynamic nextWatchable getNextWatchable current " + getInstance().getCurrentWatchable().getName());

        if ((getCurrentlyPlayedWatchableList() != null) && getCurrentlyPlayedWatchableList().size() > 0) {
            // Each step calls getCurrentlyPlayedWatchableList again, which re-reads storage
            // whenever the cached list does not belong to the current partner.
            for (int i = 0; i < getCurrentlyPlayedWatchableList().size(); i++) {

                if (nextWatchableFound) {
                    System.out.println("exoplayer testt dynamic nextWatchable next " + getCurrentlyPlayedWatchableList().get(i).getName());
                    return getCurrentlyPlayedWatchableList().get(i);

                } else {
                    if (getCurrentlyPlayedWatchableList().get(i).getSlug().equalsIgnoreCase(getInstance().getCurrentWatchable().getSlug())) {
                        nextWatchableFound = true;
                        continue;
                    }
                }
            }
        }

        return null;
    }

    /**
     * First case-insensitive slug match in the currently played list, else null.
     */
    public MivoWatchable getWatchableBySlug(String slug) {
        if ((getCurrentlyPlayedWatchableList() != null) && getCurrentlyPlayedWatchableList().size() > 0) {
            for (int i = 0; i < getCurrentlyPlayedWatchableList().size(); i++) {
                if (getCurrentlyPlayedWatchableList().get(i).getSlug().equalsIgnoreCase(slug)) {
                    return getCurrentlyPlayedWatchableList().get(i);
                }
            }
        }

        return null;
    }

    /**
     * Caches the payment object and commits its JSON; null removes the key. Returns the commit
     * result.
     */
    public boolean saveCodapay(MivoInAppCodapay mivoInAppCodapay) {

        Crashlytics.log(Log.INFO,"Preference","saveCurrentWatchable");


        currentCodapay = mivoInAppCodapay;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();

        if (mivoInAppCodapay == null) {
            sharedPrefEditor.remove("current_codapay");
            return sharedPrefEditor.commit();
        }

        Gson gson = new Gson();
        String codapay = gson.toJson(mivoInAppCodapay);
        sharedPrefEditor.putString("current_codapay", codapay);
        return sharedPrefEditor.commit();

    }

    /**
     * Cache first, then the stored JSON; missing data or a failure gives null.
     */
    public MivoInAppCodapay getCurrentCodapay() {
        try {
            if (currentCodapay != null)
                return currentCodapay;

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String codapayString = sharedPref.getString("current_codapay", null);

            if ((codapayString == null) || (codapayString.equalsIgnoreCase("null")) || codapayString.isEmpty()) {
                return null;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<MivoInAppCodapay>() {}.getType();
            MivoInAppCodapay mivoInAppCodapay = gson.fromJson(codapayString, type);
            currentCodapay = mivoInAppCodapay;

            return mivoInAppCodapay;

        } catch (Exception E) {
            Crashlytics.log(Log.ERROR, TAG, E.getMessage());
        }
        return null;
    }
    
    /**
     * Caches the product and commits its JSON; null removes the key.
     */
    public boolean saveProduct(MivoProductEccomerce mivoProductEccomerce) {
        Crashlytics.log(Log.INFO,"Preference","saveProduct");
        currentProductEccomerce = mivoProductEccomerce;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();

        if (mivoProductEccomerce == null) {
            sharedPrefEditor.remove("current_product");
            return sharedPrefEditor.commit();
        }

        Gson gson = new Gson();
        String product = gson.toJson(mivoProductEccomerce);
        sharedPrefEditor.putString("current_product", product);
        return sharedPrefEditor.commit();
    }

    /**
     * Cache first, then the stored JSON; missing data or a failure gives null.
     */
    public MivoProductEccomerce getCurrentProduct() {
        try {
            if (currentProductEccomerce != null)
                return currentProductEccomerce;

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String productString = sharedPref.getString("current_product", null);
            if ((productString == null) || (productString.equalsIgnoreCase("null")) || productString.isEmpty()) {
                return null;
            }
            Gson gson = new Gson();
            Type type = new TypeToken<MivoProductEccomerce>() {}.getType();
            MivoProductEccomerce mivoProductEccomerce = gson.fromJson(productString, type);
            currentProductEccomerce = mivoProductEccomerce;
            return mivoProductEccomerce;

        } catch (Exception E) {
            Crashlytics.log(Log.ERROR, TAG, E.getMessage());
        }
        return null;
    }

	/***
	 * Saves currency into preferences
	 * 
	 * @return true if save successfully
	 */
    public boolean saveCurrency(MivoCurrency currency) {
        Crashlytics.log(Log.INFO, "Preference", "saveCurrency");
        // The cache is updated before the write, so it holds the new value even if the commit
        // fails.
        currentCurrency = currency;
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor editor = settings.edit();
        if (currency == null) {
            editor.remove("current_currency");

            boolean isSuccess = editor.commit();
            return isSuccess;

        }

        Gson gson = new Gson();
        String str = gson.toJson(currency);

        editor.putString("current_currency", str);
        boolean isSuccess = editor.commit();
        return isSuccess;
    }

	/**
	 * Cache first, then the stored JSON; missing data or a failure gives null.
	 */
	public MivoCurrency getCurrentCurrency() {
		if (currentCurrency != null){
            return currentCurrency;
        }
		try {
			final String jsonCurrency = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext())
					.getString("current_currency", null);

			if (jsonCurrency == null || jsonCurrency.equalsIgnoreCase("null") || jsonCurrency.isEmpty()) {
				return null;
			} else {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<MivoCurrency>() {
                }.getType();
				currentCurrency = gson.fromJson(jsonCurrency, type);
				return currentCurrency;

			}


		}
		catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			return null;
		}

	}

	/**
	 * Position in the trending list by case-insensitive slug; -1 for null input or no match.
	 */
	public int getTrendingIndex(MivoWatchable mivoWatchable) {
		int i= 0;
		if (mivoWatchable != null){
			for (MivoWatchable watchable : getTrendingWatchableList()) {
				if (mivoWatchable.getSlug().equalsIgnoreCase(watchable.getSlug())){
					return i;
				}
				i++;
			}
		}
		return -1;
	}

	/**
	 * Same lookup in the current watchable list.
	 */
	public int getWatchableIndex(MivoWatchable mivoWatchable) {
		int i= 0;
		if (mivoWatchable != null){
			for (MivoWatchable watchable : getCurrentWatchableList()) {
				if (mivoWatchable.getSlug().equalsIgnoreCase(watchable.getSlug())){
					return i;
				}
				i++;
			}
		}
		return -1;
	}



    /**
     * The key joins sku_list with the stored user country, so XX gives sku_listXX; with no country
     * stored the text null is appended, giving sku_listnull. saveSkuList and getListSku must see
     * the same country for the list to be found.
     */
    public boolean saveSkuList(List<SkuDetails> skuList) {
        Crashlytics.log(Log.INFO, "Preference", "saveSkuList");
        try {
            if (skuList == null || skuList.isEmpty()) {
                currentSkuList = new ArrayList<>();
                SharedPreferences settings = PreferenceManager
                        .getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor editor = settings.edit();
                editor.remove("sku_list"+MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false));
                boolean isSuccess = editor.commit();
                return isSuccess;
            }

            currentSkuList = skuList;
        } catch (Exception e) {

            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            return false;
        }
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String str = gson.toJson(skuList);
        editor.putString("sku_list"+MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false), str);
        editor.apply();
        return true;
    }

    /**
     * Cache first, then the list stored under the country-specific key; nothing stored gives a new
     * empty list.
     */
    public List<SkuDetails> getListSku() {
        if (currentSkuList != null) {
            return currentSkuList;
        }
        List<SkuDetails> skuList = new ArrayList<>();
        try {
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(MivoApplication.getContext());
            final String jsonPlanList = settings.getString("sku_list"+MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false), null);
            if (jsonPlanList == null || jsonPlanList.equalsIgnoreCase("null") || jsonPlanList.isEmpty()) {
                return skuList;
            }
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<SkuDetails>>() {
            }.getType();
            skuList = gson.fromJson(jsonPlanList, type);
            currentSkuList = skuList;
        }catch (OutOfMemoryError eX) {
            Crashlytics.log(Log.ERROR, TAG, eX.getMessage());
        }

        return skuList;
    }

	/**
	 * Null or empty input leaves an empty cache and removes the stored list, returning the commit
	 * result; otherwise the list is cached and written with apply, returning true.
	 */
	public boolean savePlanList(List<MivoPlan> planList) {
		Crashlytics.log(Log.INFO, "Preference", "savePlanList");
		try {
			if (planList == null || planList.isEmpty()) {
				currentPlanList = new ArrayList<MivoPlan>();
				SharedPreferences settings = PreferenceManager
						.getDefaultSharedPreferences(MivoApplication.getContext());
				SharedPreferences.Editor editor = settings.edit();
				editor.remove("plan_list");
				boolean isSuccess = editor.commit();
				return isSuccess;
			}

			currentPlanList = planList;
		}catch (Exception e) {

            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			return false;
		}
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String str = gson.toJson(planList);
        editor.putString("plan_list", str);
        editor.apply();
        return true;
	}

	/**
	 * Cache first, then the stored JSON; nothing stored gives a new empty list.
	 */
	public List<MivoPlan> getListPlan() {
		if (currentPlanList != null){
			return currentPlanList;
		}
		List<MivoPlan> planList = new ArrayList<MivoPlan>();
		try {
			SharedPreferences settings = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final String jsonPlanList = settings.getString("plan_list", null);
			if (jsonPlanList == null || jsonPlanList.equalsIgnoreCase("null") || jsonPlanList.isEmpty()) {
	            return planList;
	        }
	        Gson gson = new Gson();
	        java.lang.reflect.Type type = new TypeToken<List<MivoPlan>>() {
	        }.getType();
	        planList = gson.fromJson(jsonPlanList, type);
	        currentPlanList = planList;
		}catch (OutOfMemoryError eX) {

            Crashlytics.log(Log.ERROR, TAG, eX.getMessage());
		}

		return planList;
	}

	/**
	 * Static lookup that requires the plan cache to have been filled by savePlanList or
	 * getListPlan; with a null cache it returns null at once. It re-decodes the stored list into
	 * the cache on each call and returns the first plan whose code matches ignoring case; a
	 * missing stored list gives null.
	 */
	public static MivoPlan getPlanByCode(final String planCode) {
		if (currentPlanList == null){
			return null;
		}
		// Returned as an empty plan when no stored plan has the code
		MivoPlan thePlan = new MivoPlan();
		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			final String jsonPlanList = preferences.getString("plan_list", null);
			if (jsonPlanList == null || jsonPlanList.equalsIgnoreCase("null") || jsonPlanList.isEmpty()) {
	            return null;
	        }
	        Gson gson = new Gson();
	        java.lang.reflect.Type type = new TypeToken<List<MivoPlan>>() {
	        }.getType();
	        currentPlanList = gson.fromJson(jsonPlanList, type);
	        for (MivoPlan plan : currentPlanList) {
	        	if (plan.getCode().equalsIgnoreCase(planCode)) {
	        		return plan;
	        	}
	        }
		}catch (OutOfMemoryError eX) {

            Crashlytics.log(Log.ERROR, TAG, eX.getMessage());
		}

		return thePlan;
	}

	/**
	 * Needs the static user loaded earlier. It then re-decodes the stored user, turns the expiry
	 * from seconds into ms and compares it with now. With isExpendTime false it also switches
	 * every ad flag off for a premium user and on otherwise; with true it only answers, comparing
	 * against now moved back by the stored grace days.
	 */
	public boolean isVIPUser(boolean isExpendTime){
		if (currentUser == null){
			return false;
		}

		boolean isVipUser = false;
		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
			final String jsonCurrentUser = preferences.getString("mivo_current_user", null);
			if (jsonCurrentUser == null || jsonCurrentUser.equalsIgnoreCase("null") || jsonCurrentUser.isEmpty()) {
	            return false;
	        }
	        Gson gson = new Gson();
	        java.lang.reflect.Type type = new TypeToken<MivoUserModel>() {
	        }.getType();
	        currentUser = gson.fromJson(jsonCurrentUser, type);

            try {

                // Expiry date is stored in seconds
                String phoneTimeStamp = "" + currentUser.getPremiumExpiryDate() + "000";

                // Appending 000 multiplies by 1000, so 100 seconds becomes 100000 ms. A null
                // expiry gives the text null000, parseLong throws, and the inner catch leaves the
                // user non-premium.
                long unixTime = Long.parseLong(phoneTimeStamp);
                Date phoneDateFuture = new Date(System.currentTimeMillis());
                Date date = new Date(unixTime);


                if (isExpendTime) {
                    // getInt returns -1 when this setting is missing, and subtracting -1 days
                    // moves the reference one day forward.
                    final long dateSettingVip = getInstance().getInt(MivoConstant.mivoUserVipDateMixpanel);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(phoneDateFuture);
                    calendar.add(Calendar.DATE, -(int) dateSettingVip);
                    phoneDateFuture = calendar.getTime();
                }


                // Example: a 3 day grace and an expiry 2 days ago give a reference 3 days ago; the
                // expiry is after it, so the user still counts as premium.
                final boolean isVip = date.after(phoneDateFuture);
                if (isVip) {
                    if (!isExpendTime){
                        turnOnAllAds(false);
                    }
                    isVipUser = true;
                }else{
                    if (!isExpendTime){
                        turnOnAllAds(true);
                    }
                }

                long diff = date.getTime() - phoneDateFuture.getTime();

                // TimeUnit conversion truncates toward zero: 36 hours gives 1 and -36 hours gives
                // -1.
                daysToExpired = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);




                System.out.println("Days: " + daysToExpired);



            }catch (Exception e){

                Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            }


        }catch (Exception eX) {

            Crashlytics.log(Log.ERROR, TAG, eX.getMessage());
			return false;
		}

		return isVipUser;
	}

    /**
     * Sets the four static ad switches together; isVIPUser uses it to hide ads for premium users
     * and show them otherwise.
     */
    public void turnOnAllAds(boolean value){
        MivoAPISettingAttribute.BANNER = value;
        MivoAPISettingAttribute.INTERSTITIAL = value;
        MivoAPISettingAttribute.POLITE = value;
        MivoAPISettingAttribute.PREROLL = value;
    }




	/***
	 * Saves boolean value into preferences, along with its save time
	 * 
	 * @return true if the key is valid
	 */
	public static boolean saveBoolean(String key, boolean value) {
		// Returns true for any non-empty key, since apply reports nothing about the write.
		Boolean returnValue = false;

		if (key != null && !key.isEmpty()) {
			returnValue = true;

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);

			// The save time lets getBoolean expire pin keys after 24 hours.
			editor.putLong("save_time"+key, System.currentTimeMillis());
			editor.apply();
		}

		return returnValue;
	}

	/***
	 * Gets boolean value from preferences
	 */
	public boolean getBoolean(String key) {
		// Missing keys and values stored as another type read as false.
		boolean value = false;

		if (key != null && !key.isEmpty()) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			if (prefs.contains(key)) {
				// contains is a substring test, so any key holding -pinchat- anywhere gets the
				// 24-hour expiry.
				if (key.contains("-pinchat-")){
					long theSaveTime = prefs.getLong("save_time"+key, 0);
					boolean isExpired = hasBeen24Hours(theSaveTime);
					if (isExpired){
						return value;
					}
				}
					try {

					value = prefs.getBoolean(key, false);
				} catch (ClassCastException ex) {
					value = false;
				}
			}
		}

		return value;
	}

	/***
	 * Saves int value into preferences
	 * 
	 * @return true if save successfully
	 */
	public boolean saveInt(String key, int value) {
		// Unlike saveIntAsync, this commits synchronously and returns whether the write succeeded.
		Boolean returnValue = false;

		if (key != null && !key.isEmpty()) {
			returnValue = true;

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			returnValue = editor.commit();
		}

		return returnValue;
	}

	/***
	 * Saves long value into preferences asynchronously
	 * 
	 * @return true if the key is valid
	 */
	public boolean saveLongAsync(String key, long value) {
		// No save time is written here.
		Boolean returnValue = false;

		if (key != null && !key.isEmpty()) {
			returnValue = true;

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putLong(key, value);
			editor.apply();
		}

		return returnValue;
	}

	/***
	 * Gets long value from preferences
	 */
	public long getLong(String key, boolean isPinChat) {
		// With isPinChat true, a value saved 24 or more hours ago reads as 0; a key stored without
		// a save time has time 0 and reads as 0 in that mode. Missing keys and values of another
		// type also give 0.
		long value = 0;

		if (key != null && !key.isEmpty()) {
			value = 0;
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			if (prefs.contains(key)) {
                final long theSaveTime = prefs.getLong("save_time"+key, 0);

                if (isPinChat) {
					if (hasBeen24Hours(theSaveTime)){
						return value;
					}
				}
				try {

					value = prefs.getLong(key, 0);
				} catch (ClassCastException ex) {
					value = 0;
				}
			}
		}

		return value;
	}

	/***
	 * Saves int value into preferences asynchronously
	 * 
	 * @return true if the key is valid
	 */
	public boolean saveIntAsync(String key, int value) {
		// apply queues the write; the result only reports a valid key.
		Boolean returnValue = false;

		if (key != null && !key.isEmpty()) {
			returnValue = true;

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			editor.apply();
		}

		return returnValue;
	}

	/***
	 * Saves String value into preferences asynchronously
	 * 
	 * @return true if the key is valid
	 */
	public boolean saveStringAsync(String key, String value) {
		// Writes to SharedPreferences whatever the prefix, without a save time, so getAsString
		// with its age rule on reads such a key as expired.
		Boolean returnValue = false;

		if (key != null && !key.isEmpty()) {
			returnValue = true;

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putString(key, value);
			editor.apply();
		}

		return returnValue;
	}

	/***
	 * Gets int value from preferences, -1 if missing
	 */
	public int getInt(String key) {
		// Missing keys and non-int values give -1, the marker that showFirebaseConfig checks to
		// find unset numbers.
		int value = -1;

		if (key != null && !key.isEmpty()) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			if (prefs.contains(key)) {
				try {
					value = prefs.getInt(key, -1);
				} catch (ClassCastException ex) {
					value = -1;
				}
			}
		}

		return value;
	}



	// Manage Reactions
	
	public void saveJSONObject (String key, JSONObject jsonObject) {
		// Stored as JSON text through saveAsString, so the key's prefix picks the store.
		saveAsString(key, jsonObject.toString());
	}
	
	/**
	 * Null when the key is missing or its text is not valid JSON; age is ignored.
	 */
	public JSONObject getObjectStringJson (String key) {
		JSONObject theJSONObject = null;
		final String theJSONObjectString = getAsString(key, false);
		if (theJSONObjectString == null) {
			return theJSONObject;
		}
		
		try {
			
			theJSONObject = new JSONObject(theJSONObjectString);
			
			
		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		return theJSONObject;
	}

	
	
	
	/**
	 * Adds a reaction to the pending queue, a JSON object keyed by the device time in ms. The same
	 * time is written into the reaction as deviceTimestamp, so removeReactionJSONObjectFromQueue
	 * can delete it by that value. A second reaction in the same millisecond replaces the first.
	 * The caller's object is modified, and any error is swallowed.
	 */
	public void saveReactionJSONObjectToQueue (final JSONObject reactionJSONObject)
	{

        Log.d(TAG, "updateVoteRemainingText saveReactionJSONObjectToQueue");

        JSONObject queueJSONObject = getCurrentReactionJSONQueue();
		
		try {
			
			final String timeMilis = ""+ new Date().getTime();
			

			reactionJSONObject.put("deviceTimestamp", timeMilis);

			queueJSONObject.put(timeMilis, reactionJSONObject);
			
			
			
			final String queueJSONObjectString = queueJSONObject.toString();
			// kReactionModelQueue has no mivo_ prefix, so the queue lives in SharedPreferences; it
			// is read with the age rule off, so it does not expire.
			saveAsString("kReactionModelQueue", queueJSONObjectString);
			
		} catch (Exception e) {
		}
		
	}
	
	
	/**
	 * Empty queue when nothing is stored or the text fails to parse.
	 */
	public JSONObject getCurrentReactionJSONQueue ()
	{
		JSONObject theReactionJSONObject = new JSONObject();
		
		final String theJSONObjectString = getAsString("kReactionModelQueue", false);
		
		if (theJSONObjectString == null) 
		{
			
			 return theReactionJSONObject;
		}
		
		try
		{
			
			theReactionJSONObject = new JSONObject(theJSONObjectString);
		} 
		catch (JSONException e)
		{

			e.printStackTrace();
		}
		
		return theReactionJSONObject;
	}
	
	
	/**
	 * Returns the entry under the first key the iterator yields, or null for an empty queue; the
	 * loop always stops after one key.
	 */
	public JSONObject getFirstReactionJSONObjectFromQueue ()
	{

		JSONObject theReactionJSONObject = getCurrentReactionJSONQueue();
		
		JSONObject theJSONObject = null;
		
	    for (Iterator<?> iterator = theReactionJSONObject.keys(); iterator.hasNext();) 
	    {
	        String key = (String) iterator.next();
	     
	        try 
	        {
				theJSONObject =  theReactionJSONObject.getJSONObject(key);
			}
	        catch (JSONException e) 
	        {

				e.printStackTrace();
			}
	        
	        break;
    	}
	    
	    return theJSONObject;
	}

	
	/**
	 * Sums reactionAmount over every entry; an entry without a readable int amount is skipped.
	 * Example: amounts 2 and 3 give 5.
	 */
	public int totalNumberOfReactionsInQueue ()
	{
		int totalNumberOfReactions = 0;
		
		JSONObject theReactionJSONObject = getCurrentReactionJSONQueue();

	    for (Iterator<?> iterator = theReactionJSONObject.keys(); iterator.hasNext();) 
	    {
	        String key = (String) iterator.next();
	     
	        try 
	        {
				final JSONObject thejSONObject =  theReactionJSONObject.getJSONObject(key);
				Log.e(TAG, "thejSONObject : "+thejSONObject.toString());
				totalNumberOfReactions = totalNumberOfReactions + thejSONObject.getInt("reactionAmount");
			}
	        catch (JSONException e) 
	        {

				e.printStackTrace();
			}
    	}

		return totalNumberOfReactions;
	}
	
	/**
	 * Removes one entry by its deviceTimestamp key and saves the queue back; an unknown key leaves
	 * it unchanged.
	 */
	public void removeReactionJSONObjectFromQueue (String deviceTimeStamp)
	{
		try
		{
			
			JSONObject queueJSONObject = getCurrentReactionJSONQueue();
			
			queueJSONObject.remove(deviceTimeStamp);
			
			Log.e(TAG, "removeReactionJSONObjectFromQueue2: "+queueJSONObject.toString() );

			
			final String queueJSONObjectString = queueJSONObject.toString();
			
			saveAsString("kReactionModelQueue", queueJSONObjectString);
		} 
		catch (Exception e)
		{

			e.printStackTrace();
		}
		
	}

	



	

	
	/**
	 * Same queue scheme as the reactions, under kVoteModelQueue.
	 */
	public void saveVoteJSONObjectToQueue (final JSONObject voteJSONObject)
	{

        Log.d(TAG, "updateVoteRemainingText saveVoteJSONObjectToQueue");
        JSONObject queueJSONObject = getCurrentVoteJSONQueue();

		try {

			final String timeMilis = ""+ new Date().getTime();

			voteJSONObject.put("deviceTimestamp", timeMilis);

			queueJSONObject.put(timeMilis, voteJSONObject);



            final String queueJSONObjectString = queueJSONObject.toString();
            saveAsString("kVoteModelQueue", queueJSONObjectString);

		} catch (Exception e) {
		}

	}


	/**
	 * Empty queue when nothing is stored or the text fails to parse.
	 */
	public JSONObject getCurrentVoteJSONQueue ()
	{
		JSONObject theVoteJSONObject = new JSONObject();

		final String theJSONObjectString = getAsString("kVoteModelQueue", false);

		if (theJSONObjectString == null)
		{

			return theVoteJSONObject;
		}

		try
		{

			theVoteJSONObject = new JSONObject(theJSONObjectString);
		}
		catch (JSONException e)
		{

			e.printStackTrace();
		}

		return theVoteJSONObject;
	}


	/**
	 * Entry under the first key the iterator yields, or null for an empty queue.
	 */
	public JSONObject getFirstVoteJSONObjectFromQueue ()
	{

        JSONObject theVoteJSONObject = getCurrentVoteJSONQueue();

		JSONObject theJSONObject = null;

	    for (Iterator<?> iterator = theVoteJSONObject.keys(); iterator.hasNext();)
	    {
	        String key = (String) iterator.next();

	        try
	        {
				theJSONObject =  theVoteJSONObject.getJSONObject(key);
			}
	        catch (JSONException e)
	        {

				e.printStackTrace();
			}

	        break;
    	}

	    return theJSONObject;
	}


	/**
	 * Sums numberOfVotes over every entry, skipping entries without a readable int count.
	 */
	public int totalNumberOfVotesInQueue ()
	{
		int totalNumberOfVotes = 0;

		JSONObject theVoteJSONObject = getCurrentVoteJSONQueue();

	    for (Iterator<?> iterator = theVoteJSONObject.keys(); iterator.hasNext();)
	    {
	        String key = (String) iterator.next();

	        try
	        {
				final JSONObject thejSONObject =  theVoteJSONObject.getJSONObject(key);
				Log.e(TAG, "thejSONObject : "+thejSONObject.toString());
				totalNumberOfVotes = totalNumberOfVotes + thejSONObject.getInt("numberOfVotes");
			}
	        catch (JSONException e)
	        {

				e.printStackTrace();
			}
    	}

		return totalNumberOfVotes;
	}

	/**
	 * Removes one vote by its deviceTimestamp key and saves the queue back.
	 */
	public void removeVoteJSONObjectFromQueue (String deviceTimeStamp)
	{
		try
		{

			JSONObject queueJSONObject = getCurrentVoteJSONQueue();

			queueJSONObject.remove(deviceTimeStamp);

			Log.e(TAG, "removeVoteJSONObjectFromQueue2: "+queueJSONObject.toString() );


			final String queueJSONObjectString = queueJSONObject.toString();

			saveAsString("kVoteModelQueue", queueJSONObjectString);
		}
		catch (Exception e)
		{

			e.printStackTrace();
		}

	}
	
	/**
	 * Reads the static user only, so this is null until saveCurrentUser or getCurrentUser has
	 * loaded it.
	 */
	public String getToken(){

        if (currentUser == null){
            return null;
        }else {

            return currentUser.getToken();
        }

	}

	/**
	 * Goes to the SQLite store because of the mivo_ prefix; isLoggedIn checks this row.
	 */
	public boolean saveUserToken(String value) {
		return saveAsString("mivo_token4", value);
	}

	public boolean isHasIndexVideoPartner(){

		return getBoolean("mivo_has_index_videopartner");
	}

	public boolean setHasIndexVideoPartner(boolean value){

		return saveBoolean("mivo_has_index_videopartner", value);
	}

    /**
     * Registers defaults, starts an asynchronous fetch and, when it completes, copies remote
     * values into local storage. Returns early when no FirebaseApp is initialized. The callback
     * runs after this method returns, so code reading the values right away still sees the earlier
     * stored ones.
     */
    public void initializeFirebaseRemoteConfig() {
       try {
           if (FirebaseApp.getApps(MivoApplication.getContext()).isEmpty()) {
               return;
           }
           if(FirebaseRemoteConfig.getInstance() == null){
               return;
           }
           final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
           mFirebaseRemoteConfig.setDefaults(defaultFirebaseRemoteConfigMap());
           // cache expiration in seconds
           int timeoutFetchFirebase = 21600;

           try {
               // Within 21600 seconds, six hours, of a successful fetch the cached values are used
               // instead of asking the server again.
               mFirebaseRemoteConfig.fetch(timeoutFetchFirebase).addOnCompleteListener(new OnCompleteListener<Void>() {
                   @Override
                   public void onComplete(@NonNull Task<Void> task) {
                       if (task.isSuccessful()) {
                           Log.d(TAG, "Remote Config, Fetch Succeeded");
                           // activateFetched makes the fetched values visible to the get calls
                           // below. On failure those keep returning the active or default values,
                           // and the copying below still runs.
                           mFirebaseRemoteConfig.activateFetched();
                       } else {
                           Log.d(TAG, "Remote Config, Fetch failed");
                       }

                       // Both offsets are longs; a value of 0 skips its step.
                       Long notificationUpdateLast = mFirebaseRemoteConfig.getLong("notification_update_by_last");
                       Long notificationUpdateLastBoot = mFirebaseRemoteConfig.getLong("notification_update_by_last_boot");
                       String infoNotification = mFirebaseRemoteConfig.getString("notification_info");
                       String alertNotification = mFirebaseRemoteConfig.getString("notification_alert");
                       String titleNotification = mFirebaseRemoteConfig.getString("notification_title");
                       String subtextNotification = mFirebaseRemoteConfig.getString("notification_subtext");
                       // On the first fetch with an offset, the open time is recorded; later
                       // fetches store open time plus offset. Example: open time 1000 and offset
                       // 500 store 1500 under mivo_update_notification.
                       if (notificationUpdateLast > 0) {
                           String timestampOpenApp = getInstance().getAsString("mivo_timestamp_last_open_app",false);
                           if (timestampOpenApp == null || timestampOpenApp.equalsIgnoreCase("")) {
                               getInstance().saveRemoteConfigAsString("mivo_timestamp_last_open_app",
                                       String.valueOf(System.currentTimeMillis()));
                           } else {
                               getInstance().saveRemoteConfigAsString("mivo_update_notification",
                                       String.valueOf(Long.parseLong(timestampOpenApp) + notificationUpdateLast));

                           }
                       }
                       // SystemClock.elapsedRealtime() is the time since boot, including deep
                       // sleep. Example: 1,500 ms since boot plus an offset of 60,000 stores
                       // "61500".
                       if (notificationUpdateLastBoot > 0) {
                           getInstance().saveRemoteConfigAsString("mivo_update_notification_boot",
                                   String.valueOf(SystemClock.elapsedRealtime() + notificationUpdateLastBoot));
                       }

                       // Notification texts are copied only when non-empty, so an empty remote
                       // value keeps the earlier text.
                       if(infoNotification!=null && !infoNotification.equalsIgnoreCase(""))
                           getInstance().saveRemoteConfigAsString("mivo_info_notification", infoNotification);
                       if(alertNotification!=null && !alertNotification.equalsIgnoreCase(""))
                           getInstance().saveRemoteConfigAsString("mivo_alert_notification", alertNotification);
                       if(titleNotification!=null && !titleNotification.equalsIgnoreCase(""))
                           getInstance().saveRemoteConfigAsString("mivo_title_notification", titleNotification);
                       if(subtextNotification!=null && !subtextNotification.equalsIgnoreCase(""))
                           getInstance().saveRemoteConfigAsString("mivo_subtext_notification", subtextNotification);
                       //Get Value from Firebase Remote Config
                       getInstance().saveRemoteConfigAsString(MivoConstant.promoAdsWeekly, mFirebaseRemoteConfig.getString("promo_weekly"));
                       // Values copied through saveRemoteConfigAsString are written even when
                       // empty; unchanged ones are skipped.
                       getInstance().saveRemoteConfigAsString(MivoConstant.promoAdsMonthly, mFirebaseRemoteConfig.getString("promo_monthly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.promoAds3months, mFirebaseRemoteConfig.getString("promo_3months"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.promoAdsYearly, mFirebaseRemoteConfig.getString("promo_yearly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogSubscribe, mFirebaseRemoteConfig.getString("title_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogSubscribe, mFirebaseRemoteConfig.getString("subtitle_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.checkboxDialogSubscribe, mFirebaseRemoteConfig.getString("checkbox_dialog_subscribe"));
                       // The constants named btn1 receive the remote keys named btn2 and the
                       // reverse; the vote and force update dialogs below follow the same
                       // crossing, and populateSubscribeDialogTexts matches it.
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogSubscribeGoogle, mFirebaseRemoteConfig.getString("btn2_dialog_subscribe_google"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogSubscribe, mFirebaseRemoteConfig.getString("btn2_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn2DialogSubscribe, mFirebaseRemoteConfig.getString("btn1_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.counterDialogSubscribe, mFirebaseRemoteConfig.getString("dialog_subscribe_showing"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.priceDialogSubscribe, mFirebaseRemoteConfig.getString("price_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogVoteNonVip, mFirebaseRemoteConfig.getString("title_dialog_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogVoteNonVip, mFirebaseRemoteConfig.getString("subtitle_dialog_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn2DialogVoteNonVip, mFirebaseRemoteConfig.getString("btn1_dialog_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogVoteNonVip, mFirebaseRemoteConfig.getString("btn2_dialog_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.priceDialogVoteGoogleNonVip, mFirebaseRemoteConfig.getString("price_dialog_vote_nonvip_google"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogVoteVip, mFirebaseRemoteConfig.getString("title_dialog_vote_vip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogVoteVip, mFirebaseRemoteConfig.getString("subtitle_dialog_vote_vip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn2DialogVoteVip, mFirebaseRemoteConfig.getString("btn1_dialog_vote_vip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogVoteVip, mFirebaseRemoteConfig.getString("btn2_dialog_vote_vip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.priceDialogVoteGoogleVip, mFirebaseRemoteConfig.getString("price_dialog_vote_vip_google"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogRatingDefault, mFirebaseRemoteConfig.getString("title_dialog_rating_default"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogRating1, mFirebaseRemoteConfig.getString("title_dialog_rating1"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogRating2, mFirebaseRemoteConfig.getString("title_dialog_rating2"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogRating3, mFirebaseRemoteConfig.getString("title_dialog_rating3"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogRating4, mFirebaseRemoteConfig.getString("title_dialog_rating4"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogRating5, mFirebaseRemoteConfig.getString("title_dialog_rating5"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleButtonRating1, mFirebaseRemoteConfig.getString("title_button_rating1"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleButtonRating2, mFirebaseRemoteConfig.getString("title_button_rating2"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleButtonRating3, mFirebaseRemoteConfig.getString("title_button_rating3"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleButtonRating4, mFirebaseRemoteConfig.getString("title_button_rating4"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleButtonRating5, mFirebaseRemoteConfig.getString("title_button_rating5"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.sequenceFacebookAds, mFirebaseRemoteConfig.getString("mivo_facebook_ads_sequence"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btnRemoveAds, mFirebaseRemoteConfig.getString("mivo_btn_remove_ads"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.txtRemoveAds, mFirebaseRemoteConfig.getString("mivo_text_remove_ads"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleRemoveAds, mFirebaseRemoteConfig.getString("mivo_title_remove_ads"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.txtWeekly, mFirebaseRemoteConfig.getString("txt_weekly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.txtMonthly, mFirebaseRemoteConfig.getString("txt_monthly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.txtThreeMonths, mFirebaseRemoteConfig.getString("txt_3months"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.txtYearly, mFirebaseRemoteConfig.getString("txt_yearly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btnWeekly, mFirebaseRemoteConfig.getString("btn_weekly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btnMonthly, mFirebaseRemoteConfig.getString("btn_monthly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btnThreeMonths, mFirebaseRemoteConfig.getString("btn_3months"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btnYearly ,mFirebaseRemoteConfig.getString("btn_yearly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuWeekly ,mFirebaseRemoteConfig.getString("sku_weekly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuMonthly ,mFirebaseRemoteConfig.getString("sku_monthly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSku3Months ,mFirebaseRemoteConfig.getString("sku_3months"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuYearly ,mFirebaseRemoteConfig.getString("sku_yearly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuVideoPremium ,mFirebaseRemoteConfig.getString("sku_video_premium"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuMivoPass ,mFirebaseRemoteConfig.getString("sku_mivo_pass"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuTopupVote ,mFirebaseRemoteConfig.getString("sku_vote_vip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuVoteNonVip ,mFirebaseRemoteConfig.getString("sku_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSkuChangeChannel ,mFirebaseRemoteConfig.getString("sku_change_channel"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSku200Point ,mFirebaseRemoteConfig.getString("mivo_sku_200"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSku1000Point ,mFirebaseRemoteConfig.getString("mivo_sku_1000"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSku12000Point ,mFirebaseRemoteConfig.getString("mivo_sku_12000"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSku17000Point ,mFirebaseRemoteConfig.getString("mivo_sku_1600"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSku25000Point ,mFirebaseRemoteConfig.getString("mivo_sku_25000"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanWeekly ,mFirebaseRemoteConfig.getString("mivo_plan_weekly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanMonthly ,mFirebaseRemoteConfig.getString("mivo_plan_monthly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_Plan3months ,mFirebaseRemoteConfig.getString("mivo_plan_3months"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanYearly ,mFirebaseRemoteConfig.getString("mivo_plan_yearly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanVideoPremium ,mFirebaseRemoteConfig.getString("mivo_plan_video_premium"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanMivopass ,mFirebaseRemoteConfig.getString("mivo_plan_mivopass"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanVoteNonVIP ,mFirebaseRemoteConfig.getString("mivo_plan_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanTopUpVoting ,mFirebaseRemoteConfig.getString("mivo_plan_vote_vip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanChangeChannel ,mFirebaseRemoteConfig.getString("mivo_plan_changechannel"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanPoint1000 ,mFirebaseRemoteConfig.getString("mivo_plan_1000points"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanPoint200 ,mFirebaseRemoteConfig.getString("mivo_plan_200points"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanPoint17000 ,mFirebaseRemoteConfig.getString("mivo_plan_17000points"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanPoint12000 ,mFirebaseRemoteConfig.getString("mivo_plan_12000points"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivo_PlanPoint25000 ,mFirebaseRemoteConfig.getString("mivo_plan_25000points"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoFormatCodaTelkomsel, mFirebaseRemoteConfig.getString("mivo_formatcoda_telkomsel"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoFormatCodaIndosat, mFirebaseRemoteConfig.getString("mivo_formatcoda_indosat"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoFormatCodaThree, mFirebaseRemoteConfig.getString("mivo_formatcoda_three"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoFormatCodaXL, mFirebaseRemoteConfig.getString("mivo_formatcoda_xl"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSenderFromCodaTelkomsel, mFirebaseRemoteConfig.getString("mivo_senderfrom_coda_telkomsel"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSenderFromCodaindosat, mFirebaseRemoteConfig.getString("mivo_senderfrom_coda_indosat"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSenderFromCodaThree, mFirebaseRemoteConfig.getString("mivo_senderfrom_coda_three"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSenderFromCodaXL, mFirebaseRemoteConfig.getString("mivo_senderfrom_coda_xl"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSendToCodaTelkomsel, mFirebaseRemoteConfig.getString("mivo_sendto_coda_telkomsel"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSendToCodaindosat, mFirebaseRemoteConfig.getString("mivo_sendto_coda_indosat"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSendToCodaThree, mFirebaseRemoteConfig.getString("mivo_sendto_coda_three"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoSendToCodaXL, mFirebaseRemoteConfig.getString("mivo_sendto_coda_xl"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoIdAlgolia, mFirebaseRemoteConfig.getString("mivo_id_algolia"));
                       getInstance().saveRemoteConfigAsString("gift", mFirebaseRemoteConfig.getString("gift"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoColourTopTagProduct, mFirebaseRemoteConfig.getString("mivo_colour_top_tag_product"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoBgColourTopTagProduct, mFirebaseRemoteConfig.getString("mivo_bg_colour_top_tag_product"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoTextColourTopTagProduct, mFirebaseRemoteConfig.getString("mivo_text_colour_top_tag_product"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoMaxPriceTalent, mFirebaseRemoteConfig.getString("mivo_max_price_talent"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoProductSample, mFirebaseRemoteConfig.getString("mivo_product_sample"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoTopicEndorse, mFirebaseRemoteConfig.getString("mivo_topic_endorse"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoInstructionEndorse, mFirebaseRemoteConfig.getString("mivo_instructions_endorse"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoTopicPersonal, mFirebaseRemoteConfig.getString("mivo_topic_personal"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoInstructionPersonal, mFirebaseRemoteConfig.getString("mivo_instructions_personal"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoCheckSizeVideo, mFirebaseRemoteConfig.getString("mivo_check_size_video"));
                       // Numeric settings are parsed with Integer.parseInt, and an empty remote
                       // value stores -1, the same unset marker getInt returns. A non-numeric
                       // value makes parseInt throw; the try blocks around the fetch call do not
                       // cover this callback, which runs later.
                       if(mFirebaseRemoteConfig.getString("mivo_show_warning_ads")!=null && !mFirebaseRemoteConfig.getString("mivo_show_warning_ads").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_show_warning_ads", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_show_warning_ads")));
                       }else{
                           getInstance().saveInt("mivo_show_warning_ads", -1);
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_record_by_bigquery")!=null && !mFirebaseRemoteConfig.getString("mivo_record_by_bigquery").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_record_by_bigquery", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_record_by_bigquery")));
                       }else{
                           getInstance().saveInt("mivo_record_by_bigquery", -1);
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_record_by_bigquery_cloudfunction")!=null && !mFirebaseRemoteConfig.getString("mivo_record_by_bigquery_cloudfunction").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_record_by_bigquery_cloudfunction", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_record_by_bigquery_cloudfunction")));
                       }else{
                           getInstance().saveInt("mivo_record_by_bigquery_cloudfunction", -1);
                       }

                       // These two fall back to bundled integer resources rather than -1.
                       if(mFirebaseRemoteConfig.getString("mivo_bigquery_livestreaming")!=null && !mFirebaseRemoteConfig.getString("mivo_bigquery_livestreaming").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_bigquery_livestreaming", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_bigquery_livestreaming")));
                       }else {
                           int integerBigqueryrecord = MivoApplication.getContext().getResources().getInteger(R.integer.record_livestreaming);
                           getInstance().saveInt("mivo_bigquery_livestreaming", integerBigqueryrecord);
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_bigquery_video")!=null && !mFirebaseRemoteConfig.getString("mivo_bigquery_video").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_bigquery_video", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_bigquery_video")));
                       }else {
                           int integerBigqueryrecordVideo = MivoApplication.getContext().getResources().getInteger(R.integer.record_video);
                           getInstance().saveInt("mivo_bigquery_video", integerBigqueryrecordVideo);
                       }

                       // Only the text true or false, ignoring case, changes mivo_change_channel;
                       // any other value leaves it as it was. saveBoolean writes to
                       // SharedPreferences even though the key has the mivo_ prefix.
                       if(mFirebaseRemoteConfig.getString("mivo_codapay_on_changechannel")!=null ){
                           if(mFirebaseRemoteConfig.getString("mivo_codapay_on_changechannel").equalsIgnoreCase("true")){
                               saveBoolean("mivo_change_channel", true);
                           }
                           if(mFirebaseRemoteConfig.getString("mivo_codapay_on_changechannel").equalsIgnoreCase("false")){
                               saveBoolean("mivo_change_channel", false);
                           }

                       }

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoPaymentForeign, mFirebaseRemoteConfig.getString("mivo_payment_foreign"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoTelkomselPayment, mFirebaseRemoteConfig.getString("mivo_telkomsel_payment"));

                       if(mFirebaseRemoteConfig.getString("mivo_prerollvungle_showlimit")!=null && !mFirebaseRemoteConfig.getString("mivo_prerollvungle_showlimit").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_prerollvungle_showlimit", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_prerollvungle_showlimit")));
                       }else{
                           getInstance().saveInt("mivo_prerollvungle_showlimit", -1);
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_prerollvungle_timelimit")!=null && !mFirebaseRemoteConfig.getString("mivo_prerollvungle_timelimit").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_prerollvungle_timelimit", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_prerollvungle_timelimit")));
                       }else{
                           getInstance().saveInt("mivo_prerollvungle_timelimit", -1);
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_midroll_showlimit")!=null && !mFirebaseRemoteConfig.getString("mivo_midroll_showlimit").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_midroll_showlimit", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_midroll_showlimit")));
                       }else{
                           getInstance().saveInt("mivo_midroll_showlimit", -1);
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_midroll_timelimit")!=null && !mFirebaseRemoteConfig.getString("mivo_midroll_timelimit").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_midroll_timelimit", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_midroll_timelimit")));
                       }else{
                           getInstance().saveInt("mivo_midroll_timelimit", -1);
                       }
                       // Falls back to 180 when the remote value is empty.
                       if(mFirebaseRemoteConfig.getString("mivo_midroll_time")!=null && !mFirebaseRemoteConfig.getString("mivo_midroll_time").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoTimeShowMidroll, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_midroll_time")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoTimeShowMidroll, 180);
                       }
                       // Falls back to 150 when the remote value is empty.
                       if(mFirebaseRemoteConfig.getString("mivo_show_video_recomendation")!=null && !mFirebaseRemoteConfig.getString("mivo_show_video_recomendation").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.showVideoRecomendation, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_show_video_recomendation")));
                       }else{
                           getInstance().saveInt(MivoConstant.showVideoRecomendation, 150);
                       }
                       getInstance().saveRemoteConfigAsString(MivoConstant.counterDialogRating, mFirebaseRemoteConfig.getString("counter_dialog_rating"));
                       // Kept on the application object instead of in storage.
                       MivoApplication.setSkuDialogSubscription(mFirebaseRemoteConfig.getString("sku_ads_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.newsPopupWinnerUrlDefault, mFirebaseRemoteConfig.getString("mivo_votingwinner_url"));
                       // These go through saveAsString, so they are rewritten with a fresh
                       // timestamp on every completed fetch, even when unchanged.
                       getInstance().saveAsString(MivoConstant.newsUpdateUrl, mFirebaseRemoteConfig.getString("mivo_newsupdate_url"));
                       getInstance().saveAsString("mivo_newsupdate_url_potrait", mFirebaseRemoteConfig.getString("mivo_newsupdate_url_potrait"));

                       System.out.println("news banget newsupdate "+getInstance().getAsString(MivoConstant.newsUpdateUrl, true)+"-"+mFirebaseRemoteConfig.getString("mivo_newsupdate_url"));
                       System.out.println("news banget newsupdate portrait"+getInstance().getAsString("mivo_newsupdate_url_potrait", true)+"-"+mFirebaseRemoteConfig.getString("mivo_newsupdate_url_potrait"));

                       getInstance().saveAsString(MivoConstant.newsUpdateTimestamp, mFirebaseRemoteConfig.getString("mivo_newsupdate_timestamp"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.isVungleFlag, mFirebaseRemoteConfig.getString("mivo_vungle_flag"));
                       getInstance().saveAsString(MivoConstant.interstitialFlag, mFirebaseRemoteConfig.getString("mivo_interstitial_flag"));
                       System.out.println("test interstitial remote "+ getInstance().getAsString(MivoConstant.interstitialFlag,true));
                       getInstance().saveRemoteConfigAsString(MivoConstant.interstitialFromOtherActivityFlag, mFirebaseRemoteConfig.getString("mivo_interstitial_from_otheractivity_flag"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.chatFlag, mFirebaseRemoteConfig.getString("mivo_chat_flag"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.commentFlag, mFirebaseRemoteConfig.getString("mivo_comment_flag"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.isOrangeToastFlag, mFirebaseRemoteConfig.getString("mivo_orange_toast_flag"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.isPlayStreamingWhenChannelView, mFirebaseRemoteConfig.getString("mivo_playstreaming_whenchannelview"));
                       // Every completed fetch puts the stored channel position back to 0 and the
                       // video page back to 1 whenever they differ.
                       getInstance().saveRemoteConfigAsString(MivoConstant.lastPositionChannel, "0");
                       getInstance().saveRemoteConfigAsString(MivoConstant.lastPositionVideoPage, "1");



                       // Cleared on every completed fetch.
                       getInstance().saveBoolean("mivo_click_trial_live", false);
                       getInstance().saveRemoteConfigAsString("mivo_interstitial", mFirebaseRemoteConfig.getString("mivo_interstitial"));
                       getInstance().saveRemoteConfigAsString("mivo_topbanner", mFirebaseRemoteConfig.getString("mivo_topbanner"));
                       getInstance().saveRemoteConfigAsString("mivo_countlivestreaming_tv", mFirebaseRemoteConfig.getString("mivo_countlivestreaming_tv"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoNextSendSms, mFirebaseRemoteConfig.getString("mivo_next_send_sms"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoPrimaryPreroll, mFirebaseRemoteConfig.getString("mivo_primary_preroll"));
                       

                       // Force update settings fall back to bundled resource integers.
                       if(mFirebaseRemoteConfig.getString("mivo_is_forceupdate")!=null && !mFirebaseRemoteConfig.getString("mivo_is_forceupdate").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoIsForceUpdate, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_is_forceupdate")));
                       }else {
                           int isForceUpdate = MivoApplication.getContext().getResources().getInteger(R.integer.is_force_update);
                           getInstance().saveInt(MivoConstant.mivoIsForceUpdate, isForceUpdate);
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_version_forceupdate")!=null && !mFirebaseRemoteConfig.getString("mivo_version_forceupdate").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoVersionForceUpdate, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_version_forceupdate")));
                       }else {
                           int versionForceUpdate = MivoApplication.getContext().getResources().getInteger(R.integer.version_force_update);
                           getInstance().saveInt(MivoConstant.mivoVersionForceUpdate, versionForceUpdate);
                       }


                       // An empty remote value stores a fixed fallback address.
                       if(mFirebaseRemoteConfig.getString("mivo_url_espay")!=null && !mFirebaseRemoteConfig.getString("mivo_url_espay").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString("mivo_url_espay", mFirebaseRemoteConfig.getString("mivo_url_espay"));
                       }else {
                           getInstance().saveRemoteConfigAsString("mivo_url_espay", "https://www.payment.example/pay?eid=");
                       }
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogForceUpdate, mFirebaseRemoteConfig.getString("title_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogForceUpdate, mFirebaseRemoteConfig.getString("subtitle_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.checkboxDialogForceUpdate, mFirebaseRemoteConfig.getString("checkbox_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogForceUpdate, mFirebaseRemoteConfig.getString("btn2_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn2DialogForceUpdate, mFirebaseRemoteConfig.getString("btn1_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoLinkForceUpdate, mFirebaseRemoteConfig.getString("link_force_update"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoDfpUrl, mFirebaseRemoteConfig.getString("mivo_dfp_url"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReferrralImaDfp, mFirebaseRemoteConfig.getString("mivo_referral_ima_dfp"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoCloudFunctionVersion, mFirebaseRemoteConfig.getString("mivo_cloud_function_version"));

                       // Placement ids fall back to fixed placeholder strings when the remote
                       // value is empty.
                       if(mFirebaseRemoteConfig.getString("mivo_native_placement_id_ads")!=null && !mFirebaseRemoteConfig.getString("mivo_native_placement_id_ads").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoNativePlacementIdAds, mFirebaseRemoteConfig.getString("mivo_native_placement_id_ads"));
                       }else {
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoNativePlacementIdAds, "YOUR_NATIVE_PLACEMENT_ID");
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_native_placement_id_premium_ads")!=null && !mFirebaseRemoteConfig.getString("mivo_native_placement_id_premium_ads").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoNativePlacementIdPremiumAds, mFirebaseRemoteConfig.getString("mivo_native_placement_id_premium_ads"));
                       }else {
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoNativePlacementIdPremiumAds, "YOUR_NATIVE_PREMIUM_PLACEMENT_ID");
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_fb_preroll_placement_id_ads")!=null && !mFirebaseRemoteConfig.getString("mivo_fb_preroll_placement_id_ads").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoFbPrerollPlacementIdAds, mFirebaseRemoteConfig.getString("mivo_fb_preroll_placement_id_ads"));
                       }else {
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoFbPrerollPlacementIdAds, "YOUR_PREROLL_PLACEMENT_ID");
                       }

                       // The grace days that isVIPUser subtracts come from this setting, with a
                       // bundled default.
                       if(mFirebaseRemoteConfig.getString("mivo_uservipdate_mixpanel")!=null && !mFirebaseRemoteConfig.getString("mivo_uservipdate_mixpanel").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoUserVipDateMixpanel, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_uservipdate_mixpanel")));
                       }else {
                           getInstance().saveInt(MivoConstant.mivoUserVipDateMixpanel, MivoApplication.getContext().getResources().getInteger(R.integer.uservipdate_mixpanel));
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_premium_level")!=null && !mFirebaseRemoteConfig.getString("mivo_premium_level").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoShowPremiumLevel, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_premium_level")));
                       }else {
                           getInstance().saveInt(MivoConstant.mivoShowPremiumLevel, -1);
                       }
                       // 16 is the minimum SDK level that isSupportLiveStreaming uses when nothing
                       // is set remotely.
                       if(mFirebaseRemoteConfig.getString("mivo_livestreaming_term_api")!=null && !mFirebaseRemoteConfig.getString("mivo_livestreaming_term_api").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoLivestreamingTermApi, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_livestreaming_term_api")));
                       }else {
                           getInstance().saveInt(MivoConstant.mivoLivestreamingTermApi, 16);
                       }
                       // Falls back to 0 when the remote value is empty.
                       if(mFirebaseRemoteConfig.getString("mivo_is_use_timer_countviewer")!=null && !mFirebaseRemoteConfig.getString("mivo_is_use_timer_countviewer").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.MIVO_IS_TIMER_COUNTVIEWER, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_is_use_timer_countviewer")));
                       }else {
                           getInstance().saveInt(MivoConstant.MIVO_IS_TIMER_COUNTVIEWER, 0);
                       }

                       // Falls back to 20 when the remote value is empty.
                       if(mFirebaseRemoteConfig.getString("mivo_timer_countviewer")!=null && !mFirebaseRemoteConfig.getString("mivo_timer_countviewer").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.MIVO_TIMER_COUNTVIEWER, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_timer_countviewer")));
                       }else {
                           getInstance().saveInt(MivoConstant.MIVO_TIMER_COUNTVIEWER, 20);
                       }

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoLivestreamingCountry, mFirebaseRemoteConfig.getString("mivo_livestream_by_listcountry"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoLivestreamingTermDevice, mFirebaseRemoteConfig.getString("mivo_livestreaming_term_device"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoLivestreamingTermMesssage, mFirebaseRemoteConfig.getString("mivo_livestreaming_term_message"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoRoomChatLiveStreaming, mFirebaseRemoteConfig.getString("mivo_roomchat_livestreaming"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoOperatorCodapay, mFirebaseRemoteConfig.getString("mivo_operator_codapay"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportBtn1Value, mFirebaseRemoteConfig.getString("mivo_report_btn1_value"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportBtn2Value, mFirebaseRemoteConfig.getString("mivo_report_btn2_value"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportBtn3Value, mFirebaseRemoteConfig.getString("mivo_report_btn3_value"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportBtn1Text, mFirebaseRemoteConfig.getString("mivo_report_btn1_text"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportBtn2Text, mFirebaseRemoteConfig.getString("mivo_report_btn2_text"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportBtn3Text, mFirebaseRemoteConfig.getString("mivo_report_btn3_text"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportTitle, mFirebaseRemoteConfig.getString("mivo_report_title"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportMessage, mFirebaseRemoteConfig.getString("mivo_report_message"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportTitleOther, mFirebaseRemoteConfig.getString("mivo_report_title_other"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportMessageOther, mFirebaseRemoteConfig.getString("mivo_report_message_other"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoExampleReport, mFirebaseRemoteConfig.getString("mivo_example_report"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportSubmit, mFirebaseRemoteConfig.getString("mivo_report_submit"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReportCancel, mFirebaseRemoteConfig.getString("mivo_report_cancel"));

                       getInstance().saveRemoteConfigAsString("mivo_list_winner", mFirebaseRemoteConfig.getString("mivo_list_winner"));
                       getInstance().saveRemoteConfigAsString("mivo_level_up_url", mFirebaseRemoteConfig.getString("mivo_level_up_url"));
                       getInstance().saveRemoteConfigAsString("mivo_gift_url", mFirebaseRemoteConfig.getString("mivo_gift_url"));
                       getInstance().saveRemoteConfigAsString("mivo_votingwinner_url", mFirebaseRemoteConfig.getString("mivo_votingwinner_url"));
                       getInstance().saveRemoteConfigAsString("mivo_topup_url", mFirebaseRemoteConfig.getString("mivo_topup_url"));
                       getInstance().saveRemoteConfigAsString("mivo_test_url", mFirebaseRemoteConfig.getString("mivo_test_url"));
                       getInstance().saveRemoteConfigAsString("mivo_topup_menu", mFirebaseRemoteConfig.getString("mivo_topup_menu"));
                       getInstance().saveRemoteConfigAsString("mivo_topup_diskon", mFirebaseRemoteConfig.getString("mivo_topup_diskon"));
                       getInstance().saveRemoteConfigAsString("mivo_espay_order_url", mFirebaseRemoteConfig.getString("mivo_espay_order_url"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.codePromoDeclineCheckOut, mFirebaseRemoteConfig.getString("mivo_promocode_decline_checkout"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.buyerGuaranteeTitle, mFirebaseRemoteConfig.getString("mivo_title_buyer_guarantee"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.buyerGuaranteeMessage, mFirebaseRemoteConfig.getString("mivo_message_buyer_guarantee"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.returnPolicyTitle, mFirebaseRemoteConfig.getString("mivo_return_policy_title"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.returnPolicyMessage, mFirebaseRemoteConfig.getString("mivo_return_policy_message"));


                       getInstance().saveRemoteConfigAsString(MivoConstant.MIVO_SHARE_PRODUCT, mFirebaseRemoteConfig.getString("mivo_share_product"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.MIVO_SHARE_VIDEO, mFirebaseRemoteConfig.getString("mivo_share_video"));


                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoBannerUrl, mFirebaseRemoteConfig.getString("mivo_banner_url"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoBannerCountry, mFirebaseRemoteConfig.getString("mivo_banner_country"));
                       // Banner, icon and country switches fall back to 0 when the remote value is
                       // empty.
                       if(mFirebaseRemoteConfig.getString("mivo_show_banner")!=null && !mFirebaseRemoteConfig.getString("mivo_show_banner").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoShowBanner, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_show_banner")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoShowBanner, 0);
                       }


                       if(mFirebaseRemoteConfig.getString("mivo_show_live_streaming_icon")!=null && !mFirebaseRemoteConfig.getString("mivo_show_live_streaming_icon").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.showLiveStreamingIcon, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_show_live_streaming_icon")));
                       }else{
                           getInstance().saveInt(MivoConstant.showLiveStreamingIcon, 0);
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_live_stream_bycountry")!=null && !mFirebaseRemoteConfig.getString("mivo_live_stream_bycountry").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.showLiveStreamingByCountry, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_live_stream_bycountry")));
                       }else{
                           getInstance().saveInt(MivoConstant.showLiveStreamingByCountry, 0);
                       }

                       // Preview and output sizes fall back to bundled resource integers.
                       if(mFirebaseRemoteConfig.getString("mivo_livestream_width_preview")!=null && !mFirebaseRemoteConfig.getString("mivo_livestream_width_preview").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoLivestreamWidthPreview, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_livestream_width_preview")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoLivestreamWidthPreview, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamWidthPreview));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_livestream_height_preview")!=null && !mFirebaseRemoteConfig.getString("mivo_livestream_height_preview").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoLivestreamHeightPreview, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_livestream_height_preview")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoLivestreamHeightPreview, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamHeightPreview));
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_livestream_width_output")!=null && !mFirebaseRemoteConfig.getString("mivo_livestream_width_output").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoLivestreamWidthOutput, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_livestream_width_output")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoLivestreamWidthOutput, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamWidthOutput));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_livestream_height_output")!=null && !mFirebaseRemoteConfig.getString("mivo_livestream_height_output").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoLivestreamHeightOutput, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_livestream_height_output")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoLivestreamHeightOutput, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamHeightOutput));
                       }

                       // Withdrawal and fee texts fall back to bundled strings.
                       if(mFirebaseRemoteConfig.getString("mivo_withdrawal_limit")!=null && !mFirebaseRemoteConfig.getString("mivo_withdrawal_limit").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoMinimumWithdrawal, mFirebaseRemoteConfig.getString("mivo_withdrawal_limit"));
                       }else{
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoMinimumWithdrawal, MivoApplication.getContext().getResources().getString(R.string.withdrawal_minimum));
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_service_fee_talent")!=null && !mFirebaseRemoteConfig.getString("mivo_service_fee_talent").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoServiceFeeTalent, mFirebaseRemoteConfig.getString("mivo_service_fee_talent"));
                       }else{
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoServiceFeeTalent, MivoApplication.getContext().getResources().getString(R.string.service_fee_talent));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_first_speed")!=null && !mFirebaseRemoteConfig.getString("mivo_first_speed").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoFirstSpeedVote, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_first_speed")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoFirstSpeedVote, MivoApplication.getContext().getResources().getInteger(R.integer.first_speed_voting));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_second_speed")!=null && !mFirebaseRemoteConfig.getString("mivo_second_speed").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoSecondSpeedVote, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_second_speed")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoSecondSpeedVote, MivoApplication.getContext().getResources().getInteger(R.integer.second_speed_voting));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_start_point")!=null && !mFirebaseRemoteConfig.getString("mivo_start_point").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoStartPoint, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_start_point")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoStartPoint, MivoApplication.getContext().getResources().getInteger(R.integer.mivo_start_point));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_trivia_point")!=null && !mFirebaseRemoteConfig.getString("mivo_trivia_point").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoTriviaPoint, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_trivia_point")));
                       }else{
                           getInstance().saveInt(MivoConstant.mivoTriviaPoint, MivoApplication.getContext().getResources().getInteger(R.integer.mivo_trivia_point));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_warning_withdrawal")!=null && !mFirebaseRemoteConfig.getString("mivo_warning_withdrawal").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoWithdrawalMessage, mFirebaseRemoteConfig.getString("mivo_warning_withdrawal"));
                       }else{
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoWithdrawalMessage, MivoApplication.getContext().getResources().getString(R.string.failed_bank_withdrawal));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_withdrawal_info")!=null && !mFirebaseRemoteConfig.getString("mivo_withdrawal_info").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoWithdrawalInfo, mFirebaseRemoteConfig.getString("mivo_withdrawal_info"));
                       }else{
                           getInstance().saveRemoteConfigAsString(MivoConstant.mivoWithdrawalInfo, MivoApplication.getContext().getResources().getString(R.string.info_withdrawal));
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_max_upload")!=null && !mFirebaseRemoteConfig.getString("mivo_max_upload").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.MIVO_MAX_UPLOAD, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_max_upload")));
                       }else{
                           getInstance().saveInt(MivoConstant.MIVO_MAX_UPLOAD, MivoApplication.getContext().getResources().getInteger(R.integer.max_upload));
                       }

                       Log.d(TAG, "Remote Config, sending crash donnnnne aaaaaad");

                   }
               });
           }catch (Exception e){
               // Covers only errors raised while starting the fetch, not those inside the
               // listener.
               System.out.println("sending crash aaaaaad 1 "+e.getMessage());
               e.printStackTrace();
           }
       }catch( IllegalStateException ex ) {
           // IllegalStateException is caught before RuntimeException because it is a subclass;
           // Java rejects the reverse order.
           System.out.println("asending crash aaaaad 2 "+ex.getMessage());

           Crashlytics.log(Log.ERROR,TAG, ex.getMessage() );

       } catch (RuntimeException ex) {
           System.out.println("sending crash aaaaaad 3 "+ex.getMessage());

           Crashlytics.log(Log.ERROR,TAG, "init firebase "+ex.getMessage() );
       }

   }

    /**
     * Starts an asynchronous device lookup when any of the three device keys is missing, then
     * returns the stored brand text. The callback stores the values later, so the call that starts
     * the lookup may get null while later calls get text such as Maker Name - Model.
     */
    public String getDeviceBrands() {
        if (getAsString("mivo_brand_device", false) == null || getAsString("mivo_manufacture_device", false) == null || getAsString("mivo_model_device", false) == null) {
            DeviceName.with(MivoApplication.getContext()).request(new DeviceName.Callback() {
                @Override
                public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                    // Format: manufacturer, a space, market name, a spaced dash, then model.
                    deviceName = info.manufacturer + " " + info.marketName + " - " + info.model;
                    saveAsString("mivo_brand_device", deviceName);
                    saveAsString("mivo_manufacture_device", info.manufacturer);
                    saveAsString("mivo_model_device", info.model);
                }
            });
        }
        return getAsString("mivo_brand_device", false);
    }

    /**
     * Uses the stored user country, or on first call the device locale's country, which it saves.
     * US stays only if reading the locale throws. The country is then checked against the
     * supported list.
     */
    public boolean isCountrySupportLiveStreaming() {
        String selectedCountryName = null;
        boolean result = false;

        if (getInstance().getAsString("mivo_usercountry", false) == null) {
            String countryName = "US";
            try {
                countryName = MivoApplication.getAppContext().getResources().getConfiguration().locale.getCountry();
            } catch (Exception e) {
                Log.d(TAG, "error get country by device " + e.getMessage());
            }
            selectedCountryName = countryName;
            getInstance().saveAsString("mivo_usercountry", countryName);
        } else {
            selectedCountryName = getInstance().getAsString("mivo_usercountry", false);
        }

        if (selectedCountryName != null) {
            result = checkCountryLivestreaming(selectedCountryName);
        }
        return result;
    }

    /**
     * A non-empty stored list, split on commas with any surrounding spaces, replaces the bundled
     * array entirely. Example: AA, BB becomes AA and BB, and bb matches ignoring case. Errors give
     * false.
     */
    private boolean checkCountryLivestreaming(String selectedCountryName) {
        try {
            Boolean isSelectedCountry = false;
            if (getAsString(MivoConstant.mivoLivestreamingCountry, false) != null && !getAsString(MivoConstant.mivoLivestreamingCountry, false).equalsIgnoreCase("")) {
                List<String> items = Arrays.asList(getAsString(MivoConstant.mivoLivestreamingCountry, false).split("\\s*,\\s*"));
                for (String country : items) {
                    if (country.equalsIgnoreCase(selectedCountryName)) {
                        isSelectedCountry = true;
                        break;
                    }
                }
            } else {
                String[] supportedCountry = MivoApplication.getContext().getResources().getStringArray(R.array.countrySupportLiveStreaming);
                for (String country : supportedCountry) {
                    if (country.equalsIgnoreCase(selectedCountryName)) {
                        isSelectedCountry = true;
                        break;
                    }
                }
            }
            return isSelectedCountry;
        } catch (final RuntimeException e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
            return false;
        }
    }

    /**
     * True when the device model is listed or the SDK level reaches the stored minimum, which is
     * seeded with 16 when unset. Example: SDK 21 against 16 passes; a listed model passes at any
     * level.
     */
    public boolean isSupportLiveStreaming() {
        // checking supported api version
        if (getInt(MivoConstant.mivoLivestreamingTermApi) == -1) {
            saveInt(MivoConstant.mivoLivestreamingTermApi, 16);
        }

        if (isDeviceSupportLiveStreaming() || Build.VERSION.SDK_INT >= getInt(MivoConstant.mivoLivestreamingTermApi)){
            return true;
        }
        return false;
    }

    /**
     * Calls getDeviceBrands first so the model key gets filled, but the lookup finishes
     * asynchronously; until it does, the model reads as null, which matches no entry.
     */
    public boolean isDeviceSupportLiveStreaming() {
        Boolean isSelectedDevice = false;
        getDeviceBrands();
        if (getAsString(MivoConstant.mivoLivestreamingTermDevice, false) != null && !getAsString(MivoConstant.mivoLivestreamingTermDevice, false).equalsIgnoreCase("")) {
            List<String> items = Arrays.asList(getAsString(MivoConstant.mivoLivestreamingTermDevice, false).split("\\s*,\\s*"));
            for (String devices : items) {
                Log.d(TAG, getAsString("mivo_model_device", false) + "TEST DEVICE " + devices);
                if (devices.equalsIgnoreCase(getAsString("mivo_model_device", false))) {
                    isSelectedDevice = true;
                    break;
                }
            }
        } else {
            String[] supportedDevices = MivoApplication.getContext().getResources().getStringArray(R.array.deviceSupportLiveStreaming);
            for (String devices : supportedDevices) {
                Log.d(TAG, getAsString("mivo_model_device", false) + "TEST DEVICE " + devices);
                if (devices.equalsIgnoreCase(getAsString("mivo_model_device", false))) {
                    isSelectedDevice = true;
                    break;
                }
            }
        }
        return isSelectedDevice;
    }


    public boolean isOperatorSupportCodapay(String myPhonePrefix) {
        Boolean isSupported = false;
        // The phone prefix must equal a stored entry, or the prefix field of a bundled entry,
        // ignoring case; a stored non-empty list overrides the bundled array.
        if (getAsString(MivoConstant.mivoOperatorCodapay, false) != null && !getAsString(MivoConstant.mivoOperatorCodapay, false).equalsIgnoreCase("")) {
            List<String> items = Arrays.asList(getAsString(MivoConstant.mivoOperatorCodapay, false).split("\\s*,\\s*"));
            for (String operator : items) {
                Log.d(TAG, myPhonePrefix + "TEST OPERATOR " + operator);
                if (operator.equalsIgnoreCase(myPhonePrefix)) {
                    isSupported = true;
                    break;
                }
            }
        } else {
            String[] supportedOperator = MivoApplication.getContext().getResources().getStringArray(R.array.operatorSupportCodapay);
            for (String operator : supportedOperator) {
                Log.d(TAG, myPhonePrefix + "TEST OPERATOR . " + operator);
                // Bundled entries carry extra comma-separated fields, and only the first is
                // compared: an entry P,Q matches the prefix P.
                if (operator.split(",")[0].equalsIgnoreCase(myPhonePrefix)) {
                    isSupported = true;
                    break;
                }
            }
        }
        return isSupported;
    }

    /**
     * Defaults handed to Remote Config before the fetch; every value is a string. Until a fetch is
     * activated, get calls for these keys return these values.
     */
    private Map<String, Object> defaultFirebaseRemoteConfigMap() {
        Map<String, Object> channelsMap = new HashMap<>();
        channelsMap.put(MivoConstant.LIVESTREAM_AUDIO_BITRATE_KBPS, "96");
        channelsMap.put(MivoConstant.LIVESTREAM_AUDIO_SAMPLERATEHZ, "44100");
        channelsMap.put(MivoConstant.LIVESTREAM_AUDIO_NUMBER_OF_CHANNELS, "2");

        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_SIZE_WIDTH, "960");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_SIZE_HEIGHT, "540");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_FRAME_RATE, "30");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MAX_FRAME_RATE, "30");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MIN_FRAME_RATE, "15");

        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_BIT_RATE, "1000000");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MAX_BIT_RATE, "1200000");
        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MIN_BIT_RATE, "500000");

        channelsMap.put(MivoConstant.LIVESTREAM_VIDEO_MAX_KEY_FRAME_INTERVAL, "60");
        channelsMap.put(MivoConstant.SHOULD_HIDE_WALLET_IMAGE_ON_MIVO_LIVE, "true");
        channelsMap.put(MivoConstant.SHOULD_HIDE_WITHDRAW_BALANCE_BUTTON_ON_MIVO_LIVE, "true");
        channelsMap.put(MivoConstant.MIVO_LIVE_GATHERING_COUNT_INITIAL_VALUE, "2");
        channelsMap.put(MivoConstant.MIVO_LIVE_GATHERING_RANDOMIZER_SECONDS_INTERVAL, "3");
        channelsMap.put(MivoConstant.MIVO_LIVE_STREAM_PING_SECONDS_INTERVAL, "15");

        channelsMap.put(MivoConstant.MIVO_LIVE_FACEBOOK_SHARE_DESCRIPTION, "I am Live! View on Vidora App now!");
        channelsMap.put(MivoConstant.MIVO_LIVE_FACEBOOK_SHARE_LINK, "http://www.vidora.example/live/");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING1_TITLE, "Ayo buat konten video live yang menarik dan disukai oleh banyak orang.");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING2_TITLE, "Beritahukan teman kamu melalui Facebook sehingga banyak yang menonton");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING3_TITLE, "Bisa interaksi dengan fans kamu dengan membuat pertanyaan dan voting");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING4_TITLE, "Tarik duit apabila saldo kamu telah mencukupi");

        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING1_DESC, "Menyanyi, menari, atau bahkan aksi komedi lucu yang mengundang tawa. Apapun bakatmu, tunjukan di Vidora");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING2_DESC, "Semakin banyak yang menonton, semakin banyak pula duit yang dihasilkan.");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING3_DESC, "Semakin banyak yang voting, semakin banyak duit yang kamu");
        channelsMap.put(MivoConstant.MIVO_LIVE_ON_BOARDING4_DESC, "Jadi kaya raya dan terkenal berkat Vidora, siapa yang nggak mau?");

        channelsMap.put(MivoConstant.MIVO_LIVE_WITHDRAW_TIPS_STRING, "Uang yang kamu hasilkan update secara live");
        channelsMap.put(MivoConstant.MIVO_LIVE_ASK_TIPS_STRING, "Fitur Tanya untuk membuat pertanyaan ke fans dan kamu mendapatkan duit tambahan");
        return channelsMap;
    }

    /**
     * Reads the active remote value directly, without the local copies made after a fetch.
     */
    public String getFirebaseRemoteConfigValueAsString(String key) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return mFirebaseRemoteConfig.getString(key);
    }

    /**
     * The long value is cast to int, so values beyond the int range wrap.
     */
    public int getFirebaseRemoteConfigValueAsInt(String key) {
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        return (int) mFirebaseRemoteConfig.getLong(key);
    }

    /*
     * Fills in default preference values for the remote configuration keys when they are missing or empty.
     */
    public void showFirebaseConfig(){

        // Each check reads with the age rule off, so only a missing or empty value gets its
        // default; a present value of any age stays.
        try {

            if (MivoPreferencesManager.getInstance().getAsString("mivo_espay_order_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_espay_order_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_espay_order_url", MivoConstant.espayOrderUrlDefault);
            }

            if(MivoPreferencesManager.getInstance().getAsString("mivo_topup_menu", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_topup_menu", false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString("mivo_topup_menu", MivoApplication.getContext().getResources().getString(R.string.main_top_up));
            }

            if(MivoPreferencesManager.getInstance().getAsString("mivo_topup_diskon", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_topup_diskon", false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString("mivo_topup_diskon", MivoApplication.getContext().getResources().getString(R.string.main_top_up_discount));
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_topup_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_topup_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_topup_url", MivoConstant.topupUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_test_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_test_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_test_url", "file:///android_asset/winner/banner.html");
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_list_winner", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_list_winner", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_list_winner", MivoConstant.newsPopupListWinnerUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_level_up_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_level_up_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_level_up_url", MivoConstant.newsPopupLevelUpUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_gift_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_gift_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_gift_url", MivoConstant.newsPopupGiftUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_votingwinner_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_votingwinner_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_votingwinner_url", MivoConstant.newsPopupWinnerUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateUrl, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateUrl, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.newsUpdateUrl, MivoConstant.newsUpdateUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_newsupdate_url", MivoConstant.newsUpdateUrlDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateTimestamp, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.newsUpdateTimestamp, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.newsUpdateTimestamp, MivoConstant.newsUpdateTimestamptDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_timestamp", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_timestamp", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_newsupdate_timestamp", MivoConstant.newsUpdateTimestamptDefault);
            }

            if (MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url_potrait", false) == null || MivoPreferencesManager.getInstance().getAsString("mivo_newsupdate_url_potrait", false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString("mivo_newsupdate_url_potrait", MivoConstant.newsUpdateUrlPortraitDefault);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTelkomselPayment, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTelkomselPayment, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTelkomselPayment, MivoConstant.openWithGooglepay);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoPaymentForeign, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoPaymentForeign, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoPaymentForeign, MivoConstant.openWithGooglepay.toLowerCase());
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnRemoveAds, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnRemoveAds, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnRemoveAds, MivoApplication.getContext().getResources().getString(R.string.premium_btn_subscription));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtRemoveAds, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtRemoveAds, MivoApplication.getContext().getResources().getString(R.string.premium_ls_header_pkg));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleRemoveAds, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.titleRemoveAds, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.titleRemoveAds, MivoApplication.getContext().getResources().getString(R.string.premium_ab_title));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtWeekly, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_weekly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtMonthly, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_monthly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtThreeMonths, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtThreeMonths, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtThreeMonths, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_3months));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.txtYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.txtYearly, MivoApplication.getContext().getResources().getString(R.string.premium_ls_pkg_yearly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnWeekly, MivoApplication.getContext().getResources().getString(R.string.premium_btn_weekly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnMonthly, MivoApplication.getContext().getResources().getString(R.string.premium_btn_month));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnThreeMonths, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnThreeMonths, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnThreeMonths, MivoApplication.getContext().getResources().getString(R.string.premium_btn_3months));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.btnYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.btnYearly, MivoApplication.getContext().getResources().getString(R.string.premium_btn_yearly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuVideoPremium, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuVideoPremium, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuVideoPremium, MivoApplication.getContext().getResources().getString(R.string.skuVideoPremium));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMivoPass, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMivoPass, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuMivoPass, MivoApplication.getContext().getResources().getString(R.string.skuMivoPass));
            }

            // The default here is the key constant mivoSkuWeekly itself, not the value stored
            // under it.
            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuChangeChannel, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuChangeChannel, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuChangeChannel, MivoConstant.mivoSkuWeekly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuWeekly, MivoApplication.getContext().getResources().getString(R.string.skuWeekly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuMonthly, MivoApplication.getContext().getResources().getString(R.string.skuMonthly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku3Months, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku3Months, MivoApplication.getContext().getResources().getString(R.string.sku3Months));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSkuYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSkuYearly, MivoApplication.getContext().getResources().getString(R.string.skuYearly));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku1000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku1000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint1000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku200Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku200Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint200));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku12000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku12000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint12000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku17000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku17000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint17000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoSku25000Point, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoSku25000Point, MivoApplication.getContext().getResources().getString(R.string.skuPoint25000));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanWeekly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanWeekly, MivoConstant.mivoPlanWeekly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMonthly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMonthly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanMonthly, MivoConstant.mivoPlanMonthly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_Plan3months, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_Plan3months, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_Plan3months, MivoConstant.mivoPlan3Months);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanYearly, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanYearly, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanYearly, MivoConstant.mivoPlanYearly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVideoPremium, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVideoPremium, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanVideoPremium, MivoConstant.mivoPlanVideoPremium);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMivopass, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanMivopass, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanMivopass, MivoConstant.mivoPlanMivoPass);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanTopUpVoting, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanTopUpVoting, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanTopUpVoting, MivoConstant.mivoPlanTopUpVoting);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVoteNonVIP, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanVoteNonVIP, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanVoteNonVIP, MivoConstant.mivoPlanTopUpNonVIP);
            }

            // Likewise defaults to the key constant mivo_PlanWeekly itself.
            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanChangeChannel, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanChangeChannel, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanChangeChannel, MivoConstant.mivo_PlanWeekly);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint1000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint1000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint1000, MivoConstant.mivoPlanTopUp1000);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint200, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint200, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint200, MivoConstant.mivoPlanTopUp200);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint17000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint17000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint17000, MivoConstant.mivoPlanTopUp1700);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint12000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint12000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint12000, MivoConstant.mivoPlanTopUp12000);
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint25000, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivo_PlanPoint25000, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivo_PlanPoint25000, MivoConstant.mivoPlanTopUp25000);
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoNextSendSms,  "" + MivoApplication.getContext().getResources().getString(R.string.open_sms));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoNextSendSms, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoNextSendSms,  "" + MivoApplication.getContext().getResources().getString(R.string.open_sms));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaTelkomsel, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaTelkomsel, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaTelkomsel, MivoApplication.getContext().getResources().getString(R.string.formatcoda_telkomsel));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaIndosat, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaIndosat, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaIndosat, MivoApplication.getContext().getResources().getString(R.string.formatcoda_indosat));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaThree, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaThree, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaThree, MivoApplication.getContext().getResources().getString(R.string.formatcoda_three));
            }

            if (getInstance().getAsString(MivoConstant.mivoFormatCodaXL, false) == null || getInstance().getAsString(MivoConstant.mivoFormatCodaXL, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoFormatCodaXL, MivoApplication.getContext().getResources().getString(R.string.formatcoda_xl));
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaTelkomsel, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaTelkomsel, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaTelkomsel, "99433");
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaindosat, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaindosat, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaindosat, "99288");
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaThree, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaThree, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaThree, "95333");
            }

            if (getInstance().getAsString(MivoConstant.mivoSenderFromCodaXL, false) == null || getInstance().getAsString(MivoConstant.mivoSenderFromCodaXL, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSenderFromCodaXL, "DCBCoda");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaTelkomsel, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaTelkomsel, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaTelkomsel, "99433");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaindosat, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaindosat, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaindosat, "99288");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaThree, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaThree, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaThree, "95333");
            }

            if (getInstance().getAsString(MivoConstant.mivoSendToCodaXL, false) == null || getInstance().getAsString(MivoConstant.mivoSendToCodaXL, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoSendToCodaXL, "2000");
            }

            if (getInstance().getAsString(MivoConstant.mivoPrimaryPreroll, false) == null || getInstance().getAsString(MivoConstant.mivoPrimaryPreroll, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoPrimaryPreroll, MivoAdsManager.MivoAdsManagerPartner.MIVO_FB.toString());
            }

            if (getInstance().getAsString(MivoConstant.mivoReferrralImaDfp, false) == null || getInstance().getAsString(MivoConstant.mivoReferrralImaDfp, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoReferrralImaDfp, MivoApplication.getContext().getResources().getString(R.string.referral_dfp));
            }

            if (getInstance().getAsString(MivoConstant.mivoDfpUrl, false) == null || getInstance().getAsString(MivoConstant.mivoDfpUrl, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoDfpUrl, MivoApplication.getContext().getResources().getStringArray(R.array.default_ad_tags)[0]);
            }

            // Numeric defaults use getInt's -1 as the unset marker.
            if (getInstance().getInt(MivoConstant.mivoTimeShowMidroll) == -1) {
                getInstance().saveInt(MivoConstant.mivoTimeShowMidroll, 180);
            }

            if(getInstance().getAsString(MivoConstant.mivoLinkForceUpdate, false) == null || getInstance().getAsString(MivoConstant.mivoLinkForceUpdate, false).equalsIgnoreCase("")){
                getInstance().saveAsString(MivoConstant.mivoLinkForceUpdate, MivoApplication.getContext().getResources().getString(R.string.link_force_update));
            }

            if(getInstance().getAsString(MivoConstant.mivoCloudFunctionVersion, false) == null || getInstance().getAsString(MivoConstant.mivoCloudFunctionVersion, false).equalsIgnoreCase("")){
                getInstance().saveAsString(MivoConstant.mivoCloudFunctionVersion, "/sendChatMessageV3");
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.showVideoRecomendation) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.showVideoRecomendation, MivoApplication.getContext().getResources().getInteger(R.integer.showrecomendation));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoIsForceUpdate) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoIsForceUpdate, MivoApplication.getContext().getResources().getInteger(R.integer.is_force_update));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoVersionForceUpdate) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoVersionForceUpdate, MivoApplication.getContext().getResources().getInteger(R.integer.version_force_update));
            }

            if (MivoPreferencesManager.getInstance().getInt("mivo_bigquery_livestreaming") == -1) {
                MivoPreferencesManager.getInstance().saveInt("mivo_bigquery_livestreaming", MivoApplication.getContext().getResources().getInteger(R.integer.record_livestreaming));
            }

            if (MivoPreferencesManager.getInstance().getInt("mivo_bigquery_video") == -1) {
                MivoPreferencesManager.getInstance().saveInt("mivo_bigquery_video", MivoApplication.getContext().getResources().getInteger(R.integer.record_video));
            }

            if (getInstance().getAsString(MivoConstant.mivoLivestreamingTermMesssage, false) == null || getInstance().getAsString(MivoConstant.mivoLivestreamingTermMesssage, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoLivestreamingTermMesssage, MivoApplication.getContext().getResources().getString(R.string.messageUnsupportLiveStreaming));
            }

            if (getInstance().getAsString(MivoConstant.mivoRoomChatLiveStreaming, false) == null || getInstance().getAsString(MivoConstant.mivoRoomChatLiveStreaming, false).equalsIgnoreCase("")) {
                getInstance().saveAsString(MivoConstant.mivoRoomChatLiveStreaming, MivoConstant.roomLiveStreaming);
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoReportBtn1Value) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoReportBtn1Value, MivoApplication.getContext().getResources().getInteger(R.integer.report_host1));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoReportBtn2Value) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoReportBtn2Value, MivoApplication.getContext().getResources().getInteger(R.integer.report_host2));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoReportBtn3Value) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoReportBtn3Value, MivoApplication.getContext().getResources().getInteger(R.integer.report_host3));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn1Text, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn1Text, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportBtn1Text, MivoApplication.getContext().getResources().getString(R.string.option_text1));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn2Text, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn2Text, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportBtn2Text, MivoApplication.getContext().getResources().getString(R.string.option_text2));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn3Text, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportBtn3Text, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportBtn3Text, MivoApplication.getContext().getResources().getString(R.string.option_text3));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitle, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitle, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportTitle, MivoApplication.getContext().getResources().getString(R.string.question_title));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessage, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessage, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportMessage, MivoApplication.getContext().getResources().getString(R.string.question_message));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitleOther, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportTitleOther, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportTitleOther, MivoApplication.getContext().getResources().getString(R.string.survey_message));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessageOther, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportMessageOther, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportMessageOther, MivoApplication.getContext().getResources().getString(R.string.survey_remark1));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoExampleReport, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoExampleReport, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoExampleReport, MivoApplication.getContext().getResources().getString(R.string.other_example));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportSubmit, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportSubmit, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportSubmit, MivoApplication.getContext().getResources().getString(R.string.btn_report_submit));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportCancel, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoReportCancel, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoReportCancel, MivoApplication.getContext().getResources().getString(R.string.btn_report_cancel));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoIdAlgolia, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoIdAlgolia, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoIdAlgolia, "YOUR_ALGOLIA_APP_ID");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoColourTopTagProduct, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoColourTopTagProduct, "#3DE28B");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBgColourTopTagProduct, "#fdebec");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTextColourTopTagProduct, "#d50000");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoMaxPriceTalent, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoMaxPriceTalent, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoMaxPriceTalent, "2000000");
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoProductSample, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoProductSample, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoProductSample, MivoApplication.getContext().getResources().getString(R.string.product_sample));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionEndorse, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionEndorse, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoInstructionEndorse, MivoApplication.getContext().getResources().getString(R.string.example_book3_endorse));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionPersonal, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoInstructionPersonal, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoInstructionPersonal, MivoApplication.getContext().getResources().getString(R.string.example_book3_personal));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicEndorse, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicEndorse, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTopicEndorse, MivoApplication.getContext().getResources().getString(R.string.topic_endorse));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicPersonal, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTopicPersonal, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTopicPersonal, MivoApplication.getContext().getResources().getString(R.string.topic_personal));
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoCheckSizeVideo, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoCheckSizeVideo, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoCheckSizeVideo, "on");
            }

            if (MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBookingPinChat, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBookingPinChat, false).equalsIgnoreCase("")) {
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBookingPinChat, MivoApplication.getContext().getResources().getString(R.string.lets_book));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeTitle, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeTitle, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.buyerGuaranteeTitle, MivoApplication.getContext().getResources().getString(R.string.shipping_guarantee_title));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeMessage, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.buyerGuaranteeMessage, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.buyerGuaranteeMessage, MivoApplication.getContext().getResources().getString(R.string.shipping_guarantee_message));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyTitle, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyTitle, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.returnPolicyTitle, MivoApplication.getContext().getResources().getString(R.string.shipping_policy));
            }

            if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyMessage, false) == null || MivoPreferencesManager.getInstance().getAsString(MivoConstant.returnPolicyMessage, false).equalsIgnoreCase("")){
                MivoPreferencesManager.getInstance().saveAsString(MivoConstant.returnPolicyMessage, MivoApplication.getContext().getResources().getString(R.string.shipping_policy_detail));
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.showLiveStreamingIcon) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.showLiveStreamingIcon, 0);
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.mivoShowBanner) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.mivoShowBanner, 0);
            }

            if (MivoPreferencesManager.getInstance().getInt(MivoConstant.showLiveStreamingByCountry) == -1) {
                MivoPreferencesManager.getInstance().saveInt(MivoConstant.showLiveStreamingByCountry, 0);
            }

            if (getInstance().getInt(MivoConstant.mivoLivestreamHeightOutput) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamHeightOutput, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamHeightOutput));
            }

            if (getInstance().getInt(MivoConstant.mivoLivestreamWidthOutput) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamWidthOutput, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamWidthOutput));
            }

            if (getInstance().getInt(MivoConstant.mivoLivestreamHeightPreview) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamHeightPreview, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamHeightPreview));
            }

            if (getInstance().getInt(MivoConstant.mivoLivestreamWidthPreview) == -1) {
                getInstance().saveInt(MivoConstant.mivoLivestreamWidthPreview, MivoApplication.getContext().getResources().getInteger(R.integer.liveStreamWidthPreview));
            }

        }catch (Exception e){
            // Any failure stops the remaining defaults and is only logged.
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }

    }


    /**
     * Fills each rating dialog title and button label from bundled strings when missing or empty.
     * Buttons 1 to 3 share one label and buttons 4 and 5 another.
     */
    public void setTitleDialogRating() {
        try {
            if(getInstance().getAsString(MivoConstant.titleDialogRatingDefault, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogRatingDefault, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogRatingDefault,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_rating)
                );
            if(getInstance().getAsString(MivoConstant.titleDialogRating1, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogRating1, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogRating1,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_rating_1)
                );
            if(getInstance().getAsString(MivoConstant.titleDialogRating2, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogRating2, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogRating2,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_rating_2)
                );
            if(getInstance().getAsString(MivoConstant.titleDialogRating3, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogRating3, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogRating3,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_rating_3)
                );
            if(getInstance().getAsString(MivoConstant.titleDialogRating4, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogRating4, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogRating4,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_rating_4)
                );
            if(getInstance().getAsString(MivoConstant.titleDialogRating5, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogRating5, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogRating5,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_rating_5)
                );
            if(getInstance().getAsString(MivoConstant.titleButtonRating1, false)==null ||
                    getInstance().getAsString(MivoConstant.titleButtonRating1, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleButtonRating1,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_button_saran)
                );
            if(getInstance().getAsString(MivoConstant.titleButtonRating2, false)==null ||
                    getInstance().getAsString(MivoConstant.titleButtonRating2, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleButtonRating2,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_button_saran)
                );
            if(getInstance().getAsString(MivoConstant.titleButtonRating3, false)==null ||
                    getInstance().getAsString(MivoConstant.titleButtonRating3, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleButtonRating3,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_button_saran)
                );
            if(getInstance().getAsString(MivoConstant.titleButtonRating4, false)==null ||
                    getInstance().getAsString(MivoConstant.titleButtonRating4, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleButtonRating4,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_button_playstore)
                );
            if(getInstance().getAsString(MivoConstant.titleButtonRating5, false)==null ||
                    getInstance().getAsString(MivoConstant.titleButtonRating5, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleButtonRating5,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_button_playstore)
                );
        } catch (Exception e) {
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * Same fill-in for the subscribe and vote dialog texts; the btn1 and btn2 constants take the
     * resources with the opposite number, matching how the fetch copies them.
     */
    public void populateSubscribeDialogTexts() {
        try {
            Log.d(TAG, "Remote Config, Load data on show dialog");
            if(getInstance().getAsString(MivoConstant.titleDialogSubscribe, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogSubscribe, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogSubscribe,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_subscribe)
                );
            if(getInstance().getAsString(MivoConstant.subtitleDialogSubscribe, false)==null ||
                    getInstance().getAsString(MivoConstant.subtitleDialogSubscribe, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.subtitleDialogSubscribe,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.subtitle_dialog_subscribe)
                );
            if(getInstance().getAsString(MivoConstant.checkboxDialogSubscribe, false)==null ||
                    getInstance().getAsString(MivoConstant.checkboxDialogSubscribe, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.checkboxDialogSubscribe,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.checkbox_dialog_subscribe)
                );
            if(getInstance().getAsString(MivoConstant.btn2DialogSubscribe, false)==null ||
                    getInstance().getAsString(MivoConstant.btn2DialogSubscribe, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.btn2DialogSubscribe,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.btn1_dialog_subscribe)
                );
            if(getInstance().getAsString(MivoConstant.btn1DialogSubscribe, false)==null ||
                    getInstance().getAsString(MivoConstant.btn1DialogSubscribe, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.btn1DialogSubscribe,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.btn2_dialog_subscribe)
                );
            if(getInstance().getAsString(MivoConstant.btn1DialogSubscribeGoogle, false)==null ||
                    getInstance().getAsString(MivoConstant.btn1DialogSubscribeGoogle, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.btn1DialogSubscribeGoogle,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.btn2_dialog_subscribe_google)
                );
            if(getInstance().getAsString(MivoConstant.priceDialogSubscribe, false)==null ||
                    getInstance().getAsString(MivoConstant.priceDialogSubscribe, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.priceDialogSubscribe,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.price_dialog_subscribe)
                );
            if(getInstance().getAsString(MivoConstant.titleDialogVoteNonVip, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogVoteNonVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogVoteNonVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_vote_nonvip)
                );
            if(getInstance().getAsString(MivoConstant.subtitleDialogVoteNonVip, false)==null ||
                    getInstance().getAsString(MivoConstant.subtitleDialogVoteNonVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.subtitleDialogVoteNonVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.subtitle_dialog_vote_nonvip)
                );
            if(getInstance().getAsString(MivoConstant.btn2DialogVoteNonVip, false)==null ||
                    getInstance().getAsString(MivoConstant.btn2DialogVoteNonVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.btn2DialogVoteNonVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.btn1_dialog_vote_nonvip)
                );
            if(getInstance().getAsString(MivoConstant.btn1DialogVoteNonVip, false)==null ||
                    getInstance().getAsString(MivoConstant.btn1DialogVoteNonVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.btn1DialogVoteNonVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.btn2_dialog_vote_nonvip)
                );
            if(getInstance().getAsString(MivoConstant.priceDialogVoteGoogleNonVip, false)==null ||
                    getInstance().getAsString(MivoConstant.priceDialogVoteGoogleNonVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.priceDialogVoteGoogleNonVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.price_dialog_vote_nonvip)
                );
            if(getInstance().getAsString(MivoConstant.titleDialogVoteVip, false)==null ||
                    getInstance().getAsString(MivoConstant.titleDialogVoteVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.titleDialogVoteVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.title_dialog_vote_vip)
                );
            if(getInstance().getAsString(MivoConstant.subtitleDialogVoteVip, false)==null ||
                    getInstance().getAsString(MivoConstant.subtitleDialogVoteVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.subtitleDialogVoteVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.subtitle_dialog_vote_vip)
                );
            if(getInstance().getAsString(MivoConstant.btn2DialogVoteVip, false)==null ||
                    getInstance().getAsString(MivoConstant.btn2DialogVoteVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.btn2DialogVoteVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.btn1_dialog_vote_vip)
                );
            if(getInstance().getAsString(MivoConstant.btn1DialogVoteVip, false)==null ||
                    getInstance().getAsString(MivoConstant.btn1DialogVoteVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.btn1DialogVoteVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.btn2_dialog_vote_vip)
                );
            if(getInstance().getAsString(MivoConstant.priceDialogVoteGoogleVip, false)==null ||
                    getInstance().getAsString(MivoConstant.priceDialogVoteGoogleVip, false).equalsIgnoreCase(""))
                getInstance().saveAsString(MivoConstant.priceDialogVoteGoogleVip,
                        MivoApplication
                                .getContext()
                                .getResources()
                                .getString(R.string.price_dialog_vote_vip)
                );
            Log.d(TAG, "Remote Config, Load data on show dialog success");
        } catch (Exception e) {
            Log.d(TAG, "Remote Config, Load data on show dialog error");
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
        }
    }

    /**
     * A new list on each call holding the read permission names for a login request.
     */
    public Collection<String> facebookPermission() {
        Collection<String> PERMISSIONS =
                new ArrayList<String>();
        PERMISSIONS.add("public_profile");
        PERMISSIONS.add("email");
        PERMISSIONS.add("user_friends");
        PERMISSIONS.add("user_birthday");
        return PERMISSIONS;
    }

    /**
     * A new list on each call holding the publish permission name.
     */
    public Collection<String> facebookPublishPermission() {
        Collection<String> PERMISSIONS =
                new ArrayList<String>();
        PERMISSIONS.add("publish_actions");
        return PERMISSIONS;
    }

    /**
     * Writes through the shared editor of the mivo.tv file and commits synchronously; these keys
     * are never routed to SQLite, whatever their prefix.
     */
    public void setStr(String key, String data) {

        PREF_EDITOR
                .putString(key, data);
        PREF_EDITOR.commit();
    }

    /**
     * Reads from the mivo.tv file; a missing key gives an empty string, not null.
     */
    public String getStr(String key) {
        PreferenceManager.getDefaultSharedPreferences(context);
        return PREF.getString(key, "");
    }


    /**
     * Commits through the shared editor of the mivo.tv file.
     */
    public void setBoolean2(String key, Boolean data) {
        PREF_EDITOR.putBoolean(key, data);
        PREF_EDITOR.commit();
    }

    /**
     * Missing keys read as true here, unlike getBoolean's false, so these first-time flags start
     * out true.
     */
    public Boolean getBoolean2(String key) {
        PreferenceManager.getDefaultSharedPreferences(context);
        return PREF.getBoolean(key, true);
    }


    public void setNotFirstTimeOpenLive(boolean data) {
        setBoolean2("mivo_first_time", data);
    }

    public Boolean getNotFirstTimeOpenLive() {
        return getBoolean2("mivo_first_time");
    }

    public void setCurrentIdentifier(String data) {
        setStr("mivo_current_identifier", data);
    }

    public String getCurrentIdentifier() {
        return getStr("mivo_current_identifier");
    }


    public void setCurrentReactionKey(String data) {
        setStr("mivo_current_reactionkey", data);
    }

    public String getCurrentReactionKey() {
        return getStr("mivo_current_reactionkey");
    }


    public void setCurrentSlug(String data) {
        setStr("mivo_current_chatroom", data);
    }

    public String getCurrentSlug() {
        return getStr("mivo_current_chatroom");
    }

    public void setLastSlug(String data) {
        setStr(MivoConstant.last_slug, data);
    }

    public String getLastSlug() {
        return getStr(MivoConstant.last_slug);
    }


    /**
     * resetState clears this with an empty string.
     */
    public void setTempCover(String data) {
        setStr("mivo_current_file_path", data);
    }

    public String getTempCover() {
        return getStr("mivo_current_file_path");
    }

    public void setWmsAuth(String data) {
        // the auth token is treated as valid for three hours
        expiredWmsAuth = System.currentTimeMillis() + (3 * 3600000);
        setStr("mivo_current_wms_auth", data);
    }

    public String getWmsAuth() {
        return getStr("mivo_current_wms_auth");
    }

    public void setCurrentTotalGathering(int data) {
        totalGathering = data;
    }

    public int getCurrentTotalGathering() {
        return totalGathering;
    }

    public void setHighestGatheringCount(int data) {
        highest = data;
    }

    public int getHighestGatheringCount() {
        return highest;
    }

    /**
     * True when no token was set in this process or its 3-hour window has passed. The expiry time
     * is not persisted, so after a restart this is true while getWmsAuth still returns the stored
     * token.
     */
    public boolean expiredWmsAuth() {
        long now = System.currentTimeMillis();
        return expiredWmsAuth == 0 || expiredWmsAuth < now;
    }


    public boolean getFacebookShare() {
        return getBoolean2("mivo_facebook_share");
    }

    public void setFacebookShare(boolean share) {
        setBoolean2("mivo_facebook_share", share);
    }

    public boolean getFirstTimeLive() {
        return getBoolean2("mivo_first_time_live");
    }

    public void setFirstTimeLive(boolean status) {
        setBoolean2("mivo_first_time_live", status);
    }

    public String getUserPicture() {
        return getStr("mivo_user_picture");
    }

    public void setUserPicture(String status) {
        setStr("mivo_user_picture", status);
    }


    public void setCurrentGatheringCount(int data) {
        gatheringCount = data;
    }

    public int getCurrentGatheringCount() {
        return gatheringCount;
    }


    /**
     * Puts the gathering counters at 2, 2 and 0.
     */
    public void setDefaultGathering() {
        setCurrentGatheringCount(2);
        setCurrentTotalGathering(2);
        setHighestGatheringCount(0);
    }

    public boolean isLoginWithFacebook() {
        return getBoolean2("mivo_login_with_facebook");
    }

    public void setLoginWithFacebook(boolean status) {
        setBoolean2("mivo_login_with_facebook", status);
    }

    /**
     * Stores the current time in memory only.
     */
    public void setLastUpdatedRealCount() {
        lastUpdatedRealCount = System.currentTimeMillis();
    }

    public long getLastUpdatedRealCount() {
        return lastUpdatedRealCount;
    }


        /**
         * Formats a view count with one decimal and a suffix: k from 1000, m from a million, g
         * from a billion. Example: 1500 gives 1.5k, 1340000 gives 1.3m, 2000 gives 2k. Below 1000
         * it gives the exact count when realUnder100 is true and < 1k when false; a count of 0
         * with realUnder100 true gives 0.
         */
        public String numberOfViewsRepresentationString(int views, boolean realUnder100) {
            String notation = "";
            String value = "";
            if (!realUnder100) {
                value = "< 1";
                notation = "k";
            } else {
                value = "" + views;
            }
            double d = 0.0;
            // The decimal separator follows the default locale, so 1.5k may show as 1,5k.
            DecimalFormat df = new DecimalFormat("##.#");

            if (views >= 1000000000) {
                notation = "g";
                d = views / 1000000000.0;
                value = df.format(d);
            } else if (views >= 1000000) {
                notation = "m";
                d = views / 1000000.0;
                value = df.format(d);
            } else if (views >= 1000) {
                notation = "k";
                d = views / 1000.0;
                value = df.format(d);
            }

            System.out.println(views + "  -------   " + d + " numberOfViewsRepresentationString" + value);
            // Strips a trailing ,0 or .0 before the suffix is added.
            if (value.length() >= 2) {
                if(value.substring(value.length() - 2).equalsIgnoreCase(",0") ||
                        value.substring(value.length() - 2).equalsIgnoreCase(".0"))
                value = value.substring(0, value.length() - 2);
            }
            // A bare 0 is returned without a suffix.
            if (value.equalsIgnoreCase("0"))
                return "0";
            else
                value+=notation;
            return value;
        }


    /**
     * Maps formatted text back only to the size of its unit: any text containing g gives
     * 1000000000, m gives 1000000 and k gives 1000, so 1.5k gives 1000. Empty text gives 0; other
     * text must parse as an int or parseInt throws.
     */
    public Integer convertStringToInt(String formattedString) {
        if (formattedString.contains("g")) {
            return 1000000000;
        } else if (formattedString.contains("m")) {
            return 1000000;
        } else if (formattedString.contains("k")) {
            return 1000;
        } else if (formattedString.equalsIgnoreCase("")) {
            return 0;
        } else {
            return Integer.parseInt(formattedString);
        }
    }

    /**
     * Vote counts stay exact up to 99999, show in thousands from 100000 and in millions from
     * 999999. Examples: 5000 gives 5000, 150000 gives 150k, 999999 rounds to 1m.
     */
    public String stringValueOfVoting(int votes) {
        String notation = "";
        String value = "" + votes;
        DecimalFormat df = new DecimalFormat("##.#");
        double d = 0.0;

        if (votes >= 999999) {
            notation = "m";
            d = votes / 1000000.0;
            value = df.format(d);
        } else if (votes > 99999) {
            notation = "k";
            d = votes / 1000.0;
            value = df.format(d);
        }

        if (value.length() >= 2) {
            if(value.substring(value.length() - 2).equalsIgnoreCase(",0") ||
                    value.substring(value.length() - 2).equalsIgnoreCase(".0"))
            value = value.substring(0, value.length() - 2);
        }
        if (value.equalsIgnoreCase("0"))
            return "0";
        else
            value+=notation;
        return value;
    }


    /**
     * format sets the formatter's calendar to the current moment, and epoch milliseconds do not
     * depend on the time zone, so the result is the current time in ms.
     */
    public long getUtc() {
        DateFormat dfm = DateFormat.getDateTimeInstance();
        dfm.setTimeZone(TimeZone.getTimeZone("gmt"));
        dfm.format(new Date());
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(dfm.getCalendar().getTimeInMillis()));
        return cal.getTimeInMillis();
    }


    /**
     * Stores the current watchable's id and partner id under the two mivo_subcribe keys in
     * SharedPreferences. With no current watchable, the video id is 0 and the partner id comes
     * from the current partner, or is 0.
     */
    public void setVideoForSubcribe() {
        if (getInstance().getCurrentWatchable() != null) {
            getInstance().saveInt("mivo_subcribe_video_id", getInstance().getCurrentWatchable().getId());
            getInstance().saveInt("mivo_subcribe_video_partner_id", getInstance().getCurrentWatchable().getVideoPartnerId());
        } else {
            getInstance().saveInt("mivo_subcribe_video_id", 0);
            if (getInstance().getCurrentVideoPartner() != null)
                getInstance().saveInt("mivo_subcribe_video_partner_id", getInstance().getCurrentVideoPartner().getId());
            else
                getInstance().saveInt("mivo_subcribe_video_partner_id", 0);
        }
    }


    /**
     * True when the current partner and the user's own partner both exist and have the same id,
     * compared as ints.
     */
    public boolean isMyPartnerMatch() {
        if (getInstance().getCurrentVideoPartner() != null &&
                getInstance().getMyVideoPartner() != null) {
            if (getInstance().getCurrentVideoPartner().getId().intValue() ==
                    getInstance().getMyVideoPartner().getId().intValue())
                return true;
        }
        return false;
    }

    public boolean isAccountKitByFB() {
        return getBoolean("mivo_accountkitByFb");
    }

    /**
     * The three account modes clear each other when one is set true; false writes only its own
     * key.
     */
    public boolean saveIsAccountKitByFB(boolean phoneMode) {
        if(phoneMode){
            saveBoolean("mivo_accountkitByEmail", false);
            saveBoolean("mivo_accountkitByForgetPassword", false);
        }
        return saveBoolean("mivo_accountkitByFb",phoneMode);
    }

    public boolean isAccountKitByEmail() {
        return getBoolean("mivo_accountkitByEmail");
    }

    public boolean saveIsAccountKitByEmail(boolean emailMode) {
        if(emailMode){
            saveBoolean("mivo_accountkitByFb", false);
            saveBoolean("mivo_accountkitByForgetPassword", false);
        }
        return saveBoolean("mivo_accountkitByEmail", emailMode);
    }

    public boolean isAccountKitForgetPassword() {
        return getBoolean("mivo_accountkitByForgetPassword");
    }

    public boolean saveIsAccountKitForgetPassword(boolean forgetPasswordMode) {
        if(forgetPasswordMode){
            saveBoolean("mivo_accountkitByEmail", false);
            saveBoolean("mivo_accountkitByFb", false);
        }
        return saveBoolean("mivo_accountkitByForgetPassword", forgetPasswordMode);
    }

    public boolean isWinningPoint() {
        return getBoolean("mivo_winning_point");
    }

    /**
     * The three winning modes work the same way, each clearing the other two when set true.
     */
    public boolean saveIsWinningPoint(boolean winningPoint) {
        if(winningPoint){
            saveBoolean("mivo_winning_have_phone", false);
            saveBoolean("mivo_winning_haveno_phone", false);
        }
        return saveBoolean("mivo_winning_point",winningPoint);
    }

    public boolean isWinninHavePhone() {
        return getBoolean("mivo_winning_have_phone");
    }

    public boolean saveIsWinningHavePhone(boolean havePhone) {
        if(havePhone){
            saveBoolean("mivo_winning_point", false);
            saveBoolean("mivo_winning_haveno_phone", false);
        }
        return saveBoolean("mivo_winning_have_phone", havePhone);
    }

    public boolean isWinninHaveNoPhone() {
        return getBoolean("mivo_winning_haveno_phone");
    }

    public boolean saveIsWinningNoHavePhone(boolean haveNoPhone) {
        if(haveNoPhone){
            saveBoolean("mivo_winning_point",false);
            saveBoolean("mivo_winning_have_phone", false);
        }
        return saveBoolean("mivo_winning_haveno_phone",haveNoPhone);
    }

    /*
     * The static forms below take the caller's Context, as the older screens call them; the
     * store is the application's, so they do what the instance methods of the same name do.
     */

    public static String getAsString(Context context, String key, boolean shouldDeleteAfter24Hours) {
        return getInstance().getAsString(key, shouldDeleteAfter24Hours);
    }

    public static String getAsString(Context context, String key, int shouldDeleteAfterXMinutes) {
        return getInstance().getAsString(key, shouldDeleteAfterXMinutes);
    }

    public static boolean saveAsString(Context context, String key, String value) {
        return getInstance().saveAsString(key, value);
    }

    public static boolean removeString(Context context, String key) {
        return getInstance().removeString(key);
    }

    public static boolean savePoliteInterstitial(Context context, String key, String value, int cappingTime, int cappingAction) {
        return getInstance().savePoliteInterstitial(key, value, cappingTime, cappingAction);
    }

    public static boolean savePoliteInterstitial(Context context, String key, String value, int cappingTime, int cappingAction, int cappingClick) {
        return getInstance().savePoliteInterstitial(key, value, cappingTime, cappingAction, cappingClick);
    }

    public static boolean saveOnPauseTime(Context context) {
        return getInstance().saveOnPauseTime();
    }

    public static boolean isLoggedIn(Context context) {
        return getInstance().isLoggedIn();
    }

    public static boolean isLoggedInWithTwitter(Context context) {
        return getInstance().isLoggedInWithTwitter();
    }

    /**
     * Whether the update prompt is due: true unless the user chose "later" in the last 24 hours
     * (check24hourForceUpdate).
     */
    public static boolean isForceUpdate(Context context) {
        return getInstance().getAsString(MivoConstant.MIVO_DIALOG_FORCE_UPDATE_SHOW, true) == null;
    }

    /**
     * Records that the user put the update off ("later"); the prompt stays away for 24 hours.
     */
    public static boolean check24hourForceUpdate(Context context) {
        return getInstance().saveAsString(MivoConstant.MIVO_DIALOG_FORCE_UPDATE_SHOW, String.valueOf(System.currentTimeMillis()));
    }
}
