package mivo.tv.util.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A RecyclerView that also reports taps on its empty area, where no child lies under the finger.
 * The player's chat list uses it so that a tap beside the chat lines reaches the player.
 */
public class TouchyRecyclerView extends RecyclerView {

    /**
     * Told when a tap lands on no child.
     */
    public interface OnNoChildClickListener {
        void onNoChildClick();
    }

    private OnNoChildClickListener onNoChildClickListener;
    private float downX, downY;
    private final int touchSlop;

    public TouchyRecyclerView(Context context) {
        this(context, null);
    }

    public TouchyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnNoChildClickListener(OnNoChildClickListener listener) {
        onNoChildClickListener = listener;
    }

    /**
     * A down and up within the touch slop with no child under the down point counts as a tap on
     * the empty area. Scrolls and taps on chat lines go on as usual.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(e.getX() - downX) < touchSlop && Math.abs(e.getY() - downY) < touchSlop
                && findChildViewUnder(downX, downY) == null && onNoChildClickListener != null) {
            onNoChildClickListener.onNoChildClick();
        }
        return super.onTouchEvent(e);
    }
}
