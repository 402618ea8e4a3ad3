/*
 * Connects a MivoGigBuyerDetailCameoFragment to the views of its inflated layout through Butter
 * Knife. The constructor looks up each view by resource id under the given root and stores it in a
 * field of the fragment. It also hooks click listeners that forward to the fragment's handler
 * methods. Views that carry a listener are also kept in this object's private fields, because
 * unbind needs them again to detach those listeners. The expected order is one construction after
 * the layout exists, then a single unbind when the views go away; a second unbind throws. Between
 * the two calls the fragment's view fields hold the found views, and after unbind each of them is
 * null.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mivo.tv.R;

/**
 * Implements Unbinder, so the fragment can hold this object under that interface and release the
 * bindings without knowing this class.
 */
public class MivoGigBuyerDetailCameoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is non-null from construction until unbind, and its null value is
   * what marks the bindings as already released.
   */
  private MivoGigBuyerDetailCameoFragment target;

  /**
   * Each View field below keeps a view that received a click listener, so unbind can detach that
   * listener later. Views bound without a listener are not kept here.
   */
  private View gigPictureImgView;
  private View rating1View;
  private View rating2View;
  private View rating3View;
  private View rating4View;
  private View rating5View;
  private View rating1HalfView;
  private View rating2HalfView;
  private View rating3HalfView;
  private View rating4HalfView;
  private View rating5HalfView;
  private View rating1EmptyView;
  private View rating2EmptyView;
  private View rating3EmptyView;
  private View rating4EmptyView;
  private View rating5EmptyView;
  private View txtGiggerView;
  private View txtReviewView;
  private View txtLoadDescriptionView;
  private View inputChatChannelView;
  private View layoutReviewView;
  private View layoutRatingView;
  private View addDiscussionFileLayoutView;
  private View btnSendDiscussionView;
  /**
   * These three fields are the only references to the download, share and close views. The
   * fragment gets no field for them, only their click handlers.
   */
  private View btnDownloadView;
  private View btnShareView;
  private View btnCloseView;

  /**
   * Must run on the main thread, since it touches views. The root passed as source is where every
   * id is searched, so it must be the inflated layout that contains all of them. The first id that
   * cannot be found throws IllegalStateException, naming the field or method from its description
   * string.
   */
  @UiThread
  public MivoGigBuyerDetailCameoFragment_ViewBinding(final MivoGigBuyerDetailCameoFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a typed fragment field and a
    // listener.
    View view;
    // findRequiredViewAsType finds and casts in one step. A view of the wrong class fails here
    // with an exception carrying the description, rather than later at its first use.
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    target.txtGigPrice = Utils.findRequiredViewAsType(source, R.id.txt_gig_price, "field 'txtGigPrice'", TextView.class);
    target.txtGigPriceTotal = Utils.findRequiredViewAsType(source, R.id.txt_gig_price_total, "field 'txtGigPriceTotal'", TextView.class);
    target.txtTerm1 = Utils.findRequiredViewAsType(source, R.id.txt_term1, "field 'txtTerm1'", TextView.class);
    target.txtTerm2 = Utils.findRequiredViewAsType(source, R.id.txt_term2, "field 'txtTerm2'", TextView.class);
    target.txtTerm3 = Utils.findRequiredViewAsType(source, R.id.txt_term3, "field 'txtTerm3'", TextView.class);
    // For views with a handler, the lookup and the cast are split. The same View object is cast
    // into the fragment field and also kept raw for the listener and for unbind. The description
    // names both the field and the method, so an error points at either.
    view = Utils.findRequiredView(source, R.id.gig_picture_img, "field 'imgGigPicture' and method 'onClickPartner'");
    target.imgGigPicture = Utils.castView(view, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    gigPictureImgView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has re-enabled it
    // after a previous click, so a quick double tap calls the handler once. Its enabled flag is
    // shared by all such listeners, so a near-simultaneous tap on another bound view is dropped
    // too. The anonymous listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // The five full stars, five half stars, five empty stars, txtReview and layoutRating all call
    // the same no-argument onClickRating, and the clicked view p0 is ignored. The handler
    // therefore cannot tell which star was tapped.
    view = Utils.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClickRating'");
    target.rating1 = Utils.castView(view, R.id.rating1, "field 'rating1'", ImageView.class);
    rating1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2, "field 'rating2' and method 'onClickRating'");
    target.rating2 = Utils.castView(view, R.id.rating2, "field 'rating2'", ImageView.class);
    rating2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3, "field 'rating3' and method 'onClickRating'");
    target.rating3 = Utils.castView(view, R.id.rating3, "field 'rating3'", ImageView.class);
    rating3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4, "field 'rating4' and method 'onClickRating'");
    target.rating4 = Utils.castView(view, R.id.rating4, "field 'rating4'", ImageView.class);
    rating4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5, "field 'rating5' and method 'onClickRating'");
    target.rating5 = Utils.castView(view, R.id.rating5, "field 'rating5'", ImageView.class);
    rating5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Half-star images get the same onClickRating handler as the full stars, so whichever variant
    // is visible at a position responds the same way.
    view = Utils.findRequiredView(source, R.id.rating1_half, "field 'rating1Half' and method 'onClickRating'");
    target.rating1Half = Utils.castView(view, R.id.rating1_half, "field 'rating1Half'", ImageView.class);
    rating1HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_half, "field 'rating2Half' and method 'onClickRating'");
    target.rating2Half = Utils.castView(view, R.id.rating2_half, "field 'rating2Half'", ImageView.class);
    rating2HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_half, "field 'rating3Half' and method 'onClickRating'");
    target.rating3Half = Utils.castView(view, R.id.rating3_half, "field 'rating3Half'", ImageView.class);
    rating3HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_half, "field 'rating4Half' and method 'onClickRating'");
    target.rating4Half = Utils.castView(view, R.id.rating4_half, "field 'rating4Half'", ImageView.class);
    rating4HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_half, "field 'rating5Half' and method 'onClickRating'");
    target.rating5Half = Utils.castView(view, R.id.rating5_half, "field 'rating5Half'", ImageView.class);
    rating5HalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Empty-star images likewise forward to onClickRating, so the rating row stays tappable even
    // when no star is filled.
    view = Utils.findRequiredView(source, R.id.rating1_empty, "field 'rating1Empty' and method 'onClickRating'");
    target.rating1Empty = Utils.castView(view, R.id.rating1_empty, "field 'rating1Empty'", ImageView.class);
    rating1EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_empty, "field 'rating2Empty' and method 'onClickRating'");
    target.rating2Empty = Utils.castView(view, R.id.rating2_empty, "field 'rating2Empty'", ImageView.class);
    rating2EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_empty, "field 'rating3Empty' and method 'onClickRating'");
    target.rating3Empty = Utils.castView(view, R.id.rating3_empty, "field 'rating3Empty'", ImageView.class);
    rating3EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_empty, "field 'rating4Empty' and method 'onClickRating'");
    target.rating4Empty = Utils.castView(view, R.id.rating4_empty, "field 'rating4Empty'", ImageView.class);
    rating4EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_empty, "field 'rating5Empty' and method 'onClickRating'");
    target.rating5Empty = Utils.castView(view, R.id.rating5_empty, "field 'rating5Empty'", ImageView.class);
    rating5EmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Tapping the gigger's name leads to onClickPartner, the same handler the gig picture uses.
    view = Utils.findRequiredView(source, R.id.txt_gigger, "field 'txtGigger' and method 'onClickPartner'");
    target.txtGigger = Utils.castView(view, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    txtGiggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // The review text also opens the rating flow, not a separate review handler.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    txtReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Display-only views: they are found and cast, but get no listener and are not kept in this
    // object.
    target.txtCameoType = Utils.findRequiredViewAsType(source, R.id.txt_cameo_type, "field 'txtCameoType'", TextView.class);
    target.txtDetailGig = Utils.findRequiredViewAsType(source, R.id.txt_detail_gig, "field 'txtDetailGig'", TextView.class);
    // txtLoadDescription is both shown text and a control: a tap calls onClickLoadDescription.
    view = Utils.findRequiredView(source, R.id.txt_load_description, "field 'txtLoadDescription' and method 'onClickLoadDescription'");
    target.txtLoadDescription = Utils.castView(view, R.id.txt_load_description, "field 'txtLoadDescription'", TextView.class);
    txtLoadDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoadDescription();
      }
    });
    target.txtDescriptionLong = Utils.findRequiredViewAsType(source, R.id.txt_description_long, "field 'txtDescriptionLong'", TextView.class);
    target.descriptionLabel = Utils.findRequiredViewAsType(source, R.id.description_label, "field 'descriptionLabel'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.txtTerm = Utils.findRequiredViewAsType(source, R.id.txt_term, "field 'txtTerm'", TextView.class);
    target.txtParticipantCount = Utils.findRequiredViewAsType(source, R.id.txt_participant_count, "field 'txtParticipantCount'", TextView.class);
    // Only the RecyclerView itself is bound here; its adapter and layout manager are left to the
    // fragment.
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    // The chat input is an EditText with a click listener, so a tap on it calls onClickChat
    // besides focusing it. Its id is inputChatChannel while the fragment field is inputChat.
    view = Utils.findRequiredView(source, R.id.inputChatChannel, "field 'inputChat' and method 'onClickChat'");
    target.inputChat = Utils.castView(view, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    inputChatChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // loadingProgress is bound as a RelativeLayout, not a ProgressBar, so it is shown or hidden as
    // a container.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    // Card containers for each section of the detail screen, bound without listeners so the
    // fragment can toggle their visibility or content.
    target.descriptionCardView = Utils.findRequiredViewAsType(source, R.id.description_card_view, "field 'descriptionCardView'", CardView.class);
    target.termconditionCardView = Utils.findRequiredViewAsType(source, R.id.termcondition_card_view, "field 'termconditionCardView'", CardView.class);
    target.attacmentCardView = Utils.findRequiredViewAsType(source, R.id.attacment_card_view, "field 'attacmentCardView'", CardView.class);
    target.participantCardView = Utils.findRequiredViewAsType(source, R.id.participant_card_view, "field 'participantCardView'", CardView.class);
    target.discussionCardView = Utils.findRequiredViewAsType(source, R.id.discussion_card_view, "field 'discussionCardView'", CardView.class);
    target.approveCardView = Utils.findRequiredViewAsType(source, R.id.approve_card_view, "field 'approveCardView'", CardView.class);
    target.videoGigCardView = Utils.findRequiredViewAsType(source, R.id.video_gig_card_view, "field 'videoGigCardView'", CardView.class);
    target.performanceCardView = Utils.findRequiredViewAsType(source, R.id.performance_card_view, "field 'performanceCardView'", CardView.class);
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    // gigsRecyclerView is bound to the list_approve id, not an id named after gigs. Renaming
    // either side means keeping the other in step.
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_approve, "field 'gigsRecyclerView'", RecyclerView.class);
    target.attachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_attachment, "field 'attachmentRecyclerView'", RecyclerView.class);
    // btnPay is bound to the btn_review id and gets no listener here. The review click goes
    // through layoutReview below instead.
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_review, "field 'btnPay'", Button.class);
    // The whole review layout is the click target for onClickBtnReview.
    view = Utils.findRequiredView(source, R.id.layout_review, "field 'layoutReview' and method 'onClickBtnReview'");
    target.layoutReview = Utils.castView(view, R.id.layout_review, "field 'layoutReview'", LinearLayout.class);
    layoutReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnReview();
      }
    });
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    // txtTarget reads from txt_target_txt; the field and id names differ.
    target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target_txt, "field 'txtTarget'", TextView.class);
    // The rating container itself also forwards to onClickRating, so taps between the star images
    // are handled as well.
    view = Utils.findRequiredView(source, R.id.layout_rating, "field 'layoutRating' and method 'onClickRating'");
    target.layoutRating = Utils.castView(view, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    layoutRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.chatEntryLayout = Utils.findRequiredViewAsType(source, R.id.chatEntryLayout, "field 'chatEntryLayout'", LinearLayout.class);
    // layoutBtnReview is bound to the generic layout_btn id.
    target.layoutBtnReview = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtnReview'", RelativeLayout.class);
    target.loadingProgressDownload = Utils.findRequiredViewAsType(source, R.id.loadingProgressDownload, "field 'loadingProgressDownload'", RelativeLayout.class);
    // horizontalProgressBar and textPrecentage sit alongside loadingProgressDownload and are only
    // bound here; their progress values are set by the fragment.
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar, "field 'horizontalProgressBar'", ProgressBar.class);
    target.textPrecentage = Utils.findRequiredViewAsType(source, R.id.textPrecentage, "field 'textPrecentage'", TextView.class);
    target.txtAdditionalTxt = Utils.findRequiredViewAsType(source, R.id.txt_additional_txt, "field 'txtAdditionalTxt'", TextView.class);
    // txtReturnProductAddress reads from txt_return_product, and its title view follows the same
    // naming below.
    target.txtReturnProductAddress = Utils.findRequiredViewAsType(source, R.id.txt_return_product, "field 'txtReturnProductAddress'", TextView.class);
    target.txtVisitAddress = Utils.findRequiredViewAsType(source, R.id.txt_visit_address, "field 'txtVisitAddress'", TextView.class);
    target.txtVisitDate = Utils.findRequiredViewAsType(source, R.id.txt_visit_date, "field 'txtVisitDate'", TextView.class);
    target.txtReturnProductAddressTitle = Utils.findRequiredViewAsType(source, R.id.txt_return_product_title, "field 'txtReturnProductAddressTitle'", TextView.class);
    target.txtVisitAddressTitle = Utils.findRequiredViewAsType(source, R.id.txt_visit_address_title, "field 'txtVisitAddressTitle'", TextView.class);
    target.layoutVisitAddress = Utils.findRequiredViewAsType(source, R.id.layout_visit_address, "field 'layoutVisitAddress'", LinearLayout.class);
    target.layoutReturnProduct = Utils.findRequiredViewAsType(source, R.id.layout_return_product, "field 'layoutReturnProduct'", LinearLayout.class);
    target.txtFeeReturn = Utils.findRequiredViewAsType(source, R.id.txt_fee_return, "field 'txtFeeReturn'", TextView.class);
    target.txtFeeVisit = Utils.findRequiredViewAsType(source, R.id.txt_fee_visit, "field 'txtFeeVisit'", TextView.class);
    target.layoutAdditional = Utils.findRequiredViewAsType(source, R.id.layout_additional, "field 'layoutAdditional'", LinearLayout.class);
    target.layoutInfoFee = Utils.findRequiredViewAsType(source, R.id.layout_info_fee, "field 'layoutInfoFee'", LinearLayout.class);
    // txtProductSell is bound to txt_send_product; the field and id names differ.
    target.txtProductSell = Utils.findRequiredViewAsType(source, R.id.txt_send_product, "field 'txtProductSell'", TextView.class);
    target.layoutSendProduct = Utils.findRequiredViewAsType(source, R.id.layout_send_product, "field 'layoutSendProduct'", LinearLayout.class);
    // Clicks on addDiscussionFileLayout go to onClickOutsideDiscussionEntryLayout. The fragment
    // field is named addDiscussionLayout, not after the id.
    view = Utils.findRequiredView(source, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout' and method 'onClickOutsideDiscussionEntryLayout'");
    target.addDiscussionLayout = Utils.castView(view, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout'", RelativeLayout.class);
    addDiscussionFileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOutsideDiscussionEntryLayout();
      }
    });
    // The promo-code input gets no listener; the fragment reads its text directly.
    target.inputPromoCode = Utils.findRequiredViewAsType(source, R.id.inputPromoCode, "field 'inputPromoCode'", EditText.class);
    // The send button calls onClickbtnSendDiscussion, with a lowercase b, which must match the
    // fragment method exactly.
    view = Utils.findRequiredView(source, R.id.btnSendDiscussion, "field 'btnSendDiscussion' and method 'onClickbtnSendDiscussion'");
    target.btnSendDiscussion = Utils.castView(view, R.id.btnSendDiscussion, "field 'btnSendDiscussion'", ImageButton.class);
    btnSendDiscussionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnSendDiscussion();
      }
    });
    target.layoutPerformance = Utils.findRequiredViewAsType(source, R.id.layout_performance, "field 'layoutPerformance'", LinearLayout.class);
    target.txtClick = Utils.findRequiredViewAsType(source, R.id.txt_click, "field 'txtClick'", TextView.class);
    target.txtView = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txtView'", TextView.class);
    target.txtPurchase = Utils.findRequiredViewAsType(source, R.id.txt_purchase, "field 'txtPurchase'", TextView.class);
    // The download, share and close buttons are looked up with a method-only description and never
    // cast, since the fragment has no field for them. Any View type at these ids is accepted.
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClickDownload'");
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // The close button's handler is onClickBtnBack, not a method named after close.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnCloseView = view;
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
    MivoGigBuyerDetailCameoFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, this binding already
    // counts as released and cannot be unbound again.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding those
    // views. Fragment code that reads these fields after unbind gets null.
    target.txtGigTitle = null;
    target.txtGigPrice = null;
    target.txtGigPriceTotal = null;
    target.txtTerm1 = null;
    target.txtTerm2 = null;
    target.txtTerm3 = null;
    target.imgGigPicture = null;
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
    target.txtReview = null;
    target.txtCameoType = null;
    target.txtDetailGig = null;
    target.txtLoadDescription = null;
    target.txtDescriptionLong = null;
    target.descriptionLabel = null;
    target.txtDescription = null;
    target.txtTerm = null;
    target.txtParticipantCount = null;
    target.listChat = null;
    target.inputChat = null;
    target.loadingProgress = null;
    target.btnApply = null;
    target.descriptionCardView = null;
    target.termconditionCardView = null;
    target.attacmentCardView = null;
    target.participantCardView = null;
    target.discussionCardView = null;
    target.approveCardView = null;
    target.videoGigCardView = null;
    target.performanceCardView = null;
    target.scrollViewGig = null;
    target.gigsRecyclerView = null;
    target.attachmentRecyclerView = null;
    target.btnPay = null;
    target.layoutReview = null;
    target.layoutCameo = null;
    target.txtTarget = null;
    target.layoutRating = null;
    target.bottomLayout = null;
    target.chatEntryLayout = null;
    target.layoutBtnReview = null;
    target.loadingProgressDownload = null;
    target.horizontalProgressBar = null;
    target.textPrecentage = null;
    target.txtAdditionalTxt = null;
    target.txtReturnProductAddress = null;
    target.txtVisitAddress = null;
    target.txtVisitDate = null;
    target.txtReturnProductAddressTitle = null;
    target.txtVisitAddressTitle = null;
    target.layoutVisitAddress = null;
    target.layoutReturnProduct = null;
    target.txtFeeReturn = null;
    target.txtFeeVisit = null;
    target.layoutAdditional = null;
    target.layoutInfoFee = null;
    target.txtProductSell = null;
    target.layoutSendProduct = null;
    target.addDiscussionLayout = null;
    target.inputPromoCode = null;
    target.btnSendDiscussion = null;
    target.layoutPerformance = null;
    target.txtClick = null;
    target.txtView = null;
    target.txtPurchase = null;

    // Each listener holds the target. Removing it breaks the chain from the detached views back to
    // the fragment, and nulling the stored View drops this object's own reference.
    gigPictureImgView.setOnClickListener(null);
    gigPictureImgView = null;
    rating1View.setOnClickListener(null);
    rating1View = null;
    rating2View.setOnClickListener(null);
    rating2View = null;
    rating3View.setOnClickListener(null);
    rating3View = null;
    rating4View.setOnClickListener(null);
    rating4View = null;
    rating5View.setOnClickListener(null);
    rating5View = null;
    rating1HalfView.setOnClickListener(null);
    rating1HalfView = null;
    rating2HalfView.setOnClickListener(null);
    rating2HalfView = null;
    rating3HalfView.setOnClickListener(null);
    rating3HalfView = null;
    rating4HalfView.setOnClickListener(null);
    rating4HalfView = null;
    rating5HalfView.setOnClickListener(null);
    rating5HalfView = null;
    rating1EmptyView.setOnClickListener(null);
    rating1EmptyView = null;
    rating2EmptyView.setOnClickListener(null);
    rating2EmptyView = null;
    rating3EmptyView.setOnClickListener(null);
    rating3EmptyView = null;
    rating4EmptyView.setOnClickListener(null);
    rating4EmptyView = null;
    rating5EmptyView.setOnClickListener(null);
    rating5EmptyView = null;
    txtGiggerView.setOnClickListener(null);
    txtGiggerView = null;
    txtReviewView.setOnClickListener(null);
    txtReviewView = null;
    txtLoadDescriptionView.setOnClickListener(null);
    txtLoadDescriptionView = null;
    // The chat EditText's click listener is removed like the others; the view itself was already
    // cleared from the fragment above.
    inputChatChannelView.setOnClickListener(null);
    inputChatChannelView = null;
    layoutReviewView.setOnClickListener(null);
    layoutReviewView = null;
    layoutRatingView.setOnClickListener(null);
    layoutRatingView = null;
    addDiscussionFileLayoutView.setOnClickListener(null);
    addDiscussionFileLayoutView = null;
    btnSendDiscussionView.setOnClickListener(null);
    btnSendDiscussionView = null;
    // The download, share and close views are released only here, since the fragment had no fields
    // for them to null above.
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
