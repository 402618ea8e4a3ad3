/*
 * Opens the product screen the way an install referrer does. LaunchReceiver gets a referrer whose
 * utm_content holds the product id, and the activity it starts is rebuilt with Robolectric. Tests
 * wait on asynchronous loads before reading views: the title, the gallery pages, the reviews popup
 * and the variant picker. setUp gives a fresh start with no buyer, so tests that buy first sign in
 * and save an address. A signed-out buyer is sent to the login screen and comes back to the
 * variant picker.
 */
package mivo.tv.ui.ecommerce;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;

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
import mivo.tv.service.LaunchReceiver;
import mivo.tv.ui.login.LoginTestSupport;
import mivo.tv.ui.login.newflow.NewLoginActivity;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.awaitShown;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static mivo.tv.ui.ecommerce.ShopTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product screen as a Play Store promotion opens it after install (the install referrer
 * names the product).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {

    private static Intent productIntent(String shopId) {
        // The receiver starts an activity instead of returning one, so the intent is taken from
        // the application's list of started activities.
        new LaunchReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(LaunchReceiver.INSTALL_REFERRER_ACTION)
                .putExtra(LaunchReceiver.REFERRER, "utm_source=google&utm_campaign=product&utm_content=" + shopId));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ActivityController<MivoProductActivity> screen;

    /** The product screen the promotion for the shop's product opens, once it shows the title. */
    private MivoProductActivity openWithTitle(String shopId) {
        // Keeping the controller in screen lets tearDown destroy the screen and lets a test
        // recreate it.
        screen = Robolectric.buildActivity(MivoProductActivity.class, productIntent(shopId)).setup();
        final MivoProductActivity activity = screen.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView title = activity.findViewById(R.id.txt_gig_title);
                // The title is empty until the product has loaded, so a non-empty title marks the
                // screen as ready.
                return title != null && title.getText().length() > 0;
            }
        });
        return activity;
    }

    @Before
    public void setUp() {
        LoginTestSupport.freshStart();
        // Idling here runs main-thread work queued by freshStart before a test builds its screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // The null check covers tests that never built a screen.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void productShowsGalleryReviewsAndSharesThenBuysTheVariantPickedInStock() {
        ShopTestSupport.savedAddress(ShopTestSupport.signedIn());
        final MivoProductActivity activity = openWithTitle("1");
        assertEquals("Batik Shirt", ((TextView) activity.findViewById(R.id.txt_gig_title)).getText().toString());
        // The gallery pager shows three pictures for product 1.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        tap(activity, R.id.btnShare);
        // Share starts a chooser, and the actual share intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Batik Shirt https://www.shop.example/marketplace/1"));

        // The popup shows 100 ms after a tap and takes the reviews only while it shows; the local
        // stand-in answers sooner, so the list is asked for again once the popup is up.
        tap(activity, R.id.txt_review);
        // 200 ms is more than the 100 ms delay, so the popup is showing when the second tap asks
        // for the reviews again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        tap(activity, R.id.txt_review);
        final ListView reviews = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.review_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reviews.getAdapter() != null;
            }
        });
        assertEquals(2, reviews.getAdapter().getCount());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();

        tap(activity, R.id.btn_buy);
        ListView sizes = awaitShown(activity, R.id.drop_down_bottom_list);
        // Product 1 has three size variants. Row 1 is out of stock and only shows a toast, while
        // row 0 creates the checkout.
        assertEquals(3, sizes.getAdapter().getCount());
        tapRow(sizes, 1);
        assertEquals(activity.getString(R.string.stock_empty), ShadowToast.getTextOfLatestToast());

        tapRow(sizes, 0);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.currentCheckOut != null;
            }
        });
        // The checkout cart holds variant 2001, the one shown as Size: S.
        assertEquals(Integer.valueOf(2001), activity.currentCheckOut.getCart().getItems().get(0).getVariantId());
        assertEquals("Size: S", activity.currentVariantLabel);
    }

    @Test
    public void aSignedOutBuyerSignsInAndComesBackToTheVariantPicker() {
        // The buyer is registered only on the server. The app has no signed-in user, so chat and
        // Buy both send the buyer to the login screen.
        ShopTestSupport.http("POST", "/users/register/email", null, "email=buyer%40shop.test&password=secret1&name=Rina");
        screen = Robolectric.buildActivity(MivoProductActivity.class, productIntent("1")).setup();
        final MivoProductActivity activity = screen.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.mivoProductDetailFragment.currentProduct != null;
            }
        });
        ((EditText) activity.findViewById(R.id.inputChatChannel)).setText("Is it cotton?");
        ((EditText) activity.findViewById(R.id.inputChatChannel)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending a chat message and tapping Buy both open NewLoginActivity while signed out.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.btn_buy);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The product screen is destroyed before sign-in so the intent returned by signIn opens a
        // new one.
        screen.pause().stop().destroy();

        Intent back = LoginTestSupport.signIn("buyer@shop.test", "secret1");
        assertEquals(MivoProductActivity.class.getName(), back.getComponent().getClassName());
        screen = Robolectric.buildActivity(MivoProductActivity.class, back).setup();
        // The screen rebuilt from the returned intent opens the size picker directly, with the
        // same three variants.
        ListView sizes = awaitShown(screen.get(), R.id.drop_down_bottom_list);
        assertEquals(3, sizes.getAdapter().getCount());
    }

    @Test
    public void theGalleryPagesStillLoadTheirPicturesAfterTheScreenTurns() {
        openWithTitle("1");
        // recreate destroys the activity and builds a new one, as a screen rotation does. turned
        // refers to the new instance.
        screen.recreate();
        final MivoProductActivity turned = screen.get();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = turned.findViewById(R.id.pager);
                // The wait checks for three laid-out pages, so the loop below finds each page's
                // picture.
                return pager != null && pager.getAdapter() != null && pager.getChildCount() == 3;
            }
        });
        // the stand-in serves no product pictures: each page is seen asking for its own
        ViewPager pager = turned.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView picture = pager.getChildAt(i).findViewById(R.id.picture_img_slide);
            assertNotNull(new DrawableImageViewTarget(picture).getRequest());
        }
    }

    @Test
    public void aCheapestGuaranteeProductShowsItsTag() {
        final MivoProductActivity activity = openWithTitle("1");
        // Product 1 carries the cheapest-guarantee tag, and its label text is the
        // cheapest_guarantee string.
        assertTrue(activity.findViewById(R.id.buyerGuaranteeTag).isShown());
        assertEquals(activity.getString(R.string.cheapest_guarantee), ((TextView) activity.findViewById(R.id.playlist_item_tag)).getText().toString());
    }
}
