/*
 * Sends usage analytics to Crashlytics Answers and writes a matching INFO line into the
 * Crashlytics log. Most methods build one Answers event (content view, share, level start or end,
 * sign-up, login, search, or a named custom event), fill its attributes from the arguments, log
 * it, then log a plain-text summary. Video and channel viewing sessions are recorded as level
 * start and level end pairs, and the end carries the watch time in whole seconds as its score. The
 * class keeps no state, so its methods may be called in any order and on any instance.
 */
package mivo.tv.util.kit;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LevelEndEvent;
import com.crashlytics.android.answers.LevelStartEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.SignUpEvent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;

public class MivoAnswerKit {

    /**
     * Content name and id carry the item's name and slug behind label prefixes. A null item throws
     * NullPointerException at getName.
     */
    public void trackVODContentView(MivoWatchable currentVOD) {
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Name: " + currentVOD.getName()).putContentType("Type: Video").putContentId("Slug: " + currentVOD.getSlug()));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackVODContentView", currentVOD.getName() + ", and " + currentVOD.getSlug());
    }

    /**
     * A null item logs nothing at all. Otherwise the share method is always reported as Facebook,
     * and pullRefreshOn goes in as the "Action: " attribute.
     */
    public void trackVODShare(MivoWatchable currentVOD, String pullRefreshOn) {
        if (currentVOD != null) {
            Answers.getInstance().logShare(new ShareEvent().putMethod("Facebook").putContentName("Name: " + currentVOD.getName()).putContentType("Type: Video").putContentId("Id Video: " + currentVOD.getId()).putCustomAttribute("Action: ", pullRefreshOn));
            Crashlytics.log(Log.INFO, "MivoAnswerKit trackVODShare", currentVOD.getName() + ", and " + currentVOD.getId());
        }
    }

    /**
     * Reports the end of a video session. The level name holds the finish time as a two-digit
     * 12-hour hour with its am/pm marker, in the device's default zone and locale. The score is
     * the elapsed time in whole seconds.
     */
    public void trackVODLevelEnd(MivoWatchable currentVOD, Long finishTimestamp, Number deltaTimestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh a");
        // A null finishTimestamp throws NullPointerException when it is unboxed to a long.
        Date d = new Date(finishTimestamp);
        // Converts milliseconds to whole seconds, rounding halves up: 1500 gives 2, 1499 gives 1,
        // and 95400 gives 95. Math.round on a float returns an int, which is boxed as the Number
        // score.
        Number delta = Math.round(deltaTimestamp.floatValue() / 1000F);
        Answers.getInstance().logLevelEnd(new LevelEndEvent().
                putLevelName("Video Name: " + currentVOD.getName() + " Time: " + dateFormat.format(d)).putScore(delta));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackVODLevelEnd", currentVOD.getName() + ", and " + dateFormat.format(d));
    }

    /**
     * Start counterpart of trackVODLevelEnd, with the same hour formatting and no score. A new
     * SimpleDateFormat is built on every call, so calls never share a formatter.
     */
    public void trackVODLevelStart(MivoWatchable currentVOD, Long startTimestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh a");
        Date date = new Date(startTimestamp);
        Answers.getInstance().logLevelStart(new LevelStartEvent().
                putLevelName("Video Name:" + currentVOD.getName() + " Time: " + dateFormat.format(date)));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackVODLevelStart", currentVOD.getName() + ", and " + dateFormat.format(date));
    }

    /**
     * The same four VOD events for an item of the older top-video list, tracked as its watchable.
     */
    public void trackVODContentView(MivoPaginationResponseModel.MivoVideoByCategoryData currentVOD) {
        // asWatchable adapts the list item so that the watchable overload above does the logging.
        // A null item throws NullPointerException here.
        trackVODContentView(currentVOD.asWatchable());
    }

    public void trackVODShare(MivoPaginationResponseModel.MivoVideoByCategoryData currentVOD, String pullRefreshOn) {
        // Unlike the other adapters, this one passes a null item on as null, which the watchable
        // overload then ignores without logging.
        trackVODShare(currentVOD == null ? null : currentVOD.asWatchable(), pullRefreshOn);
    }

    public void trackVODLevelEnd(MivoPaginationResponseModel.MivoVideoByCategoryData currentVOD, Long finishTimestamp, Number deltaTimestamp) {
        // Delegates after adapting the item. Here and in the start variant, a null item throws
        // NullPointerException before anything is logged.
        trackVODLevelEnd(currentVOD.asWatchable(), finishTimestamp, deltaTimestamp);
    }

    public void trackVODLevelStart(MivoPaginationResponseModel.MivoVideoByCategoryData currentVOD, Long startTimestamp) {
        trackVODLevelStart(currentVOD.asWatchable(), startTimestamp);
    }

    public void trackPushNotificationShowing(String content, String alert, String appVersion) {
        // Content longer than 99 characters is cut to its first 99, so a 150-character text keeps
        // characters 0 to 98. Null passes through unchanged and is logged as the text "null".
        if (content != null && content.length() > 99) {
            content = content.substring(0, 99);
        }
        Answers.getInstance().logCustom(new CustomEvent("Notification Showing")
                .putCustomAttribute("Notification Content", content)
                .putCustomAttribute("Notification Showing", alert)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackPushNotificationShowing", content + ", alert: " + alert + ", and version: " + appVersion);
    }

    public void trackPushNotificationViewed(String contentString, String type, String appVersion) {
        // Applies the same 99-character cap as trackPushNotificationShowing, here to
        // contentString, before it goes into the "Notification Viewed" event.
        if (contentString != null && contentString.length() > 99) {
            contentString = contentString.substring(0, 99);
        }
        Answers.getInstance().logCustom(new CustomEvent("Notification Viewed")
                .putCustomAttribute("Notification Content", contentString)
                .putCustomAttribute("Type: ", type)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackPushNotificationViewed", contentString + ", type: " + type + ", and version: " + appVersion);
    }

    public void trackSignUp(String method, boolean success) {
        // Reports a sign-up attempt with its method and success flag. trackSignIn does the same
        // for a login event.
        Answers.getInstance().logSignUp(new SignUpEvent()
                .putMethod(method)
                .putSuccess(success));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackSignUp", method + ", status: " + success);
    }

    public void trackSignIn(String method, boolean success) {
        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod(method)
                .putSuccess(success));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackSignIn", method + ", status: " + success);
    }

    public void trackLoginVersion(String version) {
        // Logs a login event carrying only an app version attribute, with no method or success
        // flag set.
        Answers.getInstance().logLogin(new LoginEvent()
                .putCustomAttribute("App Version: ", version));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackLoginVersion", version);
    }

    public void trackGCM(String status) {
        // The custom event is named FCM and holds a single status attribute.
        Answers.getInstance().logCustom(new CustomEvent("FCM")
                .putCustomAttribute("Status: ", status));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackFCM", status);
    }

    public void trackVideoError(String errorType) {
        // trackVideoError and trackVideoErrorCode both log to the "Video Error" event. One sets
        // the message attribute and the other sets the code attribute.
        Answers.getInstance().logCustom(new CustomEvent("Video Error")
                .putCustomAttribute("Error Messages: ", errorType));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackVideoError", errorType);
    }

    public void trackVideoErrorCode(String errorCode) {
        Answers.getInstance().logCustom(new CustomEvent("Video Error")
                .putCustomAttribute("Error Code: ", errorCode));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackVideoErrorCode", errorCode);
    }

    public void trackLoginError(String method, String errorType) {
        // Records the login method and its error text together under one "Login Error" event.
        Answers.getInstance().logCustom(new CustomEvent("Login Error")
                .putCustomAttribute("Login Type: ", method)
                .putCustomAttribute("Error Messages: ", errorType));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackLoginError", method + ", and " + errorType);
    }

    public void trackStreamingError(String channelSlug) {

        TimeZone timeZoneUTC = TimeZone.getTimeZone("UTC");
        Calendar c = Calendar.getInstance(timeZoneUTC);
        String hour = null;
        // The local hour is the UTC hour plus seven, wrapped at 24. The clock is read once per
        // call, so 20 UTC gives 3, which reads "3 am".
        int localHour = (c.get(Calendar.HOUR_OF_DAY) + 7) % 24;
        // Hours above 12 are shifted down with "pm"; 0 to 12 keep their number with "am", so hour
        // 12 reads "12 am".
        if (localHour > 12) {
            hour = (localHour - 12) + " pm";
        } else {
            hour = localHour + " am";
        }

        // Shares the "Video Error" event name with the two video error methods, and is told apart
        // by its slug and hour attributes.
        Answers.getInstance().logCustom(new CustomEvent("Video Error")
                .putCustomAttribute("Streaming slug: ", channelSlug)
                .putCustomAttribute("Streaming hour: ", hour));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackStreamingError", channelSlug + " : " + hour);
    }

    public void trackChannelShare(String channel_name, String channel_id, String pullRefreshOn) {
        // The channel name is capped at 99 characters. A null name is not cut and appears as
        // "Name: null".
        if (channel_name != null && channel_name.length() > 99) {
            channel_name = channel_name.substring(0, 99);
        }
        Answers.getInstance().logShare(new ShareEvent().putMethod("Facebook").putContentName("Name: " + channel_name).putContentType("Type: Channel").putContentId("Id Channel: " + channel_id).putCustomAttribute("Action: ", pullRefreshOn));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackChannelShare", channel_name + ", id channel: " + channel_id + ", and action: " + pullRefreshOn);
    }

    public void trackDeeplink(String url, String version) {
        // Records the deep-link URL and the app version under a "Deep Link" event.
        Answers.getInstance().logCustom(new CustomEvent("Deep Link")
                .putCustomAttribute("Deep link URL: ", url)
                .putCustomAttribute("Version: ", version));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackDeeplink", url + ", and version: " + version);
    }

    /**
     * Channel version of trackVODLevelEnd, with the same hour format and the same
     * milliseconds-to-seconds score. It takes a name string instead of an item, so a null name is
     * logged as "null" rather than throwing.
     */
    public void trackChannelLevelEnd(String channelName, Long finishTimestamp, Number deltaTimestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh a");
        Date d = new Date(finishTimestamp);
        Number delta = Math.round(deltaTimestamp.floatValue() / 1000F);
        Answers.getInstance().logLevelEnd(new LevelEndEvent().
                putLevelName("Channel Name: " + channelName + " Time: " + dateFormat.format(d)).putScore(delta));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackChannelLevelEnd", channelName + ", and " + dateFormat.format(d));
    }

    public void trackChannelLevelStart(String channelName, Long startTimestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh a");
        Date date = new Date(startTimestamp);
        // Caps the channel name at 50 characters here, fewer than the 99 used for channel shares,
        // before building the level name.
        if (channelName != null && channelName.length() > 50) {
            channelName = channelName.substring(0, 50);
        }
        Answers.getInstance().logLevelStart(new LevelStartEvent().
                putLevelName("Channel Name:" + channelName + " Time: " + dateFormat.format(date)));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackChannelLevelStart", channelName + ", and " + dateFormat.format(date));
    }

    public void trackChannelContentView(String name, String slug) {
        // The check is for more than 99 characters, but the cut keeps 80. A 99-character name
        // therefore stays whole, while a 100-character one shrinks to 80.
        if (name != null && name.length() > 99) {
            name = name.substring(0, 80);
        }
        Answers.getInstance().logContentView(new ContentViewEvent().
                putContentName("Name: " + name)
                .putContentType("Type: Channel")
                .putContentId("Slug: " + slug));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackChannelContentView", name + ", and " + slug);
    }

    public void trackSearchChannel(String query) {
        // The query goes into an Answers search event unchanged, with no length cap.
        Answers.getInstance().logSearch(new SearchEvent()
                .putQuery(query));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackSearchChannel", query);
    }

    public void trackChat(String type, String email) {
        // The type argument becomes the attribute key and the email becomes its value, so each
        // distinct type shows up as its own attribute of the "Chat" event.
        Answers.getInstance().logCustom(new CustomEvent("Chat")
                .putCustomAttribute(type, email));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackSearchChannel", type + ", and " + email);
    }

    public void trackRecomendationVideo(String content, String type) {
        // Records the video title and the event type under one "Video Recommendation" event.
        Answers.getInstance().logCustom(new CustomEvent("Video Recommendation")
                .putCustomAttribute("Video Title Content: ", content)
                .putCustomAttribute("Event Type: ", type));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackRecomendationVideo", " Video Title Content: " + content + " Event Type: " + type);
    }

    public void trackSwitchChannel(String type, String slugChannel) {
        // Records the switch type and the slug under one "Switch Channel" event.
        Answers.getInstance().logCustom(new CustomEvent("Switch Channel")
                .putCustomAttribute("Type: ", type)
                .putCustomAttribute("Switch Channel Button Type: ", slugChannel));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackSwitchChannel", " Type: " + type + " Switch Channel Button Type: " + slugChannel);
    }

    public void trackGotoVideo(String type, String channelName) {
        // Records the clicked item and the channel it was clicked from under a "GoToVideo Viewed"
        // event.
        Answers.getInstance().logCustom(new CustomEvent("GoToVideo Viewed")
                .putCustomAttribute("Item Clicked", type)
                .putCustomAttribute("GoToVideo Clicked From", channelName));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackGotoVideo", " Type: " + type + " GoToVideo Clicked From: " + channelName);
    }

    public void trackWhatsNew(String actionClick, String appVersion) {
        // Records which "WhatsNew" popup button was pressed, along with the app version.
        Answers.getInstance().logCustom(new CustomEvent("WhatsNew Popup")
                .putCustomAttribute("Action Button Click", actionClick)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackWhatsNew", " Type: " + actionClick + " App Version: " + appVersion);
    }

    public void trackRemoveAdsButtonClick(String adsButtonClick, String appVersion) {
        // trackRemoveAdsButtonClick and trackRemoveAdsSubscribed share the "Remove Ads" event, and
        // tell clicks from subscriptions by attribute name.
        Answers.getInstance().logCustom(new CustomEvent("Remove Ads")
                .putCustomAttribute("Button Click", adsButtonClick)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackRemoveAdsButtonClick", " Type: " + adsButtonClick + " App Version: " + appVersion);
    }

    public void trackRemoveAdsSubscribed(String subscribed, String appVersion) {
        Answers.getInstance().logCustom(new CustomEvent("Remove Ads")
                .putCustomAttribute("Subscribed", subscribed)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackRemoveAdsSubscribed", " Type: " + subscribed + " App Version: " + appVersion);
    }

    public void trackDialogSubscribe(String type, String appVersion) {
        // Records the subscribe dialog action together with the app version.
        Answers.getInstance().logCustom(new CustomEvent("Subscribe Dialog Box")
                .putCustomAttribute("Type", type)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackRemoveAdsSubscribed", " Type: " + type + " App Version: " + appVersion);
    }

    public void trackDialogRating(String type, int rate, String appVersion) {
        // The int rating is boxed and goes through the Number overload of putCustomAttribute,
        // unlike the string attributes used everywhere else.
        Answers.getInstance().logCustom(new CustomEvent("Rating Dialog Box")
                .putCustomAttribute("Type", type)
                .putCustomAttribute("Rating", rate)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackDialogRating", " Type: " + type + " Rating: " + rate + " App Version: " + appVersion);
    }

    public void trackDialogRatingShowing(String type, String appVersion) {
        // Shares the "Rating Dialog Box" event with trackDialogRating, but has no rating
        // attribute.
        Answers.getInstance().logCustom(new CustomEvent("Rating Dialog Box")
                .putCustomAttribute("Type", type)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackDialogRatingShowing", " Type: " + type + " App Version: " + appVersion);
    }

    public void trackAutoNotification(String type, String content, String appVersion) {
        // Content is not length-capped here, unlike in the two push notification methods.
        Answers.getInstance().logCustom(new CustomEvent("Auto Notification")
                .putCustomAttribute("Type", type)
                .putCustomAttribute("Content", content)
                .putCustomAttribute("App Version", appVersion));
        Crashlytics.log(Log.INFO, "MivoAnswerKit trackAutoNotification", " Type: " + type + " Content: " + content + " App Version: " + appVersion);
    }
}
