/*
 * Launches the home screen through HomeTestSupport, waits until its live row holds at least two
 * items, then walks the visible view tree to collect its texts. It prints those texts with the
 * mivo.server system property, draws the whole window into target/start.png and asserts that
 * seeded titles and an uploader name appear. The collected list feeds both the printout and the
 * assertion, so nothing is read before the await returns.
 */
package mivo.tv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.main.HomeTestSupport;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.login.LoginTestSupport;

import static org.junit.Assert.assertTrue;

/**
 * The start: the server stand-in, the application and the launcher screen as the launcher
 * starts it. It waits for the trending feed and the live row, prints the texts the first screen
 * shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    /**
     * Runs after every test, whether it passes or fails, so the screen launched through
     * HomeTestSupport is handed back to it each time.
     */
    @After
    public void tearDown() {
        HomeTestSupport.finish();
    }

    @Test
    public void startsAndShowsTheFeed() throws Exception {
        final MivoMainActivity activity = HomeTestSupport.launch();
        // The condition is a count above one, not merely non-empty; texts are gathered only after
        // it holds.
        LoginTestSupport.await(() -> activity.mivoWatchableChannelLiveAdapter.getItemCount() > 1);

        // The decor view is the window's root, so both the texts and the screenshot cover
        // everything in the window, not just the content layout.
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Mivo started against " + System.getProperty("mivo.server") + "; the first screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        // The bitmap takes the root's laid-out size; with 360 by 640 dp at xhdpi (2x) that is 720
        // by 1280 pixels. NATIVE graphics mode is what makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // The stream is closed even if compress throws; the target directory has to exist, or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        // Partners (the live row and the uploaders) and the trending videos of the seed.
        assertTrue(texts.toString(), texts.contains("Evening Quiz (live)") && texts.contains("Quiz night recap")
                && texts.toString().contains("Mivo Host"));
    }

    /**
     * Depth-first, parents before children; a view that is not VISIBLE cuts off its whole subtree,
     * even children that are themselves visible.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so it is excluded explicitly to keep field contents out of
        // the list.
        if (view instanceof TextView && !(view instanceof EditText)) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are skipped; after trimming, newlines become spaces so each entry prints
            // on one line, e.g. "Quiz night\nrecap" becomes "Quiz night recap".
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
