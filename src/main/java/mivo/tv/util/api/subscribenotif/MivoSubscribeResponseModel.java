/*
 * Holds the followed-users list returned by the subscribe calls and can save a list of
 * subscriptions to preferences as JSON text. setData takes a list of any MivoSubscription subtype
 * and keeps it through an unchecked cast, so getData returns that same list object.
 * convertResponseModelToJSON builds one JSON object per non-null subscription, wraps the array
 * under data and hands the text to MivoPreferencesManager.
 */
package mivo.tv.util.api.subscribenotif;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoSubscribeResponseModel extends MivoRootResponseModel implements Serializable {
    private List<MivoSubscription> data = new ArrayList<>();

    public List<MivoSubscription> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<? extends MivoSubscription> data) {
        // Keeps the caller's list itself, not a copy, so later changes made through either
        // reference are seen by both.
        this.data = (List<MivoSubscription>) data;
    }

    /**
     * Stores the subscriptions under "mivo_subcribe_list" as {"data":[{"profile_picture",
     * "api_user_id", "id", "name"}, ...]}, the form the screens read back; a missing value is
     * stored as null. Returns whether it was stored.
     */
    public boolean convertResponseModelToJSON(Context context, List<? extends MivoSubscription> subscriptions) {
        JSONArray array = new JSONArray();
        try {
            // A null list still saves {"data":[]}.
            if (subscriptions != null) {
                for (MivoSubscription subscription : subscriptions) {
                    // Null entries are skipped, so a list of three entries with one null saves an
                    // array of two.
                    if (subscription == null) continue;
                    JSONObject item = new JSONObject();
                    item.put("profile_picture", orNull(subscription.getProfile_picture()));
                    item.put("api_user_id", orNull(subscription.getApiUser()));
                    item.put("id", orNull(subscription.getId()));
                    item.put("name", orNull(subscription.getName()));
                    array.put(item);
                }
            }
            JSONObject root = new JSONObject();
            root.put("data", array);
            return MivoPreferencesManager.saveAsString(context, "mivo_subcribe_list", root.toString());
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * JSONObject.put with a null value removes the key, so NULL is used instead to keep every key
     * present in each saved object.
     */
    private static Object orNull(Object value) {
        return value == null ? JSONObject.NULL : value;
    }
}
