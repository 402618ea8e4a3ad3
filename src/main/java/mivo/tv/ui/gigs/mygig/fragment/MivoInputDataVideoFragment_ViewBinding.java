/*
 * Connects MivoInputDataVideoFragment to its layout. The constructor looks up five views by id and
 * stores them in the fragment's fields, then wires the save and close buttons to onChoose and
 * onBack. unbind reverses this by clearing the fields and listeners, and the fragment calls it
 * from onDestroyView.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoInputDataVideoFragment_ViewBinding implements Unbinder {
  private MivoInputDataVideoFragment target;

  /**
   * Save button, kept so unbind can remove its click listener.
   */
  private View view2132017577;

  /**
   * Close button, kept for the same reason.
   */
  private View view2132017580;

  @UiThread
  public MivoInputDataVideoFragment_ViewBinding(final MivoInputDataVideoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its message names the field.
    target.titleEditText = Utils.findRequiredViewAsType(source, R.id.titleEditText, "field 'titleEditText'", EditText.class);
    target.textLength = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'textLength'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar, "field 'horizontalProgressBar'", ProgressBar.class);
    target.textPrecentage = Utils.findRequiredViewAsType(source, R.id.textPrecentage, "field 'textPrecentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onChoose'");
    view2132017577 = view;
    // The debouncing listener ignores clicks that come too close together, so a quick double tap
    // on save calls onChoose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onBack'");
    view2132017580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoInputDataVideoFragment target = this.target;
    // A second unbind throws because target was set to null on the first call. The fragment's view
    // fields become null, so late callbacks that use them must check for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleEditText = null;
    target.textLength = null;
    target.loadingProgress = null;
    target.horizontalProgressBar = null;
    target.textPrecentage = null;

    view2132017577.setOnClickListener(null);
    view2132017577 = null;
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
