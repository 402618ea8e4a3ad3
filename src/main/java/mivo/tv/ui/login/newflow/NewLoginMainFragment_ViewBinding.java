/*
 * Wires the views of the main login layout into a NewLoginMainFragment and routes their taps to
 * its handler methods. The constructor looks up each required view by id inside the inflated root
 * and stores it in the matching fragment field. It also keeps its own reference to every view that
 * gets a listener. The submit button, the Facebook and Google rows and four separate close views
 * each call into the fragment, and all four close views call exitLogin. unbind reverses this by
 * clearing the fragment's fields and detaching every listener, and it may be called only once per
 * binding.
 */
package mivo.tv.ui.login.newflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

/**
 * Implements Unbinder so the fragment can hold this object and release the views when its view is
 * torn down.
 */
public class NewLoginMainFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private NewLoginMainFragment target;

    /**
     * These view references exist only so unbind can remove the listeners set on them. The privacy
     * policy view has a listener but no fragment field.
     */
    private View viewSubmitButton;

    private View viewLoginFacebook;

    private View viewLoginGoogle;

    private View viewCloseBtn;

    private View viewLayoutCloseLogin;

    private View viewCloseLayout;

    private View viewCloseLayout2;

    private View viewPrivacyPolicy;

    @UiThread
    public NewLoginMainFragment_ViewBinding(final NewLoginMainFragment target, View source) {
        this.target = target;

        View view;
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.new_fragment_main_login_emailEditText, "field 'mEmail'", EditText.class);
        // Looked up once as a plain View so that the same instance is both cast into the fragment
        // field and given the click listener.
        view = Utils.findRequiredView(source, R.id.new_fragment_main_login_submitButton, "field 'submitButton' and method 'submitTapped'");
        target.submitButton = Utils.castView(view, R.id.new_fragment_main_login_submitButton, "field 'submitButton'", Button.class);
        viewSubmitButton = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap does not call submitTapped twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitTapped();
            }
        });
        target.errorImageView = Utils.findRequiredViewAsType(source, R.id.new_fragment_main_login_errorImageView, "field 'errorImageView'", ImageView.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.new_fragment_main_login_errorTextView, "field 'errorTextView'", TextView.class);
        target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.new_fragment_login_main_progress, "field 'mLoadingBar'", FrameLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.new_fragment_main_login_scrollView, "field 'scrollView'", FrameLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.new_fragment_main_login_linearLayout, "field 'linearLayout'", LinearLayout.class);
        // The Facebook row gets both a debounced click handler and a long-click handler.
        view = Utils.findRequiredView(source, R.id.button_mivo_login_facebook, "field 'loginFacebookLinear', method 'onClickLoginFacebook', and method 'onLongClickLoginFacebook'");
        target.loginFacebookLinear = Utils.castView(view, R.id.button_mivo_login_facebook, "field 'loginFacebookLinear'", LinearLayout.class);
        viewLoginFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginFacebook();
            }
        });
        // The fragment's boolean is returned unchanged, so the fragment decides whether the long
        // press is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClickLoginFacebook();
            }
        });
        target.loginFacebookImage = Utils.findRequiredViewAsType(source, R.id.img_login_facebook, "field 'loginFacebookImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.new_fragment_main_login_googleButton, "field 'loginGoogleLinear', method 'onClickLoginGoogle', and method 'onLongClickLoginGoogle'");
        target.loginGoogleLinear = Utils.castView(view, R.id.new_fragment_main_login_googleButton, "field 'loginGoogleLinear'", LinearLayout.class);
        viewLoginGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginGoogle();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClickLoginGoogle();
            }
        });
        target.loginGoogleImage = Utils.findRequiredViewAsType(source, R.id.img_login_google, "field 'loginGoogleImage'", ImageView.class);
        // Four different close views follow. Each is bound to its own field, but all of them call
        // exitLogin, so changing the exit behaviour only touches that one method.
        view = Utils.findRequiredView(source, R.id.btn_close_Login, "field 'loginCloseBtn' and method 'exitLogin'");
        target.loginCloseBtn = Utils.castView(view, R.id.btn_close_Login, "field 'loginCloseBtn'", ImageButton.class);
        viewCloseBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_close_Login, "field 'layoutCloseLogin' and method 'exitLogin'");
        target.layoutCloseLogin = Utils.castView(view, R.id.layout_close_Login, "field 'layoutCloseLogin'", LinearLayout.class);
        viewLayoutCloseLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_btn_close_Login, "field 'loginCloseLayout' and method 'exitLogin'");
        target.loginCloseLayout = Utils.castView(view, R.id.linear_btn_close_Login, "field 'loginCloseLayout'", LinearLayout.class);
        viewCloseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_close_Login, "field 'loginCloseLayout2' and method 'exitLogin'");
        target.loginCloseLayout2 = Utils.castView(view, R.id.linear_close_Login, "field 'loginCloseLayout2'", LinearLayout.class);
        viewCloseLayout2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitLogin();
            }
        });
        // Only a listener is attached here; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.new_fragment_main_login_privacy_policy, "method 'onClickPrivacyPolicy'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacyPolicy();
            }
        });
    }

    /**
     * Marked CallSuper so any subclass that overrides unbind must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewLoginMainFragment target = this.target;
        // target is copied to a local and the field is nulled at once, so a repeated unbind fails
        // fast instead of clearing views a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be garbage collected
        // while the fragment itself lives on.
        target.mEmail = null;
        target.submitButton = null;
        target.errorImageView = null;
        target.errorTextView = null;
        target.mLoadingBar = null;
        target.scrollView = null;
        target.linearLayout = null;
        target.loginFacebookLinear = null;
        target.loginFacebookImage = null;
        target.loginGoogleLinear = null;
        target.loginGoogleImage = null;
        target.loginCloseBtn = null;
        target.layoutCloseLogin = null;
        target.loginCloseLayout = null;
        target.loginCloseLayout2 = null;

        // Listeners are removed as well because each anonymous listener holds the fragment. The
        // Facebook and Google rows also lose their long-click listeners.
        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton = null;
        viewLoginFacebook.setOnClickListener(null);
        viewLoginFacebook.setOnLongClickListener(null);
        viewLoginFacebook = null;
        viewLoginGoogle.setOnClickListener(null);
        viewLoginGoogle.setOnLongClickListener(null);
        viewLoginGoogle = null;
        viewCloseBtn.setOnClickListener(null);
        viewCloseBtn = null;
        viewLayoutCloseLogin.setOnClickListener(null);
        viewLayoutCloseLogin = null;
        viewCloseLayout.setOnClickListener(null);
        viewCloseLayout = null;
        viewCloseLayout2.setOnClickListener(null);
        viewCloseLayout2 = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}
