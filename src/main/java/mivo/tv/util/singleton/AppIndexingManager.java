/*
 * Queues lists of watchables under millisecond timestamp keys and hands one list at a time, as
 * JSON, to the app indexing service. setAppIndexing stores a list under a key that is not yet used
 * and then calls processQueue, which does nothing while isProcessing is set. processQueue sends
 * one entry, records its key in currentProcessedTimeStamp and leaves the entry in the map;
 * isProcessing is cleared here only when the map is empty or starting the service throws.
 */
package mivo.tv.util.singleton;

import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mivo.tv.appindexing.MivoAppIndexingService;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.api.MivoWatchable;

/**
 * Class untuk app indexing manager, batch scheduling
 */
public class AppIndexingManager {
    private static AppIndexingManager instance;
    private static String TAG = "AppIndexingManager";
    /**
     * A HashMap, so iteration order does not follow the timestamps.
     */
    public Map<String, List<MivoWatchable>> watchableMap = new HashMap<>();
    public boolean isProcessing = false;
    public String currentProcessedTimeStamp = "";

    /**
     * return singleton instance
     *
     * @return
     */
    public static AppIndexingManager getInstance() {
        if (instance == null) {
            synchronized (AppIndexingManager.class) {
                if (instance == null) {
                    instance = new AppIndexingManager();
                }
            }
        }
        return instance;
    }

    public void processQueue() {
        // While this is true, new lists only wait in the map.
        if (!isProcessing) {
            isProcessing = true;
            if (watchableMap.keySet().size() != 0) {
                // Takes the first key in HashMap iteration order, which is not necessarily the
                // oldest timestamp.
                String timestamp = watchableMap.keySet().iterator().next();
                currentProcessedTimeStamp = timestamp;
                List<MivoWatchable> theList = watchableMap.get(timestamp);

                Gson gsonApiParser = new Gson();
                Intent mServiceIntentAppIndexing = new Intent(MivoApplication.getContext(), MivoAppIndexingService.class);
                // Gson turns the list into one JSON string under the "videoList" extra.
                mServiceIntentAppIndexing.putExtra("videoList", gsonApiParser.toJson(theList));
                try {
                    MivoApplication.getContext().startService(mServiceIntentAppIndexing);
                } catch (RuntimeException e) {
                    Log.d(TAG, "processQueue error : " + e.getMessage());
                    // The flag is cleared so a later call can retry; the list stays in the map.
                    isProcessing = false;
                }
            } else {
                isProcessing = false;
            }

        }
    }

    public void setAppIndexing(List<MivoWatchable> theList) {
        // Two calls in the same millisecond get distinct keys, so neither list replaces the other.
        long now = System.currentTimeMillis();
        // For example, if "1000" and "1001" are already keys, now ends at 1002.
        while (watchableMap.containsKey(String.valueOf(now))) {
            now++;
        }
        String timestamp = String.valueOf(now);
        watchableMap.put(timestamp, theList);
        processQueue();

    }

}
