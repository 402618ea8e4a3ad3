/*
 * Connects a rating fragment's fields and click handlers to the views of an already inflated
 * layout, using the Butter Knife binding library. The constructor looks up each view by resource
 * id in the given root view, casts it, and stores it in a field of the fragment. Clickable views
 * get debounced listeners that call the fragment's handler methods. Those clickable views are also
 * kept here so that unbind() can later detach every listener and clear every fragment field. The
 * constructor must run once with a fully inflated layout, and unbind() must run at most once
 * afterwards.
 */
package mivo.tv.ui.gigs.mygig.fragment;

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
 * Holds the binding state between construction and unbind(): the fragment being bound plus one
 * reference for each view that has a click listener.
 */
public class MivoMyGigRatingBuyerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. It stays non-null from construction until unbind(), which
   * sets it to null and so uses it as the "already unbound" marker.
   */
  private MivoMyGigRatingBuyerFragment target;

  /**
   * The view fields below are not read by the fragment. They exist only so unbind() can reach each
   * clickable view again to remove its listener.
   */
  private View txtReviewView;

  /**
   * Backing views for the five rating-bar buttons. Unlike the star images, each of these has its
   * own handler.
   */
  private View ratingBar1View;

  private View ratingBar2View;

  private View ratingBar3View;

  private View ratingBar4View;

  private View ratingBar5View;

  /**
   * Star images for positions 1 to 5, in three variants: full (here), half and empty. The fragment
   * decides which variant is visible. Every variant forwards to the same handler.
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
   * This is the only reference to the close button. The fragment gets no field for it, only a
   * click handler.
   */
  private View btnCloseView;

  /**
   * Runs on the UI thread because it touches views. Any id that is absent from the source layout,
   * or that resolves to a view of the wrong class, makes the lookup throw. Binding therefore fails
   * fast instead of leaving a null field. The quoted description strings only name the field or
   * method in that error message.
   */
  @UiThread
  public MivoMyGigRatingBuyerFragment_ViewBinding(final MivoMyGigRatingBuyerFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // need a field but no listener.
    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.txtReviewTo = Utils.findRequiredViewAsType(source, R.id.txt_review_to, "field 'txtReviewTo'", TextView.class);
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    target.imgGigPicture = Utils.findRequiredViewAsType(source, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    target.inputChat = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    target.txtGigger = Utils.findRequiredViewAsType(source, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    // Clickable views are found and cast in two separate steps because the raw view is needed
    // afterwards to attach the listener and to remember it for unbind().
    View view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    // Stored so unbind() can clear this listener. The local variable is reused for every later
    // clickable view, so it cannot serve that purpose.
    txtReviewView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap runs the handler once. The anonymous class captures the final
    // target parameter, which keeps the fragment reachable from this view until the listener is
    // removed.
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
    target.txtRatingText = Utils.findRequiredViewAsType(source, R.id.txt_rating_text, "field 'txtRatingText'", TextView.class);
    // Each rating-bar button maps to its own method. For example, tapping the view with id
    // ratingbar3 calls onClickRating3, so the chosen score is carried by which method runs, not by
    // an argument.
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
    // All fifteen star images (full, half and empty at positions 1 to 5), plus txtReview, call the
    // same no-argument onClickRating. That handler therefore cannot tell which star was tapped; it
    // only learns that the rating area was touched.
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
    // Half-star variants follow the same pattern as the full stars: field, remembered view, shared
    // onClickRating listener.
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
    // Empty-star variants also forward to onClickRating, so tapping an unfilled star still reaches
    // the handler.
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
    // layoutRating is bound without a listener. Taps on it reach no handler from this binding.
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    // The load-description text is clickable and calls onClickLoadDescription. The two description
    // text views bound next are plain fields.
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
    // Send goes through the same debounce, so a quick second tap on the button does not call
    // onSendRating twice.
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
    // The description string names only the method because no fragment field is bound here.
    // castView is skipped because the view is used only as a listener host, so any View subclass
    // with this id is accepted.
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
    MivoMyGigRatingBuyerFragment target = this.target;
    // A second call finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated call still reports
    // that the bindings are already cleared.
    this.target = null;

    // After this block every bound field on the fragment reads null. Fragment code that runs after
    // unbind() must check for null before touching these views.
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

    // Setting the listener to null drops the anonymous listener and, with it, the captured
    // fragment. The view fields are nulled so this binding object also stops holding the views.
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
    // The close button is cleared like the others even though the fragment has no field for it,
    // because its listener still captured the fragment.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
