package mivo.tv.ui.pass;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.Callable;

import mivo.tv.R;
import mivo.tv.ui.live.LiveTestSupport;
import mivo.tv.ui.login.LoginTestSupport;

import static mivo.tv.ui.login.LoginTestSupport.await;
import static mivo.tv.ui.login.LoginTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pass screen shows the user's pass as a QR code from the pass gateway, a new one every
 * 20 seconds; after about two minutes the user refreshes it by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class PassQrTest {

    @Before
    public void setUp() {
        LiveTestSupport.signedIn("chef@mivo.test", "chef12345");
        // the QR codes are drawn in AsyncTasks: on a thread of this test, not one an earlier test may hold
        ShadowPausedAsyncTask.overrideExecutor(Executors.newSingleThreadExecutor());
    }

    /** The QR code's text, or "" while the view shows none. */
    static String shown(ImageView view) {
        try {
            return qrText(view);
        } catch (Exception e) {
            return "";
        }
    }

    /** The text of the QR code the image view shows, read back from its pixels. */
    static String qrText(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels))),
                // a drawn code, not a photo: read as such (the detector misses some drawn codes)
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void showsThePassQrAndRenewsIt() throws Exception {
        ActivityController<MivoPassActivity> controller = Robolectric.buildActivity(MivoPassActivity.class).setup();
        final MivoPassActivity pass = controller.get();
        final ImageView qr = pass.findViewById(R.id.imageview_pass_qr);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return qr.getDrawable() != null && pass.findViewById(R.id.layout_time).isShown();
            }
        });
        String first = qrText(qr);
        assertTrue(first, first.startsWith("https://www.passhost.example/pass/event?aid=2&"));
        assertEquals("Chef Rina", ((TextView) pass.findViewById(R.id.textview_pass_profile)).getText().toString());

        // 20 seconds later the code is renewed
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        final String before = first;
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !shown(qr).isEmpty() && !before.equals(shown(qr));
            }
        });

        // after about two minutes the user has to ask for a new one
        for (int i = 0; i < 6; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            LoginTestSupport.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return pass.findViewById(R.id.layout_loading_pass).getVisibility() != View.VISIBLE;
                }
            });
        }
        assertTrue(pass.findViewById(R.id.layout_pass_refresh_qr).isShown());
        final String stale = qrText(qr);
        tap(pass, R.id.layout_pass_refresh_qr);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pass.findViewById(R.id.layout_time).isShown() && !shown(qr).isEmpty() && !stale.equals(shown(qr));
            }
        });
        assertNotEquals(View.VISIBLE, pass.findViewById(R.id.layout_pass_refresh_qr).getVisibility());
        controller.pause().stop().destroy();
    }
}
