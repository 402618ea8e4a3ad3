/*
 * Connects a MivoMyGigDetailFragment to the views of an already inflated layout and later detaches
 * them. The constructor looks up each required view under source and stores it in a field of the
 * fragment. For clickable views it also installs a debouncing listener that forwards to one of the
 * fragment's click methods. Every view that gets a listener is also kept in one of this class's
 * own view fields, so unbind can remove the listener later. The constructor must run before the
 * fragment reads any bound field, and unbind may run only once after that; it clears the
 * fragment's fields first and then the listeners.
 */
package mivo.tv.ui.gigs.mygig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * Implements Unbinder, so the instance returned when binding is the handle whose unbind call
 * releases everything the constructor attached.
 */
public class MivoMyGigDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind. That null is what makes a second unbind
   * call fail instead of clearing the fields twice.
   */
  private MivoMyGigDetailFragment target;

  /**
   * Each of these 26 view fields holds one view that got a click listener in the constructor.
   * Three of them, for the close, download and share buttons, have no matching field on the
   * fragment, so these references are the only way unbind can reach those views.
   */
  private View view2131296473;

  private View view2131296431;

  private View view2131296812;

  private View view2131296815;

  private View view2131296713;

  private View view2131296714;

  private View view2131296715;

  private View view2131296716;

  private View view2131296717;

  private View view2131296720;

  private View view2131296721;

  private View view2131296722;

  private View view2131296723;

  private View view2131296724;

  private View view2131296703;

  private View view2131296704;

  private View view2131296705;

  private View view2131296706;

  private View view2131296707;

  private View view2131296626;

  private View view2131296610;

  private View view2131296298;

  private View view2131296297;

  private View view2131296291;

  private View view2131296295;

  private View view2131296299;

  /**
   * Touches views and sets listeners, so it must run on the UI thread. Each lookup under source
   * fails with an exception naming the field if the view is missing or has the wrong type. A
   * layout change that drops or retypes a view therefore fails here rather than later as a null
   * field.
   */
  @UiThread
  public MivoMyGigDetailFragment_ViewBinding(final MivoMyGigDetailFragment target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. The view is found once, cast
    // into the fragment's field, remembered in a view field and then given its listener, so all
    // three refer to the same object.
    View view;
    // Plain lookups like this one only assign the fragment's field. The view gets no listener, and
    // unbind only sets that field back to null.
    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    // The description string names both the field and the handler, so a failed lookup reports
    // which binding needed the view. castView then checks that the view really is an ImageView
    // before storing it.
    view = Utils.findRequiredView(source, R.id.gig_picture_img, "field 'imgGigPicture' and method 'onClickPartner'");
    target.imgGigPicture = Utils.castView(view, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    view2131296473 = view;
    // The listener calls the fragment's method with no arguments, so the handler cannot tell which
    // of the views sharing it was tapped; the picture and the gigger name both lead to
    // onClickPartner. The debouncing base class ignores a rapid repeat click that arrives before
    // the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    // The chat input is an EditText, but it also gets a click listener, so tapping the field calls
    // onClickChat.
    view = Utils.findRequiredView(source, R.id.inputChatChannel, "field 'inputChat' and method 'onClickChat'");
    target.inputChat = Utils.castView(view, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    view2131296431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    // Second view wired to onClickPartner, alongside the gig picture above.
    view = Utils.findRequiredView(source, R.id.txt_gigger, "field 'txtGigger' and method 'onClickPartner'");
    target.txtGigger = Utils.castView(view, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // txtReview is the first of 17 views forwarded to onClickRating. They are this text, the five
    // full, five half and five empty star images below, and layoutRating, so taps across the
    // rating display reach the same handler.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    view2131296815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    target.txtDetailGig = Utils.findRequiredViewAsType(source, R.id.txt_detail_gig, "field 'txtDetailGig'", TextView.class);
    target.txtGigPrice = Utils.findRequiredViewAsType(source, R.id.txt_gig_price, "field 'txtGigPrice'", TextView.class);
    target.txtCameoType = Utils.findRequiredViewAsType(source, R.id.txt_cameo_type, "field 'txtCameoType'", TextView.class);
    target.txtTargetTitle = Utils.findRequiredViewAsType(source, R.id.txt_target, "field 'txtTargetTitle'", TextView.class);
    target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target_txt, "field 'txtTarget'", TextView.class);
    target.txtInstructionTitle = Utils.findRequiredViewAsType(source, R.id.txt_instruction, "field 'txtInstructionTitle'", TextView.class);
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txt_instruction_txt, "field 'txtInstruction'", TextView.class);
    // Stars come in three sets of five (full, half and empty). Each image is a separate required
    // view with its own tracked reference. Adding or removing a star means editing the fragment
    // field, the lookup, the listener and both sections of unbind together.
    view = Utils.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClickRating'");
    target.rating1 = Utils.castView(view, R.id.rating1, "field 'rating1'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2, "field 'rating2' and method 'onClickRating'");
    target.rating2 = Utils.castView(view, R.id.rating2, "field 'rating2'", ImageView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3, "field 'rating3' and method 'onClickRating'");
    target.rating3 = Utils.castView(view, R.id.rating3, "field 'rating3'", ImageView.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4, "field 'rating4' and method 'onClickRating'");
    target.rating4 = Utils.castView(view, R.id.rating4, "field 'rating4'", ImageView.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5, "field 'rating5' and method 'onClickRating'");
    target.rating5 = Utils.castView(view, R.id.rating5, "field 'rating5'", ImageView.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Half-star images, bound exactly like the full ones and sharing the same handler.
    view = Utils.findRequiredView(source, R.id.rating1_half, "field 'rating1Half' and method 'onClickRating'");
    target.rating1Half = Utils.castView(view, R.id.rating1_half, "field 'rating1Half'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_half, "field 'rating2Half' and method 'onClickRating'");
    target.rating2Half = Utils.castView(view, R.id.rating2_half, "field 'rating2Half'", ImageView.class);
    view2131296721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_half, "field 'rating3Half' and method 'onClickRating'");
    target.rating3Half = Utils.castView(view, R.id.rating3_half, "field 'rating3Half'", ImageView.class);
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_half, "field 'rating4Half' and method 'onClickRating'");
    target.rating4Half = Utils.castView(view, R.id.rating4_half, "field 'rating4Half'", ImageView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_half, "field 'rating5Half' and method 'onClickRating'");
    target.rating5Half = Utils.castView(view, R.id.rating5_half, "field 'rating5Half'", ImageView.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Empty-star images. Like the other two sets, all five must exist in the layout, or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.rating1_empty, "field 'rating1Empty' and method 'onClickRating'");
    target.rating1Empty = Utils.castView(view, R.id.rating1_empty, "field 'rating1Empty'", ImageView.class);
    view2131296703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_empty, "field 'rating2Empty' and method 'onClickRating'");
    target.rating2Empty = Utils.castView(view, R.id.rating2_empty, "field 'rating2Empty'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_empty, "field 'rating3Empty' and method 'onClickRating'");
    target.rating3Empty = Utils.castView(view, R.id.rating3_empty, "field 'rating3Empty'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_empty, "field 'rating4Empty' and method 'onClickRating'");
    target.rating4Empty = Utils.castView(view, R.id.rating4_empty, "field 'rating4Empty'", ImageView.class);
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_empty, "field 'rating5Empty' and method 'onClickRating'");
    target.rating5Empty = Utils.castView(view, R.id.rating5_empty, "field 'rating5Empty'", ImageView.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.chatEntryLayout = Utils.findRequiredViewAsType(source, R.id.chatEntryLayout, "field 'chatEntryLayout'", LinearLayout.class);
    // The rating container forwards to onClickRating as well. This covers taps on parts of the
    // layout not taken by the star and review views, which have their own listeners.
    view = Utils.findRequiredView(source, R.id.layout_rating, "field 'layoutRating' and method 'onClickRating'");
    target.layoutRating = Utils.castView(view, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // Tapping this text calls onClickLoadDescription. The short and long description views bound
    // right after it are plain fields with no listener.
    view = Utils.findRequiredView(source, R.id.txt_load_description, "field 'txtLoadDescription' and method 'onClickLoadDescription'");
    target.txtLoadDescription = Utils.castView(view, R.id.txt_load_description, "field 'txtLoadDescription'", TextView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoadDescription();
      }
    });
    target.txtDescriptionLong = Utils.findRequiredViewAsType(source, R.id.txt_description_long, "field 'txtDescriptionLong'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    // The card views and the address, fee, date and product views below are only assigned to the
    // fragment. Nothing here sets their content or visibility.
    target.videoGigCardView = Utils.findRequiredViewAsType(source, R.id.video_gig_card_view, "field 'videoGigCardView'", CardView.class);
    target.discussionCardView = Utils.findRequiredViewAsType(source, R.id.discussion_card_view, "field 'discussionCardView'", CardView.class);
    target.txtAdditionalTxt = Utils.findRequiredViewAsType(source, R.id.txt_additional_txt, "field 'txtAdditionalTxt'", TextView.class);
    target.txtReturnProductAddress = Utils.findRequiredViewAsType(source, R.id.txt_return_product, "field 'txtReturnProductAddress'", TextView.class);
    target.txtVisitAddress = Utils.findRequiredViewAsType(source, R.id.txt_visit_address, "field 'txtVisitAddress'", TextView.class);
    target.txtReturnProductAddressTitle = Utils.findRequiredViewAsType(source, R.id.txt_return_product_title, "field 'txtReturnProductAddressTitle'", TextView.class);
    target.txtVisitAddressTitle = Utils.findRequiredViewAsType(source, R.id.txt_visit_address_title, "field 'txtVisitAddressTitle'", TextView.class);
    target.layoutVisitAddress = Utils.findRequiredViewAsType(source, R.id.layout_visit_address, "field 'layoutVisitAddress'", LinearLayout.class);
    target.layoutReturnProduct = Utils.findRequiredViewAsType(source, R.id.layout_return_product, "field 'layoutReturnProduct'", LinearLayout.class);
    target.txtFeeReturn = Utils.findRequiredViewAsType(source, R.id.txt_fee_return, "field 'txtFeeReturn'", TextView.class);
    target.txtFeeVisit = Utils.findRequiredViewAsType(source, R.id.txt_fee_visit, "field 'txtFeeVisit'", TextView.class);
    target.txtVisitDate = Utils.findRequiredViewAsType(source, R.id.txt_visit_date, "field 'txtVisitDate'", TextView.class);
    target.layoutAdditional = Utils.findRequiredViewAsType(source, R.id.layout_additional, "field 'layoutAdditional'", LinearLayout.class);
    target.layoutInfoFee = Utils.findRequiredViewAsType(source, R.id.layout_info_fee, "field 'layoutInfoFee'", LinearLayout.class);
    target.txtProductSell = Utils.findRequiredViewAsType(source, R.id.txt_send_product, "field 'txtProductSell'", TextView.class);
    target.layoutSendProduct = Utils.findRequiredViewAsType(source, R.id.layout_send_product, "field 'layoutSendProduct'", LinearLayout.class);
    // The download progress container, bar and percentage text are bound as plain fields; this
    // class never updates them.
    target.loadingProgressDownload = Utils.findRequiredViewAsType(source, R.id.loadingProgressDownload, "field 'loadingProgressDownload'", RelativeLayout.class);
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar, "field 'horizontalProgressBar'", ProgressBar.class);
    target.textPrecentage = Utils.findRequiredViewAsType(source, R.id.textPrecentage, "field 'textPrecentage'", TextView.class);
    // The field and handler names differ from the layout name here. The view found under
    // addDiscussionFileLayout is stored as addDiscussionLayout, and its clicks go to
    // onClickOutsideDiscussionEntryLayout.
    view = Utils.findRequiredView(source, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout' and method 'onClickOutsideDiscussionEntryLayout'");
    target.addDiscussionLayout = Utils.castView(view, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout'", RelativeLayout.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOutsideDiscussionEntryLayout();
      }
    });
    target.inputPromoCode = Utils.findRequiredViewAsType(source, R.id.inputPromoCode, "field 'inputPromoCode'", EditText.class);
    // Send button for the discussion entry. Its lookup string carries the handler name
    // onClickbtnSendDiscussion, so a missing view reports which method depended on it.
    view = Utils.findRequiredView(source, R.id.btnSendDiscussion, "field 'btnSendDiscussion' and method 'onClickbtnSendDiscussion'");
    target.btnSendDiscussion = Utils.castView(view, R.id.btnSendDiscussion, "field 'btnSendDiscussion'", ImageButton.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnSendDiscussion();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // Close, download and share are bound only for their click methods, and the fragment gets no
    // field for them. The stored view field is the only reference later used to clear the
    // listener.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
    // Download button, forwarding to onClickDownload.
    view = Utils.findRequiredView(source, R.id.btn_download, "method 'onClickDownload'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    // Share button, forwarding to onClickShare. It is the last binding, so all earlier lookups
    // must have succeeded before it is reached.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClickShare'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field. The binding is marked cleared before
    // any fragment field is touched, and the rest of the method still works on the same instance.
    MivoMyGigDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's 60 bound fields to null stops it holding views of a layout that may
    // be discarded. Fragment code that reads them after this point sees null.
    target.txtDiscussion = null;
    target.txtGigTitle = null;
    target.imgGigPicture = null;
    target.listChat = null;
    target.inputChat = null;
    target.loadingProgress = null;
    target.layoutCameo = null;
    target.txtGigger = null;
    target.txtReview = null;
    target.txtDetailGig = null;
    target.txtGigPrice = null;
    target.txtCameoType = null;
    target.txtTargetTitle = null;
    target.txtTarget = null;
    target.txtInstructionTitle = null;
    target.txtInstruction = null;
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
    target.scrollViewGig = null;
    target.chatEntryLayout = null;
    target.layoutRating = null;
    target.txtLoadDescription = null;
    target.txtDescriptionLong = null;
    target.txtDescription = null;
    target.videoGigCardView = null;
    target.discussionCardView = null;
    target.txtAdditionalTxt = null;
    target.txtReturnProductAddress = null;
    target.txtVisitAddress = null;
    target.txtReturnProductAddressTitle = null;
    target.txtVisitAddressTitle = null;
    target.layoutVisitAddress = null;
    target.layoutReturnProduct = null;
    target.txtFeeReturn = null;
    target.txtFeeVisit = null;
    target.txtVisitDate = null;
    target.layoutAdditional = null;
    target.layoutInfoFee = null;
    target.txtProductSell = null;
    target.layoutSendProduct = null;
    target.loadingProgressDownload = null;
    target.horizontalProgressBar = null;
    target.textPrecentage = null;
    target.addDiscussionLayout = null;
    target.inputPromoCode = null;
    target.btnSendDiscussion = null;
    target.bottomLayout = null;

    // Each listener is removed before the reference is dropped. The listeners capture the
    // fragment, so leaving them on views that outlive this binding would keep the fragment
    // reachable and let a late tap call its methods after unbind.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}
