/*
 * Looks up each view the settings screen needs under a root view, stores it in
 * NewMivoSettingsActivity's fields, and wires click listeners that call backActivity or the shared
 * onClick; unbind undoes all of it. The constructor does the lookups in a fixed sequence and
 * reuses one local for views that both fill a field and get a listener. The six View fields keep
 * those listener views so unbind can detach them, including the currency and change-password
 * buttons, which have no activity field. A binding serves one unbind only, because a second call
 * throws.
 */
package mivo.tv.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class NewMivoSettingsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private NewMivoSettingsActivity target;

    /**
     * Views that hold a click listener, kept only so unbind can clear it; each is non-null from
     * construction until unbind.
     */
    private View view2131624182;

    private View view2131624214;

    private View view2131624171;

    private View view2131624212;

    private View view2131624174;

    private View view2131624179;

    @UiThread
    public NewMivoSettingsActivity_ViewBinding(final NewMivoSettingsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMivoSettingsActivity_ViewBinding(final NewMivoSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with the description text when the id is
        // absent under source, so a layout missing any of these views fails here rather than later
        // with a null field.
        view = Utils.findRequiredView(source, R.id.btn_back_setting, "field 'btnBackSetting' and method 'backActivity'");
        // castView throws if the found view is not an ImageButton; the same view object is then
        // kept for unbind and given the listener.
        target.btnBackSetting = Utils.castView(view, R.id.btn_back_setting, "field 'btnBackSetting'", ImageButton.class);
        view2131624182 = view;
        // DebouncingOnClickListener drops further clicks delivered before the main thread gets
        // back to its message queue, so a double tap runs backActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backActivity();
            }
        });
        target.versionBanner = Utils.findRequiredViewAsType(source, R.id.banner_version, "field 'versionBanner'", TextView.class);
        target.textCurrency = Utils.findRequiredViewAsType(source, R.id.text_currency_setting, "field 'textCurrency'", TextView.class);
        target.layoutBannerVersion = Utils.findRequiredViewAsType(source, R.id.layout_banner_version, "field 'layoutBannerVersion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_facebook_setting, "field 'btnFacebookSetting' and method 'onClick'");
        target.btnFacebookSetting = Utils.castView(view, R.id.btn_facebook_setting, "field 'btnFacebookSetting'", Button.class);
        view2131624214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onClick can tell apart the Facebook, feedback,
                // sign-out, currency and change-password buttons, since all five share this one
                // method.
                target.onClick(p0);
            }
        });
        target.layoutFacebookSetting = Utils.findRequiredViewAsType(source, R.id.layout_facebook_setting, "field 'layoutFacebookSetting'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_feedback_setting, "field 'btnFeedbackSetting' and method 'onClick'");
        target.btnFeedbackSetting = Utils.castView(view, R.id.btn_feedback_setting, "field 'btnFeedbackSetting'", Button.class);
        view2131624171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutFeedbackSetting = Utils.findRequiredViewAsType(source, R.id.layout_feedback_setting, "field 'layoutFeedbackSetting'", LinearLayout.class);
        target.signoutText = Utils.findRequiredViewAsType(source, R.id.text_signout_setting, "field 'signoutText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_signout_setting, "field 'btnSignoutSetting' and method 'onClick'");
        target.btnSignoutSetting = Utils.castView(view, R.id.btn_signout_setting, "field 'btnSignoutSetting'", Button.class);
        view2131624212 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutSignoutSetting = Utils.findRequiredViewAsType(source, R.id.layout_signout_setting, "field 'layoutSignoutSetting'", LinearLayout.class);
        target.layoutChangePassword = Utils.findRequiredViewAsType(source, R.id.layout_change_password, "field 'layoutChangePassword'", LinearLayout.class);
        // Stored as a plain View, so no cast or type check is made.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // Only a listener is bound here because the activity has no field for this button, so the
        // View field is unbind's only handle to it.
        view = Utils.findRequiredView(source, R.id.btn_currency_setting, "method 'onClick'");
        view2131624174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onClick'");
        view2131624179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMivoSettingsActivity target = this.target;
        // A second unbind finds target already nulled by the first and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBackSetting = null;
        target.versionBanner = null;
        target.textCurrency = null;
        target.layoutBannerVersion = null;
        target.btnFacebookSetting = null;
        target.layoutFacebookSetting = null;
        target.btnFeedbackSetting = null;
        target.layoutFeedbackSetting = null;
        target.signoutText = null;
        target.btnSignoutSetting = null;
        target.layoutSignoutSetting = null;
        target.layoutChangePassword = null;
        target.line = null;

        // Each anonymous listener holds the activity as target, so removing them stops the views
        // from keeping the activity reachable; each stored view is then nulled too.
        view2131624182.setOnClickListener(null);
        view2131624182 = null;
        view2131624214.setOnClickListener(null);
        view2131624214 = null;
        view2131624171.setOnClickListener(null);
        view2131624171 = null;
        view2131624212.setOnClickListener(null);
        view2131624212 = null;
        view2131624174.setOnClickListener(null);
        view2131624174 = null;
        view2131624179.setOnClickListener(null);
        view2131624179 = null;
    }
}
