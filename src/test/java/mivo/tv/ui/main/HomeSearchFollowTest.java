package mivo.tv.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mivo.tv.R;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.MivoPreferencesManager;

import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.main.HomeTestSupport.idleFor;
import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.main.HomeTestSupport.launch;
import static mivo.tv.ui.main.HomeTestSupport.signIn;
import static mivo.tv.ui.main.HomeTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching: partners by the start of their name, to their page; products by keyword, to the
 * product screen. Following: a partner followed from its page (videos or gigs tab) or over the
 * player counts one more follower, shows in the partner list and opens from there; unfollowing asks
 * first and counts one fewer, and the last one unfollowed leaves the Following section.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchFollowTest {

    private static void searchPartner(MivoMainActivity a, String text) {
        tap(a.mBtnSearchButton);
        a.inputSearchChannel.setText(text);
    }

    /** The view of a row of a partner list, once the list shows it. */
    private static View row(ListView list, int position) {
        await(() -> list.getChildCount() > position - list.getFirstVisiblePosition());
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the name of a row of a partner list. */
    private static void tapRow(ListView list, int position) {
        tap(row(list, position).findViewById(R.id.channel_name));
    }

    private static boolean feedHas(MivoMainActivity a, String slug) {
        for (MivoWatchable w : a.mivoWatchableMainListAdapter.watchableList) {
            if (w.getSlug().equals(slug)) return true;
        }
        return false;
    }

    /** The popup the screen shows last, by its first button. */
    private static void confirmPopup() {
        idleFor(200);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.popup_dialog_action_btn1));
    }

    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    @Test
    public void findsPartnersAndProducts() throws Exception {
        final MivoMainActivity a = launch();
        searchPartner(a, "ch");
        assertEquals(View.VISIBLE, a.mfilterListLayout.getVisibility());
        assertEquals(1, a.mFilterList.getAdapter().getCount());
        tapRow(a.mFilterList, 0);
        await(() -> feedHas(a, "sweet-martabak") && feedHas(a, "fried-rice-15-minutes"));
        assertEquals("Chef Rina", text(a.titleTrending));
        assertEquals("@chefrina", text(a.userNameTextView));
        assertEquals(View.GONE, a.searchEntryLayout.getVisibility());

        // A text nobody's name starts with finds nobody.
        searchPartner(a, "zz");
        assertEquals(0, a.mFilterList.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.emptySearch.getVisibility());
        tap(a.findViewById(R.id.btnCloseSearch));

        tap(a.findViewById(R.id.shopbar));
        tap(a.inputProduct);
        assertEquals(View.VISIBLE, a.searchProductFileLayout.getVisibility());
        a.inputSearchProduct.setText("sneak");
        a.inputSearchProduct.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> a.layoutAfterSeacrh.getVisibility() == View.VISIBLE);
        assertEquals(1, a.multiColumnProductView.getAdapter().getItemCount());
        a.multiColumnProductView.measure(0, 0);
        a.multiColumnProductView.layout(0, 0, 720, 1000);
        tap(a.multiColumnProductView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_img));
        Intent product = shadowOf(a).getNextStartedActivity();
        assertEquals("mivo.tv.ui.ecommerce.MivoProductActivity", product.getComponent().getClassName());
        assertEquals("Canvas Sneakers", MivoPreferencesManager.getInstance().getCurrentProduct().getProduct().getName());
    }

    @Test
    public void followsAPartnerAndOpensItFromThePartnerList() throws Exception {
        final MivoMainActivity a = launch();
        // Following needs an account: without one the tap opens the login screen.
        searchPartner(a, "chef");
        tapRow(a.mFilterList, 0);
        await(() -> feedHas(a, "fried-rice-15-minutes"));
        tap(a.findViewById(R.id.layoutfollow));
        assertEquals("mivo.tv.ui.login.newflow.NewLoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        signIn("host@mivo.test", "host12345");
        HomeTestSupport.comeBack();
        // On the page's gigs tab: the server's count after a follow and an unfollow; unfollowing the
        // last followed partner empties the Following section, also after the list is reopened.
        tap(a.layoutGigs);
        tap(a.findViewById(R.id.layoutfollow));
        await(() -> text(a.txtFollowerCount).equals("81 followers"));
        tap(a.findViewById(R.id.layoutfollow));
        confirmPopup();
        await(a::isShowAddNew);
        await(() -> text(a.txtFollowerCount).equals("80 followers"));
        tap(a.headerLeftChannel);
        assertEquals(3, a.mChannelsList.getAdapter().getCount());
        // following nobody: under the Following header, a line that opens the partner search
        View following = row(a.mChannelsList, 2);
        assertEquals("Following", text(following.findViewById(R.id.followingTxt)));
        assertEquals("Find partners to follow", text(following.findViewById(R.id.add_new_txt)));
        tap(following.findViewById(R.id.add_new_txt));
        assertEquals(View.VISIBLE, a.searchEntryLayout.getVisibility());
        tap(a.findViewById(R.id.btnCloseSearch));

        tap(a.showChannel);
        tap(a.findViewById(R.id.layoutfollow));
        await(() -> a.isShowAddNew() == false && text(a.findViewById(R.id.layoutfollow)).equals("Following"));
        await(() -> text(a.txtFollowerCount).equals("81 followers"));

        tap(a.homeBtn);
        tap(a.headerLeftChannel);
        assertEquals(4, a.mChannelsList.getAdapter().getCount());
        tapRow(a.mChannelsList, 3);
        await(() -> feedHas(a, "sweet-martabak"));
        assertEquals("Chef Rina", text(a.titleTrending));

        tap(a.findViewById(R.id.layoutfollow));
        confirmPopup();
        await(() -> text(a.findViewById(R.id.layoutfollow)).equals("Follow"));
        await(() -> text(a.txtFollowerCount).equals("80 followers"));
        await(a::isShowAddNew);
        assertFalse(MivoPreferencesManager.getInstance().getSubscriptionApiUserSet().contains(2));

        // The follow button over the player: the count of the played video's partner is the server's.
        tap(HomeTestSupport.inView(a.multiColumnrecyclerView, 0).findViewById(R.id.layout_player));
        await(() -> a.notifyBtnFollowPlayer.isShown() && text(a.notifyCountTxt).equals("80 followers"));
        tap(a.notifyBtnFollowPlayer);
        await(() -> text(a.notifyCountTxt).equals("81 followers"));
    }
}
