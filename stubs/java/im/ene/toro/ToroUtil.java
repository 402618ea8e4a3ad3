/* Stand-in for ToroUtil of Toro. */
package im.ene.toro;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ToroUtil {

    private ToroUtil() {
    }

    /** The part of the player's view that is on screen, from 0 (none) to 1 (all of it). */
    public static float visibleAreaOffset(ToroPlayer player, ViewParent container) {
        View view = player.getPlayerView();
        int area = view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (area <= 0 || !view.getGlobalVisibleRect(visible, new Point())) {
            return 0f;
        }
        return visible.width() * visible.height() / (float) area;
    }
}
