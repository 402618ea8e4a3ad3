/*
 * Drives the home screen's shop and gig tabs and checks what their lists hold and where their taps
 * lead. Each test launches through HomeTestSupport, taps a bottom-bar button, finds the tab
 * fragments through the pager adapter's fields or the fragment manager, and polls their lists with
 * await until the rows arrive. Every list is measured and laid out at 720 by 1200 before it is
 * read, because its row views exist only after layout.
 */
package mivo.tv.ui.main;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.adapter.TabsPagerAdapter;
import mivo.tv.ui.gigs.fragment.MivoGigDefaultFragment;
import mivo.tv.ui.gigs.fragment.MivoGigTalentFragment;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.main.HomeTestSupport.idleFor;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.main.HomeTestSupport.launch;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop's tabs: popular, men, women and vouchers, each a list of the category's
 * products, a tap to the product screen; the gig tabs: talents in a grid, to a talent's page,
 * and the gig list with its filter, to a gig.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShopGigsTest {

    /**
     * Runs after each test, failed or passed, so the static controller in HomeTestSupport never
     * carries a screen into the next test.
     */
    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    /** The list of a tab's fragment, laid out so that its rows exist. */
    private static RecyclerView list(Fragment fragment, int id) {
        // This is called again on each await poll, so rows bound since the previous poll are laid
        // out as well.
        RecyclerView list = fragment.getView().findViewById(id);
        // Exact specs give the list a fixed size whatever its parent; without measure and layout
        // the RecyclerView has no view holders and findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list;
    }

    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so an await such as count(...) == 4 keeps
        // polling instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static List<String> names(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Positions outside the 1200-pixel window have no holder and are skipped, so the
            // result can be shorter than count(list).
            if (row != null && row.itemView.findViewById(textId) != null) out.add(text(row.itemView.findViewById(textId)));
        }
        return out;
    }

    @Test
    public void shopTabsListTheirProductsAndOpenOne() throws Exception {
        final MivoMainActivity a = launch();
        // The start saved the server's country of the user, which the shop's payment methods read.
        await(() -> "ID".equals(MivoPreferencesManager.getInstance().getAsString(MivoConstant.MIVO_USER_COUNTRY_ID, false)));
        tap(a.findViewById(R.id.shopbar));
        assertEquals(View.VISIBLE, a.tabLinearLayout.getVisibility());
        // Each fragment field stays null until the pager creates that page, hence the null checks
        // in the awaits below.
        final TabsPagerAdapter tabs = (TabsPagerAdapter) a.pager.getAdapter();
        assertEquals(4, a.tabLayout.getTabCount());

        // Expected counts per tab: popular 4, men 2, women 1, vouchers 1.
        await(() -> tabs.popularFragment != null && count(list(tabs.popularFragment, R.id.multi_column_product_view)) == 4);
        await(() -> tabs.menFragment != null && count(list(tabs.menFragment, R.id.multi_column_product_view)) == 2);
        await(() -> tabs.womenFragment != null && count(list(tabs.womenFragment, R.id.multi_column_product_view)) == 1);
        await(() -> tabs.voucherFragment != null && count(list(tabs.voucherFragment, R.id.multi_column_product_view)) == 1);

        // Position 2 is the third tab, women, whose single product is opened next.
        a.pager.setCurrentItem(2);
        RecyclerView women = list(tabs.womenFragment, R.id.multi_column_product_view);
        tap(women.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_img));
        assertEquals("mivo.tv.ui.ecommerce.MivoProductActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The tap saves the chosen product in the preferences before the product screen starts, so
        // the name is read from there.
        assertEquals("Canvas Tote Bag", MivoPreferencesManager.getInstance().getCurrentProduct().getProduct().getName());
    }

    @Test
    public void gigTabsShowTalentsAndFilteredGigs() throws Exception {
        final MivoMainActivity a = launch();
        tap(a.findViewById(R.id.gigsbar));
        assertEquals(View.VISIBLE, a.pagerGig.getVisibility());
        assertEquals(2, a.tabGigLayout.getTabCount());

        // Tab 0: the bookable partners by category (the server's categories, then "All"); a tap
        // opens the talent's page.
        final Fragment[] talents = new Fragment[1];
        final Fragment[] gigs = new Fragment[1];
        // Polls until both gig fragments exist and the talent fragment has its view. Each chip's
        // label is the first child of its ViewGroup, and every label is followed by a space, so
        // the expected string ends with one.
        await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof MivoGigTalentFragment) talents[0] = f;
                if (f instanceof MivoGigDefaultFragment) gigs[0] = f;
            }
            if (talents[0] == null || gigs[0] == null || talents[0].getView() == null) return false;
            android.view.ViewGroup row = talents[0].getView().findViewById(R.id.flexbox);
            String labels = "";
            for (int i = 0; i < row.getChildCount(); i++) labels += text(((android.view.ViewGroup) row.getChildAt(i)).getChildAt(0)) + " ";
            return row.isShown() && labels.equals("Host Chef Sports All ");
        });
        // None of the seed's partners is filed under a category; "All" (the last chip) lists every
        // bookable one.
        android.view.ViewGroup chips = talents[0].getView().findViewById(R.id.flexbox);
        tap(chips.getChildAt(chips.getChildCount() - 1));
        await(() -> count(list(talents[0], R.id.multi_column_product_view)) > 0);
        RecyclerView grid = list(talents[0], R.id.multi_column_product_view);
        // The name is captured before the tap so it can be compared with the title the talent's
        // page sets.
        String first = names(grid, R.id.item_name).get(0);
        tap(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name));
        await(() -> first.equals(text(a.titleTrending)));

        // Tab 1: the published gigs; the filter's language English leaves none of them.
        tap(a.findViewById(R.id.gigsbar));
        a.pagerGig.setCurrentItem(1);
        await(() -> gigs[0] != null && count(list(gigs[0], R.id.gigs_main_recycler_view)) == 2);
        assertEquals("[Cook a five-minute breakfast, Review our new snack]",
                names(list(gigs[0], R.id.gigs_main_recycler_view), R.id.title_gig_main).toString());

        // The first chip of the gig list opens the filter popup, which is then read back as the
        // latest popup window.
        tap(((android.view.ViewGroup) gigs[0].getView().findViewById(R.id.flexbox)).getChildAt(0));
        idleFor(200);
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Spinner location = filter.getContentView().findViewById(R.id.spinnerLocation);
        assertEquals("Indonesia", text(location.getSelectedView()));
        Spinner language = filter.getContentView().findViewById(R.id.spinnerLanguage);
        language.setSelection(2);
        // The listener is called directly with position 2, so the filter's handler gets the choice
        // at once. The same listener is kept for the reset below.
        AdapterView.OnItemSelectedListener chosen = language.getOnItemSelectedListener();
        chosen.onItemSelected(language, null, 2, 2);
        tap(filter.getContentView().findViewById(R.id.popup_dialog_action_btn1));
        await(() -> count(list(gigs[0], R.id.gigs_main_recycler_view)) == 0);

        // Position 0 goes to the same handler before the filter is reopened and applied again,
        // after which both gigs return.
        chosen.onItemSelected(language, null, 0, 0);
        tap(((android.view.ViewGroup) gigs[0].getView().findViewById(R.id.flexbox)).getChildAt(0));
        idleFor(200);
        tap(filter.getContentView().findViewById(R.id.popup_dialog_action_btn1));
        await(() -> count(list(gigs[0], R.id.gigs_main_recycler_view)) == 2);
        RecyclerView gigList = list(gigs[0], R.id.gigs_main_recycler_view);
        tap(gigList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title_gig_main));
        assertEquals("mivo.tv.ui.gigs.MivoGigsActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
