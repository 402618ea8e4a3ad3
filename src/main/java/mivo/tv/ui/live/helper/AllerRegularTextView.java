/*
 * TextView whose typeface is taken from the shared MivoInterfaceManager instance, its regular
 * Aller face, when the view is inflated from XML.
 */
package mivo.tv.ui.live.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import mivo.tv.ui.live.MivoInterfaceManager;

public class AllerRegularTextView extends TextView {

    public AllerRegularTextView(Context context) {
        super(context, null);
        if (!isInEditMode()) {
        }
    }

    public AllerRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // isInEditMode is true inside the layout editor's preview, where the manager lookup is
        // skipped.
        if (!isInEditMode()) {
            init();
        }
    }

    private void init() {
        Typeface tf = MivoInterfaceManager.getInstance().getAllerRegularTypeFace();
        setTypeface(tf);
    }

}
