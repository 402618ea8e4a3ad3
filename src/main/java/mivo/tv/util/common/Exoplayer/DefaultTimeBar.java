package mivo.tv.util.common.Exoplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The player's progress bar: a thin track and, while the play controls are shown, a round
 * scrubber head.
 */
public class DefaultTimeBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showHead = true;

    public DefaultTimeBar(Context context) {
        this(context, null);
    }

    public DefaultTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        headPaint.setColor(Color.rgb(0xFF, 0x7F, 0x27));
    }

    /**
     * Shows or hides the scrubber head; the track stays.
     */
    public void showHead(boolean show) {
        showHead = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float barHeight = Math.max(2, h / 6f);
        float top = (h - barHeight) / 2f;
        canvas.drawRect(0, top, w, top + barHeight, trackPaint);
        if (showHead) {
            canvas.drawCircle(h / 3f, h / 2f, h / 3f, headPaint);
        }
    }
}
