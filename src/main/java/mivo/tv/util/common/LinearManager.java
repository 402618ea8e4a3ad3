package mivo.tv.util.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical layout manager the chat lists share. Callers stack it from the end so the newest
 * message sits at the bottom.
 */
public class LinearManager extends LinearLayoutManager {

    public LinearManager(Context context) {
        super(context);
    }
}
