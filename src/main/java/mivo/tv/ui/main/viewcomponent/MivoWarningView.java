/*
 * A RelativeLayout that inflates the warning layout into itself and exposes its message text view
 * and button so callers can fill them in.
 */
package mivo.tv.ui.main.viewcomponent;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mivo.tv.R;

public class MivoWarningView extends RelativeLayout {

    private Activity mActivity;
    private Context mContext;
    private TextView messageView;
    private Button button;

    public MivoWarningView(Context context) {
        super(context);
        initLayout(context);
    }

    public MivoWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public MivoWarningView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // With attachToRoot true, inflate returns this view, so the lookups below search its new
        // children.
        final View v = LayoutInflater.from(context).inflate(R.layout.warning_layout, this, true);
        // The layout editor's context is not an Activity, so the cast and lookups are skipped
        // there and the fields stay null.
        if (!isInEditMode()) {
            mContext = context;
            // Outside edit mode the context must be an Activity itself; a wrapped context throws
            // ClassCastException.
            mActivity = (Activity) mContext;
            setMessageView((TextView) v.findViewById(R.id.title_warning_view));
            setButton((Button) v.findViewById(R.id.button_warning_view));
            // The button starts disabled, and callers must enable it themselves.
            button.setEnabled(false);
        }
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setMessageView(TextView messageView) {
        this.messageView = messageView;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

}
