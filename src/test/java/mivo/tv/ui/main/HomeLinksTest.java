/*
 * Robolectric tests of the ways into MivoMainActivity from outside the app. Web links are built as
 * VIEW intents with the BROWSABLE category and resolved through the package manager against the
 * manifest's filters. Each link then launches the main screen or reaches the running one through
 * HomeTestSupport.newIntent. The test polls until the player header is visible and the stored
 * current watchable has the expected slug. Notification extras arrive the same way: a partner id
 * fills the page in place, while a gig or product id starts another activity, which is read back
 * from the shadow.
 */
package mivo.tv.ui.main;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.main.HomeTestSupport.launch;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links and notifications: a shared video link and a live stream's share link open the app
 * and play what they name; a notification's extras open a partner page, a gig or a product.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {

    @After
    public void tearDown() {
        // Runs after every test, so each test launches its own main screen.
        HomeTestSupport.finish();
    }

    private static Intent view(String link) {
        // Intents carrying CATEGORY_BROWSABLE match only filters that list that category, so this
        // checks the web-link filters as a browser would reach them.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** The screen the system picks for the intent, by the manifest's filters. */
    private static String handler(Intent intent) {
        // With flags 0 every matching activity is returned. The first one is taken, and null is
        // returned when nothing matches, so the assertion fails with a null name.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        return found.isEmpty() ? null : found.get(0).activityInfo.name;
    }

    private static boolean playing(MivoMainActivity a, String slug) {
        MivoWatchable current = MivoPreferencesManager.getInstance().getCurrentWatchable();
        // All three conditions must hold: the player header is visible, a watchable is stored, and
        // its slug equals the one asked for.
        return a.videoplayerHeader.getVisibility() == View.VISIBLE && current != null && slug.equals(current.getSlug());
    }

    @Test
    public void sharedLinksPlayWhatTheyName() throws Exception {
        Intent video = view("http://mivo.com/video/chefrina/sweet-martabak");
        // Checks the manifest first, then launches the screen with the same intent.
        assertEquals(MivoMainActivity.class.getName(), handler(video));
        final MivoMainActivity a = launch(video);
        await(() -> playing(a, "sweet-martabak"));

        // A live stream's share link reaches the running screen.
        Intent live = view("http://www.vidora.example/live/evening-quiz-live");
        assertEquals(MivoMainActivity.class.getName(), handler(live));
        // Delivered to the activity that is already running rather than launching a second one.
        HomeTestSupport.newIntent(live);
        await(() -> playing(a, "evening-quiz-live"));
    }

    @Test
    public void notificationsOpenAPartnerAGigOrAProduct() throws Exception {
        // The notification's picture comes with it as its url.
        final MivoMainActivity a = launch(new Intent().putExtra(MivoConstant.notifyVideoPartnerId, "2")
                .putExtra(MivoConstant.notifyUrl, "https://images.example/chefrina.jpg"));
        // Polls until the partner page shows the username for partner id "2".
        await(() -> "@chefrina".equals(text(a.userNameTextView)));
        assertEquals("Chef Rina", text(a.titleTrending));

        // A gig notification starts the gigs screen instead of changing the page.
        HomeTestSupport.newIntent(new Intent().putExtra(MivoConstant.notifyGigId, "1"));
        Intent gig = shadowOf(a).getNextStartedActivity();
        assertEquals("mivo.tv.ui.gigs.MivoGigsActivity", gig.getComponent().getClassName());
        // The id arrives as the string "1" and must be passed on as the int 1; the default of 0
        // would show a missing extra.
        assertEquals(1, gig.getIntExtra(MivoConstant.gigId, 0));

        HomeTestSupport.newIntent(new Intent().putExtra(MivoConstant.notifyProductId, "3"));
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals("mivo.tv.ui.ecommerce.MivoProductActivity", product.getComponent().getClassName());
        // The product id, unlike the gig id, is passed on as the string "3".
        assertEquals("3", product.getStringExtra(MivoConstant.productEccomerceId));
    }
}
