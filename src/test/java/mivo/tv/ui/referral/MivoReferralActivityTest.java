/*
 * Covers both outcomes of the referral screen, each from a fresh start with a different signed-in
 * account. For the host the adapter fills with one partner and the first row's title is checked
 * after a forced layout. For the chef the warning view must become visible with the no-referral
 * text while the adapter stays empty.
 */
package mivo.tv.ui.referral;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The partner's referral list, the partners who joined with its referral code.
 */
@RunWith(RobolectricTestRunner.class)
public class MivoReferralActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so each test signs in on its own and no sign-in carries over from
        // another test.
        LoginTestSupport.freshStart();
    }

    @Test
    public void listsThePartnersWhoJoinedWithTheCode() {
        LoginTestSupport.signedInAs("host@mivo.test", "host12345");
        final MivoReferralActivity screen = Robolectric.buildActivity(MivoReferralActivity.class).setup().get();
        final RecyclerView list = screen.findViewById(R.id.gigs_recycler_view);
        LoginTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter can still be null until the screen has its answer, so null is
                // checked before the count.
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // Laying out the list creates its row views; without it getChildAt(0) would be null. The
        // 1080 by 1920 box is a phone-sized screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        TextView name = list.getChildAt(0).findViewById(R.id.title_gig);
        assertEquals("Sports Daily", name.getText().toString());
    }

    @Test
    public void sayWhenNobodyJoinedYet() {
        LoginTestSupport.signedInAs("chef@mivo.test", "chef12345");
        final MivoReferralActivity screen = Robolectric.buildActivity(MivoReferralActivity.class).setup().get();
        final TextView warning = screen.findViewById(R.id.warningListGig);
        LoginTestSupport.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown is true only when the view and all its ancestors are visible and
                // attached, so a warning still hidden by its parent keeps the wait going.
                return warning.isShown();
            }
        });
        assertEquals(screen.getString(R.string.no_referral_member), warning.getText().toString());
        // Even when nobody joined, the adapter is set with zero items rather than left null, which
        // this cast and call rely on.
        assertTrue(((RecyclerView) screen.findViewById(R.id.gigs_recycler_view)).getAdapter().getItemCount() == 0);
    }
}
