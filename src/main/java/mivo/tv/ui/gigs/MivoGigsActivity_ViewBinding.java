/*
 * Connects a MivoGigsActivity to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's handler methods; unbind() reverses all of it. The one-argument constructor searches
 * from the window's decor view, so it must run after the activity's content view has been set.
 * Views that carry a listener are also kept in private fields here, because unbind() needs them to
 * detach the listener after the activity's own references are nulled. Each binding object allows a
 * single successful unbind().
 */
package mivo.tv.ui.gigs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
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
 * Holds the activity until unbind() clears it, so a null target marks a binding that has already
 * been released.
 */
public class MivoGigsActivity_ViewBinding implements Unbinder {
    private MivoGigsActivity target;

    /**
     * Views that have a click listener attached, kept so unbind() can remove it. The full, half
     * and empty variants of all five rating stars share one handler.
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
    private View txtRatingCountView;
    private View txtLoadDescriptionView;
    private View btnApplyView;
    private View btnCloseView;

    @UiThread
    public MivoGigsActivity_ViewBinding(MivoGigsActivity target) {
        // Uses the decor view as the search root, so an id anywhere in the window's hierarchy can
        // be found. If this runs before the content view is set, the ids are absent and the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MivoGigsActivity_ViewBinding(final MivoGigsActivity target, View source) {
        // Lookups run in declaration order and stop at the first failure. A missing id throws
        // IllegalStateException whose message includes the description string, and a view of the
        // wrong class throws from the cast. Either way, fields assigned before the failure stay
        // set on the activity.
        this.target = target;

        // Reused for each view that needs both a field and a listener, because the listener must
        // go on the same instance that was cast into the field.
        View view;
        target.txtGigTitle = Utils.findRequiredViewAsType(source, R.id.txt_gig_title, "field 'txtGigTitle'", TextView.class);
        target.txtGigPrice = Utils.findRequiredViewAsType(source, R.id.txt_gig_price, "field 'txtGigPrice'", TextView.class);
        target.txtTerm1 = Utils.findRequiredViewAsType(source, R.id.txt_term1, "field 'txtTerm1'", TextView.class);
        target.txtTerm2 = Utils.findRequiredViewAsType(source, R.id.txt_term2, "field 'txtTerm2'", TextView.class);
        target.txtTerm3 = Utils.findRequiredViewAsType(source, R.id.txt_term3, "field 'txtTerm3'", TextView.class);
        target.txtTerm4 = Utils.findRequiredViewAsType(source, R.id.txt_term4, "field 'txtTerm4'", TextView.class);
        target.imgGigPicture = Utils.findRequiredViewAsType(source, R.id.gig_picture_img, "field 'imgGigPicture'", ImageView.class);
        // Uses findRequiredView followed by castView, rather than findRequiredViewAsType, because
        // the uncast view is still needed to attach the listener and to save the reference.
        view = Utils.findRequiredView(source, R.id.rating1, "field 'rating1' and method 'onClickRating'");
        target.rating1 = Utils.castView(view, R.id.rating1, "field 'rating1'", ImageView.class);
        rating1View = view;
        // A DebouncingOnClickListener drops a click that arrives before the main thread has run
        // the re-enable step posted by an earlier click. The enabled flag is shared by all such
        // listeners, so a fast double tap on any bound view reaches its handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No argument is passed, so the activity cannot tell which star was tapped. Every
                // star and the rating count lead to the same call.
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
        // The half and empty star variants get the same handler as the full stars, so tapping a
        // star behaves the same whichever of its three images is showing.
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
        target.txtGigger = Utils.findRequiredViewAsType(source, R.id.txt_gigger, "field 'txtGigger'", TextView.class);
        // The rating count text is also clickable and forwards to onClickRating, like the stars.
        view = Utils.findRequiredView(source, R.id.txt_rating_count, "field 'txtRatingCount' and method 'onClickRating'");
        target.txtRatingCount = Utils.castView(view, R.id.txt_rating_count, "field 'txtRatingCount'", TextView.class);
        txtRatingCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRating();
            }
        });
        target.txtDetailGig = Utils.findRequiredViewAsType(source, R.id.txt_detail_gig, "field 'txtDetailGig'", TextView.class);
        // This is the only view that calls onClickLoadDescription. The two description text views
        // bound just below have no listener.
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
        target.txtTerm = Utils.findRequiredViewAsType(source, R.id.txt_term, "field 'txtTerm'", TextView.class);
        target.txtParticipantCount = Utils.findRequiredViewAsType(source, R.id.txt_participant_count, "field 'txtParticipantCount'", TextView.class);
        target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
        // The resource id here is camel case while the field is named inputChat, so renaming
        // either one must keep this pairing intact.
        target.inputChat = Utils.findRequiredViewAsType(source, R.id.inputChatChannel, "field 'inputChat'", EditText.class);
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loadingProgress, "field 'loadingProgress'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClickBtnApply'");
        target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
        btnApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnApply();
            }
        });
        target.descriptionCardView = Utils.findRequiredViewAsType(source, R.id.description_card_view, "field 'descriptionCardView'", CardView.class);
        target.termconditionCardView = Utils.findRequiredViewAsType(source, R.id.termcondition_card_view, "field 'termconditionCardView'", CardView.class);
        target.attacmentCardView = Utils.findRequiredViewAsType(source, R.id.attacment_card_view, "field 'attacmentCardView'", CardView.class);
        target.participantCardView = Utils.findRequiredViewAsType(source, R.id.participant_card_view, "field 'participantCardView'", CardView.class);
        target.approvedCardView = Utils.findRequiredViewAsType(source, R.id.approve_card_view, "field 'approvedCardView'", CardView.class);
        target.scrollViewGig = Utils.findRequiredViewAsType(source, R.id.scroll_view_gig, "field 'scrollViewGig'", ScrollView.class);
        target.gigsRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_approve, "field 'gigsRecyclerView'", RecyclerView.class);
        target.attachmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_attachment, "field 'attachmentRecyclerView'", RecyclerView.class);
        target.gigLevel = Utils.findRequiredViewAsType(source, R.id.gig_level, "field 'gigLevel'", TextView.class);
        target.gigMultiple = Utils.findRequiredViewAsType(source, R.id.gig_multiple, "field 'gigMultiple'", TextView.class);
        // Bound as a plain View with no type check, so any widget carrying this id is accepted.
        target.dividerView = Utils.findRequiredView(source, R.id.separate, "field 'dividerView'");
        target.ratingLayout = Utils.findRequiredViewAsType(source, R.id.rating_layout, "field 'ratingLayout'", LinearLayout.class);
        // btnClose is bound only for its listener and the activity gets no field for it, so
        // btnCloseView is the sole reference that unbind() can use to detach it.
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
        // Copies target into a local before clearing the field. A second call then sees null and
        // throws, instead of touching the fields of an activity that has already been released.
        MivoGigsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields means the activity no longer holds its views. Any activity code
        // that touches them after unbinding will read null.
        target.txtGigTitle = null;
        target.txtGigPrice = null;
        target.txtTerm1 = null;
        target.txtTerm2 = null;
        target.txtTerm3 = null;
        target.txtTerm4 = null;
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
        target.txtRatingCount = null;
        target.txtDetailGig = null;
        target.txtLoadDescription = null;
        target.txtDescriptionLong = null;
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
        target.approvedCardView = null;
        target.scrollViewGig = null;
        target.gigsRecyclerView = null;
        target.attachmentRecyclerView = null;
        target.gigLevel = null;
        target.gigMultiple = null;
        target.dividerView = null;
        target.ratingLayout = null;

        // Each anonymous listener captures the final target parameter, so a listener left attached
        // would keep the activity reachable for as long as its view lives.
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
        // Every view saved in the constructor is released here. A view that gains a listener there
        // must also be added to this list, or its listener and the activity it captures stay
        // attached.
        txtRatingCountView.setOnClickListener(null);
        txtRatingCountView = null;
        txtLoadDescriptionView.setOnClickListener(null);
        txtLoadDescriptionView = null;
        btnApplyView.setOnClickListener(null);
        btnApplyView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
    }
}
