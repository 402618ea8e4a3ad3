/*
 * Builds app-indexing view actions for a live channel or a video, using a deep-link URI formed
 * from a partner id and a slug. getURLType makes the URI, and getAction and both forms of
 * watchAppIndexFinished call it. The no-argument form uses the kit's stored slug, description,
 * name and partner id and treats them as live content. setDescription returns a text naming the
 * item and also records a clock-hour string on the instance.
 */
package mivo.tv.util.kit;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.builders.Actions;

import java.util.Calendar;
import java.util.TimeZone;

import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

public class AppIndexingKit {

    private GoogleApiClient mAppIndex;
    private static AppIndexingKit instance;
    private int videoPartnerId;
    private String name;
    private String slug;
    private String description;

    /**
     * Set as a side effect of setDescription to a value such as "3 pm", and kept on the instance
     * between calls.
     */
    private String hour;

    public void watchAppIndexStart(MivoWatchable channel, String description) {
    }

    public void watchAppIndexStart(MivoVideoPartner videoPartner, String description) {
    }

    public void watchAppIndexFinished() {
        // Runs only when both slug and description are set; otherwise it does nothing. It passes
        // the type "live", so getURLType always takes its live branch here.
        if (slug != null && description != null) {
            watchAppIndexFinished("live", slug, description, name, videoPartnerId);
        }
    }


    public void watchAppIndexFinished(String type, String slug, String description, String name, int videoPartnerId) {

        // getURLType is called twice, once for the action and once for the printed line, and gives
        // the same URI both times.
        String appFirebaseURI = getURLType(type, slug, videoPartnerId).toString();

        Action viewAction = Actions.newView(name, appFirebaseURI);
        System.out.println("runIndexing" + getURLType(type, slug, videoPartnerId));

    }



    /**
     * Same construction as watchAppIndexFinished, but the action is returned so the caller can
     * pass it on.
     */
    public Action getAction(String type, String slug, String description, String name, int videoPartnerId) {

        String appFirebaseURI = getURLType(type, slug, videoPartnerId).toString();

        Action viewAction = Actions.newView(name, appFirebaseURI);
        return viewAction;

    }

    public Uri getURLType(String type, String slug, int videoPartnerId) {
        String appFirebaseURI;

        // Only a type equal to "video", ignoring case, picks the video path; any other value,
        // including "live", picks the live path. A null type throws NullPointerException. Example:
        // type VIDEO, partner 5 and slug abc give a URI ending in video/5/abc. The int id is
        // concatenated as plain digits, and a null slug becomes the text "null".
        if (type.equalsIgnoreCase("video")) {
            appFirebaseURI = "android-app://mivo.tv/http/mivo.com/video/" + videoPartnerId + "/" + slug;
        } else {
            appFirebaseURI = "android-app://mivo.tv/http/mivo.com/live/" + videoPartnerId + "/" + slug;
        }
        return Uri.parse(appFirebaseURI);
    }

    public String setDescription(MivoWatchable item) {

        TimeZone timeZoneUTC = TimeZone.getTimeZone("UTC");
        // Takes the current UTC time and moves it forward seven hours to get the local clock hour.
        // Calendar.add rolls the date over, so 18:00 UTC gives hour 1 of the next day.
        Calendar c = Calendar.getInstance(timeZoneUTC);
        c.add(Calendar.HOUR_OF_DAY, 7);

        // Hours 13 to 23 map to 1 to 11 with "pm"; hours 0 to 12 keep their number with "am". So
        // hour 12 gives "12 am" and hour 0 gives "0 am".
        if (c.get(Calendar.HOUR_OF_DAY) > 12) {
            hour = (c.get(Calendar.HOUR_OF_DAY) - 12) + " pm";
        } else {
            hour = (c.get(Calendar.HOUR_OF_DAY)) + " am";
        }

        String genreChannel = "";

        // The returned text embeds the item's name, so a null item throws NullPointerException at
        // getName.
        String description = "nonton tv streaming " + genreChannel + " di channel " + item.getName() + " gratis, di Mivo - Live to share";

        return description;
    }

}
