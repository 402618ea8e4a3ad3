/*
 * Opens the order screen with an order id extra, for an order that was seeded, paid and shipped on
 * the stub server, and drives the actions on its status fragment. setUp does all the seeding
 * through direct HTTP and stub calls before the activity exists. It then waits for the status
 * fragment and the shipped status text, so each test starts from that screen. From there the tests
 * go into the detail, confirm, rating, discussion, mail and dispute flows. Each flow returns to
 * the status fragment, and the test polls the status text until it changes.
 */
package mivo.tv.ui.order;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.chat.MivoFirebaseRecyclerAdapter;
import mivo.tv.ui.ecommerce.ShopTestSupport;
import mivo.tv.ui.live.LiveTestSupport;
import mivo.tv.ui.order.fragment.MivoOrderHistoryAddRatingFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryDetailFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistoryStatusFragment;
import mivo.tv.ui.order.fragment.MivoOrderHistorySubmitDisputedFragment;
import mivo.tv.util.api.login.MivoUserModel;
import mivo.tv.util.common.MivoConstant;
import stubserver.ShopApi;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status screen of a paid order the shop has shipped, opened with its order id as the
 * checkout and a notification open it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    private ActivityController<MivoOrderActivity> screen;
    private MivoOrderActivity activity;
    private String orderId;

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        MivoUserModel buyer = ShopTestSupport.signedIn();
        ShopTestSupport.savedAddress(buyer);
        // One unpaid order is created, paid by card with acceptance turned on, and then shipped,
        // so the screen opens in the shipped state rather than the unpaid one.
        orderId = ShopTestSupport.unpaidOrders(buyer, 1);
        ShopApi.cardsAccepted = true;
        ShopTestSupport.http("POST", "/commerce/order/pay", buyer.getToken(), "order_id=" + orderId
                + "&expiry_year=2030&expiry_month=12&cvv=123&cardholder_name=Rina&credit_card_number=4111111111111111");
        // The tracking code given here is the text the status screen shows after its label.
        ShopApi.ship(orderId, "JNE123");
        // The order id extra makes the activity open the status fragment for that order directly,
        // without going through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MivoOrderActivity.class).putExtra(MivoConstant.orderId, orderId);
        screen = Robolectric.buildActivity(MivoOrderActivity.class, intent).setup();
        activity = screen.get();
        // Both waits run in setUp, so a screen that never reaches the shipped state fails there,
        // before any test body runs.
        waitFor(MivoOrderHistoryStatusFragment.class);
        status(R.string.orderstatus_shipped);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    private void waitFor(final Class<? extends Fragment> screenClass) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.chooseVideoFrameLayout);
                return screenClass.isInstance(f) && f.isResumed() && f.getView() != null;
            }
        });
    }

    /**
     * Compares against the resolved string resource and also requires the view to be shown. A
     * hidden status view that still holds old text therefore does not match.
     */
    private void status(final int text) {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView status = activity.findViewById(R.id.shiiping_txt);
                return status != null && status.isShown() && status.getText().toString().equals(activity.getString(text));
            }
        });
    }

    @Test
    public void theBuyerConfirmsDeliveryThenRatesTheItem() {
        assertEquals("Tracking number: JNE123", ((TextView) activity.findViewById(R.id.tracking_txt)).getText().toString());
        // The detail fragment replaces the status fragment in the same frame; closing it must
        // bring the status fragment back before the next tap.
        tap(activity, R.id.order_detail_txt);
        waitFor(MivoOrderHistoryDetailFragment.class);
        assertEquals("Canvas Tote Bag", ((TextView) activity.findViewById(R.id.txt_product)).getText().toString());
        tap(activity, R.id.btnClose);
        waitFor(MivoOrderHistoryStatusFragment.class);
        // Complete opens a confirmation popup. The main looper is advanced 200 ms so the popup is
        // showing before the latest popup window is fetched.
        tap(activity, R.id.btn_complete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming with the popup's first action button is what turns the status to completed.
        tap(confirm.getContentView().findViewById(R.id.popup_dialog_action_btn1));
        status(R.string.orderstatus_completed);

        tap(activity, R.id.btn_review);
        waitFor(MivoOrderHistoryAddRatingFragment.class);
        // Tapping the fourth star gives a rating of 4. The result area is expected to show star
        // four filled and star five empty.
        tap(activity, R.id.ratingbar4);
        ((EditText) activity.findViewById(R.id.inputTitle)).setText("Sturdy");
        ((EditText) activity.findViewById(R.id.inputReview)).setText("Holds my laptop and books.");
        tap(activity, R.id.btn_save);
        waitFor(MivoOrderHistoryStatusFragment.class);
        awaitShown(activity, R.id.layoutRatingResult);
        assertTrue(activity.findViewById(R.id.rating4).isShown());
        assertTrue(activity.findViewById(R.id.rating5_empty).isShown());
    }

    @Test
    public void theBuyerDiscussesTheOrderMailsSupportAndDisputesIt() {
        // Tapping the chat channel opens the discussion input, which is found under the
        // inputPromoCode id.
        tap(activity, R.id.inputChatChannel);
        ((EditText) awaitShown(activity, R.id.inputPromoCode)).setText("Is it sent by courier?");
        tap(activity, R.id.btnSendDiscussion);
        // A one-element array lets the anonymous listener store a value that the polling predicate
        // can then read.
        final String[] sent = new String[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll attaches a new single-value listener to the order's chats node. Its
                // callback fills sent[0] asynchronously, so early polls can still see null and
                // just retry.
                FirebaseDatabase.getInstance().getReference().child("shop_order/" + orderId + "/chats")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {
                                // The loop keeps the message of the last child it visits. With
                                // only the buyer's question posted so far, that is the question.
                                for (DataSnapshot chat : snapshot.getChildren()) sent[0] = String.valueOf(chat.child("message").getValue());
                            }

                            @Override
                            public void onCancelled(DatabaseError error) {
                            }
                        });
                return sent[0] != null;
            }
        });
        assertEquals("Is it sent by courier?", sent[0]);
        // the shop answers later, and the answer shows in the discussion
        LiveTestSupport.postLine("shop_order/" + orderId + "/chats", "Shop", "Yes, by JNE.");
        // postLine writes to the same chats node as the shop. The list_chat adapter is polled
        // until one item carries that text, which shows the screen follows the node as it changes.
        final MivoFirebaseRecyclerAdapter chat = (MivoFirebaseRecyclerAdapter) ((RecyclerView) activity.findViewById(R.id.list_chat)).getAdapter();
        await(() -> {
            for (int i = 0; i < chat.getItemCount(); i++) if ("Yes, by JNE.".equals(chat.getItem(i).getMessage())) return true;
            return false;
        });

        // Registers a mail app that resolves ACTION_SEND with text/html, so the contact action has
        // somewhere to go.
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/html"), gmail);
        tap(activity, R.id.contact_person_txt);
        // The started intent carries the mail intent in EXTRA_INTENT, the way a chooser does, so
        // the subject is read from that inner intent.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.feedback_subject_order) + " #" + orderId + " - buyer@shop.test",
                mail.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(activity, R.id.btn_disputed);
        waitFor(MivoOrderHistorySubmitDisputedFragment.class);
        // An empty dispute is refused with a toast and the form stays open. Only after a reason is
        // typed does saving return to the status screen with the disputed status.
        tap(activity, R.id.btn_save);
        assertEquals(activity.getString(R.string.disputed_required), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.inputReview)).setText("The strap arrived torn.");
        tap(activity, R.id.btn_save);
        waitFor(MivoOrderHistoryStatusFragment.class);
        status(R.string.orderstatus_disputed);
    }
}
