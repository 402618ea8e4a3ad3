/*
 * Finds each view MivoCoverPhotoActivity uses under a root view, fills its bound fields, and
 * attaches debounced click listeners that call its tab, upload, camera and close handlers; unbind
 * reverses this. Three views route to cameraLayout (cameraImageButton, cameraLineView and
 * cameraLayout) and three to galleryLayout, so a tap anywhere on a tab switches it. Thirteen View
 * fields keep every view that was given a listener, so unbind can remove each one, even for views
 * the activity has no field for. A binding serves one unbind, and a second call throws.
 */
package mivo.tv.ui.settings.coverphoto;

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

public class MivoCoverPhotoActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, where a null value marks the binding as already cleared.
     */
    private MivoCoverPhotoActivity target;

    /**
     * Each of these thirteen fields holds a view that received a listener in the constructor and
     * stays non-null until unbind clears it.
     */
    private View view2131624086;

    private View view2131624078;

    private View view2131624084;

    private View view2131624088;

    private View view2131624091;

    private View view2131624090;

    private View view2131624093;

    private View view2131624094;

    private View view2131624096;

    private View view2131624095;

    private View view2131624097;

    private View view2131624098;

    private View view2131624099;

    @UiThread
    public MivoCoverPhotoActivity_ViewBinding(final MivoCoverPhotoActivity target) {
        // Searches from the window's decor view, so setContentView must have run before this
        // constructor, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MivoCoverPhotoActivity_ViewBinding(final MivoCoverPhotoActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field when the id is missing under source or the
        // view is not a FrameLayout, so layout mismatches fail at bind time.
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loadingFrameLayout, "field 'loadingFrameLayout'", FrameLayout.class);
        // The description names both a field and a method because this one view fills
        // cameraImageButton and also gets the listener below.
        view = Utils.findRequiredView(source, R.id.cameraImageButton, "field 'cameraImageButton' and method 'cameraLayout'");
        target.cameraImageButton = Utils.castView(view, R.id.cameraImageButton, "field 'cameraImageButton'", ImageButton.class);
        view2131624086 = view;
        // The debounced listener ignores a second click that arrives before the main thread
        // returns to its queue, so a double tap calls cameraLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cameraLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.cameraLineView, "field 'cameraLineView' and method 'cameraLayout'");
        // The underline views are stored as plain View, so no cast check is made.
        target.cameraLineView = view;
        view2131624078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cameraLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.galleryTabImageButton, "field 'galleryTabImageButton' and method 'galleryLayout'");
        target.galleryTabImageButton = Utils.castView(view, R.id.galleryTabImageButton, "field 'galleryTabImageButton'", ImageButton.class);
        view2131624084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.galleryLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.galleryLineView, "field 'galleryLineView' and method 'galleryLayout'");
        target.galleryLineView = view;
        view2131624088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.galleryLayout();
            }
        });
        target.cameraSideBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.cameraSideBarRelativeLayout, "field 'cameraSideBarRelativeLayout'", RelativeLayout.class);
        target.gallerySideBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.gallerySideBarRelativeLayout, "field 'gallerySideBarRelativeLayout'", RelativeLayout.class);
        target.resultTakePictureRelativeLayout = Utils.findRequiredViewAsType(source, R.id.resultTakePictureRelativeLayout, "field 'resultTakePictureRelativeLayout'", RelativeLayout.class);
        target.sideBarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.sideBarRelativeLayout, "field 'sideBarRelativeLayout'", RelativeLayout.class);
        target.iconDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.iconDescriptionTextView, "field 'iconDescriptionTextView'", TextView.class);
        // The container itself has no field; only its listener is bound, and the View field is
        // unbind's only handle to it.
        view = Utils.findRequiredView(source, R.id.cameraLayout, "method 'cameraLayout'");
        view2131624091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cameraLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.galleryLayout, "method 'galleryLayout'");
        view2131624090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.galleryLayout();
            }
        });
        // galleryImageButton starts the gallery upload in onViewClicked, unlike
        // galleryTabImageButton, which only switches tabs.
        view = Utils.findRequiredView(source, R.id.galleryImageButton, "method 'onViewClicked'");
        view2131624093 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.closeImageView, "method 'closeImageView'");
        view2131624094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeImageView();
            }
        });
        // This button sends the camera fragment's picture through uploadImageButton.
        view = Utils.findRequiredView(source, R.id.uploadImageButton, "method 'uploadImageButton'");
        view2131624096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.uploadImageButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.swapCameraImageButton, "method 'swapCameraImageButton'");
        view2131624095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.swapCameraImageButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.retakePictureImageButton, "method 'retakePicture'");
        view2131624097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retakePicture();
            }
        });
        view = Utils.findRequiredView(source, R.id.selectPictureFromgalleryImageButton, "method 'selectPictureFromgalleryImageButton'");
        view2131624098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPictureFromgalleryImageButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.openCameraImageButton, "method 'onCameraImageButton'");
        view2131624099 = view;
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
        MivoCoverPhotoActivity target = this.target;
        // The check runs before anything is cleared, so a second call fails without touching the
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views.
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

        // Each anonymous listener captures the activity, so each one is detached before its view
        // field is nulled; these thirteen pairs match the fields set in the constructor.
        view2131624086.setOnClickListener(null);
        view2131624086 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;
        view2131624084.setOnClickListener(null);
        view2131624084 = null;
        view2131624088.setOnClickListener(null);
        view2131624088 = null;
        view2131624091.setOnClickListener(null);
        view2131624091 = null;
        view2131624090.setOnClickListener(null);
        view2131624090 = null;
        view2131624093.setOnClickListener(null);
        view2131624093 = null;
        view2131624094.setOnClickListener(null);
        view2131624094 = null;
        view2131624096.setOnClickListener(null);
        view2131624096 = null;
        view2131624095.setOnClickListener(null);
        view2131624095 = null;
        view2131624097.setOnClickListener(null);
        view2131624097 = null;
        view2131624098.setOnClickListener(null);
        view2131624098 = null;
        view2131624099.setOnClickListener(null);
        view2131624099 = null;
    }
}
