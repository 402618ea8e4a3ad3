/*
 * Shows snackbars on the content view of the Activity held as context, either a short white-text
 * message or a long one whose action opens this app's system settings page. Both show methods cast
 * the context to Activity, so it must be one; setContext swaps the context used by later calls.
 */
package mivo.tv.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import mivo.tv.R;

public class SnackbarHelper {
    private Context mContext;
    /**
     * Only the settings snackbar is stored here; getSnackBar returns null until
     * showOpenSettingsSnackBar has run.
     */
    private Snackbar snackbar;

    public SnackbarHelper(Context context) {
        this.mContext = context;
    }

    public void showSnackBarWithText(String text) {
        // Uses a local Snackbar, so this message cannot be reached through getSnackBar.
        Snackbar snackbar = Snackbar.make(((Activity)mContext).findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT);
        // snackbar_text is the message view inside the support library's snackbar layout.
        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);

        snackbar.show();
    }

    public void showOpenSettingsSnackBar() {
        snackbar = Snackbar.make(((Activity) mContext).findViewById(android.R.id.content),
                R.string.permissions_requested, Snackbar.LENGTH_LONG)
                .setAction("Open Settings", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dispatchSettingsIntet();
                    }
                });

        TextView tv = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        // Allows up to three lines so the permission message can wrap.
        tv.setMaxLines(3);
        snackbar.show();
    }

    public Snackbar getSnackBar() {
        return this.snackbar;
    }

    /**
     * Opens the system details page for this app's package in a new task that is kept out of
     * history and out of the recents list.
     */
    private void dispatchSettingsIntet() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + mContext.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mContext.startActivity(intent);
    }


    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }
}
