package mivo.tv.util.common;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.Parser.VideoPartner;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

/**
 * Stores app state in the default SharedPreferences under fixed keys. Most values are also kept in
 * a field, and the getters check that field before reading storage. Writes with apply() return
 * before reaching disk, so those setters return true whatever happens. Writes with commit() block
 * and return the platform's success flag.
 */
public class MivoPreferencesManager {
    private static String TAG = "MivoPreferenceManager";

    /**
     * The screen modes are exclusive. Saving true for one writes false to every other mode flag,
     * and only then writes this one. The others are cleared only on true, so the setters can call
     * each other: a false write never recurses. Saving false changes no other flag.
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
        // Written last, so this flag always ends as the value passed in, even after the clearing
        // calls above.
        return saveBoolean("mivo_is_search_mode", searchmode);
    }

    public boolean isAllChannelMode() {
        return getBoolean("mivo_is_all_channel");
    }

    /**
     * Same exclusive rule as saveIsSearchMode. True clears the other modes, and false touches only
     * this key.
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
     * Same exclusive rule as saveIsSearchMode. True clears the other modes, and false touches only
     * this key.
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
     * Same exclusive rule as saveIsSearchMode. True clears the other modes, and false touches only
     * this key.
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
     * Same exclusive rule as saveIsSearchMode, with the clearing writes in a different order. Only
     * the final state matters, because each clearing call is non-recursive.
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
     * Same exclusive rule as saveIsSearchMode. True clears the other modes, and false touches only
     * this key.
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

    public boolean isLiveChannelModeWithPlaylistHome() {
        return getBoolean("mivo_is_live_channel_with_home_playlist");
    }

    /**
     * This flag is in neither exclusive group: no mode or playlist setter changes it.
     */
    public boolean saveIsLiveChannelModeWithPlaylistHome(boolean islive) {
        return saveBoolean("mivo_is_live_channel_with_home_playlist", islive);
    }

    public boolean isPlaylistMyPartnerMode() {
        return getBoolean("mivo_is_playlist_my_list");
    }

    /**
     * The four playlist modes form their own exclusive group, separate from the screen modes
     * above. True clears the other three, and false writes only this key, which stops the mutual
     * calls.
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
     * One of the four exclusive playlist modes. True clears the other three.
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
     * One of the four exclusive playlist modes. True clears the other three.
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
     * One of the four exclusive playlist modes. True clears the other three.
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
     * -1 means nothing has been loaded yet, so the getter falls back to storage.
     */
    private int watchableLastListPosition = -1;

    public boolean saveWatchableLastListPosition(int position) {
        watchableLastListPosition = position;
        return saveIntAsync("WATCHABLE_LAST_LIST_POSITION", position);
    }

    public int getWatchableLastListPosition() {
        // The stored value is cached on first read. If it is negative, the field stays below zero,
        // and every later call reads storage again.
        return watchableLastListPosition > -1 ? watchableLastListPosition : (watchableLastListPosition=getInt("WATCHABLE_LAST_LIST_POSITION"));
    }

    public int getCurrentVideoPartnerId(){
        // Returns 0 when no current partner is set.
        return getInstance().getCurrentVideoPartner() == null ? 0 : getInstance().getCurrentVideoPartner().getId();
    }
    private int currentPage=-1;

    public boolean saveCurrentPage(int homevideo) {
        currentPage = homevideo;
        return saveIntAsync("current_page", homevideo);
    }

    public int getCurrentPage() {
        // Unlike the watchable position, a value read from storage is not cached here. Storage is
        // read on every call until saveCurrentPage runs with a value of 0 or more.
        return currentPage > -1 ? currentPage : getInt("current_page");
    }

    private int currentPageList=-1;
    public boolean saveCurrentPagePlaylist(int homevideo) {
        currentPageList = homevideo;
        return saveIntAsync("current_page_playlist", homevideo);
    }

    public int getCurrentPagePlaylist() {
        // Same rule as getCurrentPage: reads storage on each call until a non-negative page is
        // saved.
        return currentPageList > -1 ? currentPageList : getInt("current_page_playlist");

    }

    private MivoVideoPartner currentVideoPartner;

    /**
     * The field is set before the write, so getCurrentVideoPartner sees the new value at once.
     * Null removes the stored key.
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

    public MivoVideoPartner getCurrentVideoPartner() {
        // A cached partner wins over storage. If the field is null and nothing is stored, storage
        // is read again on every call.
        if (currentVideoPartner != null) {
            return currentVideoPartner;
        } else {
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String stringVideoPartner = pref.getString("current_video_partner", null);
                // A missing value, an empty string, or the text "null" in any case all mean no
                // partner.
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

    private MivoVideoPartner myVideoPartner;


    /**
     * Same write rules as saveCurrentVideoPartner, under its own key and field.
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
     * Same read rules as getCurrentVideoPartner, under its own key and field.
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
     * implentasi untuk waktable
     */
    private MivoVideoPartner videoPartnerOfWatchable;

    /**
     * Same write rules as saveCurrentVideoPartner, under its own key and field.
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
                    final Type collectionType = new TypeToken<MivoWatchable>() {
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
        Crashlytics.log(Log.INFO, "Preference", "addFollowingVideoPartner");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        if (videoPartner != null) {
            boolean isAddPartner=true;
            for(MivoVideoPartner partner :videoPartnerListByFollow ){
                if(partner.getId() == null ? videoPartner.getId() == null : partner.getId().equals(videoPartner.getId())){
                    isAddPartner=false;
                }
            }
            if(isAddPartner) {
                // The shared list is changed before the commit. If the commit fails, memory still
                // holds the new entry. The list may be the same object a caller passed to
                // saveVideoPartnerListByFollowing.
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

    private List<MivoVideoPartner> videoPartnerListByFollow;

    /**
     * Null removes the stored key but leaves the field as it is; removeAllListFollowing clears
     * both. An empty list returns false and writes nothing. Any other list is kept by reference
     * and committed.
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
            try {
                if (videoPartnerList.isEmpty()) {
                    return false;
                }
            } catch (Exception ex) {
                Crashlytics.log(Log.ERROR, TAG, ex.getMessage());
                return false;
            }
            videoPartnerListByFollow = videoPartnerList;
            Gson gson = new Gson();
            String videoPartnersString = gson.toJson(videoPartnerList);
            shareEditor.putString("current_video_partner_list_by_following", videoPartnersString);
            return shareEditor.commit();
        }
    }

    public List<MivoVideoPartner> getVideoPartnerListByFollowing() {
        if (videoPartnerListByFollow != null) {
          // Returns the cached list itself, so changes a caller makes to it also change the cache.
          return videoPartnerListByFollow;
        } else {
            List<MivoVideoPartner> videoPartnerList = new ArrayList<MivoVideoPartner>();
            try {
                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
                String stringVideoPartners = pref.getString("current_video_partner_list_by_following", null);
                if (stringVideoPartners == null || stringVideoPartners.equalsIgnoreCase("null") || stringVideoPartners.isEmpty()) {
                    // A new empty list is returned and not cached, so the next call reads storage
                    // again.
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

    public MivoVideoPartner getVideoPartnerFollowingById(int id) {
        for (MivoVideoPartner videoPartner : getVideoPartnerListByFollowing()) {
            // The id is checked for null first, because comparing it with an int unboxes it.
            if (videoPartner.getId() != null && videoPartner.getId() == id)
                return videoPartner;
        }
        return null;
    }

    public boolean removeFollowingVideoPartner(MivoVideoPartner videoPartner) {
        // The removal works on a copy of the following list, which then replaces the field. The
        // match is by id, with null ids equal, as in addFollowingVideoPartner. Returns false only
        // when no id matches; otherwise it returns true, including after a caught error.
        List<MivoVideoPartner>videoPartnerList2 = new ArrayList<MivoVideoPartner>();
        videoPartnerList2.addAll(getInstance().getVideoPartnerListByFollowing());
        try {
            boolean val=false;
            for(MivoVideoPartner partner :videoPartnerList2){
                if(partner.getId() == null ? videoPartner.getId() == null : partner.getId().equals(videoPartner.getId())){
                val=true;
                }
            }
            if(val==false){
                return false;
            }else {
                videoPartnerList2.remove(videoPartner);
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

    public boolean removeAllListFollowing() {
        Crashlytics.log(Log.INFO, "Preference", "removeAllListByFollowing");
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MivoApplication.getContext());
        SharedPreferences.Editor shareEditor = sharedPref.edit();
        shareEditor.remove("current_video_partner_list_by_following");
        shareEditor.apply();
        // Storage and field are both cleared. Because apply() updates the in-memory preferences at
        // once, the size logged below is read back as 0.
        videoPartnerListByFollow=null;
        Log.d(TAG,"getListSubscribe LOCAL subcrip" + getVideoPartnerListByFollowing().size());
        Crashlytics.log(Log.INFO, "Preference", "removeAllListByFollowing hapus");
        return true;
    }


    /**
     * implementasi video partner berdasarkan home
     */


    private List<MivoVideoPartner> currentVideoPartnerList;

    /**
     * Null or empty returns false and keeps both field and storage as they were. Unlike the
     * following list, null does not remove the stored key.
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
     * Returns the cached list itself when present. Otherwise the list is parsed from storage and
     * cached only if parsing succeeds.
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
     * Searches only the home partner list, not the following list. Returns the first partner whose
     * non-null id equals the argument.
     */
    public MivoVideoPartner getVideoPartnerById(int idPartnerOrRankId) {
        for (MivoVideoPartner videoPartner : getCurrentVideoPartnerList()) {
            if (videoPartner.getId() != null && videoPartner.getId() == idPartnerOrRankId)
                return videoPartner;
        }
        return null;
    }

    /**
     * Matching ignores case and returns the first hit. A null username matches nothing, because
     * equalsIgnoreCase(null) is false.
     */
    public MivoVideoPartner getVideoPartnerByUsername(String username) {
        for (MivoVideoPartner videoPartner : getCurrentVideoPartnerList()) {
            if (videoPartner.getUsername() != null && videoPartner.getUsername().equalsIgnoreCase(username))
                return videoPartner;
        }
        return null;
    }


    private List<VideoPartner> currentPartnerRecommendationList;

    /**
     * Same rules as saveCurrentVideoPartnerList: null or empty returns false without a write, and
     * anything else is cached by reference and committed.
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


}
