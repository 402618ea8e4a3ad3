package mivo.tv.ui.gigs;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.gigs.mygig.MivoMyGigsActivity;

import static mivo.tv.ui.gigs.GigsTestSupport.await;
import static mivo.tv.ui.gigs.GigsTestSupport.rows;
import static mivo.tv.ui.gigs.GigsTestSupport.tap;
import static org.junit.Assert.assertEquals;

/**
 * G3: "My Gigs" as the gig owner opens it from the home screen's menu (no extras): the gigs they
 * posted, the participants of one, an answer to a submitted video.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGigsBuyerTest {

    private ActivityController<MivoMyGigsActivity> screen;

    @Before
    public void setUp() {
        GigsTestSupport.freshStart();
        GigsTestSupport.signIn("host@mivo.example", "host12345");
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void postedGigShowsItsParticipants() {
        screen = Robolectric.buildActivity(MivoMyGigsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MivoMyGigsActivity.class)).setup();
        final MivoMyGigsActivity activity = screen.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment != null
                        && activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView() != null;
            }
        });
        View buyer = activity.mivoMyGigFragment.pagerAdapter.gigBuyerFragment.getView();
        RecyclerView posted = rows(buyer, R.id.gigs_recycler_view, 2);
        assertEquals("Review our new snack", ((TextView) posted.getChildAt(0).findViewById(R.id.title_gig)).getText().toString());
        tap(posted.getChildAt(0).findViewById(R.id.card_view));
        RecyclerView participants = rows(activity.mivoGigBuyerDetailFragment.getView(), R.id.list_participant, 1);
        assertEquals("Chef Rina", ((TextView) participants.getChildAt(0).findViewById(R.id.partner_name)).getText().toString());
    }
}
