/*
 * Connects MivoCoverActivity's view fields and click handlers to its layout. The constructor looks
 * up each view by id, casts it where the field's type is narrower than View, and assigns it to the
 * activity. Each clickable view gets a DebouncingOnClickListener that calls one activity method.
 * The camera and gallery tabs each have three views (container, icon button, underline) wired to
 * the same cameraLayout or galleryLayout handler. Each clickable view is also kept in a
 * view-prefixed field so unbind can later remove its listener and clear every reference, which may
 * happen only once.
 */
package mivo.tv.ui.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoCoverActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect a second call.
   */
  private MivoCoverActivity target;

  /**
   * Each of these fields holds one clickable view and exists only so unbind can remove that view's
   * listener. For example, view2132017453 holds the cameraImageButton view.
   */
  private View view2132017460;
  private View view2132017463;
  private View view2132017461;
  private View view2132017465;
  private View view2132017466;
  private View view2132017457;
  private View view2132017456;
  private View view2132017468;
  private View view2132017455;
  private View view2132017454;
  private View view2132017453;
  private View view2132017452;
  private View view2132017467;

  @UiThread
  public MivoCoverActivity_ViewBinding(MivoCoverActivity target) {
    // Lookups start from the window's decor view, which covers the whole window. This binding must
    // therefore run after setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivoCoverActivity_ViewBinding(final MivoCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
    // One lookup serves both the field and the click binding. castView narrows the view to
    // ImageButton for the field, and the listener goes on the same view.
    view = Utils.findRequiredView(source, R.id.cameraImageButton, "field 'cameraImageButton' and method 'cameraLayout'");
    target.cameraImageButton = Utils.castView(view, R.id.cameraImageButton, "field 'cameraImageButton'", ImageButton.class);
    view2132017453 = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread re-enables clicks, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraLayout();
      }
    });
    // cameraLineView is typed as a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.cameraLineView, "field 'cameraLineView' and method 'cameraLayout'");
    target.cameraLineView = view;
    view2132017454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryTabImageButton, "field 'galleryTabImageButton' and method 'galleryLayout'");
    target.galleryTabImageButton = Utils.castView(view, R.id.galleryTabImageButton, "field 'galleryTabImageButton'", ImageButton.class);
    view2132017456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galleryLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryLineView, "field 'galleryLineView' and method 'galleryLayout'");
    target.galleryLineView = view;
    view2132017457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galleryLayout();
      }
    });
    // These five views are bound as fields only. They have no click handler and so no listener
    // field.
    target.cameraSideBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.cameraSideBarRelativeLayout, "field 'cameraSideBarRelativeLayout'", RelativeLayout.class);
    target.gallerySideBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gallerySideBarRelativeLayout, "field 'gallerySideBarRelativeLayout'", RelativeLayout.class);
    target.resultTakePictureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.resultTakePictureRelativeLayout, "field 'resultTakePictureRelativeLayout'", RelativeLayout.class);
    target.sideBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.sideBarRelativeLayout, "field 'sideBarRelativeLayout'", RelativeLayout.class);
    target.iconDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.iconDescriptionTextView, "field 'iconDescriptionTextView'", TextView.class);
    // The tab containers are bound for clicks only, with no activity field.
    view = Utils.findRequiredView(source, R.id.cameraLayout, "method 'cameraLayout'");
    view2132017452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cameraLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.galleryLayout, "method 'galleryLayout'");
    view2132017455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.galleryLayout();
      }
    });
    // The gallery upload button calls onViewClicked, which uploads the gallery fragment's
    // stringUri.
    view = Utils.findRequiredView(source, R.id.galleryImageButton, "method 'onViewClicked'");
    view2132017463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImageView, "method 'closeImageView'");
    view2132017468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImageView();
      }
    });
    view = Utils.findRequiredView(source, R.id.uploadImageButton, "method 'uploadImageButton'");
    view2132017465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.swapCameraImageButton, "method 'swapCameraImageButton'");
    view2132017460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swapCameraImageButton();
      }
    });
    // The retake, pick-from-gallery and open-camera buttons switch the activity between its
    // sidebar and its result panel.
    view = Utils.findRequiredView(source, R.id.retakePictureImageButton, "method 'retakePicture'");
    view2132017466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retakePicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectPictureFromgalleryImageButton, "method 'selectPictureFromgalleryImageButton'");
    view2132017467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPictureFromgalleryImageButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.openCameraImageButton, "method 'onCameraImageButton'");
    view2132017461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraImageButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoCoverActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields removes the activity's references to the layout's views.
    target.loadingFrameLayout = null;
    target.cameraImageButton = null;
    target.cameraLineView = null;
    target.galleryTabImageButton = null;
    target.galleryLineView = null;
    target.cameraSideBarRelativeLayout = null;
    target.gallerySideBarRelativeLayout = null;
    target.resultTakePictureRelativeLayout = null;
    target.sideBarRelativeLayout = null;
    target.iconDescriptionTextView = null;

    // Each listener is removed before its reference is dropped, so none of these views can still
    // call into the activity.
    view2132017453.setOnClickListener(null);
    view2132017453 = null;
    view2132017454.setOnClickListener(null);
    view2132017454 = null;
    view2132017456.setOnClickListener(null);
    view2132017456 = null;
    view2132017457.setOnClickListener(null);
    view2132017457 = null;
    view2132017452.setOnClickListener(null);
    view2132017452 = null;
    view2132017455.setOnClickListener(null);
    view2132017455 = null;
    view2132017463.setOnClickListener(null);
    view2132017463 = null;
    view2132017468.setOnClickListener(null);
    view2132017468 = null;
    view2132017465.setOnClickListener(null);
    view2132017465 = null;
    view2132017460.setOnClickListener(null);
    view2132017460 = null;
    view2132017466.setOnClickListener(null);
    view2132017466 = null;
    view2132017467.setOnClickListener(null);
    view2132017467 = null;
    view2132017461.setOnClickListener(null);
    view2132017461 = null;
  }
}
