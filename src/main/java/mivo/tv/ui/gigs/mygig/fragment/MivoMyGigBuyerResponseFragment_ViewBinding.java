/*
 * Connects the views of a fragment's inflated layout to that fragment's fields and routes their
 * clicks to its handler methods, then undoes all of it on unbind. The constructor finds each view
 * by resource id under the given root, checks its type, and stores it on the fragment. Views that
 * also have a handler get a debouncing click listener and are kept in this object's own fields, so
 * unbind can detach them later. unbind clears the fragment's fields first, then removes the
 * listeners and drops the held views; it works once, and any later call throws.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Implements the library's Unbinder so the fragment can release every binding through one call.
 * The object lives from construction until unbind and holds references to the fragment and to each
 * clickable view in between.
 */
public class MivoMyGigBuyerResponseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks it to detect a
   * repeated call.
   */
  private MivoMyGigBuyerResponseFragment target;

  /**
   * Each field ending in View holds a clickable view apart from the fragment's typed field. unbind
   * nulls the fragment's fields before it removes listeners, so these references are the only way
   * left to reach the views then.
   */
  private View gigPictureImgView;

  private View txtGiggerView;

  private View txtReviewView;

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

  private View txtLoadDescriptionView;

  private View sendButtonView;

  private View ratingBar1View;

  private View ratingBar2View;

  private View ratingBar3View;

  private View ratingBar4View;

  private View ratingBar5View;

  private View btnCloseView;

  /**
   * Must run on the main thread and receives the root of the inflated layout as source. Each
   * required lookup throws IllegalStateException when the id is absent or the view has the wrong
   * type, and the quoted text appears in that message. Lookups run in order, so a failure partway
   * leaves the fragment fields and listeners set so far in place.
   */
  @UiThread
  public MivoMyGigBuyerResponseFragment_ViewBinding(final MivoMyGigBuyerResponseFragment target,
      View source) {
    // Stored first so that unbind can reach the fragment whose fields it must clear.
    this.target = target;

    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    // The raw View is fetched apart from the cast because it also receives a click listener and is
    // kept in gigPictureImgView.
    View view = Utils.findRequiredView(source, R.id.gig_picture_img, "field 'imgGigPicture' and method 'onClickPartner'");
    target.imgGigPicture = Utils.castView(view, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    gigPictureImgView = view;
    // The debouncing listener ignores a quick second click before forwarding to the fragment, so a
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    target.inputChat = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    // The variable view is reused for each clickable view. The gigger name and the picture above
    // both call onClickPartner, so the handler gets the same call from either view.
    view = Utils.findRequiredView(source, R.id.txt_gigger, "field 'txtGigger' and method 'onClickPartner'");
    target.txtGigger = Utils.castView(view, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    txtGiggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // The review text shares onClickRating with all fifteen star images bound below, sixteen views
    // in total. The handler takes no argument, so it cannot tell which of them was tapped.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    txtReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    target.txtDetailGig = Utils.findRequiredViewAsType(source, R.id.txt_detail_gig, "field 'txtDetailGig'", TextView.class);
    target.txtGigPrice = Utils.findRequiredViewAsType(source, R.id.txt_gig_price, "field 'txtGigPrice'", TextView.class);
    target.txtCameoType = Utils.findRequiredViewAsType(source, R.id.txt_cameo_type, "field 'txtCameoType'", TextView.class);
    target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target_txt, "field 'txtTarget'", TextView.class);
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txt_instruction_txt, "field 'txtInstruction'", TextView.class);
    // Each of the five star positions has three images: full here, then half and empty further
    // down. All fifteen send clicks to the same onClickRating, so whichever image is showing at a
    // position still responds.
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
    // The half-star images for positions one to five follow the same pattern as the full stars
    // above.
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
    // The empty-star images complete the set, also wired to onClickRating.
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
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    // Tapping this text calls onClickLoadDescription; the short and long description fields bound
    // next carry no listener of their own.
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
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    // The send button calls onSendRating. The button is also kept as sendButton on the fragment,
    // so the fragment can change it directly.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendButton' and method 'onSendRating'");
    target.sendButton = Utils.castView(view, R.id.btn_send, "field 'sendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendRating();
      }
    });
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.txtRatingText = Utils.findRequiredViewAsType(source, R.id.txt_rating_text, "field 'txtRatingText'", TextView.class);
    // Unlike the star images, each of these five ImageButtons calls its own handler, so the chosen
    // value is conveyed by which method runs. For example, tapping ratingbar3 calls onClickRating3
    // and no other rating method.
    view = Utils.findRequiredView(source, R.id.ratingbar1, "field 'btnRatingBar1' and method 'onClickRating1'");
    target.btnRatingBar1 = Utils.castView(view, R.id.ratingbar1, "field 'btnRatingBar1'", ImageButton.class);
    ratingBar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar2, "field 'btnRatingBar2' and method 'onClickRating2'");
    target.btnRatingBar2 = Utils.castView(view, R.id.ratingbar2, "field 'btnRatingBar2'", ImageButton.class);
    ratingBar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar3, "field 'btnRatingBar3' and method 'onClickRating3'");
    target.btnRatingBar3 = Utils.castView(view, R.id.ratingbar3, "field 'btnRatingBar3'", ImageButton.class);
    ratingBar3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating3();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar4, "field 'btnRatingBar4' and method 'onClickRating4'");
    target.btnRatingBar4 = Utils.castView(view, R.id.ratingbar4, "field 'btnRatingBar4'", ImageButton.class);
    ratingBar4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating4();
      }
    });
    view = Utils.findRequiredView(source, R.id.ratingbar5, "field 'btnRatingBar5' and method 'onClickRating5'");
    target.btnRatingBar5 = Utils.castView(view, R.id.ratingbar5, "field 'btnRatingBar5'", ImageButton.class);
    ratingBar5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating5();
      }
    });
    // The rating bar container, checkbox container and checkbox are bound only as fields, with no
    // click handling here.
    target.layoutRatingBar = Utils.findRequiredViewAsType(source, R.id.layout_ratingbar, "field 'layoutRatingBar'", LinearLayout.class);
    target.layoutCheckbox = Utils.findRequiredViewAsType(source, R.id.layout_checkbox, "field 'layoutCheckbox'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The close button gets only a listener and no fragment field, so its description string names
    // just the method. btnCloseView is its only stored reference, which unbind needs to detach it.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClickBtnBack'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBtnBack();
      }
    });
  }

  /**
   * Subclasses that override this must call it, because of CallSuper. It nulls the fragment's view
   * fields, then removes each listener and drops each held view.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoMyGigBuyerResponseFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call is caught even if something below throws.
    this.target = null;

    // Nulling these fields lets the view tree be freed while the fragment object lives on.
    // Fragment code that reads them after this point gets null.
    target.txtDiscussion = null;
    target.txtGigTitle = null;
    target.imgGigPicture = null;
    target.inputChat = null;
    target.loadingProgress = null;
    target.layoutCameo = null;
    target.txtGigger = null;
    target.txtReview = null;
    target.txtDetailGig = null;
    target.txtGigPrice = null;
    target.txtCameoType = null;
    target.txtTarget = null;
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
    target.layoutRating = null;
    target.txtLoadDescription = null;
    target.txtDescriptionLong = null;
    target.txtDescription = null;
    target.sendButton = null;
    target.scrollViewGig = null;
    target.txtTitleDialog = null;
    target.txtRatingText = null;
    target.btnRatingBar1 = null;
    target.btnRatingBar2 = null;
    target.btnRatingBar3 = null;
    target.btnRatingBar4 = null;
    target.btnRatingBar5 = null;
    target.layoutRatingBar = null;
    target.layoutCheckbox = null;
    target.checkbox = null;

    // Listeners are removed through this object's own references, since the fragment's fields were
    // nulled above. Removing each listener also drops its reference to the fragment.
    gigPictureImgView.setOnClickListener(null);
    gigPictureImgView = null;
    txtGiggerView.setOnClickListener(null);
    txtGiggerView = null;
    txtReviewView.setOnClickListener(null);
    txtReviewView = null;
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
    txtLoadDescriptionView.setOnClickListener(null);
    txtLoadDescriptionView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    ratingBar1View.setOnClickListener(null);
    ratingBar1View = null;
    ratingBar2View.setOnClickListener(null);
    ratingBar2View = null;
    ratingBar3View.setOnClickListener(null);
    ratingBar3View = null;
    ratingBar4View.setOnClickListener(null);
    ratingBar4View = null;
    ratingBar5View.setOnClickListener(null);
    ratingBar5View = null;
    // The close button is handled last; it had no fragment field to clear in the block above.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
