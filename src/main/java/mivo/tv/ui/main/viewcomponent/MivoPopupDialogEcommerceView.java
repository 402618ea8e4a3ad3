/*
 * Wraps a caller-supplied layout in a focusable PopupWindow that appears centred on the activity.
 * showDialogEccomerce runs init, swaps in the caller's close-button listener and hands off to
 * showDialogImage, which sets image mode and schedules the popup to appear 100 ms later.
 */
package mivo.tv.ui.main.viewcomponent;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.crashlytics.android.Crashlytics;

import mivo.tv.R;

public class MivoPopupDialogEcommerceView{

    private Activity mActivity;
    private View layout;
    private PopupWindow mPopUp;
    private static final String TAG = "MivoPopupEccomerce";

    public enum PopupDialogMode {
        SingleActionImage, SingleActionVideo
    }

    private PopupDialogMode mode;

    public MivoPopupDialogEcommerceView( Activity activity, View layout, int mWidth, int mHeight) {
        super();
        mActivity = activity;
        this.layout = layout;
        // The true flag makes the popup focusable, so it takes touch and key focus while open.
        // Width and height are used exactly as passed.
        mPopUp = new PopupWindow(layout, mWidth, mHeight, true);
        // This default handler only dismisses. showDialogEccomerce replaces it with the caller's
        // listener, and after that a close tap does whatever that listener does.
        this.layout.findViewById(R.id.popup_dialog_btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopUp.dismiss();
            }
        });
    }
    public void show() {
        switch (mode) {
            case SingleActionImage:
                break;
            case SingleActionVideo:
                break;
        }
    }

    public void showDialogEccomerce(String url, View.OnClickListener actionClick1) {
        init();
        layout.findViewById(R.id.popup_dialog_btnClose).setOnClickListener(actionClick1);
        showDialogImage(url);
    }

    public void showDialogImage(final String urlImage) {
        mode = PopupDialogMode.SingleActionImage;
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread.
        final Handler handler = new Handler();
        // After the 100 ms delay the popup is shown only if the activity still exists and is not
        // finishing. Exceptions such as a bad window token are logged to Crashlytics instead of
        // crashing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mPopUp.showAtLocation(layout, Gravity.CENTER, 0, 0);
                        show();
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        }, 100);
    }

    public void init() {
    }

    public void hide() {
        mPopUp.dismiss();
    }


}
