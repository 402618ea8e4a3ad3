package mivo.tv.ui.main;

import android.view.View;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.main.HomeTestSupport.idleFor;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.main.HomeTestSupport.launch;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Browsing: the partner list's live streams (all, TV channels, hosts) and trending gigs, and
 * back home. Playing: a feed video in the big player with the feed as its playlist, auto-next
 * at its end, and a live channel of the live row.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest {

    private static List<String> slugs(MivoMainActivity a) {
        List<String> out = new ArrayList<>();
        for (MivoWatchable w : a.mivoWatchableMainListAdapter.watchableList) {
            out.add(w.getSlug());
        }
        return out;
    }

    /** Taps the name of a row of the partner list, as the user does. */
    private static void tapPartnerRow(MivoMainActivity a, int position) {
        ListView list = a.mChannelsList;
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        tap(row.findViewById(R.id.channel_name));
    }

    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    @Test
    public void switchesBetweenLiveStreamsChannelsAndGigs() throws Exception {
        final MivoMainActivity a = launch();
        assertEquals("Trending", text(a.titleTrending));

        tap(a.headerLeftChannel);
        assertEquals(View.VISIBLE, a.listPartner.getVisibility());
        assertEquals(3, a.mChannelsList.getAdapter().getCount());

        tapPartnerRow(a, 0);
        await(() -> slugs(a).contains("evening-quiz-live") && slugs(a).contains("mivo-tv-one"));
        assertEquals(View.GONE, a.listPartner.getVisibility());
        assertEquals("Live", text(a.titleTrending));

        tap(a.layoutTvChannel);
        assertTrue(slugs(a).contains("mivo-tv-two") && !slugs(a).contains("evening-quiz-live"));
        tap(a.layoutHostChannel);
        assertEquals("[evening-quiz-live]", slugs(a).toString());

        tap(a.headerLeftChannel);
        tapPartnerRow(a, 1);
        await(() -> slugs(a).contains("birthday-greeting-for-ana"));
        assertTrue(MivoPreferencesManager.getInstance().isGigTrendingMode());

        tap(a.homeBtn);
        await(() -> slugs(a).contains("quiz-night-recap"));
        assertEquals("Trending", text(a.titleTrending));
    }

    @Test
    public void playsAFeedVideoThenTheNextAndALiveChannel() throws Exception {
        final MivoMainActivity a = launch();
        // Row 0 of the home feed is the live row; row 1 the first trending video.
        tap(HomeTestSupport.inView(a.multiColumnrecyclerView, 1).findViewById(R.id.layout_player));

        MivoWatchable playing = MivoPreferencesManager.getInstance().getCurrentWatchable();
        assertEquals("quiz-night-recap", playing.getSlug());
        assertEquals(View.VISIBLE, a.videoplayerHeader.getVisibility());
        assertNotNull("the Toro player plays the video", HomeTestSupport.videoPlayer(a).playerHelper);
        assertEquals(a.mivoWatchableMainListAdapter.watchableList.size(), a.mivoWatchablePlayListAdapter.getItemCount());

        // Each stand-in item lasts a minute; at its end the next one is counted down to.
        idleFor(61000);
        assertEquals(View.VISIBLE, a.autoNextLayout.getVisibility());
        assertEquals("Fried rice in 15 minutes", text(a.txtNextWatchable));
        idleFor(6000);
        assertEquals("fried-rice-15-minutes", MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug());

        // The back arrow closes the player, which leaves the feed no room on this screen; then a TV
        // channel of the live row plays in the ExoPlayer, signed with the WMS key.
        tap(a.headerLeftImg);
        assertEquals(View.GONE, a.videoplayerHeader.getVisibility());
        HomeTestSupport.playFromLiveRow(a, "mivo-tv-one");
        assertEquals("mivo-tv-one", MivoPreferencesManager.getInstance().getCurrentWatchable().getSlug());
        await(() -> HomeTestSupport.videoPlayer(a).player.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY);
        assertTrue(HomeTestSupport.videoPlayer(a).player.getPlayWhenReady());
    }
}
