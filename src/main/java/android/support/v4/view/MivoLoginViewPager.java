package android.support.v4.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * The old login screen's pager: a ViewPager that draws one background picture behind its pages
 * and slides it a little as the user swipes. The picture is scaled to the pager's height; the part
 * of it wider than one page is spread over set_max_pages pages, so the background moves slower
 * than the pages do.
 */
public class MivoLoginViewPager extends ViewPager {

    private Bitmap background;
    private int maxPages = 1;
    private final Rect src = new Rect();
    private final Rect dst = new Rect();

    public MivoLoginViewPager(Context context) {
        super(context);
    }

    public MivoLoginViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Number of pages the background is spread over. Values below 1 count as 1.
     */
    public void set_max_pages(int maxPages) {
        this.maxPages = Math.max(1, maxPages);
        invalidate();
    }

    /**
     * Sets the background picture from a drawable resource. A resource that does not decode to a
     * bitmap leaves the pager without a background.
     */
    public void setBackgroundAsset(int drawableRes) {
        background = BitmapFactory.decodeResource(getResources(), drawableRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (background != null && getWidth() > 0 && getHeight() > 0 && background.getHeight() > 0) {
            float scale = (float) getHeight() / background.getHeight();
            int visibleWidth = Math.min(background.getWidth(), Math.max(1, (int) (getWidth() / scale)));
            int room = background.getWidth() - visibleWidth;
            float progress = getScrollX() / (float) (getWidth() * Math.max(1, maxPages - 1));
            int left = (int) (room * Math.min(1f, Math.max(0f, progress)));
            src.set(left, 0, left + visibleWidth, background.getHeight());
            // The canvas is already translated by the scroll, so the picture is drawn where the
            // current page is.
            dst.set(getScrollX(), 0, getScrollX() + getWidth(), getHeight());
            canvas.drawBitmap(background, src, dst, null);
        }
        super.onDraw(canvas);
    }
}
