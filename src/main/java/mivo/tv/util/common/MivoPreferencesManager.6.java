package mivo.tv.util.common;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

/**
 * Copies Firebase Remote Config values into the app's stored settings through getInstance() and
 * its save methods.
 */
public class MivoPreferencesManager {

    private static String TAG = "MivoPreferenceManager";

    /**
     * Sets defaults, starts a fetch and returns at once. All copying happens later in the
     * completion listener, so callers cannot rely on stored values being updated when this method
     * returns.
     */
    public void initializeFirebaseRemoteConfig() {
       try {
           // Without an initialized FirebaseApp, FirebaseRemoteConfig.getInstance() throws
           // IllegalStateException. Returning here skips the whole fetch and leaves every
           // previously stored value as it is.
           if (FirebaseApp.getApps(MivoApplication.getContext()).isEmpty()) {
               return;
           }
           if(FirebaseRemoteConfig.getInstance() == null){
               return;
           }
           final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
           // Defaults must be in place before any read. Then a key that is missing on the server,
           // or every key when nothing has ever been activated, reads as its default instead of an
           // empty value.
           mFirebaseRemoteConfig.setDefaults(defaultFirebaseRemoteConfigMap());
           // cache expiration in seconds
           int timeoutFetchFirebase = 21600;

           try {
               // The argument is the cache expiration in seconds. 21600 s is 6 hours, so a fetch
               // within 6 hours of the last successful one is served from the cache without a
               // network call. The listener runs later on completion, after this method has
               // returned. Exceptions thrown inside onComplete are therefore not caught by either
               // try block in this method.
               mFirebaseRemoteConfig.fetch(timeoutFetchFirebase).addOnCompleteListener(new OnCompleteListener<Void>() {
                   @Override
                   public void onComplete(@NonNull Task<Void> task) {
                       // Only activation depends on success. Everything after this branch also
                       // runs when the fetch fails. In that case it copies whatever values were
                       // already active, or the defaults set above, into storage.
                       if (task.isSuccessful()) {
                           Log.d(TAG, "Remote Config, Fetch Succeeded");
                           // Fetched values stay inactive until this call. Without it, every get
                           // below keeps returning the previously activated values or the
                           // defaults.
                           mFirebaseRemoteConfig.activateFetched();
                       } else {
                           Log.d(TAG, "Remote Config, Fetch failed");
                       }

                       // These reads happen after the success branch. After a failed fetch they
                       // return the previously activated or default values.
                       Long notificationUpdateLast = mFirebaseRemoteConfig.getLong("notification_update_by_last");
                       Long notificationUpdateLastBoot = mFirebaseRemoteConfig.getLong("notification_update_by_last_boot");
                       String infoNotification = mFirebaseRemoteConfig.getString("notification_info");
                       String alertNotification = mFirebaseRemoteConfig.getString("notification_alert");
                       String titleNotification = mFirebaseRemoteConfig.getString("notification_title");
                       String subtextNotification = mFirebaseRemoteConfig.getString("notification_subtext");
                       // An offset of 0 or below skips this block. On the first run no open time
                       // is stored yet, so only the current wall-clock time is saved and no update
                       // time is written. From the next completed fetch on, the update time is the
                       // stored open time plus the offset. Example: a stored 1,000,000 and an
                       // offset of 86,400,000 store "87400000". Nothing in this method rewrites
                       // the open time once it is set, so the result stays tied to that first
                       // value.
                       if (notificationUpdateLast > 0) {
                           String timestampOpenApp = getInstance().getAsString("mivo_timestamp_last_open_app",false);
                           if (timestampOpenApp == null || timestampOpenApp.equalsIgnoreCase("")) {
                               getInstance().saveRemoteConfigAsString("mivo_timestamp_last_open_app",
                                       String.valueOf(System.currentTimeMillis()));
                           } else {
                               // If the stored open time is not a decimal long, parseLong throws
                               // NumberFormatException. The exception leaves onComplete, and every
                               // write after this point is skipped for that run.
                               getInstance().saveRemoteConfigAsString("mivo_update_notification",
                                       String.valueOf(Long.parseLong(timestampOpenApp) + notificationUpdateLast));

                           }
                       }
                       // SystemClock.currentThreadTimeMillis() is the CPU time used by the calling
                       // thread. It is neither wall-clock time nor time since boot. Example: 1,500
                       // ms of thread CPU time plus an offset of 60,000 stores "61500".
                       if (notificationUpdateLastBoot > 0) {
                           getInstance().saveRemoteConfigAsString("mivo_update_notification_boot",
                                   String.valueOf(SystemClock.currentThreadTimeMillis() + notificationUpdateLastBoot));
                       }

                       // Only a non-empty text overwrites, so an empty remote value keeps the
                       // previously stored text instead of clearing it. The same holds for the
                       // three checks below.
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
                       getInstance().saveRemoteConfigAsString(MivoConstant.promoAdsMonthly, mFirebaseRemoteConfig.getString("promo_monthly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.promoAds3months, mFirebaseRemoteConfig.getString("promo_3months"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.promoAdsYearly, mFirebaseRemoteConfig.getString("promo_yearly"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogSubscribe, mFirebaseRemoteConfig.getString("title_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogSubscribe, mFirebaseRemoteConfig.getString("subtitle_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.checkboxDialogSubscribe, mFirebaseRemoteConfig.getString("checkbox_dialog_subscribe"));
                       // Remote keys and local constants cross over here.
                       // "btn2_dialog_subscribe_google" and "btn2_dialog_subscribe" feed the btn1
                       // constants, and "btn1_dialog_subscribe" feeds btn2DialogSubscribe.
                       // Renaming one side without the other swaps which stored value each
                       // constant receives.
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogSubscribeGoogle, mFirebaseRemoteConfig.getString("btn2_dialog_subscribe_google"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogSubscribe, mFirebaseRemoteConfig.getString("btn2_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn2DialogSubscribe, mFirebaseRemoteConfig.getString("btn1_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.counterDialogSubscribe, mFirebaseRemoteConfig.getString("dialog_subscribe_showing"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.priceDialogSubscribe, mFirebaseRemoteConfig.getString("price_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogVoteNonVip, mFirebaseRemoteConfig.getString("title_dialog_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogVoteNonVip, mFirebaseRemoteConfig.getString("subtitle_dialog_vote_nonvip"));
                       // This is the same crossover as the subscribe dialog. Remote btn1 goes to
                       // btn2DialogVoteNonVip and remote btn2 goes to btn1DialogVoteNonVip.
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn2DialogVoteNonVip, mFirebaseRemoteConfig.getString("btn1_dialog_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogVoteNonVip, mFirebaseRemoteConfig.getString("btn2_dialog_vote_nonvip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.priceDialogVoteGoogleNonVip, mFirebaseRemoteConfig.getString("price_dialog_vote_nonvip_google"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogVoteVip, mFirebaseRemoteConfig.getString("title_dialog_vote_vip"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogVoteVip, mFirebaseRemoteConfig.getString("subtitle_dialog_vote_vip"));
                       // Same crossover for the VIP vote dialog: remote btn1 goes to
                       // btn2DialogVoteVip and remote btn2 goes to btn1DialogVoteVip.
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
                       // This is the pattern for the integer settings below. An empty remote value
                       // stores the fallback, here -1. Anything else goes through
                       // Integer.parseInt, so a remote "-1" reads the same as an empty one. A
                       // value such as "2.5" or "3000000000" throws NumberFormatException, which
                       // ends the callback. The writes run in sequence, so every key after the
                       // failing one keeps its previously stored value.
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

                       if(mFirebaseRemoteConfig.getString("mivo_bigquery_livestreaming")!=null && !mFirebaseRemoteConfig.getString("mivo_bigquery_livestreaming").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_bigquery_livestreaming", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_bigquery_livestreaming")));
                       }else {
                           // The fallback comes from the app's integer resources, not from a fixed
                           // -1. An empty remote value therefore stores the value built into the
                           // app.
                           int integerBigqueryrecord = MivoApplication.getContext().getResources().getInteger(R.integer.record_livestreaming);
                           getInstance().saveInt("mivo_bigquery_livestreaming", integerBigqueryrecord);
                       }

                       if(mFirebaseRemoteConfig.getString("mivo_bigquery_video")!=null && !mFirebaseRemoteConfig.getString("mivo_bigquery_video").equalsIgnoreCase("")){
                           getInstance().saveInt("mivo_bigquery_video", Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_bigquery_video")));
                       }else {
                           // Same fallback to an integer resource as the livestreaming setting
                           // above.
                           int integerBigqueryrecordVideo = MivoApplication.getContext().getResources().getInteger(R.integer.record_video);
                           getInstance().saveInt("mivo_bigquery_video", integerBigqueryrecordVideo);
                       }

                       // Only "true" or "false", in any letter case, change the stored flag. An
                       // empty or any other value leaves the earlier stored flag untouched, unlike
                       // the integer settings, which fall back to a default.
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

                       // The ad show and time limits use -1 as the stored value for an empty
                       // remote entry.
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
                       if(mFirebaseRemoteConfig.getString("mivo_midroll_time")!=null && !mFirebaseRemoteConfig.getString("mivo_midroll_time").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoTimeShowMidroll, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_midroll_time")));
                       }else{
                           // An empty remote value stores 180.
                           getInstance().saveInt(MivoConstant.mivoTimeShowMidroll, 180);
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_show_video_recomendation")!=null && !mFirebaseRemoteConfig.getString("mivo_show_video_recomendation").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.showVideoRecomendation, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_show_video_recomendation")));
                       }else{
                           // An empty remote value stores 150.
                           getInstance().saveInt(MivoConstant.showVideoRecomendation, 150);
                       }
                       getInstance().saveRemoteConfigAsString(MivoConstant.counterDialogRating, mFirebaseRemoteConfig.getString("counter_dialog_rating"));
                       // This value is handed to MivoApplication rather than saved through
                       // getInstance() like the surrounding keys.
                       MivoApplication.setSkuDialogSubscription(mFirebaseRemoteConfig.getString("sku_ads_dialog_subscribe"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.newsPopupWinnerUrlDefault, mFirebaseRemoteConfig.getString("mivo_votingwinner_url"));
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
                       // These two positions are reset to fixed values on every completed fetch,
                       // whatever the server holds.
                       getInstance().saveRemoteConfigAsString(MivoConstant.lastPositionChannel, "0");
                       getInstance().saveRemoteConfigAsString(MivoConstant.lastPositionVideoPage, "1");



                       // This flag is also reset to false on every completed fetch, successful or
                       // not.
                       getInstance().saveBoolean("mivo_click_trial_live", false);
                       getInstance().saveRemoteConfigAsString("mivo_interstitial", mFirebaseRemoteConfig.getString("mivo_interstitial"));
                       getInstance().saveRemoteConfigAsString("mivo_topbanner", mFirebaseRemoteConfig.getString("mivo_topbanner"));
                       getInstance().saveRemoteConfigAsString("mivo_countlivestreaming_tv", mFirebaseRemoteConfig.getString("mivo_countlivestreaming_tv"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoNextSendSms, mFirebaseRemoteConfig.getString("mivo_next_send_sms"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoPrimaryPreroll, mFirebaseRemoteConfig.getString("mivo_primary_preroll"));
                       

                       // Both force-update integers fall back to integer resources when the remote
                       // value is empty. A parse failure here also leaves every later key
                       // unwritten.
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


                       if(mFirebaseRemoteConfig.getString("mivo_url_espay")!=null && !mFirebaseRemoteConfig.getString("mivo_url_espay").equalsIgnoreCase("")){
                           getInstance().saveRemoteConfigAsString("mivo_url_espay", mFirebaseRemoteConfig.getString("mivo_url_espay"));
                       }else {
                           // When the remote value is empty, a fixed base URL is stored, so this
                           // key is never left empty after a completed run.
                           getInstance().saveRemoteConfigAsString("mivo_url_espay", "https://www.payment.example/pay?eid=");
                       }
                       getInstance().saveRemoteConfigAsString(MivoConstant.titleDialogForceUpdate, mFirebaseRemoteConfig.getString("title_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.subtitleDialogForceUpdate, mFirebaseRemoteConfig.getString("subtitle_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.checkboxDialogForceUpdate, mFirebaseRemoteConfig.getString("checkbox_dialog_force_update"));
                       // Same crossover for the force-update dialog: remote btn2 fills
                       // btn1DialogForceUpdate and remote btn1 fills btn2DialogForceUpdate.
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn1DialogForceUpdate, mFirebaseRemoteConfig.getString("btn2_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.btn2DialogForceUpdate, mFirebaseRemoteConfig.getString("btn1_dialog_force_update"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoLinkForceUpdate, mFirebaseRemoteConfig.getString("link_force_update"));

                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoDfpUrl, mFirebaseRemoteConfig.getString("mivo_dfp_url"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoReferrralImaDfp, mFirebaseRemoteConfig.getString("mivo_referral_ima_dfp"));
                       getInstance().saveRemoteConfigAsString(MivoConstant.mivoCloudFunctionVersion, mFirebaseRemoteConfig.getString("mivo_cloud_function_version"));

                       // An empty remote value stores a fixed id string. The two placement ids
                       // below follow the same rule.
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

                       // The fallback is an integer resource. A non-numeric remote value throws as
                       // described above.
                       if(mFirebaseRemoteConfig.getString("mivo_uservipdate_mixpanel")!=null && !mFirebaseRemoteConfig.getString("mivo_uservipdate_mixpanel").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoUserVipDateMixpanel, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_uservipdate_mixpanel")));
                       }else {
                           getInstance().saveInt(MivoConstant.mivoUserVipDateMixpanel, MivoApplication.getContext().getResources().getInteger(R.integer.uservipdate_mixpanel));
                       }

                       // An empty remote value stores -1.
                       if(mFirebaseRemoteConfig.getString("mivo_premium_level")!=null && !mFirebaseRemoteConfig.getString("mivo_premium_level").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoShowPremiumLevel, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_premium_level")));
                       }else {
                           getInstance().saveInt(MivoConstant.mivoShowPremiumLevel, -1);
                       }
                       if(mFirebaseRemoteConfig.getString("mivo_livestreaming_term_api")!=null && !mFirebaseRemoteConfig.getString("mivo_livestreaming_term_api").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.mivoLivestreamingTermApi, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_livestreaming_term_api")));
                       }else {
                           // An empty remote value stores 16.
                           getInstance().saveInt(MivoConstant.mivoLivestreamingTermApi, 16);
                       }
                       // An empty remote value stores 0 here, and the timer value below falls back
                       // to 20.
                       if(mFirebaseRemoteConfig.getString("mivo_is_use_timer_countviewer")!=null && !mFirebaseRemoteConfig.getString("mivo_is_use_timer_countviewer").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.MIVO_IS_TIMER_COUNTVIEWER, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_is_use_timer_countviewer")));
                       }else {
                           getInstance().saveInt(MivoConstant.MIVO_IS_TIMER_COUNTVIEWER, 0);
                       }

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
                       // These display flags fall back to 0 when empty, not to -1 as the ad limits
                       // above do.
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

                       // All four preview and output dimensions fall back to integer resources
                       // when the remote value is empty.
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

                       // The string settings in this stretch fall back to string resources when
                       // the remote value is empty. Their stored value is never empty after a
                       // completed run.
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
                       // The voting speeds and point values fall back to integer resources. Each
                       // one is still parsed with Integer.parseInt when the remote value is
                       // non-empty.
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
                       // The upload limit follows the same rule and falls back to an integer
                       // resource.
                       if(mFirebaseRemoteConfig.getString("mivo_max_upload")!=null && !mFirebaseRemoteConfig.getString("mivo_max_upload").equalsIgnoreCase("")){
                           getInstance().saveInt(MivoConstant.MIVO_MAX_UPLOAD, Integer.parseInt(mFirebaseRemoteConfig.getString("mivo_max_upload")));
                       }else{
                           getInstance().saveInt(MivoConstant.MIVO_MAX_UPLOAD, MivoApplication.getContext().getResources().getInteger(R.integer.max_upload));
                       }

                       // Reached only when every parse above succeeded.
                       Log.d(TAG, "Remote Config, sending crash donnnnne aaaaaad");

                   }
               });
           }catch (Exception e){
               System.out.println("sending crash aaaaaad 1 "+e.getMessage());
               e.printStackTrace();
           }
       }catch( IllegalStateException ex ) {
           System.out.println("asending crash aaaaad 2 "+ex.getMessage());

           Crashlytics.log(Log.ERROR,TAG, ex.getMessage() );

       } catch (RuntimeException ex) {
           System.out.println("sending crash aaaaaad 3 "+ex.getMessage());

           Crashlytics.log(Log.ERROR,TAG, "init firebase "+ex.getMessage() );
       }

   }
}
