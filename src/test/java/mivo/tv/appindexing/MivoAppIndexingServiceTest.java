package mivo.tv.appindexing;

import android.content.Intent;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mivo.tv.service.PushHost;
import mivo.tv.util.api.MivoAPICallManager;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.api.MivoWatchableResponseModel;
import mivo.tv.util.singleton.AppIndexingManager;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N5: loaded videos handed to the indexing queue reach the on-device index as links into the app,
 * and the queue empties.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoAppIndexingServiceTest {

    @Test
    public void loadedVideosAreIndexedAndTheQueueEmpties() throws Exception {
        StubServer.start();
        AtomicReference<List<MivoWatchable>> loaded = new AtomicReference<>();
        MivoAPICallManager.getInstance().getPagination(null, "1", 1, 3, "", "normal", new Callback<MivoWatchableResponseModel>() {
            @Override
            public void success(MivoWatchableResponseModel model, Response response) {
                List<MivoWatchable> videos = new ArrayList<>();
                for (Object o : model.getData()) videos.add((MivoWatchable) o);
                loaded.set(videos);
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        });
        PushHost.waitUntil("the trending videos", () -> loaded.get() != null);

        AppIndexingManager.getInstance().setAppIndexing(loaded.get());
        Intent indexing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        PushHost.start(indexing);

        PushHost.waitUntil("the queue to empty", () -> !AppIndexingManager.getInstance().isProcessing);
        assertTrue(AppIndexingManager.getInstance().watchableMap.isEmpty());
        List<String> urls = new ArrayList<>();
        for (Indexable i : FirebaseAppIndex.getInstance().getIndexed()) urls.add(i.getUrl());
        assertEquals(3, loaded.get().size());
        for (MivoWatchable video : loaded.get()) {
            assertTrue(urls.contains(video.getUriForAppIndexing().toString()));
        }
    }
}
