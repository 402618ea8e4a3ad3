/*
 * Signs in, opens the pass screen and follows its voucher button into the voucher screen, built
 * from the intent the pass screen started. The list first shows one usable voucher, then three
 * once the second chip is tapped. The first row's title opens that voucher's detail inside the
 * same screen, and a tap on the PIN field reveals the PIN. The rows helper lays out the list on
 * every poll, and settle spaces the chip tap after the first-page answers.
 */
package mivo.tv.ui.pass;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.live.LiveTestSupport;
import mivo.tv.ui.pass.voucher.MivoVoucherActivity;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.awaitStarted;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the pass screen the user opens their vouchers (the usable ones, or all), then one
 * voucher's detail with its code, and taps to see its PIN.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    /**
     * Hands await a condition that lays out the list and compares its child count with count. It
     * returns the child count after the wait, which the test here does not use.
     */
    private static int rows(final RecyclerView list, final int count) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A RecyclerView creates row views only when it is laid out, so each poll measures
                // it with zero specs (unspecified) and lays it out in a 1000 by 3000 box, room for
                // all three rows.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 3000);
                return list.getChildCount() == count;
            }
        });
        return list.getChildCount();
    }

    /** The screen asks for its first page twice: both answers are let in before the next tap. */
    private static void settle() {
        // The deadline is 600 ms after the call, and the condition turns true only once the clock
        // passes it, so the wait lasts at least that long.
        final long until = System.currentTimeMillis() + 600;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
    }

    @Test
    public void listsVouchersAndShowsOne() {
        LiveTestSupport.signedIn("chef@mivo.test", "chef12345");
        ActivityController<MivoPassActivity> pass = Robolectric.buildActivity(MivoPassActivity.class).setup();
        tap(pass.get(), R.id.btn_voucher);
        // The intent the pass screen started carries whatever the voucher screen is opened with,
        // so it is passed to buildActivity as is.
        Intent toVouchers = awaitStarted(pass.get());
        ActivityController<MivoVoucherActivity> screen = Robolectric.buildActivity(MivoVoucherActivity.class, toVouchers).setup();
        final MivoVoucherActivity vouchers = screen.get();
        final RecyclerView list = awaitShown(vouchers, R.id.gigs_recycler_view);

        // usable ones first: one of the three is used and one has expired
        rows(list, 1);
        // Without this pause, a late second first-page answer could arrive after the chip tap and
        // bring the list back to the single usable row.
        settle();
        ViewGroup chips = vouchers.findViewById(R.id.flexbox_location);
        tap(chips.getChildAt(1));
        // Running the main looper's queued tasks applies the list change before rows starts
        // polling for 3.
        shadowOf(Looper.getMainLooper()).idle();
        rows(list, 3);

        tap(list.getChildAt(0).findViewById(R.id.title_gig_main));
        shadowOf(Looper.getMainLooper()).idle();
        awaitShown(vouchers, R.id.voucher_pin_txt);
        assertEquals("Quiz night ticket", ((TextView) vouchers.findViewById(R.id.title_gig)).getText().toString());
        assertEquals("QUIZNIGHT-0001", ((TextView) vouchers.findViewById(R.id.code_txt)).getText().toString());
        tap(vouchers, R.id.voucher_pin_txt);
        // The PIN text is compared exactly, including the colon and spaces placed before the
        // digits.
        assertEquals(":    4821", ((TextView) vouchers.findViewById(R.id.voucher_pin_txt)).getText().toString());
        // Each controller is torn down, the voucher screen before the pass screen that opened it.
        screen.pause().stop().destroy();
        pass.pause().stop().destroy();
    }
}
