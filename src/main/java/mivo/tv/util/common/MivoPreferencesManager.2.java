package mivo.tv.util.common;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAdsManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.subscribenotif.MivoSubscription;
import mivo.tv.util.common.sqlite.SQLiteManager;
import mivo.tv.util.common.sqlite.model.Preference;

/**
 * This class keeps preferences in two stores, chosen by key prefix, and caches the user, the ads
 * manager and the subscription id sets in memory.
 */
public class MivoPreferencesManager {

  private static String TAG = "MivoPreferenceManager";
  private static SQLiteManager sqLiteManager;
  private static NativeAdsManager nativeAdsManager;
  private static MivoUserModel currentUser;
  /**
   * These sets are per instance, while the user, the ads manager and the SQLite manager are static
   * and shared by all instances.
   */
  private Set<Integer> locallyDeletedSubscriptionApiUserSet;
  private Set<Integer> subscriptionApiUserSet;

  public String getAsString(String key, boolean shouldDeleteAfter24Hours) {
    String value = null;
    if (key == null || key.isEmpty()) { //if key null or empty then return null
      return value;
    }

    // Keys with the "mivo_" prefix are kept in SQLite with their own timestamp. All other keys are
    // kept in the default SharedPreferences.
    if (key.startsWith("mivo_")) {
      if (sqLiteManager == null){
        // The SQLite manager is created lazily and held in a static field, so every instance
        // shares it.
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

      if (preferences.contains(key)) {

        // The timestamp is kept under a companion key "save_time" + key. If it is missing, the
        // default is 0, so with expiry on such a value always counts as older than a day and null
        // is returned.
        long saveTime = preferences.getLong("save_time" + key, 0);

        // These keys are returned without the 24-hour check, even when shouldDeleteAfter24Hours is
        // true.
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

  private boolean hasBeen24Hours(Long timestamp) {
    Long now = System.currentTimeMillis();

    // 86400000 ms is 24 * 60 * 60 * 1000. Integer division is 0 until a full day has passed, so
    // for example 86399999 ms gives false. A clock set back before the timestamp gives a negative
    // delta and also false.
    return (now - timestamp) / 86400000L >= 1;
  }

  private boolean hasBeen12Hours(Long timestamp) {
    Long now = System.currentTimeMillis();

    // 43200000 ms is 12 hours. The same floor rule applies as in hasBeen24Hours.
    return (now - timestamp) / 43200000L >= 1;
  }

  private boolean hasBeenXMins(Long timestamp, int minutes) {
    Long now = System.currentTimeMillis();
    long delta = now - timestamp;

    // minutes must be nonzero, because int division by zero throws ArithmeticException. With
    // minutes = 5 the divisor is 300000, so a delta of 299999 gives false and 300000 gives true.
    return delta / (minutes * 60 * 1000) >= 1;
  }

  private boolean hasBeenXSeconds(Long timestamp, int sec) {
    Long now = System.currentTimeMillis();
    long delta = now - timestamp;

    // sec must be nonzero for the same reason. With sec = 30, a delta of 30000 ms or more returns
    // true.
    return delta / (sec * 1000) >= 1;
  }

  private boolean finishClickCapped(Long timestamp, int cappingClick) {
    boolean feedback = false;
    // A cap of 0 means no capping, which also avoids dividing by zero below.
    if (cappingClick == 0) {
      feedback = false;
    } else {
      Long now = System.currentTimeMillis();
      long delta = now - timestamp;
      // This returns true while fewer than cappingClick minutes have passed since the timestamp,
      // for example cap 10 and 9 minutes elapsed.
      if (delta / (cappingClick * 60 * 1000) < 1) {
        feedback = true;
      }
    }
    return feedback;
  }

  private Set<Integer> getLocallyDeletedSubscriptionApiUserSet() {

    String preferenceName = "locallyDeletedSubscriptionApiUserSet";
    Set<Integer> result;

    if (locallyDeletedSubscriptionApiUserSet != null) {
      result = locallyDeletedSubscriptionApiUserSet;
    } else {
      result = new HashSet<>();
      try {
        String temp = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext()).getString(preferenceName, null);
        // An absent key, an empty string or the literal "null" gives a new empty set, which is not
        // cached. A later call reads storage again.
        if (temp == null || temp.equalsIgnoreCase("null") || temp.isEmpty()) {
          return result;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Set<Integer>>() {}.getType();
        locallyDeletedSubscriptionApiUserSet = gson.fromJson(temp, type);
      } catch (OutOfMemoryError o1){
        Crashlytics.log(Log.ERROR,TAG,o1.getMessage());
      }

      result = locallyDeletedSubscriptionApiUserSet;

    }

    return result;
  }

  public boolean isOnLocallyDeletedSubscriptionApiUserSet(Integer apiUser) {
    Set<Integer> current = getLocallyDeletedSubscriptionApiUserSet();
    return current.contains(apiUser);
  }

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
    // replaced at 235, whatever the result.
    result = editor.commit(); // return whether this process true or not;

    return result;
  }

  public boolean saveSubscriptionApiUserSet(List<MivoSubscription> subscriptionList) {

    boolean result;


    // Drop the cache before doing anything, so the empty-list path and the merge at 281 both see
    // stored state rather than an old in-memory set.
    subscriptionApiUserSet = null;
    Set<Integer> tempSubscriptionSet = new HashSet<>();
    try {
      // A null or empty list removes the stored key and returns the synchronous commit result. The
      // cache stays null, so the next read loads from storage again.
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
      if (subscription != null && subscription.getApiUser() != null) {
        // Ids the user unsubscribed from on this device are skipped, so a stale server list cannot
        // bring back a subscription that was just removed locally.
        if (!isOnLocallyDeletedSubscriptionApiUserSet(subscription.getApiUser())) {
          tempSubscriptionSet.add(subscription.getApiUser());
          Log.d(TAG, "saveSubscriptionApiUserSet " + subscription.getApiUser());
        }else{
          Log.d(TAG, "saveSubscriptionApiUserSet should be deleted " + subscription.getApiUser());
        }

      }
    }
    Log.d(TAG,"end saveSubscriptionApiUserSet");

    // The cache was reset at 248, so this re-reads the previously stored set and merges it with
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

  public Set<Integer> getSubscriptionApiUserSet() {

    String preferenceName = "subscriptionApiUserSet";
    Set<Integer> result;

    // The cached set itself is returned, not a copy. Callers that add or remove ids change the
    // cache directly, and the update methods persist it afterwards.
    if (subscriptionApiUserSet != null) {
      result = subscriptionApiUserSet;
    } else {
      result = new HashSet<>();
      try {
        String temp = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext()).getString(preferenceName, null);
        // The literal "null" counts as absent, because Gson serialises a null set as the string
        // "null".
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

  public boolean isSubscribed(MivoVideoPartner currentPartner, MivoWatchable mivoWatchable) {
    boolean feedback = false;

    // Without a signed-in user, this always reports not subscribed.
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

  public boolean updateSubscriptionLocally(MivoVideoPartner currentPartner, MivoWatchable mivoWatchable, boolean isAdding) {
    boolean result;

    if (currentPartner == null) {
      return false;
    }

    String preferenceName = "subscriptionApiUserSet";
    Set<Integer> tempSet = getSubscriptionApiUserSet();

    if (currentPartner.getId() == MivoApplication.getContext().getResources().getInteger(R.integer.personallive_id) /*personal live is keyed by the watchable's creator*/
        && mivoWatchable != null) {

      if (isAdding) {
        // createdBy must be a numeric string; Integer.parseInt throws NumberFormatException
        // otherwise.
        tempSet.add(Integer.parseInt(mivoWatchable.getCreatedBy()));
        Log.d(TAG, "updateSubscriptionLocally add " + Integer.parseInt(mivoWatchable.getCreatedBy()));
        // The two sets mirror each other: subscribing takes the id off the locally deleted set,
        // and unsubscribing puts it there, so later merges in saveSubscriptionApiUserSet respect
        // the local choice.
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

  public void removeSubcribeList() {
    final String preferenceName = "subscriptionApiUserSet";
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(preferenceName);
    editor.apply();
    subscriptionApiUserSet = null;
    // SharedPreferences.apply updates the in-memory store at once, so this reload sees the key as
    // gone and logs size 0.
    Log.d(TAG, "getListSubscribe LOCAL subcrip" + getSubscriptionApiUserSet().size());

    final String preferenceName2 = "locallyDeletedSubscriptionApiUserSet";
    // The same editor is reused for the second key. The apply at 404 writes that removal too.
    editor.remove(preferenceName2);
    editor.apply();
    locallyDeletedSubscriptionApiUserSet = null;
    Log.d(TAG, "getListSubscribe LOCAL subDELETE" + getLocallyDeletedSubscriptionApiUserSet().size());
  }

  public boolean saveLastUploadPartner(long videoPartnerIdLastUpload) {
    Log.d("test upload partner","uploadpartner saveLastUploadPartner "+videoPartnerIdLastUpload);
    final String preferenceName = "-lastuploadpartner-" + videoPartnerIdLastUpload;
    saveBoolean(preferenceName, true);
    return true;
  }

  public boolean getLastUploadPartner(long videoPartnerIdLastUpload) {
    Log.d("test upload partner","uploadpartner getClosePin "+videoPartnerIdLastUpload);
    final String preferenceName = "-lastuploadpartner-" + videoPartnerIdLastUpload;
    return getBoolean(preferenceName);
  }

  public boolean clearLastUploadPartner() {
    boolean result = false;
    try {
      Log.d("test upload partner", "uploadpartner clearUploadPartner");
      final String preferenceName = "-lastuploadpartner-";
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
      if (preferences.contains(preferenceName)) {
        SharedPreferences.Editor editor = preferences.edit();

        // clear() empties every entry in the default preferences, not only pin or upload keys. It
        // runs only if the bare prefix key itself is present.
        result = editor.clear().commit();
      }
    } catch (OutOfMemoryError o) {
      o.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public boolean saveClosePin(String pinChatTimestamp) {
    Log.d("test pin chat","pinchat saveClosePin chatId"+pinChatTimestamp);
    // Each pin gets its own flag, keyed by its timestamp, for example "-pinchat-" + "1700".
    final String preferenceName = "-pinchat-" + pinChatTimestamp;
    saveBoolean(preferenceName, true);
    return true;
  }

  public boolean getClosePin(String pinChatTimestamp) {
    Log.d("test pin chat","pinchat getClosePin chatId"+pinChatTimestamp);
    final String preferenceName = "-pinchat-" + pinChatTimestamp;
    return getBoolean(preferenceName);
  }

  public boolean clearClosePin() {
    boolean result= false;
    try {
      Log.d("test pin chat","pinchat clearClosePin chatId");
      Crashlytics.log(Log.INFO, "Preference","clear all close pinchat");
      final String preferenceName = "-pinchat-";
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
      if (preferences.contains(preferenceName)) {
        SharedPreferences.Editor editor = preferences.edit();

        // clear() wipes the whole default preference file. It runs only if the bare "-pinchat-"
        // key exists, not the per-timestamp keys.
        result= editor.clear().commit();
      }
    } catch (OutOfMemoryError o) {
      o.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }

  public boolean saveCurrentUser(MivoUserModel currentUser){

    Crashlytics.log(Log.INFO, "Preference", "save User");

    // The static cache is updated before storage, so getCurrentUser returns this value even if the
    // write below fails.
    MivoPreferencesManager.currentUser = currentUser;

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    final SharedPreferences.Editor editor = preferences.edit();

    // A null user removes the stored copy and returns false. Every non-null user returns true,
    // even if serialisation throws.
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

  public MivoUserModel getCurrentUser(){
    MivoUserModel result = null;
    // The user is loaded from storage once and then served from the static cache until
    // saveCurrentUser replaces it.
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

  public boolean saveCurrentNativeAdsManager(NativeAdsManager adsManager){

    Crashlytics.log(Log.INFO, "Preference", "save native ads");

    nativeAdsManager = adsManager;
    boolean result;

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
    final SharedPreferences.Editor editor = preferences.edit();

    // A null manager clears the stored copy and the static cache, and returns false.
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

  public boolean isMyPartnerMode() {
    final String preferenceName = "mivo_is_my_partner";

    return getBoolean(preferenceName);
  }

  public boolean saveIsMyPartnerMode(boolean isMyPartner) {
    final String preferenceName = "mivo_is_my_partner";

    // Turning a mode on first switches every other listed mode off, so only one mode flag is true.
    // Turning it off only clears this flag.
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

  public boolean saveIsGigsMode(boolean execute) {
    final String preferenceName = "mivo_is_gigs_mode";

    if (execute) {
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

    return saveBoolean(preferenceName, execute);
  }

  public boolean isHomeVideoMode() {
    final String preferenceName = "mivo_is_home_video";

    return getBoolean(preferenceName);
  }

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

  public boolean saveIsTrendingVideoMode(boolean isTrendingTV) {
    final String preferenceName = "mivo_is_top_video";

    // This list does not include "mivo_is_gigs_mode", so that flag keeps its current value when
    // trending mode is turned on.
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

}
