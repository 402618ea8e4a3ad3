/*
 * Wires the views of an inflated gig detail layout into the fields of MivoGigBuyerDetailFragment
 * and attaches click handlers that forward to four fragment methods: onClickPartner,
 * onClickRating, onClickLoadDescription and onClickBtnBack. The constructor runs on the UI thread
 * for one view tree and looks up every id as required, so a missing or wrongly typed view throws
 * at once instead of leaving a null field. Views that get a listener are also kept in this
 * object's own fields, because unbind must reach them after the fragment's fields are cleared.
 * unbind is the single teardown step and may be called only once.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;

import mivo.tv.R;

public class MivoGigBuyerDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it is set in the constructor and nulled by unbind, which
   * uses that null to detect a repeated call.
   */
  private MivoGigBuyerDetailFragment target;

  /**
   * Each of these fields holds a view that received a click listener, including layout_rating and
   * btnClose, which have no fragment field; unbind walks them to detach the listeners.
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
  private View layoutRatingView;
  private View btnCloseView;

  /**
   * Every lookup searches source, the root of the fragment's inflated layout, so the ids must
   * belong to that layout; the string argument only names the field or method in the error thrown
   * when a view is absent or of another type.
   */
  @UiThread
  public MivoGigBuyerDetailFragment_ViewBinding(final MivoGigBuyerDetailFragment target,
      View source) {
    // Fragment fields are filled one by one after this, so a lookup that throws part way leaves
    // the earlier fields set and the later ones untouched.
    this.target = target;

    // Reused for each view that needs both a field and a listener, and copied to a dedicated field
    // before the next lookup overwrites it.
    View view;
    // Title, prices and three term texts are display-only fields; a view of another type at any of
    // these ids throws IllegalStateException naming the field.
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    target.txtGigPrice = Utils.findRequiredViewAsType(source, R.id.txt_gig_price, "field 'txtGigPrice'", TextView.class);
    target.txtGigPriceTotal = Utils.findRequiredViewAsType(source, R.id.txt_gig_price_total, "field 'txtGigPriceTotal'", TextView.class);
    target.txtTerm1 = Utils.findRequiredViewAsType(source, R.id.txt_term1, "field 'txtTerm1'", TextView.class);
    target.txtTerm2 = Utils.findRequiredViewAsType(source, R.id.txt_term2, "field 'txtTerm2'", TextView.class);
    target.txtTerm3 = Utils.findRequiredViewAsType(source, R.id.txt_term3, "field 'txtTerm3'", TextView.class);
    // Two-step lookup: findRequiredView fetches the plain View so a listener can be attached, then
    // castView checks that it is an ImageView before storing it in the field; the picture and
    // txtGigger both route to onClickPartner.
    view = Utils.findRequiredView(source, R.id.gig_picture_img, "field 'imgGigPicture' and method 'onClickPartner'");
    target.imgGigPicture = Utils.castView(view, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    gigPictureImgView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable task posted by the previous click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // Fifteen star images follow, full, half and empty for positions one to five, and each calls
    // the same onClickRating with no argument, so the handler receives no hint of which star was
    // tapped.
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
    // Half-star images forward to onClickRating exactly like the full stars and pass no value of
    // their own.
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
    // Empty-star images get the same handler, so a tap on any star image in any of the three
    // variants reaches onClickRating.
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
    // The gigger name text shares onClickPartner with the gig picture, giving two entry points to
    // the same fragment method.
    view = Utils.findRequiredView(source, R.id.txt_gigger, "field 'txtGigger' and method 'onClickPartner'");
    target.txtGigger = Utils.castView(view, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    txtGiggerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // The review text is another trigger for onClickRating, alongside the star images and the
    // layout_rating container bound near the end.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    txtReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // From here on, plain lookups bind fields without listeners; findRequiredViewAsType finds the
    // view and checks its class in one call.
    target.layoutPerformance = Utils.findRequiredViewAsType(source, R.id.layout_performance, "field 'layoutPerformance'", LinearLayout.class);
    target.txtClick = Utils.findRequiredViewAsType(source, R.id.txt_click, "field 'txtClick'", TextView.class);
    target.txtView = Utils.findRequiredViewAsType(source, R.id.txt_view, "field 'txtView'", TextView.class);
    target.txtPurchase = Utils.findRequiredViewAsType(source, R.id.txt_purchase, "field 'txtPurchase'", TextView.class);
    target.txtDetailGig = Utils.findRequiredViewAsType(source, R.id.txt_detail_gig, "field 'txtDetailGig'", TextView.class);
    // txtLoadDescription is the only view bound to onClickLoadDescription; removing its id from
    // the layout makes this constructor throw.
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
    // listChat and the other RecyclerViews are only located here; this class sets no adapters or
    // layout managers on them.
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    target.inputChat = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    // loadingProgress is typed as a RelativeLayout rather than a ProgressBar, so the view at that
    // id must be a RelativeLayout or a subclass of it, or the cast check throws.
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    target.descriptionCardView = Utils.findRequiredViewAsType(source, R.id.description_card_view, "field 'descriptionCardView'", CardView.class);
    target.termconditionCardView = Utils.findRequiredViewAsType(source, R.id.termcondition_card_view, "field 'termconditionCardView'", CardView.class);
    target.attacmentCardView = Utils.findRequiredViewAsType(source, R.id.attacment_card_view, "field 'attacmentCardView'", CardView.class);
    target.participantCardView = Utils.findRequiredViewAsType(source, R.id.participant_card_view, "field 'participantCardView'", CardView.class);
    target.discussionCardView = Utils.findRequiredViewAsType(source, R.id.discussion_card_view, "field 'discussionCardView'", CardView.class);
    target.approveCardView = Utils.findRequiredViewAsType(source, R.id.approve_card_view, "field 'approveCardView'", CardView.class);
    target.performanceCardView = Utils.findRequiredViewAsType(source, R.id.performance_card_view, "field 'performanceCardView'", CardView.class);
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    // Some fields and ids carry different names, such as gigsRecyclerView on list_approve and
    // flexboxParticipant on flexbox, so match by id, not by field name, when editing the layout.
    target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_approve, "field 'gigsRecyclerView'", RecyclerView.class);
    target.attachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_attachment, "field 'attachmentRecyclerView'", RecyclerView.class);
    target.participantRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_participant, "field 'participantRecyclerView'", RecyclerView.class);
    target.flexboxTermCondition = Utils.findRequiredViewAsType(source, R.id.flexbox_term_condintion, "field 'flexboxTermCondition'", FlexboxLayout.class);
    target.flexboxParticipant = Utils.findRequiredViewAsType(source, R.id.flexbox, "field 'flexboxParticipant'", FlexboxLayout.class);
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    target.txtCameoType = Utils.findRequiredViewAsType(source, R.id.txt_cameo_type, "field 'txtCameoType'", TextView.class);
    target.warningListGig = Utils.findRequiredViewAsType(source, R.id.warningListGig, "field 'warningListGig'", TextView.class);
    // progressBarSubmissionList and horizontalProgressBar must be ProgressBar views, while
    // loadingProgressDownload, like loadingProgress, is a RelativeLayout.
    target.progressBarSubmissionList = Utils.findRequiredViewAsType(source, R.id.progressBarSubmissionList, "field 'progressBarSubmissionList'", ProgressBar.class);
    target.loadingProgressDownload = Utils.findRequiredViewAsType(source, R.id.loadingProgressDownload, "field 'loadingProgressDownload'", RelativeLayout.class);
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.horizontal_progress_bar, "field 'horizontalProgressBar'", ProgressBar.class);
    target.textPrecentage = Utils.findRequiredViewAsType(source, R.id.textPrecentage, "field 'textPrecentage'", TextView.class);
    // layout_rating and btnClose are bound for their click only; no fragment field holds them, so
    // this object's fields are the only references used later to detach their listeners.
    view = Utils.findRequiredView(source, R.id.layout_rating, "method 'onClickRating'");
    layoutRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // btnClose forwards to onClickBtnBack; whatever that click does is decided entirely in the
    // fragment.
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
   * Teardown mirrors the constructor: the fragment's fields are nulled first, then each stored
   * view loses its listener, since each anonymous listener captures the fragment and would
   * otherwise keep it reachable from a view that outlives it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MivoGigBuyerDetailFragment target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so fragment code that touches these views
    // after unbind sees null.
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
    target.layoutPerformance = null;
    target.txtClick = null;
    target.txtView = null;
    target.txtPurchase = null;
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
    target.performanceCardView = null;
    target.scrollViewGig = null;
    target.gigsRecyclerView = null;
    target.attachmentRecyclerView = null;
    target.participantRecyclerView = null;
    target.flexboxTermCondition = null;
    target.flexboxParticipant = null;
    target.layoutCameo = null;
    target.txtCameoType = null;
    target.warningListGig = null;
    target.progressBarSubmissionList = null;
    target.loadingProgressDownload = null;
    target.horizontalProgressBar = null;
    target.textPrecentage = null;

    // Listener removal relies on each stored view being non-null, which holds because the
    // constructor assigned all of them before returning; each stored field is then dropped as
    // well.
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
    layoutRatingView.setOnClickListener(null);
    layoutRatingView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
