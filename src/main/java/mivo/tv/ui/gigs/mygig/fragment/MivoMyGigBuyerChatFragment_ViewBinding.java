/*
 * Connects a MivoMyGigBuyerChatFragment to the views of an inflated layout and routes their clicks
 * back to the fragment. The constructor looks up each required view by resource ID, stores it in
 * the matching fragment field, and attaches click listeners that call fragment methods. Views with
 * listeners are also kept in private fields here, so that unbind() can later detach those
 * listeners and drop every reference. The constructor must run once on the UI thread before the
 * fragment touches its view fields. unbind() must run at most once, after which the fragment's
 * fields are null again.
 */
package mivo.tv.ui.gigs.mygig.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * Serves as the Unbinder the fragment holds after binding; its two members are the constructor,
 * which wires everything, and unbind(), which undoes it.
 */
public class MivoMyGigBuyerChatFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind() clears it, and unbind() checks it to detect a
   * second call.
   */
  private MivoMyGigBuyerChatFragment target;

  /**
   * Each view field below holds a view that got a click listener, kept only so unbind() can call
   * setOnClickListener(null) on it; views bound without a listener need no field here.
   */
  private View view2132018129;

  private View view2132017522;

  private View view2132018748;

  private View view2132017598;

  private View view2132018131;

  private View view2132018711;

  private View view2132018133;

  private View view2132018136;

  private View view2132018139;

  private View view2132018142;

  private View view2132018145;

  private View view2132018134;

  private View view2132018137;

  private View view2132018140;

  private View view2132018143;

  private View view2132018146;

  private View view2132018135;

  private View view2132018138;

  private View view2132018141;

  private View view2132018144;

  private View view2132018147;

  private View view2132017580;

  /**
   * Binds in a fixed order against source, which should be the inflated root. Every lookup is
   * required, so the first missing ID stops binding with an exception, leaving earlier fields of
   * the fragment already set.
   */
  @UiThread
  public MivoMyGigBuyerChatFragment_ViewBinding(final MivoMyGigBuyerChatFragment target,
      View source) {
    this.target = target;

    // The local view variable is reused for each view that needs both a field cast and a listener,
    // so each reuse must store it into its own viewNNN field before the next lookup.
    View view;
    // Used for views that get a field but no listener; it finds the view and casts it in one step,
    // failing if the view is absent or of another type.
    target.txtDiscussion = Utils.findRequiredViewAsType(source, R.id.txt_discussion, "field 'txtDiscussion'", TextView.class);
    target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
    // The description string names both the field and the method, so a missing view reports every
    // binding it would have served.
    view = Utils.findRequiredView(source, R.id.gig_picture_img, "field 'imgGigPicture' and method 'onClickPartner'");
    target.imgGigPicture = Utils.castView(view, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
    view2132018129 = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onClickPartner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // The chat input is both an EditText field and a click target, so a tap on it reaches
    // onClickChat as well as focusing the field.
    view = Utils.findRequiredView(source, R.id.inputChatChannel, "field 'inputChat' and method 'onClickChat'");
    target.inputChat = Utils.castView(view, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
    view2132017522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChat();
      }
    });
    // A click on addDiscussionLayout itself calls onClickOutsideDiscussionEntryLayout; whether a
    // tap on one of its children reaches this listener depends on how those children handle
    // clicks.
    view = Utils.findRequiredView(source, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout' and method 'onClickOutsideDiscussionEntryLayout'");
    target.addDiscussionLayout = Utils.castView(view, R.id.addDiscussionFileLayout, "field 'addDiscussionLayout'", RelativeLayout.class);
    view2132018748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOutsideDiscussionEntryLayout();
      }
    });
    // inputPromoCode is bound as a field only, with no click handler.
    target.inputPromoCode = Utils.findRequiredViewAsType(source, R.id.inputPromoCode, "field 'inputPromoCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSendDiscussion, "field 'btnSendDiscussion' and method 'onClickbtnSendDiscussion'");
    target.btnSendDiscussion = Utils.castView(view, R.id.btnSendDiscussion, "field 'btnSendDiscussion'", ImageButton.class);
    view2132017598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnSendDiscussion();
      }
    });
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
    target.layoutCameo = Utils.findRequiredViewAsType(source, R.id.layout_cameo, "field 'layoutCameo'", LinearLayout.class);
    // txtGigger shares onClickPartner with imgGigPicture, so both the picture and this text open
    // the same action, each with its own listener instance.
    view = Utils.findRequiredView(source, R.id.txt_gigger, "field 'txtGigger' and method 'onClickPartner'");
    target.txtGigger = Utils.castView(view, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
    view2132018131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPartner();
      }
    });
    // txtReview is the first of sixteen views wired to onClickRating: this text plus fifteen
    // rating images.
    view = Utils.findRequiredView(source, R.id.txt_review, "field 'txtReview' and method 'onClickRating'");
    target.txtReview = Utils.castView(view, R.id.txt_review, "field 'txtReview'", TextView.class);
    view2132018711 = view;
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
    // rating1 through rating5 are bound the same way, each to onClickRating, so the handler cannot
    // tell which image was tapped because every listener ignores the clicked view p0.
    view = Utils.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClickRating'");
    target.rating1 = Utils.castView(view, R.id.rating1, "field 'rating1'", ImageView.class);
    view2132018133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2, "field 'rating2' and method 'onClickRating'");
    target.rating2 = Utils.castView(view, R.id.rating2, "field 'rating2'", ImageView.class);
    view2132018136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3, "field 'rating3' and method 'onClickRating'");
    target.rating3 = Utils.castView(view, R.id.rating3, "field 'rating3'", ImageView.class);
    view2132018139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4, "field 'rating4' and method 'onClickRating'");
    target.rating4 = Utils.castView(view, R.id.rating4, "field 'rating4'", ImageView.class);
    view2132018142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5, "field 'rating5' and method 'onClickRating'");
    target.rating5 = Utils.castView(view, R.id.rating5, "field 'rating5'", ImageView.class);
    view2132018145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The half images rating1Half through rating5Half repeat the same pattern and call the same
    // onClickRating.
    view = Utils.findRequiredView(source, R.id.rating1_half, "field 'rating1Half' and method 'onClickRating'");
    target.rating1Half = Utils.castView(view, R.id.rating1_half, "field 'rating1Half'", ImageView.class);
    view2132018134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_half, "field 'rating2Half' and method 'onClickRating'");
    target.rating2Half = Utils.castView(view, R.id.rating2_half, "field 'rating2Half'", ImageView.class);
    view2132018137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_half, "field 'rating3Half' and method 'onClickRating'");
    target.rating3Half = Utils.castView(view, R.id.rating3_half, "field 'rating3Half'", ImageView.class);
    view2132018140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_half, "field 'rating4Half' and method 'onClickRating'");
    target.rating4Half = Utils.castView(view, R.id.rating4_half, "field 'rating4Half'", ImageView.class);
    view2132018143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_half, "field 'rating5Half' and method 'onClickRating'");
    target.rating5Half = Utils.castView(view, R.id.rating5_half, "field 'rating5Half'", ImageView.class);
    view2132018146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The empty images rating1Empty through rating5Empty finish the fifteen rating images, again
    // all sharing onClickRating.
    view = Utils.findRequiredView(source, R.id.rating1_empty, "field 'rating1Empty' and method 'onClickRating'");
    target.rating1Empty = Utils.castView(view, R.id.rating1_empty, "field 'rating1Empty'", ImageView.class);
    view2132018135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating2_empty, "field 'rating2Empty' and method 'onClickRating'");
    target.rating2Empty = Utils.castView(view, R.id.rating2_empty, "field 'rating2Empty'", ImageView.class);
    view2132018138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating3_empty, "field 'rating3Empty' and method 'onClickRating'");
    target.rating3Empty = Utils.castView(view, R.id.rating3_empty, "field 'rating3Empty'", ImageView.class);
    view2132018141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating4_empty, "field 'rating4Empty' and method 'onClickRating'");
    target.rating4Empty = Utils.castView(view, R.id.rating4_empty, "field 'rating4Empty'", ImageView.class);
    view2132018144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.rating5_empty, "field 'rating5Empty' and method 'onClickRating'");
    target.rating5Empty = Utils.castView(view, R.id.rating5_empty, "field 'rating5Empty'", ImageView.class);
    view2132018147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRating();
      }
    });
    // The remaining fields from here through bottomLayout are looked up and cast only, with no
    // listeners, so unbind() just nulls them.
    target.layoutRating = Utils.findRequiredViewAsType(source, R.id.layout_rating, "field 'layoutRating'", LinearLayout.class);
    target.txtLoadDescription = Utils.findRequiredViewAsType(source, R.id.txt_load_description, "field 'txtLoadDescription'", TextView.class);
    target.txtDescriptionLong = Utils.findRequiredViewAsType(source, R.id.txt_description_long, "field 'txtDescriptionLong'", TextView.class);
    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txt_description, "field 'txtDescription'", TextView.class);
    target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
    target.txtTitleDialog = Utils.findRequiredViewAsType(source, R.id.txtTitleDialog, "field 'txtTitleDialog'", TextView.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    // btnClose gets a listener but no fragment field, so its description names only the method and
    // it is reachable later only through view2132017580.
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
    MivoMyGigBuyerChatFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even if a later step threw, a repeated call
    // would still be refused.
    this.target = null;

    // Clears the same fields the constructor set, in the same order, so that the fragment holds no
    // views after its layout is gone.
    target.txtDiscussion = null;
    target.txtGigTitle = null;
    target.imgGigPicture = null;
    target.inputChat = null;
    target.addDiscussionLayout = null;
    target.inputPromoCode = null;
    target.btnSendDiscussion = null;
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
    target.scrollViewGig = null;
    target.txtTitleDialog = null;
    target.listChat = null;
    target.bottomLayout = null;

    // Detaching listeners drops each anonymous listener, which holds the fragment as target, from
    // a view that may outlive this binding. Each view field is then nulled.
    view2132018129.setOnClickListener(null);
    view2132018129 = null;
    view2132017522.setOnClickListener(null);
    view2132017522 = null;
    view2132018748.setOnClickListener(null);
    view2132018748 = null;
    view2132017598.setOnClickListener(null);
    view2132017598 = null;
    view2132018131.setOnClickListener(null);
    view2132018131 = null;
    view2132018711.setOnClickListener(null);
    view2132018711 = null;
    view2132018133.setOnClickListener(null);
    view2132018133 = null;
    view2132018136.setOnClickListener(null);
    view2132018136 = null;
    view2132018139.setOnClickListener(null);
    view2132018139 = null;
    view2132018142.setOnClickListener(null);
    view2132018142 = null;
    view2132018145.setOnClickListener(null);
    view2132018145 = null;
    view2132018134.setOnClickListener(null);
    view2132018134 = null;
    view2132018137.setOnClickListener(null);
    view2132018137 = null;
    view2132018140.setOnClickListener(null);
    view2132018140 = null;
    view2132018143.setOnClickListener(null);
    view2132018143 = null;
    view2132018146.setOnClickListener(null);
    view2132018146 = null;
    view2132018135.setOnClickListener(null);
    view2132018135 = null;
    view2132018138.setOnClickListener(null);
    view2132018138 = null;
    view2132018141.setOnClickListener(null);
    view2132018141 = null;
    view2132018144.setOnClickListener(null);
    view2132018144 = null;
    view2132018147.setOnClickListener(null);
    view2132018147 = null;
    // btnClose's listener is removed here, even though the fragment never held this view in a
    // field.
    view2132017580.setOnClickListener(null);
    view2132017580 = null;
  }
}
