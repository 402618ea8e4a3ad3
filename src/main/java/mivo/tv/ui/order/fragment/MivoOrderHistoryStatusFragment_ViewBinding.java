/*
 * Connects the views of an order-status layout to fields of MivoOrderHistoryStatusFragment and
 * sends their clicks to its handler methods. The constructor looks up each view by id under the
 * source view, casts it to the field's type and stores it on the target. Every view that gets a
 * click listener is also kept in a private field here, even when the fragment has no field for it.
 * unbind() must be called once, after construction and when the layout is torn down. It clears the
 * target's fields and detaches every listener, and a second call throws. Each listener is
 * ButterKnife's DebouncingOnClickListener, which ignores rapid repeated clicks before calling the
 * handler.
 */
package mivo.tv.ui.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

public class MivoOrderHistoryStatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and handles the clicks. It stays non-null from
   * construction until unbind(), which checks it for null to detect a repeated unbind.
   */
  private MivoOrderHistoryStatusFragment target;

  /**
   * These fields hold the views that got a click listener, one per listener. Some of them
   * (btnClose, btn_pay, the order-detail views and the contact views) have no matching field on
   * the target. Keeping them here lets unbind() reach them and detach their listeners.
   */
  private View picImgView;
  private View btnReviewView;
  private View layoutBtnPayView;
  private View inputChatView;
  private View addDiscussionLayoutView;
  private View btnSendDiscussionView;
  private View btnCompleteView;
  private View btnDisputedView;
  private View btnCloseView;
  private View btnPayView;
  private View orderDetailLayoutView;
  private View orderDetailImgView;
  private View orderDetailTxtView;
  private View contactPersonTxtView;
  private View contactPersonLayoutView;
  private View contactPersonImgView;

  /**
   * Must run on the UI thread. Utils.findRequiredView and findRequiredViewAsType throw
   * IllegalStateException when an id is missing or the view has the wrong type, and the quoted
   * description goes into that message. A layout that lacks any of these ids therefore fails here
   * at once instead of leaving a null field behind.
   */
  @UiThread
  public MivoOrderHistoryStatusFragment_ViewBinding(final MivoOrderHistoryStatusFragment target,
      View source) {
    this.target = target;

    target.txtProduct = Utils.findRequiredViewAsType(source, R.id.txt_product, "field 'txtProduct'", TextView.class);
    target.trackingLayout = Utils.findRequiredViewAsType(source, R.id.tracking_layout, "field 'trackingLayout'", LinearLayout.class);
    target.trackingTxt = Utils.findRequiredViewAsType(source, R.id.tracking_txt, "field 'trackingTxt'", TextView.class);
    target.shiipingTxt = Utils.findRequiredViewAsType(source, R.id.shiiping_txt, "field 'shiipingTxt'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.txtShipping = Utils.findRequiredViewAsType(source, R.id.txt_shipping, "field 'txtShipping'", TextView.class);
    target.txtQuantity = Utils.findRequiredViewAsType(source, R.id.txt_quantity, "field 'txtQuantity'", TextView.class);
    target.txtOrderAt = Utils.findRequiredViewAsType(source, R.id.txt_order_at, "field 'txtOrderAt'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    // The view is looked up once and used twice: cast into the target's field and given a click
    // listener. The description names both the field and the method, so an error names both uses.
    View view = Utils.findRequiredView(source, R.id.picture_img, "field 'productImg' and method 'onClickProdctDetail'");
    target.productImg = Utils.castView(view, R.id.picture_img, "field 'productImg'", ImageView.class);
    // Stored so unbind() can remove the listener set below.
    picImgView = view;
    // The anonymous listener captures the final target parameter. The view therefore holds a
    // reference to the fragment until unbind() clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProdctDetail();
      }
    });
    target.rating1 = Utils.findRequiredViewAsType(source, R.id.rating1, "field 'rating1'", ImageView.class);
    target.rating2 = Utils.findRequiredViewAsType(source, R.id.rating2, "field 'rating2'", ImageView.class);
    target.rating3 = Utils.findRequiredViewAsType(source, R.id.rating3, "field 'rating3'", ImageView.class);
    target.rating4 = Utils.findRequiredViewAsType(source, R.id.rating4, "field 'rating4'", ImageView.class);
    target.rating5 = Utils.findRequiredViewAsType(source, R.id.rating5, "field 'rating5'", ImageView.class);
    target.rating1Half = Utils.findRequiredViewAsType(source, R.id.rating1_half, "field 'rating1Half'", ImageView.class);
    target.rating2Half = Utils.findRequiredViewAsType(source, R.id.rating2_half, "field 'rating2Half'", ImageView.class);
    target.rating3Half = Utils.findRequiredViewAsType(source, R.id.rating3_half, "field 'rating3Half'", ImageView.class);
    target.rating4Half = Utils.findRequiredViewAsType(source, R.id.rating4_half, "field 'rating4Half'", ImageView.class);
    target.rating5Half = Utils.findRequiredViewAsType(source, R.id.rating5_half, "field 'rating5Half'", ImageView.class);
    target.rating1Empty = Utils.findRequiredViewAsType(source, R.id.rating1_empty, "field 'rating1Empty'", ImageView.class);
    target.rating2Empty = Utils.findRequiredViewAsType(source, R.id.rating2_empty, "field 'rating2Empty'", ImageView.class);
    target.rating3Empty = Utils.findRequiredViewAsType(source, R.id.rating3_empty, "field 'rating3Empty'", ImageView.class);
    target.rating4Empty = Utils.findRequiredViewAsType(source, R.id.rating4_empty, "field 'rating4Empty'", ImageView.class);
    target.rating5Empty = Utils.findRequiredViewAsType(source, R.id.rating5_empty, "field 'rating5Empty'", ImageView.class);
    target.txtGigger = Utils.findRequiredViewAsType(source, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    target.txtRatingCount = Utils.findRequiredViewAsType(source, R.id.txt_rating_count, "field 'txtRatingCount'", TextView.class);
    target.ratingFileLayout = Utils.findRequiredViewAsType(source, R.id.ratingFileLayout, "field 'ratingFileLayout'", RelativeLayout.class);
    // The local view variable is reused for each view that is both a field and a click source. Its
    // value is copied into the matching private field before it is overwritten.
    view = Utils.findRequiredView(source, R.id.btn_review, "field 'btnReview' and method 'onClickRating'");
    target.btnReview = Utils.castView(view, R.id.btn_review, "field 'btnReview'", TextView.class);
    btnReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    target.layoutRatingResult = Utils.findRequiredViewAsType(source, R.id.layoutRatingResult, "field 'layoutRatingResult'", LinearLayout.class);
    // layout_btn and btn_pay (bound further down) both call onClickBtnPay. A tap on either the
    // container or the button runs the same payment handler.
    view = Utils.findRequiredView(source, R.id.layout_btn, "field 'layoutBtnPay' and method 'onClickBtnPay'");
    target.layoutBtnPay = Utils.castView(view, R.id.layout_btn, "field 'layoutBtnPay'", RelativeLayout.class);
    layoutBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnPay();
      }
    });
    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    // The chat EditText gets a click listener as well as a field, so a tap on the input runs
    // onClickChat.
    view = Utils.findRequiredView(source, R.id.inputChatChannel, "field 'inputChat' and method 'onClickChat'");
    target.inputChat = Utils.castView(view, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    inputChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // A tap on the discussion entry container runs onClickOutsideDiscussionEntryLayout. The
    // container is also stored as addDiscussionLayout.
    view = Utils.findRequiredView(source, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout' and method 'onClickOutsideDiscussionEntryLayout'");
    target.addDiscussionLayout = Utils.castView(view, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout'", RelativeLayout.class);
    addDiscussionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOutsideDiscussionEntryLayout();
      }
    });
    // inputPromoCode is bound as a field only and gets no click handler.
    target.inputPromoCode = Utils.findRequiredViewAsType(source, R.id.inputPromoCode, "field 'inputPromoCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendDiscussion, "field 'btnSendDiscussion' and method 'onClickbtnSendDiscussion'");
    target.btnSendDiscussion = Utils.castView(view, R.id.btnSendDiscussion, "field 'btnSendDiscussion'", ImageButton.class);
    btnSendDiscussionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnSendDiscussion();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.chatEntryLayout = Utils.findRequiredViewAsType(source, R.id.chatEntryLayout, "field 'chatEntryLayout'", LinearLayout.class);
    target.discussionLayout = Utils.findRequiredViewAsType(source, R.id.discussion_layout, "field 'discussionLayout'", LinearLayout.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", LinearLayout.class);
    target.layoutShipedResult = Utils.findRequiredViewAsType(source, R.id.layoutShippedResult, "field 'layoutShipedResult'", LinearLayout.class);
    // btnComplete and btnDisputed (next) are cast to different types, Button and TextView. A view
    // of the wrong type under either id fails the cast with an exception.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onClickCompleted'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompleted();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disputed, "field 'btnDisputed' and method 'onClickDisputed'");
    target.btnDisputed = Utils.castView(view, R.id.btn_disputed, "field 'btnDisputed'", TextView.class);
    btnDisputedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDisputed();
      }
    });
    // The close button has no field on the target. btnCloseView is the only reference kept, and it
    // exists so unbind() can detach the listener.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClickBtnPay'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnPay();
      }
    });
    // The order-detail layout, image and text each call onClickViewOrderDetail. A tap on any part
    // of that row opens the detail.
    view = Utils.findRequiredView(source, R.id.order_detail_layout, "method 'onClickViewOrderDetail'");
    orderDetailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_img, "method 'onClickViewOrderDetail'");
    orderDetailImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewOrderDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detail_txt, "method 'onClickViewOrderDetail'");
    orderDetailTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewOrderDetail();
      }
    });
    // The three contact views (text, layout, image) all call onClickContactSupport, just as the
    // order-detail views share one handler.
    view = Utils.findRequiredView(source, R.id.contact_person_txt, "method 'onClickContactSupport'");
    contactPersonTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_person_layout, "method 'onClickContactSupport'");
    contactPersonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_person_img, "method 'onClickContactSupport'");
    contactPersonImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContactSupport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is set to null before anything else. A second
    // call then finds null and throws IllegalStateException instead of clearing the fields again.
    MivoOrderHistoryStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the target's view fields to null lets the fragment drop views from a layout that is
    // being destroyed. After this, fragment code that reads these fields gets null.
    target.txtProduct = null;
    target.trackingLayout = null;
    target.trackingTxt = null;
    target.shiipingTxt = null;
    target.txtPrice = null;
    target.txtDiscount = null;
    target.txtShipping = null;
    target.txtQuantity = null;
    target.txtOrderAt = null;
    target.loadingProgress = null;
    target.scrollViewGig = null;
    target.productImg = null;
    target.rating1 = null;
    target.rating2 = null;
    target.rating3 = null;
    target.rating4 = null;
    target.rating5 = null;
    target.rating1Half = null;
    target.rating2Half = null;
    target.rating3Half = null;
    target.rating4Half = null;
    target.rating5Half = null;
    target.rating1Empty = null;
    target.rating2Empty = null;
    target.rating3Empty = null;
    target.rating4Empty = null;
    target.rating5Empty = null;
    target.txtGigger = null;
    target.txtRatingCount = null;
    target.ratingFileLayout = null;
    target.btnReview = null;
    target.layoutRatingResult = null;
    target.layoutBtnPay = null;
    target.txtDiscussion = null;
    target.listChat = null;
    target.inputChat = null;
    target.addDiscussionLayout = null;
    target.inputPromoCode = null;
    target.btnSendDiscussion = null;
    target.bottomLayout = null;
    target.chatEntryLayout = null;
    target.discussionLayout = null;
    target.layoutChat = null;
    target.layoutShipedResult = null;
    target.btnComplete = null;
    target.btnDisputed = null;

    // Each listener is removed before the view reference is dropped. Without this, views that
    // outlive the binding would keep the captured fragment reachable through their listener.
    picImgView.setOnClickListener(null);
    picImgView = null;
    btnReviewView.setOnClickListener(null);
    btnReviewView = null;
    layoutBtnPayView.setOnClickListener(null);
    layoutBtnPayView = null;
    inputChatView.setOnClickListener(null);
    inputChatView = null;
    addDiscussionLayoutView.setOnClickListener(null);
    addDiscussionLayoutView = null;
    btnSendDiscussionView.setOnClickListener(null);
    btnSendDiscussionView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    btnDisputedView.setOnClickListener(null);
    btnDisputedView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    orderDetailLayoutView.setOnClickListener(null);
    orderDetailLayoutView = null;
    orderDetailImgView.setOnClickListener(null);
    orderDetailImgView = null;
    orderDetailTxtView.setOnClickListener(null);
    orderDetailTxtView = null;
    contactPersonTxtView.setOnClickListener(null);
    contactPersonTxtView = null;
    contactPersonLayoutView.setOnClickListener(null);
    contactPersonLayoutView = null;
    contactPersonImgView.setOnClickListener(null);
    contactPersonImgView = null;
  }
}
