package mivo.tv.util.common;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoCurrency;
import mivo.tv.util.api.MivoAPISettingAttribute;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.inapp.codapay.MivoPlan;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.inapp.SkuDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class MivoPreferencesManager {
	private static MivoCurrency currentCurrency;
	private static List<SkuDetails> currentSkuList;
	private static MivoUserModel currentUser;
	private static List<MivoPlan> currentPlanList;
	private static String TAG = "MivoPreferenceManager";

	/***
	 * Saves currency into preferences
	 * 
	 * @return true if save successfully
	 */
    public boolean saveCurrency(MivoCurrency currency) {
        Crashlytics.log(Log.INFO, "Preference", "saveCurrency");
        // The cache is set before the write, so getCurrentCurrency returns this value even if the
        // commit fails.
        currentCurrency = currency;
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor editor = settings.edit();
        // Null removes the stored entry. Because the cache is now null too, the next read finds
        // nothing and returns null.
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

	public MivoCurrency getCurrentCurrency() {
		// A cached value wins over storage, so the JSON is parsed at most once per process unless
		// saveCurrency runs again.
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
            // Any read or parse failure returns null and leaves the cache empty.
            Crashlytics.log(Log.ERROR, TAG, e.getMessage());
			return null;
		}

	}

	/**
	 * Matches by slug ignoring case. Returns -1 for a null argument or when no slug matches.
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
        // The key carries the user country as a suffix, so each country keeps its own stored SKU
        // list. getListSku reads with the same suffix.
        editor.putString("sku_list"+MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false), str);
        // A non-empty list is written with apply, so true is returned before the disk write
        // completes. The empty case uses commit and returns its result.
        editor.apply();
        return true;
    }

    public List<SkuDetails> getListSku() {
        // A cached empty list is returned as is, so after saving an empty list storage is not read
        // again.
        if (currentSkuList != null) {
            return currentSkuList;
        }
        List<SkuDetails> skuList = new ArrayList<>();
        try {
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(MivoApplication.getContext());
            final String jsonPlanList = settings.getString("sku_list"+MivoPreferencesManager.getInstance().getAsString("mivo_usercountry", false), null);
            // An absent value, the text "null", or an empty string all mean there is no list.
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
	 * Returns null when no plan list is cached yet or nothing is stored. Otherwise it rereads the
	 * stored list, replaces the cache, and returns the first plan whose code matches ignoring
	 * case.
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

	public boolean isVIPUser(boolean isExpendTime){
		// Returns false until a user is cached. After that, each call reloads the user from
		// storage and replaces the cached one.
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

                // Appending three zeros to the text turns the stored seconds into milliseconds, so
                // an expiry of 1700000000 becomes 1700000000000. A value that does not parse is
                // caught below, which leaves isVipUser false and daysToExpired at its previous
                // value.
                long unixTime = Long.parseLong(phoneTimeStamp);
                Date phoneDateFuture = new Date(System.currentTimeMillis());
                Date date = new Date(unixTime);


                if (isExpendTime) {
                    // With isExpendTime the reference date is moved back by the stored day count,
                    // so a user stays VIP for that many days after expiry. For example, with 3 and
                    // an expiry yesterday, this still returns true. A missing setting reads as -1,
                    // which moves the reference one day forward instead.
                    final long dateSettingVip = getInstance().getInt(MivoConstant.mivoUserVipDateMixpanel);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(phoneDateFuture);
                    calendar.add(Calendar.DATE, -(int) dateSettingVip);
                    phoneDateFuture = calendar.getTime();
                }


                final boolean isVip = date.after(phoneDateFuture);
                if (isVip) {
                    // Ad flags change only on the plain check, so a grace-period check never
                    // alters ad state.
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

                // The conversion truncates toward zero: 36 hours left gives 1, and 36 hours past
                // expiry gives -1. With isExpendTime the count is measured from the shifted
                // reference date, not from now.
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


    public long daysToExpired = 0;

    /**
     * Sets all four ad flags to the same value together.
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
		Boolean returnValue = false;

		if (key != null && !key.isEmpty()) {
			returnValue = true;

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean(key, value);

			// Records when the key was written. getBoolean and getLong use this time for the
			// 24-hour expiry.
			editor.putLong("save_time"+key, System.currentTimeMillis());
			editor.apply();
		}

		return returnValue;
	}

	/***
	 * Gets boolean value from preferences
	 */
	public boolean getBoolean(String key) {
		boolean value = false;

		if (key != null && !key.isEmpty()) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			if (prefs.contains(key)) {
				// Keys containing "-pinchat-" expire. Once hasBeen24Hours reports the save time as
				// expired, false is returned although the stored value remains.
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
		Boolean returnValue = false;

		if (key != null && !key.isEmpty()) {
			returnValue = true;

			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			final SharedPreferences.Editor editor = prefs.edit();
			editor.putInt(key, value);
			// commit makes the result reflect the actual write.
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
		long value = 0;

		if (key != null && !key.isEmpty()) {
			value = 0;
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(MivoApplication.getContext());
			if (prefs.contains(key)) {
                // saveLongAsync writes no save time, so this is whatever is stored under
                // "save_time"+key, or 0.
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
		// -1 means missing or of another type, so a stored -1 cannot be told apart from either.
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
		saveAsString(key, jsonObject.toString());
	}
	
	public JSONObject getObjectStringJson (String key) {
		JSONObject theJSONObject = null;
		final String theJSONObjectString = getAsString(key, false);
		
		try {
			
			theJSONObject = new JSONObject(theJSONObjectString);
			
			
		} catch (JSONException e) {

			e.printStackTrace();
		}
		
		return theJSONObject;
	}

	
	
	
	public void saveReactionJSONObjectToQueue (final JSONObject reactionJSONObject)
	{

        Log.d(TAG, "updateVoteRemainingText saveReactionJSONObjectToQueue");

        // Every save reads the whole stored queue and writes it back as one string.
        JSONObject queueJSONObject = getCurrentReactionJSONQueue();
		
		try {
			
			// The queue key is the current time in milliseconds. Two saves in the same millisecond
			// share a key, and the second replaces the first.
			final String timeMilis = ""+ new Date().getTime();
			

			// The object carries its own queue key, so removeReactionJSONObjectFromQueue can be
			// called with this field.
			reactionJSONObject.put("deviceTimestamp", timeMilis);

			queueJSONObject.put(timeMilis, reactionJSONObject);
			
			
			
			final String queueJSONObjectString = queueJSONObject.toString();
			saveAsString("kReactionModelQueue", queueJSONObjectString);
			
		} catch (Exception e) {
		}
		
	}
	
	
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
			
			// If the stored text does not parse, the empty object created above is returned.
			theReactionJSONObject = new JSONObject(theJSONObjectString);
		} 
		catch (JSONException e)
		{

			e.printStackTrace();
		}
		
		return theReactionJSONObject;
	}
	
	
	public JSONObject getFirstReactionJSONObjectFromQueue ()
	{

		JSONObject theReactionJSONObject = getCurrentReactionJSONQueue();
		
		JSONObject theJSONObject = null;
		
	    // "First" is the first key the iterator yields. The loop stops after one entry and returns
	    // null for an empty queue or a non-object value.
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
				// An entry that is not an object or lacks "reactionAmount" is skipped and adds
				// nothing.
				totalNumberOfReactions = totalNumberOfReactions + thejSONObject.getInt("reactionAmount");
			}
	        catch (JSONException e) 
	        {

				e.printStackTrace();
			}
    	}

		return totalNumberOfReactions;
	}
	
	public void removeReactionJSONObjectFromQueue (String deviceTimeStamp)
	{
		try
		{
			
			JSONObject queueJSONObject = getCurrentReactionJSONQueue();
			
			// Removing a key that is absent leaves the queue unchanged, but it is still rewritten.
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

	



	

	
	public void saveVoteJSONObjectToQueue (final JSONObject voteJSONObject)
	{

        Log.d(TAG, "updateVoteRemainingText saveVoteJSONObjectToQueue");
        JSONObject queueJSONObject = getCurrentVoteJSONQueue();

		try {

			// Same millisecond key scheme as the reaction queue. A colliding save replaces the
			// earlier vote.
			final String timeMilis = ""+ new Date().getTime();

			voteJSONObject.put("deviceTimestamp", timeMilis);

			queueJSONObject.put(timeMilis, voteJSONObject);



            final String queueJSONObjectString = queueJSONObject.toString();
            saveAsString("kVoteModelQueue", queueJSONObjectString);

		} catch (Exception e) {
		}

	}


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
				// An entry that is not an object or lacks "numberOfVotes" is skipped.
				totalNumberOfVotes = totalNumberOfVotes + thejSONObject.getInt("numberOfVotes");
			}
	        catch (JSONException e)
	        {

				e.printStackTrace();
			}
    	}

		return totalNumberOfVotes;
	}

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
	 * Reads only the cached user, and returns null while no user is cached.
	 */
	public String getToken(){

        if (currentUser == null){
            return null;
        }else {

            return currentUser.getToken();
        }

	}

	public boolean saveUserToken(String value) {
		return saveAsString("mivo_token4", value);
	}

	public boolean isHasIndexVideoPartner(){

		return getBoolean("mivo_has_index_videopartner");
	}

	public boolean setHasIndexVideoPartner(boolean value){

		return saveBoolean("mivo_has_index_videopartner", value);
	}

	

}
