/*
 * Connects the rating form's views to the fields of MivoOrderHistoryAddRatingFragment. It also
 * routes clicks on the five star buttons, the save button and the close view to the fragment's
 * handlers. Each clickable view is kept in its own field here so that unbind can detach its
 * listener later; the close view is stored only here and not on the target. unbind may run once:
 * it clears target first, so another call throws IllegalStateException, and then it nulls every
 * bound field and removes all seven listeners.
 */
package mivo.tv.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoOrderHistoryAddRatingFragment_ViewBinding implements Unbinder {
  private MivoOrderHistoryAddRatingFragment target;

  /**
   * Star buttons one to five, in order, are kept only so that unbind can remove their listeners.
   */
  private View view2132018541;

  private View view2132018542;

  private View view2132018543;

  private View view2132018544;

  private View view2132018545;

  /**
   * The save button, kept for listener removal.
   */
  private View view2132017577;

  /**
   * The close view, which exists only here because the fragment has no field for it.
   */
  private View view2132017580;

  @UiThread
  public MivoOrderHistoryAddRatingFragment_ViewBinding(final MivoOrderHistoryAddRatingFragment target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws when the id is missing from the layout or the view has a different type,
    // and the description string names the field in the message.
    target.txtProduct = Utils
        .findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.txtPrice = Utils
        .findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtQuantity = Utils
        .findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.loadingProgress = Utils
        .findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.scrollViewGig = Utils
        .findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.productImg = Utils
        .findRequiredViewAsType(source, R.id.picture_img, "field 'productImg'", ImageView.class);
    target.txtRatingText = Utils
        .findRequiredViewAsType(source, R.id.txt_rating_text, "field 'txtRatingText'", TextView.class);
    // A view that is both a field and a click target is fetched once, cast for the field and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ratingbar1, "field 'btnRatingBar1' and method 'onClickRating1'");
    target.btnRatingBar1 = Utils.castView(view, R.id.ratingbar1, "field 'btnRatingBar1'", ImageButton.class);
    view2132018541 = view;
    // Debounced, so a burst of taps runs onClickRating1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating1();
      }
    });
    // Same pattern as star one, routed to onClickRating2.
    view = Utils.findRequiredView(source, R.id.ratingbar2, "field 'btnRatingBar2' and method 'onClickRating2'");
    target.btnRatingBar2 = Utils.castView(view, R.id.ratingbar2, "field 'btnRatingBar2'", ImageButton.class);
    view2132018542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating2();
      }
    });
    // Same pattern, routed to onClickRating3.
    view = Utils.findRequiredView(source, R.id.ratingbar3, "field 'btnRatingBar3' and method 'onClickRating3'");
    target.btnRatingBar3 = Utils.castView(view, R.id.ratingbar3, "field 'btnRatingBar3'", ImageButton.class);
    view2132018543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating3();
      }
    });
    // Same pattern, routed to onClickRating4.
    view = Utils.findRequiredView(source, R.id.ratingbar4, "field 'btnRatingBar4' and method 'onClickRating4'");
    target.btnRatingBar4 = Utils.castView(view, R.id.ratingbar4, "field 'btnRatingBar4'", ImageButton.class);
    view2132018544 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating4();
      }
    });
    // Same pattern, routed to onClickRating5.
    view = Utils.findRequiredView(source, R.id.ratingbar5, "field 'btnRatingBar5' and method 'onClickRating5'");
    target.btnRatingBar5 = Utils.castView(view, R.id.ratingbar5, "field 'btnRatingBar5'", ImageButton.class);
    view2132018545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating5();
      }
    });
    target.inputTitle = Utils
        .findRequiredViewAsType(source, R.id.inputTitle, "field 'inputTitle'", EditText.class);
    target.inputReview = Utils
        .findRequiredViewAsType(source, R.id.inputReview, "field 'inputReview'", EditText.class);
    // The save button routes to onSendRating, which validates the input before sending anything.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSendRating'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2132017577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendRating();
      }
    });
    // The close view gets only a listener; the fragment holds no field for it.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2132017580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MivoOrderHistoryAddRatingFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtProduct = null;
    target.txtPrice = null;
    target.txtQuantity = null;
    target.loadingProgress = null;
    target.scrollViewGig = null;
    target.productImg = null;
    target.txtRatingText = null;
    target.btnRatingBar1 = null;
    target.btnRatingBar2 = null;
    target.btnRatingBar3 = null;
    target.btnRatingBar4 = null;
    target.btnRatingBar5 = null;
    target.inputTitle = null;
    target.inputReview = null;
    target.btnSave = null;

    // Every stored clickable view drops its listener, which references the fragment.
    view2132018541.setOnClickListener(null);
    view2132018541 = null;
    view2132018542.setOnClickListener(null);
    view2132018542 = null;
    view2132018543.setOnClickListener(null);
    view2132018543 = null;
    view2132018544.setOnClickListener(null);
    view2132018544 = null;
    view2132018545.setOnClickListener(null);
    view2132018545 = null;
    view2132017577.setOnClickListener(null);
    view2132017577 = null;
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
