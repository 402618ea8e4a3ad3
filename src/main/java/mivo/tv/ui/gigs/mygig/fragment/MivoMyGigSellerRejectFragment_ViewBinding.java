/*
 * Connects the views of the seller-reject gig screen to fields and click handlers on
 * MivoMyGigSellerRejectFragment, using ButterKnife's Unbinder contract. The constructor looks up
 * each view by resource ID in the given root and assigns it to the fragment. For each clickable
 * view it attaches a listener that forwards to a fragment method and keeps that view in a private
 * field. unbind() later clears the fragment's fields and detaches those listeners. The constructor
 * must run once on the UI thread before the fragment touches any bound field, and unbind() may run
 * only once afterwards.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the bound fragment plus the 18 clickable views, so unbind() can reach the listeners after
 * the fragment's own fields are cleared. The btnClose view has no fragment field at all, so this
 * class is its only holder.
 */
public class MivoMyGigSellerRejectFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it as its "still bound" flag, so a
   * null here means the bindings are already gone.
   */
  private MivoMyGigSellerRejectFragment target;

  /**
   * Kept only so unbind() can remove the click listener; the fragment gets its own typed reference
   * through txtReview.
   */
  private View txtReviewView;

  /**
   * rating1View through rating5EmptyView are the 15 star images: full, half and empty for each of
   * the five positions. All of them share one handler.
   */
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

  /**
   * Listener holder for the view that calls onClickLoadDescription.
   */
  private View txtLoadDescriptionView;

  /**
   * Listener holder for the button that calls onSendRating.
   */
  private View sendButtonView;

  /**
   * The close control is bound for its click only, with no fragment field.
   */
  private View btnCloseView;

  /**
   * Every lookup is "required": ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field or method if the ID is missing from source. castView also throws if the view is
   * not of the stated class, so a layout change surfaces here, at bind time, rather than later as
   * a NullPointerException.
   */
  @UiThread
  public MivoMyGigSellerRejectFragment_ViewBinding(final MivoMyGigSellerRejectFragment target,
      View source) {
    this.target = target;

    // One scratch variable is reused for each view that needs both a typed field and a listener.
    // Each value is copied into its own holder field before the next lookup overwrites it.
    View view;
    // Display-only views use findRequiredViewAsType, which does the lookup and the type check in
    // one call and attaches no listener.
    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    target.imgGigPicture = Utils.findRequiredViewAsType(source, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    target.inputChat = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    target.txtGigger = Utils.findRequiredViewAsType(source, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    // txtReview is both a field and a click source. It is looked up untyped first, so the same
    // View object can be cast for the fragment, stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    txtReviewView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap on any of these views therefore reaches the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler gets no view argument, so onClickRating cannot tell whether the review text
        // or one of the 15 stars was tapped. Any per-star rating value has to come from state the
        // fragment tracks itself.
        target.onClickRating();
      }
    });
    target.txtDetailGig = Utils.findRequiredViewAsType(source, R.id.txt_detail_gig, "field 'txtDetailGig'", TextView.class);
    target.txtGigPrice = Utils.findRequiredViewAsType(source, R.id.txt_gig_price, "field 'txtGigPrice'", TextView.class);
    target.txtCameoType = Utils.findRequiredViewAsType(source, R.id.txt_cameo_type, "field 'txtCameoType'", TextView.class);
    target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target_txt, "field 'txtTarget'", TextView.class);
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txt_instruction_txt, "field 'txtInstruction'", TextView.class);
    // The five full-star images follow; each one repeats the review-text pattern and calls the
    // same onClickRating.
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
    // The half-star images come next, again one per position and all sharing onClickRating.
    // Tapping a half or an empty star gives the same call as tapping a full star.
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
    // The empty-star images finish the set. With these, all 15 star states are clickable,
    // whichever image is showing at each position.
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
    // layoutRating is only looked up, with no listener, even though the stars inside it all have
    // one.
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    // This text view gets both a typed field and the onClickLoadDescription handler. Nearby,
    // txtDescription and txtDescriptionLong are bound as plain fields for the fragment to fill or
    // toggle.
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
    // The send button is cast to Button, so the view at btn_send must be a Button or a subclass of
    // it; a different widget with that ID makes castView throw.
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
    // The lookup message names only the method because no fragment field exists for btnClose. The
    // fragment can react to its clicks but cannot change the view itself.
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
    MivoMyGigSellerRejectFragment target = this.target;
    // A second call, or a call after a failed construction that never set target, ends here with
    // an exception instead of a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, before any field is touched, so even a partial run leaves this
    // binder marked as unbound.
    this.target = null;

    // All 35 fragment fields are nulled, so the fragment no longer holds the destroyed view tree.
    // Any fragment code that reads these fields after unbind() will get null.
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

    // Each listener's anonymous class captures the fragment through the final constructor
    // parameter. Removing the listeners stops the views from calling back into, or keeping alive,
    // a fragment whose views are gone.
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
    // The close control's listener is removed like the others, even though the fragment never had
    // a field for it.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
