/*
 * Shows a list of gig submissions in a RecyclerView and lays out each row according to one
 * approval status string fixed at construction. The constructor fills the backing list through
 * addAll, which appends each batch and recomputes the load-more flags from the list size.
 * onBindViewHolder reads rows through getPrivateItem and picks which layouts, labels and counts
 * are visible from that status. ViewHolderGig sends every tap to the single OnGigClickList as an
 * adapter position, so setOnGigClickList must be called before rows can be tapped.
 */
package mivo.tv.ui.gigs.mygig.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.util.common.MivoConstant;

public class MivoParticipantGigAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_GIGS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Page size used only by determineShouldShowLoadMore: a list whose size is a whole multiple of
     * this is taken to mean another page may exist.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Formats approval timestamps in onBindViewHolder. The pattern has two spaces between the date
     * and the time.
     */
    private SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy  HH:mm");

    /**
     * Recomputed by determineShouldShowLoadMore after every addAll and in the constructor, and
     * left unchanged by clear.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set to true by addAll when it receives a null or empty batch. Only the constructor sets it
     * back to false, and clear does not reset it.
     */
    public boolean isAtEndOfPage = false;

    private List<MivoSubmission> submissions;
    private Activity mActivity;
    /**
     * Compared case-insensitively against the MivoConstant submission states in onBindViewHolder.
     * It is fixed for the adapter's lifetime, so every row uses the same layout rules.
     */
    private String approvalStatus;

    private OnGigClickList onGigClickList;

    public MivoParticipantGigAdapter(Activity activity, List<MivoSubmission> submissionList, String status) {
        mActivity = activity;
        submissions = new ArrayList<>();
        // addAll is called before isAtEndOfPage is reset. For an empty non-null list, addAll sets
        // the end flag, the next line clears it again, and 0 % 20 == 0 then leaves
        // shouldShowLoadMore true.
        if (submissionList != null)
            addAll(submissionList);

        approvalStatus = status;
        isAtEndOfPage = false;
        // Needed because the end flag was reset after addAll had already computed the load-more
        // value.
        determineShouldShowLoadMore();
    }

    /**
     * Once the end flag is set, the answer is always false. Otherwise it follows the page-size
     * rule: 40 items gives 40 % 20 == 0, so true; 35 items gives 15, so false; an empty list also
     * gives true.
     */
    private void determineShouldShowLoadMore()
    {
        if(isAtEndOfPage)
        {
            shouldShowLoadMore = false;
        }
        else
        {
            // a full page suggests more items may follow
            shouldShowLoadMore = (submissions.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0);
        }
    }

    /**
     * Returns null for positions at or past the end, so callers must handle a missing row. A
     * negative position is not guarded and reaches List.get.
     */
    public MivoSubmission getPrivateItem(int position) {
        return position < submissions.size() ? submissions.get(position) : null;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants, even though the method is
        // marked @NonNull.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case VIEW_TYPE_GIGS:
                holder =  new ViewHolderGig(LayoutInflater.from(mActivity).inflate(R.layout.participant_list_item, parent, false));
                break;
            case VIEW_TYPE_LOADING:
                holder = new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_GIGS:
                // The nested null checks below all test the same item, so a null item simply
                // leaves the recycled row's views as they were.
                MivoSubmission item = getPrivateItem(position);
                ViewHolderGig videoViewHolder = (ViewHolderGig) holder;


                if (item != null ) {

                    if(item != null) {
                        if(item != null) {
                            videoViewHolder.partnerName.setText(item.getApplier().getName());
                            videoViewHolder.itemViewer.setText(item.getApplier().getFollowerCount()+"");
                            videoViewHolder.gigTitle.setText(item.getApplier().getName());

                           // getApprovedAt is treated as seconds and multiplied by 1000L into the
                           // milliseconds SimpleDateFormat expects. For example, 60 becomes 60000
                           // ms, one minute after the epoch. The long literal keeps the
                           // multiplication in long arithmetic. Only the label prefix differs
                           // between the approved status and every other status.
                           if(approvalStatus.equalsIgnoreCase(MivoConstant.approve_submission)) {
                               videoViewHolder.gigTerm.setText(mActivity.getResources().getString(R.string.gig_approved_at) + " " + format.format(item.getApprovedAt() * 1000L));
                           }else {
                               videoViewHolder.gigTerm.setText(mActivity.getResources().getString(R.string.gig_automatic) + " " + format.format(item.getApprovedAt() * 1000L));
                           }

                           // The review button shows only while the buyer has not reviewed the
                           // submission.
                           if(item.isBuyyerReviewed()) {
                               videoViewHolder.reviewBtn.setVisibility(View.GONE);
                           } else {
                               videoViewHolder.reviewBtn.setVisibility(View.VISIBLE);
                           }

                           // Pending and approved rows show the button area: pending shows the
                           // action layout and approved shows the approve layout. Every other
                           // status shows only the layout without buttons.
                           if(approvalStatus.equalsIgnoreCase(MivoConstant.pending_submission)||approvalStatus.equalsIgnoreCase(MivoConstant.approve_submission)){
                               videoViewHolder.layoutWithButton.setVisibility(View.VISIBLE);
                               videoViewHolder.layoutWithoutButton.setVisibility(View.GONE);

                                if(approvalStatus.equalsIgnoreCase(MivoConstant.pending_submission)) {
                                    videoViewHolder.layoutAction.setVisibility(View.VISIBLE);
                                    videoViewHolder.layoutApprove.setVisibility(View.GONE);
                                }else if(approvalStatus.equalsIgnoreCase(MivoConstant.approve_submission)) {
                                    videoViewHolder.layoutAction.setVisibility(View.GONE);
                                    videoViewHolder.layoutApprove.setVisibility(View.VISIBLE);
                                }
                           } else {
                               videoViewHolder.layoutWithButton.setVisibility(View.GONE);
                               videoViewHolder.layoutWithoutButton.setVisibility(View.VISIBLE);
                           }

                            // The thumbnail is loaded only when both the watchable and its URL are
                            // present. The placeholder drawable shows while Glide loads.
                            if(item.getWatchable() != null && item.getWatchable().getThumbnailUrl() != null){
                                Glide.with(MivoApplication.getContext()).load(item.getWatchable().getThumbnailUrl()).apply(new RequestOptions().placeholder(R.drawable.img_placeholder)).into(videoViewHolder.imgView);
                            }

                            // The visibility calls in this block end with the performance layout
                            // visible. The check after it then hides the layout for any status
                            // other than approved, so counts appear only on approved rows.
                            videoViewHolder.layoutPerformance.setVisibility(View.GONE);
                            videoViewHolder.txtClick.setText(mActivity.getResources().getString(R.string.campaign_click) + " " + item.getClickCount());
                            videoViewHolder.layoutPerformance.setVisibility(View.VISIBLE);
                            videoViewHolder.txtView.setText(mActivity.getResources().getString(R.string.campaign_view) + " " + item.getViewCount());
                            videoViewHolder.layoutPerformance.setVisibility(View.VISIBLE);
                            videoViewHolder.txtPurchase.setText(mActivity.getResources().getString(R.string.campaign_purchase) + " " + item.getPurchaseCount());
                            videoViewHolder.layoutPerformance.setVisibility(View.VISIBLE);

                           // This must run after the block above, which always leaves the layout
                           // visible.
                           if(!approvalStatus.equalsIgnoreCase(MivoConstant.approve_submission))
                                videoViewHolder.layoutPerformance.setVisibility(View.GONE);

                        }
                    }

                }
                break;

            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the row position as the stable id, so the id of a submission changes whenever rows
        // before it are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return submissions.size();
    }

    /**
     * Linear search for the first row whose gigId equals the argument's gigId by ==. It returns -1
     * for a null argument or when nothing matches. If two submissions share a gigId, only the
     * first index is returned.
     */
    public int index(MivoSubmission submission){
        if(submission != null) {
            for (int i = 0;i<submissions.size();i++){
                if(submission.getGigId() == submissions.get(i).getGigId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Empties the list and redraws. It leaves isAtEndOfPage and shouldShowLoadMore as they were.
     */
    public void clear(){
        submissions.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty batch marks the end of paging, which forces shouldShowLoadMore to false.
     * Otherwise the items are appended in order, without checking for duplicates. Both paths
     * refresh the whole list with notifyDataSetChanged.
     */
    public void addAll(List<MivoSubmission> gigArray){
        if(gigArray == null || gigArray.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            return;
        }
        for(int i=0; i<gigArray.size(); i++){
            MivoSubmission gig = gigArray.get(i);
            submissions.add(gig);
        }
        determineShouldShowLoadMore();
        notifyDataSetChanged();
    }

    /**
     * Holder for the loading row. Binding only makes its progress bar visible.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Holds the row's views and wires each clickable one to the matching OnGigClickList callback
     * with this holder's current adapter position.
     */
    public class ViewHolderGig extends RecyclerView.ViewHolder {
        TextView partnerName;
        TextView itemViewer;
        CardView cardView;
        TextView gigTitle;
        TextView gigTerm;
        ImageView imgView;
        TextView approveBtn;
        TextView rejectBtn;
        TextView revisionBtn;
        TextView reviewBtn;
        TextView downloadBtn;
        LinearLayout layoutWithoutButton;
        RelativeLayout layoutWithButton;
        LinearLayout layoutAction;
        LinearLayout layoutApprove;
        TextView txtClick;
        TextView txtView;
        TextView txtPurchase;
        LinearLayout layoutPerformance;

        public ViewHolderGig(View convertView) {
            super(convertView);
            partnerName = (TextView) convertView.findViewById(R.id.partner_name);
            itemViewer = (TextView) convertView.findViewById(R.id.item_viewer);
            cardView = (CardView) convertView.findViewById(R.id.card_view_main);
            gigTitle = (TextView) convertView.findViewById(R.id.title_gig_main);
            gigTerm = (TextView) convertView.findViewById(R.id.gig_term_condition_main);
            imgView = (ImageView) convertView.findViewById(R.id.img_gigger_main);
            approveBtn = (TextView) convertView.findViewById(R.id.btn_approve);
            rejectBtn = (TextView) convertView.findViewById(R.id.btn_reject);
            revisionBtn = (TextView) convertView.findViewById(R.id.btn_revision);
            reviewBtn = (TextView) convertView.findViewById(R.id.btn_review);
            downloadBtn = (TextView) convertView.findViewById(R.id.btn_download);
            layoutWithoutButton = (LinearLayout) convertView.findViewById(R.id.layout_without_button);
            layoutWithButton = (RelativeLayout) convertView.findViewById(R.id.layout_with_button);
            layoutAction = (LinearLayout) convertView.findViewById(R.id.layout_action);
            layoutApprove = (LinearLayout) convertView.findViewById(R.id.layout_approve);
            txtClick = (TextView) convertView.findViewById(R.id.txt_click);
            txtView = (TextView) convertView.findViewById(R.id.txt_view);
            txtPurchase = (TextView) convertView.findViewById(R.id.txt_purchase);
            layoutPerformance = (LinearLayout) convertView.findViewById(R.id.layout_performance);

            // A NoClassDefFoundError or RuntimeException while attaching listeners is only logged
            // to Crashlytics. Any listener attached before the failure stays attached, and the
            // holder is still built. Exceptions thrown later inside the onClick bodies are not
            // covered by this try.
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder
                        // has no current adapter position, and that value is passed on to the
                        // callback unchanged. Callers should check it before indexing the list.
                        onGigClickList.onClickParticipantList(getAdapterPosition());
                    }
                });

                gigTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickParticipantList(getAdapterPosition());
                    }
                });

                gigTerm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickParticipantList(getAdapterPosition());
                    }
                });

                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps on the thumbnail use their own callback, separate from the card,
                        // title and term taps.
                        onGigClickList.onClickThumbnail(getAdapterPosition());
                    }
                });

                approveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickApproved(getAdapterPosition());
                    }
                });

                rejectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickRejected(getAdapterPosition());
                    }
                });

                revisionBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickRevision(getAdapterPosition());
                    }
                });

                downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickDownload(getAdapterPosition());
                    }
                });

                reviewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickReview(getAdapterPosition());
                    }
                });

                // The click, view and purchase counts and their container all send taps to
                // onClickReview, the same callback as the review button.
                txtClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickReview(getAdapterPosition());
                    }
                });

                txtView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickReview(getAdapterPosition());
                    }
                });

                txtPurchase.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickReview(getAdapterPosition());
                    }
                });

                layoutPerformance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickReview(getAdapterPosition());
                    }
                });

            } catch (NoClassDefFoundError ex) {

                Crashlytics.log("clickWatcahble "+ ex.getMessage());
            } catch(RuntimeException ex) {
                Crashlytics.log("clickWatcahble" + ex.getMessage());
            }
        }
    }

    /**
     * Callbacks for row taps. Each receives the adapter position from the tapping holder, which
     * the receiver can resolve with getPrivateItem.
     */
    public interface OnGigClickList {
        void onClickApproved(int position);

        void onClickRejected(int position);

        void onClickRevision(int position);

        void onClickDownload(int position);

        void onClickReview(int position);

        void onClickParticipantList(int position);

        void onClickThumbnail(int position);
    }

    /**
     * Stores a single listener and replaces any earlier one. Existing holders read this field at
     * tap time, so they pick up the new listener without being rebound.
     */
    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }
}
