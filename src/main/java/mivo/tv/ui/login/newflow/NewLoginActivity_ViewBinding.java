package mivo.tv.ui.login.newflow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mivo.tv.R;

/**
 * Binds the login host's loading overlay into NewLoginActivity. The activity has no click
 * handlers to wire; the fragments it hosts bind their own views.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * The lookup root is the window's decor view, so new_login_activity must be the content view.
   */
  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.new_login_activity_progress, "field 'mLoadingBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingBar = null;
  }
}
