/*
 * Butterknife-style binder that wires a MivoUploadGalleryFragment's view fields and click handlers
 * to widgets found under a source view. The constructor looks up each widget by resource id and
 * stores it in the fragment's field. For the upload, choose and back buttons it also keeps the raw
 * View so their listeners can be cleared later. unbind must run after the constructor and at most
 * once: it nulls each bound field on the fragment, then detaches the three listeners.
 */
package mivo.tv.ui.upload.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

/**
 * Butterknife automatically generated class that bind fields and method with widget resource in the view
 *
 */
public class MivoUploadGalleryFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks bindings already released.
     */
    private MivoUploadGalleryFragment target;

    /**
     * Kept only so unbind can detach the click listeners these widgets hold.
     */
    private View icUploadView;
    private View btnChooseView;
    private View btnBackView;

    @UiThread
    public MivoUploadGalleryFragment_ViewBinding(final MivoUploadGalleryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is missing or the widget is not the expected class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.galleryRecyclerView, "field 'recyclerView'", RecyclerView.class);
        target.warningTxt = Utils.findRequiredViewAsType(source, R.id.warningTxt, "field 'warningTxt'", TextView.class);
        target.limitTxt = Utils.findRequiredViewAsType(source, R.id.txt_limit, "field 'limitTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ic_upload, "field 'icUpload' and method 'onUpload'");
        target.icUpload = Utils.castView(view, R.id.ic_upload, "field 'icUpload'", ImageButton.class);
        icUploadView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // current one, so a quick double tap calls onUpload once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpload();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_choose, "field 'btnChoose' and method 'onChoose'");
        target.btnChoose = Utils.castView(view, R.id.btn_choose, "field 'btnChoose'", Button.class);
        btnChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChoose();
            }
        });
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
        target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar, "field 'horizontalProgressBar'", ProgressBar.class);
        target.textPrecentage = Utils.findRequiredViewAsType(source, R.id.textPrecentage, "field 'textPrecentage'", TextView.class);
        // Back has no field, only a handler, so the View is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        btnBackView = view;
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
        // Nulling target before clearing fields makes a second unbind throw instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.warningTxt = null;
        target.limitTxt = null;
        target.icUpload = null;
        target.btnChoose = null;
        target.loadingProgress = null;
        target.horizontalProgressBar = null;
        target.textPrecentage = null;

        icUploadView.setOnClickListener(null);
        icUploadView = null;
        btnChooseView.setOnClickListener(null);
        btnChooseView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
