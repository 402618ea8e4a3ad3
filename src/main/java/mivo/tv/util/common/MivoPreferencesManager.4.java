package mivo.tv.util.common;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.inapp.mvp.MivoInAppCodapay;
import mivo.tv.util.Parser.VideoPartner;
import mivo.tv.util.api.MivoWatchable;

/**
 * Keeps the current watchables, lists, payment and product both in memory and in the default
 * SharedPreferences as Gson JSON. Getters use memory first, then parse the stored string and cache
 * it. The static fields are shared by every instance; the partner map and recommendation list
 * belong to each instance.
 */
public class MivoPreferencesManager {
    private static String TAG = "MivoPreferenceManager";
    private Map<String, List<MivoWatchable>> videoPartnerWatchableMap;
    private List<VideoPartner> currentPartnerRecommendationList;
    private static MivoWatchable currentWatchable;
    private static MivoInAppCodapay currentCodapay;
    private static MivoProductEccomerce currentProductEccomerce;
    private static List<MivoWatchable> currentWatchableList;
    private static List<MivoWatchable> currentlyPlayedWatchableList;
    private static List<MivoWatchable> trendingWatchableList;
    private static List<MivoWatchable> trendingWatchableBottomPlayList;

    public List<VideoPartner> getCurrentPartnerRecommendationList() {
        try {
            if (currentPartnerRecommendationList != null)
                return currentPartnerRecommendationList;

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            String jsonVideoPartnerList = sharedPref.getString("current_partner_recommendation_list", null);

            // The "null" check covers a stored Gson serialization of null, which is the literal
            // text null. Missing, empty or "null" all give a fresh empty list that is not cached,
            // so the next call reads preferences again.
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
     * Returns false for an empty or null list, or when storing fails. The in-memory map is updated
     * before persisting, so it keeps the new list even if serialization throws.
     */
    public boolean saveWatchableList(String videoPartnerId, List<MivoWatchable> watchableList, int page) {
        String preferenceKey = "video_partner_watchable" + videoPartnerId;
        if (videoPartnerWatchableMap == null)
            videoPartnerWatchableMap = new HashMap<String, List<MivoWatchable>>();
        try {
            if ((watchableList == null) || (watchableList.isEmpty())){
                // Only a first-page empty result drops the in-memory entry. For later pages the
                // in-memory list is kept, while the stored copy is still removed below.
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
                // Only OutOfMemoryError is caught here, so malformed stored JSON makes Gson throw
                // to the caller.
                List<MivoWatchable> watchableList = gson.fromJson(jsonVideoPartnerList, type);

                // A parsed list is cached per partner id, so later calls skip preferences until
                // saveWatchableList replaces the entry.
                videoPartnerWatchableMap.put(videoPartnerId, watchableList);

                return watchableList;
            } catch (OutOfMemoryError o) {
                Crashlytics.log(Log.ERROR, TAG, o.getMessage());
            }
        }

        return new ArrayList<>();
    }


    /**
     * An empty or null list resets memory to an empty list. Because that is not null,
     * getCurrentWatchableList then returns it without reading preferences.
     */
    public boolean saveCurrentWatchableList(List<MivoWatchable> watchableList) {
        Crashlytics.log(Log.INFO,"Preference","saveCurrentWatchableList");
        try {
            if ((watchableList == null) || (watchableList.isEmpty())) {
                currentWatchableList = new ArrayList<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                // The current list is stored under the bare prefix that saveWatchableList extends
                // with a partner id.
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

    public List<MivoWatchable> getCurrentWatchableList() {

        try {
            // Once set, even to an empty list, the in-memory value always wins over preferences.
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
        }

        return new ArrayList<MivoWatchable>();
    }

    public boolean saveCurrentlyPlayedWatchableList(List<MivoWatchable> watchableList) {
        Crashlytics.log(Log.INFO,"Preference","saveCurrentlyPlayedWatchableList");
        try {
            if ((watchableList == null) || (watchableList.isEmpty())) {
                currentlyPlayedWatchableList = new ArrayList<>();
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
                sharedPrefEditor.remove("currentlyPlayedWatchableList");
                // Clearing uses commit, so the return value reports whether the removal was
                // written. The non-empty path uses apply and reports true before the write
                // finishes.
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
            // If serialization runs out of memory, the in-memory list is already set and the
            // method still returns true.
            sharedPrefEditor.apply();
        } catch (OutOfMemoryError o) {
            Crashlytics.log(Log.ERROR, TAG, o.getMessage());
        }


        // True means the list was accepted, not that it reached storage.
        return true;

    }

    public List<MivoWatchable> getCurrentlyPlayedWatchableList() {

        // The cached list is only used while it belongs to the current watchable's video partner
        if ((currentlyPlayedWatchableList != null) && (!currentlyPlayedWatchableList.isEmpty())) {
            // Both ids are read off MivoWatchable getters and compared with ==, so the cached list
            // counts as matching only when that comparison holds for the first element's partner
            // id.
            if ((getInstance().getCurrentWatchable() != null) && (getInstance().getCurrentWatchable().getVideoPartnerId() == (currentlyPlayedWatchableList.get(0).getVideoPartnerId()))) {
                return currentlyPlayedWatchableList;
            }
        }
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

            // The stored list is adopted only if it is non-empty and its first element has the
            // current watchable's partner id. Otherwise it is parsed and discarded.
            if ((getInstance().getCurrentWatchable() != null) && (!watchableList.isEmpty())) {
                if (getInstance().getCurrentWatchable().getVideoPartnerId() == (watchableList.get(0).getVideoPartnerId()))
                    currentlyPlayedWatchableList = watchableList;
            }
        } catch (OutOfMemoryError o) {
            Crashlytics.log(Log.ERROR, TAG, o.getMessage());
        }

        // When the stored list belongs to another partner or is empty, the static field is
        // returned unchanged, so it may be null or an earlier partner's list. getNextWatchable and
        // getWatchableBySlug check for null before use.
        return currentlyPlayedWatchableList;
    }


    public boolean saveTrendingWatchableList(List<MivoWatchable> watchableList) {
        Crashlytics.log(Log.INFO,"Preference","saveTrendingWatchableList");
        try {
            if ((watchableList == null) || (watchableList.isEmpty())) {
                // An empty list is cached as non-null, so the getter returns it instead of
                // reloading.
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
            // A serialization failure is only logged. The in-memory list stays updated and the
            // method still returns true.
            Log.d(TAG, "error saveTrendingWatchableList " + r.getMessage());
        }
        return true;

    }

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


    public boolean saveCurrentWatchable(MivoWatchable watchable) {

        try {
            Crashlytics.log(Log.INFO,"Preference","saveCurrentWatchable");
            MivoWatchable oldWatchable = getCurrentWatchable();
            // The saved VOD position is reset to -1 unless both the old and new watchable exist
            // and their slugs match ignoring case. A resume position therefore survives only when
            // the same item is saved again.
            if (oldWatchable == null || watchable == null || (oldWatchable != null && watchable !=null && !getCurrentWatchable().getSlug().equalsIgnoreCase(watchable.getSlug())) )
                saveIntAsync("mivo_last_vod_player_position", -1);
            // The static field is set before anything is persisted, so the getters return the new
            // value even if the write below throws.
            currentWatchable = watchable;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
            SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();

            // A null watchable clears the stored copy and returns false, although the static field
            // is already null.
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

    public String getCurrentWatchableName() {
        return (getCurrentWatchable() != null) ? getCurrentWatchable().getName() : "";
    }

    public String getCurrentWatchableSlug() {
        return (getCurrentWatchable() != null) ? getCurrentWatchable().getSlug() : "";
    }

    public int getCurrentWatchableId() {
        // -1 is returned when there is no current watchable.
        return (getCurrentWatchable() != null) ? getCurrentWatchable().getId().intValue() : -1;
    }


    /**
     * Returns the element right after the first entry whose slug matches the current slug,
     * ignoring case. It returns null when the current item is last, has no match, or the list is
     * empty. With duplicate slugs, the first match decides.
     */
    public MivoWatchable getNextWatchable() {

        boolean nextWatchableFound = false;
        System.out.println("exoplayer testt dynamic nextWatchable getNextWatchable current " + getInstance().getCurrentWatchable().getName());

        if ((getCurrentlyPlayedWatchableList() != null) && getCurrentlyPlayedWatchableList().size() > 0) {
            // Each getCurrentlyPlayedWatchableList call repeats the partner check, so the list
            // used can change if the current watchable changes during the loop.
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
     * Case-insensitive lookup in the currently played list. The first match wins, and null is
     * returned when nothing matches or no list is available.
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

    public boolean saveCodapay(MivoInAppCodapay mivoInAppCodapay) {

        Crashlytics.log(Log.INFO,"Preference","saveCurrentWatchable");


        // The in-memory value is replaced before the write, so it stays set even when commit
        // fails.
        currentCodapay = mivoInAppCodapay;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();

        // Clearing and saving both use commit and return its result, so a successful removal
        // returns true. This differs from saveCurrentWatchable, which returns false when cleared.
        if (mivoInAppCodapay == null) {
            sharedPrefEditor.remove("current_codapay");
            return sharedPrefEditor.commit();
        }

        Gson gson = new Gson();
        String codapay = gson.toJson(mivoInAppCodapay);
        sharedPrefEditor.putString("current_codapay", codapay);
        return sharedPrefEditor.commit();

    }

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
    
    public boolean saveProduct(MivoProductEccomerce mivoProductEccomerce) {
        Crashlytics.log(Log.INFO,"Preference","saveProduct");
        currentProductEccomerce = mivoProductEccomerce;
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();

        // Same contract as saveCodapay: the in-memory value is set first, and the commit result is
        // returned for both clear and save.
        if (mivoProductEccomerce == null) {
            sharedPrefEditor.remove("current_product");
            return sharedPrefEditor.commit();
        }

        Gson gson = new Gson();
        String product = gson.toJson(mivoProductEccomerce);
        sharedPrefEditor.putString("current_product", product);
        return sharedPrefEditor.commit();
    }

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

    
}
