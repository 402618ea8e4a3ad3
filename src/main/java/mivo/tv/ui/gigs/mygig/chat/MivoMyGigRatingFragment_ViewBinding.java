/*
 * Connects a MivoMyGigRatingFragment to the views of its inflated layout and sends their clicks to
 * the fragment's handler methods. The constructor looks up each view by resource id under the
 * given root, casts it and stores it in a field of the fragment. For each clickable view it
 * attaches a listener that calls one fragment method. It also keeps that view in a private field
 * here, so unbind can detach the listener later. Construction must finish before the fragment
 * reads its view fields, and unbind may run only once; after it, every bound field on the fragment
 * is null.
 */
package mivo.tv.ui.gigs.mygig.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Holds the fragment and its clickable views for the life of one binding; an instance allows
 * exactly one successful unbind call.
 */
public class MivoMyGigRatingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null here as the sign that bindings were
   * already cleared.
   */
  private MivoMyGigRatingFragment target;

  /**
   * Kept only so unbind can remove the listener from the review text view; the fragment's own
   * txtReview field is cleared separately.
   */
  private View txtReviewView;

  /**
   * The five ratingBar fields hold star buttons whose clicks go to five separate handlers,
   * onClickRating1 through onClickRating5, one per position.
   */
  private View ratingBar1View;

  private View ratingBar2View;

  private View ratingBar3View;

  private View ratingBar4View;

  private View ratingBar5View;

  /**
   * The fifteen fields for full, half and empty star images hold views that all go to the single
   * onClickRating handler, like the review text.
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

  private View txtLoadDescriptionView;

  private View sendButtonView;

  /**
   * The close button has no matching field on the fragment, so this is the only reference kept to
   * it, and it is used only to detach its listener.
   */
  private View btnCloseView;

  /**
   * Must run on the main thread after the layout under source has been inflated, since every
   * lookup reads the live view tree.
   */
  @UiThread
  public MivoMyGigRatingFragment_ViewBinding(MivoMyGigRatingFragment target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted description names the fragment field in that
    // message; a layout without txt_discussion, for example, fails here before any later field is
    // set.
    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.txtReviewTo = Utils.findRequiredViewAsType(source, R.id.txt_review_to, "field 'txtReviewTo'", TextView.class);
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    target.imgGigPicture = Utils.findRequiredViewAsType(source, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    target.inputChat = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    target.txtGigger = Utils.findRequiredViewAsType(source, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    // Views that are both stored and clicked are fetched as plain View first. The same instance
    // can then be cast for the fragment field and kept untyped for removing the listener. The
    // description names both the field and the method for error messages.
    View view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    // castView checks the type separately, so a txt_review element that is not a TextView fails
    // here even though the lookup succeeded.
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    txtReviewView = view;
    // The debouncing listener ignores a click on any debounced view that arrives before the main
    // thread re-enables clicks after the previous one, so a quick double tap calls onClickRating
    // once. The anonymous class captures target, which keeps the fragment reachable from this view
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The detail, price, cameo type, target, instruction and rating-text views are display-only
    // and get no listener, so unbind only nulls their fragment fields.
    target.txtDetailGig = Utils.findRequiredViewAsType(source, R.id.txt_detail_gig, "field 'txtDetailGig'", TextView.class);
    target.txtGigPrice = Utils.findRequiredViewAsType(source, R.id.txt_gig_price, "field 'txtGigPrice'", TextView.class);
    target.txtCameoType = Utils.findRequiredViewAsType(source, R.id.txt_cameo_type, "field 'txtCameoType'", TextView.class);
    target.txtTarget = Utils.findRequiredViewAsType(source, R.id.txt_target_txt, "field 'txtTarget'", TextView.class);
    target.txtInstruction = Utils.findRequiredViewAsType(source, R.id.txt_instruction_txt, "field 'txtInstruction'", TextView.class);
    target.txtRatingText = Utils.findRequiredViewAsType(source, R.id.txt_rating_text, "field 'txtRatingText'", TextView.class);
    // The shared local view now points to the first star button. ratingBar1View is copied from it
    // before the next lookup overwrites view, so each block must finish storing and wiring before
    // the next lookup starts.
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
    // Full-star images rating1 to rating5 go to onClickRating, not to the numbered handlers. The
    // fragment therefore gets no position from a tap on them; only the ratingbar buttons reach a
    // handler for each position.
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
    // Half-star images follow the same pattern, one per position, each calling onClickRating.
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
    // Empty-star images complete the fifteen star images that share onClickRating; with txtReview,
    // sixteen views are routed to that one handler.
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
    // layoutRating is bound by type only and gets no listener, so unbind clears the fragment field
    // but keeps no view reference of its own to release.
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    // The load-description link goes to onClickLoadDescription, while txtDescriptionLong and
    // txtDescription below are bound without listeners.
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
    // The send button's clicks go to onSendRating. Because of the debounce, a second press that
    // arrives before the main thread re-enables clicks does not reach it.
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
    // Looked up with findRequiredView but never cast, since the fragment has no field for it. A
    // layout missing btnClose still throws, and the description names onClickBtnBack.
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
   * Subclasses that override this must call through to it, or the fragment fields and listeners
   * bound here stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fragment can still be cleared after this.target is nulled just
    // below.
    MivoMyGigRatingFragment target = this.target;
    // A second call finds null and throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 42 view fields the constructor set on the fragment, so the fragment stops
    // referencing the view tree once its views are destroyed. Fragment code that reads these
    // fields afterward sees null.
    target.txtDiscussion = null;
    target.txtReviewTo = null;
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
    target.txtRatingText = null;
    target.btnRatingBar1 = null;
    target.btnRatingBar2 = null;
    target.btnRatingBar3 = null;
    target.btnRatingBar4 = null;
    target.btnRatingBar5 = null;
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

    // Each listener captured the fragment, so removing it breaks the link from view to fragment.
    // Each view reference is nulled right after, so this binding stops holding the views as well.
    txtReviewView.setOnClickListener(null);
    txtReviewView = null;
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
    // btnClose is the last of the 24 clickable views; after this the binding holds no references
    // and cannot be used to bind again.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
