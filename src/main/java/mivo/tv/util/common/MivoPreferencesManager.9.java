package mivo.tv.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.TimeZone;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

/**
 * Helpers for stored preference values and for formatting counts. Most values go to preferences,
 * but the gathering counters, the WMS expiry and lastUpdatedRealCount are plain instance fields.
 * They are never persisted and are lost with the instance.
 */
public class MivoPreferencesManager {

    private static Context context;

    private static String TAG = "MivoPreferenceManager";


    /**
     * Fills each rating dialog title and button text only when its stored value is null or empty,
     * so a value already stored is kept. Buttons 1 to 3 share one default string and buttons 4 and
     * 5 share another. If any step throws, the remaining keys are skipped and the error is only
     * logged.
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
     * Uses the same fill-if-empty rule for the subscribe and vote dialog texts, so a stored
     * non-empty value is never replaced. If any step throws, the remaining keys are skipped and
     * the error is only logged.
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
     * Returns a new list on each call, so a caller can change it without affecting later calls.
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

    public Collection<String> facebookPublishPermission() {
        Collection<String> PERMISSIONS =
                new ArrayList<String>();
        PERMISSIONS.add("publish_actions");
        return PERMISSIONS;
    }

    /**
     * These are shared by every instance. Both must be non-null before setStr, getStr, setBoolean2
     * or getBoolean2 runs.
     */
    private static SharedPreferences PREF = null;
    private static SharedPreferences.Editor PREF_EDITOR = null;

    /**
     * commit() writes synchronously and its boolean result is dropped here, so a failed write is
     * not reported to the caller.
     */
    public void setStr(String key, String data) {

        PREF_EDITOR
                .putString(key, data);
        PREF_EDITOR.commit();
    }

    /**
     * A key that was never written reads as the empty string.
     */
    public String getStr(String key) {
        PreferenceManager.getDefaultSharedPreferences(context);
        return PREF.getString(key, "");
    }


    public void setBoolean2(String key, Boolean data) {
        PREF_EDITOR.putBoolean(key, data);
        PREF_EDITOR.commit();
    }

    /**
     * A key that was never written reads as true, not false. Every getter built on this inherits
     * that default, so getFacebookShare, isLoginWithFacebook and getNotFirstTimeOpenLive all
     * return true until something is saved.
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

    /**
     * These counters are instance fields, not preferences, and start at 0 in each new instance.
     */
    int gatheringCount = 0;
    int totalGathering = 0;
    int highest = 0;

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
     * Epoch milliseconds after which the WMS auth token counts as stale, where 0 means never set.
     * setWmsAuth puts it 3 * 3,600,000 = 10,800,000 ms ahead of the moment of saving.
     */
    private long expiredWmsAuth = 0;

    /**
     * Returns true when this instance never stored a token or the stored one is past its three
     * hours. The expiry lives only in this field while the token string is persisted. So a new
     * instance reports expired even when a token is still saved.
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
     * Stays 0 until setLastUpdatedRealCount is called on this instance, and it is not persisted.
     */
    private long lastUpdatedRealCount;

    public void setLastUpdatedRealCount() {
        lastUpdatedRealCount = System.currentTimeMillis();
    }

    public long getLastUpdatedRealCount() {
        return lastUpdatedRealCount;
    }


        /**
         * Formats a view count with at most one decimal and a g, m or k suffix. When realUnder100
         * is false, any count below 1,000 shows as "< 1k". When it is true, such a count shows as
         * the plain number. Counts of 1,000 and up get a suffix either way.
         */
        public String numberOfViewsRepresentationString(int wieuws, boolean realUnder100) {
            String notation = "";
            String value = "";
            if (!realUnder100) {
                value = "< 1";
                notation = "k";
            } else {
                value = "" + wieuws;
            }
            double d = 0.0;
            // "##.#" keeps at most one fraction digit and uses the default locale's decimal
            // separator, so the output may contain a comma or a point. For example, 1,500 becomes
            // "1.5k" or "1,5k", and 2,000,000 becomes "2m".
            DecimalFormat df = new DecimalFormat("##.#");

            if (wieuws >= 1000000000) {
                notation = "g";
                d = wieuws / 1000000000.0;
                value = df.format(d);
            } else if (wieuws >= 1000000) {
                notation = "m";
                d = wieuws / 1000000.0;
                value = df.format(d);
            } else if (wieuws >= 1000) {
                notation = "k";
                d = wieuws / 1000.0;
                value = df.format(d);
            }

            System.out.println(wieuws + "  -------   " + d + " numberOfViewsRepresentationString" + value);
            // A trailing ",0" or ".0" is removed for either separator, so "3.0" would end as "3".
            if (value.length() >= 2) {
                if(value.substring(value.length() - 2).equalsIgnoreCase(",0") ||
                        value.substring(value.length() - 2).equalsIgnoreCase(".0"))
                value = value.substring(0, value.length() - 2);
            }
            // A bare "0" is returned without a suffix, so a real count of 0 reads "0", not "0k".
            // With realUnder100 false, a count of 0 still gives "< 1k", because that value is not
            // "0".
            if (value.equalsIgnoreCase("0"))
                return "0";
            else
                value+=notation;
            return value;
        }


    /**
     * Maps a formatted count back to a number, but any string containing g, m or k yields only
     * that unit. So "1.5k" and "< 1k" both give 1,000, and "2m" gives 1,000,000. The letters are
     * tested case-sensitively in g, m, k order. The empty string gives 0. Anything else must be a
     * plain integer, or parseInt throws NumberFormatException, and null throws at the first
     * contains call.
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
     * Uses different thresholds from numberOfViewsRepresentationString. Counts up to 99,999 stay
     * plain, 100,000 to 999,998 get "k", and 999,999 and up get "m". For example, 123,456 gives
     * "123.5k" and 999,999 gives 0.999999, which formats as "1", so the result is "1m". The
     * decimal separator follows the default locale.
     */
    public String stringValueOfVoting(int wieuws) {
        String notation = "";
        String value = "" + wieuws;
        DecimalFormat df = new DecimalFormat("##.#");
        double d = 0.0;

        // The m branch is checked first, so a count in the m range never reaches the k test.
        if (wieuws >= 999999) {
            notation = "m";
            d = wieuws / 1000000.0;
            value = df.format(d);
        } else if (wieuws > 99999) {
            notation = "k";
            d = wieuws / 1000.0;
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
     * DateFormat.format points the formatter's calendar at the given Date, and epoch milliseconds
     * do not depend on time zone. So this returns the current instant in milliseconds. The GMT
     * zone affects only the formatted text, which is discarded.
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
     * Stores the video id and video partner id used for subscribing. With no current watchable,
     * the video id is saved as 0 and the partner id falls back to the current video partner, or to
     * 0 when that is absent too. So 0 stands for none in both keys.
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


    public boolean isMyPartnerMatch() {
        if (getInstance().getCurrentVideoPartner() != null &&
                getInstance().getMyVideoPartner() != null) {
            // The ids are compared as int values, because == on two boxed objects would compare
            // references instead.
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
     * Saving true for one of the three account-kit modes first clears the other two, so through
     * these savers at most one mode is true. Saving false clears only this flag and leaves the
     * others unchanged.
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

    /**
     * Follows the same exclusive rule as saveIsAccountKitByFB.
     */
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

    /**
     * Follows the same exclusive rule as saveIsAccountKitByFB.
     */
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
     * The three winning flags follow the same rule. Saving true clears the other two, and saving
     * false changes only its own flag.
     */
    public boolean saveIsWinningPoint(boolean phoneMode) {
        if(phoneMode){
            saveBoolean("mivo_winning_have_phone", false);
            saveBoolean("mivo_winning_haveno_phone", false);
        }
        return saveBoolean("mivo_winning_point",phoneMode);
    }

    public boolean isWinninHavePhone() {
        return getBoolean("mivo_winning_have_phone");
    }

    /**
     * Follows the same exclusive rule as saveIsWinningPoint.
     */
    public boolean saveIsWinningHavePhone(boolean phoneMode) {
        if(phoneMode){
            saveBoolean("mivo_winning_point", false);
            saveBoolean("mivo_winning_haveno_phone", false);
        }
        return saveBoolean("mivo_winning_have_phone", phoneMode);
    }

    public boolean isWinninHaveNoPhone() {
        return getBoolean("mivo_winning_haveno_phone");
    }

    /**
     * Follows the same exclusive rule as saveIsWinningPoint.
     */
    public boolean saveIsWinningNoHavePhone(boolean phoneMode) {
        if(phoneMode){
            saveBoolean("mivo_winning_point",false);
            saveBoolean("mivo_winning_have_phone", false);
        }
        return saveBoolean("mivo_winning_haveno_phone",phoneMode);
    }
}
