package mivo.tv.appindexing;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.service.PushHost;
import mivo.tv.ui.main.HomeTestSupport;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.singleton.AppIndexingManager;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The videos the home screen's feed loads go through the indexing queue to the indexing
 * service, which hands them to the on-device index as links into the app; the queue empties.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoAppIndexingServiceTest {

    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    @Test
    public void feedVideosAreIndexedAndTheQueueEmpties() throws Exception {
        // a new process: nothing queued (other tests' screens leave batches no service ran)
        AppIndexingManager.getInstance().watchableMap.clear();
        AppIndexingManager.getInstance().isProcessing = false;

        MivoMainActivity home = HomeTestSupport.launch();
        // the screen may show a cached feed first: the server's page starts the service
        ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] indexing = new Intent[1];
        LoginTestSupport.await(() -> {
            for (Intent i = device.getNextStartedService(); i != null && indexing[0] == null; i = device.getNextStartedService()) {
                if (MivoAppIndexingService.class.getName().equals(i.getComponent().getClassName())) indexing[0] = i;
            }
            return indexing[0] != null;
        });
        List<MivoWatchable> feed = new ArrayList<>(home.mivoWatchableMainListAdapter.watchableList);
        PushHost.start(indexing[0]);

        LoginTestSupport.await(() -> !AppIndexingManager.getInstance().isProcessing);
        assertTrue(AppIndexingManager.getInstance().watchableMap.isEmpty());
        List<String> urls = new ArrayList<>();
        for (ShadowLog.LogItem line : ShadowLog.getLogsForTag("AppIndexingService")) urls.add(line.msg);
        assertFalse(feed.isEmpty());
        for (MivoWatchable video : feed) {
            assertTrue(urls.contains("AppIndexingService Uri: " + video.getUriForAppIndexing()));
        }
    }
}
