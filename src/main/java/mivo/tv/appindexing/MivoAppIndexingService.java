/*
 * Runs on an IntentService worker thread and turns a JSON array of watchable videos, passed in the
 * "videoList" extra, into Firebase App Indexing note documents submitted in one update. Each
 * non-null video contributes its name, description and app-indexing URI. On success the listener
 * clears the AppIndexingManager singleton's processing flag. It then removes the watchableMap
 * entry keyed by currentProcessedTimeStamp, blanks that key and calls processQueue, so the manager
 * can hand over its next batch. A failure is only logged and leaves that shared state as it was.
 */
package mivo.tv.appindexing;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.singleton.AppIndexingManager;

public class MivoAppIndexingService extends IntentService {

    /**
     * Replaced on each handled intent; Arrays.asList returns a fixed-size list backed by the
     * parsed array.
     */
    List<MivoWatchable> watchableList;

    public MivoAppIndexingService() {
        super("AppIndexingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            if (intent.getStringExtra("videoList") != null) {
                Gson gson = new Gson();

                // Malformed JSON makes Gson throw a RuntimeException, and the intent is then
                // dropped without touching AppIndexingManager state.
                try {
                    watchableList = Arrays.asList(gson.fromJson(intent.getStringExtra("videoList"), MivoWatchable[].class));
                } catch (RuntimeException e) {
                    Log.d("app indexing", "error " + e.getMessage());
                    return;
                }
                // An empty array such as "[]" skips indexing, so the success callback that
                // advances the manager's queue does not run for this intent.
                if (watchableList.size() != 0) {
                    Crashlytics.log(Log.INFO, "AppIndexingService", "runIndexing. AppIndexingService SIZE" + watchableList.size());
                    ArrayList<Indexable> notesToIndex = new ArrayList<>();
                    for (MivoWatchable video : watchableList) {
                        if (video != null) {
                            Uri appIndexingUri = video.getUriForAppIndexing();
                            Log.d("AppIndexingService", "AppIndexingService Uri: " + appIndexingUri);
                            Indexable videoToIndex = Indexables.noteDigitalDocumentBuilder()
                                    .setName(video.getName())
                                    .setText(video.getDescription())
                                    .setUrl(appIndexingUri.toString())
                                    .build();
                            notesToIndex.add(videoToIndex);
                        }
                    }
                    // Guards against input made only of null entries, which would otherwise submit
                    // an empty update.
                    if (notesToIndex.size() != 0) {
                        Indexable[] indexables = new Indexable[notesToIndex.size()];
                        Indexable[] indexableArray = notesToIndex.toArray(indexables);
                        Crashlytics.log(Log.INFO, "AppIndexingService", "runIndexing. AppIndexingService SIZE iNDEXABLE" + indexableArray.toString());

                        // The listeners run when the task completes, on the main thread and after
                        // onHandleIntent has returned, so the queue bookkeeping happens
                        // asynchronously.
                        Task<Void> task = FirebaseAppIndex.getInstance().update(indexableArray);
                        task.addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                Log.d("AppIndexingService", "runIndexing: Successfully added to index");
                                // Order matters: the entry is removed using
                                // currentProcessedTimeStamp before that key is blanked, and
                                // processQueue is called last so it sees the manager as idle.
                                AppIndexingManager.getInstance().isProcessing = false;
                                AppIndexingManager.getInstance().watchableMap
                                        .remove(AppIndexingManager.getInstance().currentProcessedTimeStamp);
                                AppIndexingManager.getInstance().currentProcessedTimeStamp = "";
                                AppIndexingManager.getInstance().processQueue();
                            }
                        });
                        task.addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Log.e("AppIndexingService", "runIndexing: Failed to add to index. " + e.getMessage());
                            }
                        });
                    }
                }
            }
        }
    }
}
