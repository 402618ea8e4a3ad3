package mivo.tv.util.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text that shows only its first trimLength characters followed by an ellipsis until it is
 * expanded. The partner description on the home screen uses it, with "read more" toggling it.
 */
public class ExpandableTextView extends TextView {

    private static final int DEFAULT_TRIM_LENGTH = 120;
    private static final String ELLIPSIS = "...";

    private CharSequence originalText = "";
    private final int trimLength = DEFAULT_TRIM_LENGTH;
    private boolean trim = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the full text and shows it trimmed or whole, depending on the current state.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text == null ? "" : text;
        super.setText(getDisplayableText(), type);
    }

    private CharSequence getDisplayableText() {
        if (trim && originalText != null && originalText.length() > trimLength) {
            return originalText.subSequence(0, trimLength) + ELLIPSIS;
        }
        return originalText;
    }

    /**
     * True when the text is longer than the trim length, so a "read more" control makes sense.
     */
    public boolean isTrimmable() {
        return originalText != null && originalText.length() > trimLength;
    }

    /**
     * Switches between the trimmed and the whole text.
     */
    public void toggle() {
        trim = !trim;
        super.setText(getDisplayableText(), BufferType.NORMAL);
    }
}
