/*
 * Binds MivoUploadGalleryFragment's views from a root view and routes clicks on the upload, choose
 * and back buttons to onUpload, onChoose and onBack through debouncing listeners. The constructor
 * throws if a required view is missing or has the wrong type. unbind clears the fields and
 * listeners and may run only once.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoUploadGalleryFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private MivoUploadGalleryFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners after the target's fields are
   * cleared.
   */
  private View viewIcUpload;

  private View viewBtnChoose;

  private View viewBtnBack;

  @UiThread
  public MivoUploadGalleryFragment_ViewBinding(final MivoUploadGalleryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.galleryRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.warningTxt = Utils.findRequiredViewAsType(source, R.id.warningTxt, "field 'warningTxt'", TextView.class);
    target.limitTxt = Utils.findRequiredViewAsType(source, R.id.txt_limit, "field 'limitTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_upload, "field 'icUpload' and method 'onUpload'");
    target.icUpload = Utils.castView(view, R.id.ic_upload, "field 'icUpload'", ImageButton.class);
    viewIcUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onChoose'");
    target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
    viewBtnChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoose();
      }
    });
    // The back button has no field on the fragment, only a click handler, so only its view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
    viewBtnBack = view;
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
    MivoUploadGalleryFragment target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.warningTxt = null;
    target.limitTxt = null;
    target.icUpload = null;
    target.btnChoose = null;

    viewIcUpload.setOnClickListener(null);
    viewIcUpload = null;
    viewBtnChoose.setOnClickListener(null);
    viewBtnChoose = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
