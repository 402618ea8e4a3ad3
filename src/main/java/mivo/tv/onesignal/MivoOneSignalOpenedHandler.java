/*
 * Handles taps on OneSignal notifications by opening the main activity with the payload's fields
 * and counting opens in OneSignal tags. notificationOpened wraps additionalData in a
 * MivoDataResponseModel and publishes it in the static MivoGCMListenerService.dataResponseModel
 * field. It copies each getter into an intent extra keyed by a MivoConstant name. It then fetches
 * the user's tags asynchronously and writes back the open time and an incremented open count.
 * Notifications without additionalData start no activity and change no tags.
 */
package mivo.tv.onesignal;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import mivo.tv.gcm.MivoGCMListenerService;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.pushnotif.MivoDataResponseModel;
import mivo.tv.util.common.MivoConstant;

import org.json.JSONException;
import org.json.JSONObject;

public class MivoOneSignalOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private static final String TAG = "MivoOneSignalOpened";
    /**
     * Used both to build the intent and to start the activity, and kept for the handler's
     * lifetime.
     */
    private Context mContext;
    /**
     * Shared by every handler instance; it is reset and read only inside the class-level lock in
     * tagsAvailable.
     */
    static Integer totalOpenNotif = 0;

    public MivoOneSignalOpenedHandler(Context context) {
        mContext = context;
    }

    @Override
    public void notificationOpened(final OSNotificationOpenResult result) {
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        if(data != null){
            // The model is published through a static field of MivoGCMListenerService, so other
            // code reading that field sees the payload of the most recently opened notification.
            MivoGCMListenerService.dataResponseModel = new MivoDataResponseModel(data, "true");
            if(MivoGCMListenerService.dataResponseModel != null){
                Intent intent = new Intent(mContext, MivoMainActivity.class);
                intent.putExtra(MivoConstant.notifyVideoPartnerId, MivoGCMListenerService.dataResponseModel.getVideoPartnerId());
                intent.putExtra(MivoConstant.notifyCategory, MivoGCMListenerService.dataResponseModel.getCategory());
                intent.putExtra(MivoConstant.notifyType, MivoGCMListenerService.dataResponseModel.getType());
                intent.putExtra(MivoConstant.notifyUrl, MivoGCMListenerService.dataResponseModel.getUrl());
                intent.putExtra(MivoConstant.notifyTitle, MivoGCMListenerService.dataResponseModel.getTitle());
                intent.putExtra(MivoConstant.notifyTimestamp, MivoGCMListenerService.dataResponseModel.getTimestamp());
                intent.putExtra(MivoConstant.notifyProductId, MivoGCMListenerService.dataResponseModel.getProductShopId());
                intent.putExtra(MivoConstant.notifyOrderId, MivoGCMListenerService.dataResponseModel.getOrderId());
                intent.putExtra(MivoConstant.notifyDuration, MivoGCMListenerService.dataResponseModel.getDuration());
                intent.putExtra(MivoConstant.notifyGigId, MivoGCMListenerService.dataResponseModel.getGigId());
                intent.putExtra(MivoConstant.notifyIsCameo, MivoGCMListenerService.dataResponseModel.isCameo());
                intent.putExtra(MivoConstant.notifyRole, MivoGCMListenerService.dataResponseModel.getRole());
                intent.putExtra(MivoConstant.notifychatroom, MivoGCMListenerService.dataResponseModel.getChatroom());
                intent.putExtra(MivoConstant.notifyQuota, MivoGCMListenerService.dataResponseModel.getQuota());
                intent.putExtra(MivoConstant.notifyVideoJobId, MivoGCMListenerService.dataResponseModel.getVideoJobId());
                // Starting an activity from a context that is not an activity requires NEW_TASK.
                // REORDER_TO_FRONT brings an existing MivoMainActivity forward instead of stacking
                // another one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mContext.startActivity(intent);
                Log.d(TAG, "DATA FCM onesignal ");

             /*Set Tag OneSignal for Last Notification Opened*/
                OneSignal.getTags(new OneSignal.GetTagsHandler() {
                    @Override
                    public void tagsAvailable(final JSONObject tags) {
                        // The read-increment-write runs under a lock on the class, so two
                        // callbacks in this process never interleave it. The count lives in the
                        // remote tags, so the new value is the stored "TotalNotifOpened" plus one:
                        // "4" becomes 5. A null tags object or a missing or null tag starts from
                        // 0, so the first open sends 1.
                        synchronized (MivoOneSignalOpenedHandler.class) {
                        totalOpenNotif=0;
                        if(tags!=null) {
                            if (!tags.isNull("TotalNotifOpened")) {

                                if (tags.optString("TotalNotifOpened", null) != null) {
                                    totalOpenNotif= Integer.parseInt(tags.optString("TotalNotifOpened"));
                                }
                            }
                        }

                        JSONObject obj = new JSONObject();
                        try {
                            // Stored as epoch milliseconds.
                            obj.put("LastNotifOpened", System.currentTimeMillis());
                            obj.put("TotalNotifOpened", (totalOpenNotif+1));
                            OneSignal.sendTags(obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        }

                    }
                });


            }

        }

        // Separate from the data branch: the button id is logged whenever the open came from an
        // action button, even without additionalData.
        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
    }

}
