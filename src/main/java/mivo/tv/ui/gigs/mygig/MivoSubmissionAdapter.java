/*
 * Shows a user's gig submissions in a RecyclerView, with a loading row after the last item while
 * more pages may follow. Callers add pages through addAll, which appends them, decides whether the
 * loading row is shown and refreshes the whole list. Each bind reads a submission's completion
 * status to decide which of the upload, reject and review controls are visible. Clicks on a row
 * are passed, with the holder's adapter position, to the OnGigClickList set on the adapter, which
 * is read only when a click happens.
 */
package mivo.tv.ui.gigs.mygig;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.gigs.MivoSubmission;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Uses two view types: one submission row for each element of gigList, plus at most one loading
 * row at index gigList.size().
 */
public class MivoSubmissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Recomputed by determineShouldShowLoadMore after each addAll and in the constructor; when
     * true, getItemCount adds one loading row to a non-empty list.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set to true only when addAll receives a null or empty page, and reset only in the
     * constructor; clear leaves it unchanged.
     */
    public boolean isAtEndOfPage = false;
    /**
     * Every position below its size maps to one submission row; getItemCount, getItemViewType and
     * getPrivateItem all read its size.
     */
    public List<MivoSubmission> gigList;
    private final int VIEW_TYPE_GIGS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * A page is treated as full only if the list size is a multiple of this value. For example, 40
     * items gives 40 % 20 == 0, so the loading row is shown; 35 items gives 15, so it is hidden.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Formats the submit deadline with the device's default locale; the deadline is multiplied by
     * 1000 before formatting, so it is read in seconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
    private Activity mActivity;
    private OnGigClickList onGigClickList;
    private boolean isApproveMode;
    private boolean isWaitingMode;
    private boolean isActiveMode;
    private boolean isRejectedMode;
    private boolean isReviewShow;


    /**
     * listType must not be null, since equalsIgnoreCase is called on it. Any value other than the
     * three named types selects active mode.
     */
    public MivoSubmissionAdapter(Activity activity, List<MivoSubmission> gigList,
                                 String listType) {
        mActivity = activity;

        // The adapter keeps its own list, so later changes to the caller's list are not seen here.
        this.gigList = new ArrayList<>();
        if (gigList != null)
            this.addAll(gigList);

        if (listType.equalsIgnoreCase("APPROVED_GIG")) {
            isApproveMode = true;
            isWaitingMode = false;
            isActiveMode = false;
            isRejectedMode = false;
        } else if (listType.equalsIgnoreCase("REJECTED_GIG")) {
            isApproveMode = false;
            isWaitingMode = false;
            isActiveMode = false;
            isRejectedMode = true;
        } else if (listType.equalsIgnoreCase("WAITING_GIG")) {
            isApproveMode = false;
            isWaitingMode = true;
            isActiveMode = false;
            isRejectedMode = false;
        } else {
            isApproveMode = false;
            isWaitingMode = false;
            isActiveMode = true;
            isRejectedMode = false;
        }

        // If the initial list is empty, addAll has just set the end flag; it is cleared here so a
        // first real page can still show the loading row.
        isAtEndOfPage = false;

        determineShouldShowLoadMore();
    }

    /**
     * Example: an empty list gives 0 % 20 == 0, so the flag is true, but getItemCount still
     * returns 0 because it never adds a loading row to an empty list.
     */
    private void determineShouldShowLoadMore() {
        //don't show loading anymore when the end of page was reached,
        //otherwise show loading when the list holds a whole number of pages of NUMBER_OF_VIDEOS_PER_PAGE items
        if (isAtEndOfPage)
            shouldShowLoadMore = false;
        else
            shouldShowLoadMore = (gigList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0);
    }

    /**
     * Returns null for the loading row's index or any index past the end, so callers must check
     * for null.
     */
    public MivoSubmission getPrivateItem(int position) {
        return (position < gigList.size()) ? gigList.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder abstractHolder = null;

        switch (viewType) {
            case VIEW_TYPE_GIGS:
                abstractHolder = new ViewHolderGig(LayoutInflater.from(mActivity).inflate(R.layout.submission_list_item, viewGroup, false));
                break;
            case VIEW_TYPE_LOADING:
                abstractHolder = new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, viewGroup, false));
                break;
        }
        return abstractHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder abstractHolder, int posisi) {

        switch (abstractHolder.getItemViewType()) {
            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingViewHolder = (ViewHolderLoading) abstractHolder;
                loadingViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;

            case VIEW_TYPE_GIGS:
                MivoSubmission privateItem = getPrivateItem(posisi);
                ViewHolderGig videoViewHolder = (ViewHolderGig) abstractHolder;

                if (privateItem != null) {
                    if (privateItem != null) {
                        // A null or zero deadline hides the date line; otherwise the seconds value
                        // is turned into milliseconds for the formatter.
                        if (privateItem.getSubmitDeadline() != null &&
                                (privateItem.getSubmitDeadline() != null && privateItem.getSubmitDeadline() != 0)) {
                            videoViewHolder.orderDate.setText(mActivity.getResources().getString(R.string.due_date) + " " + format.format(privateItem.getSubmitDeadline() * 1000));
                            videoViewHolder.orderDate.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.orderDate.setVisibility(View.GONE);
                        }

                        if (privateItem.isCameo())
                            videoViewHolder.gigTitle.setText(mActivity.getResources().getString(R.string.for_gig) + " " + privateItem.getGig().getTitle());
                        else
                            videoViewHolder.gigTitle.setText(privateItem.getGig().getTitle());

                        // Only the exact string "0.00" counts as free; a reward such as "0" or
                        // "0.0" shows the formatted reward instead.
                        if (privateItem.getGig().getReward().equalsIgnoreCase("0.00")) {
                            videoViewHolder.gigPrice.setText(mActivity.getResources().getString(R.string.free_gig));
                        } else {
                            videoViewHolder.gigPrice.setText(privateItem.getGig().getStringReward());
                        }

                        // For cameo rows this text is replaced with the gig type just below; other
                        // rows hide the field, so the quota text is never shown.
                        videoViewHolder.gigTotalVideo.setText(mActivity.getResources().getString(R.string.video_total) + " " + privateItem.getGig().getQuota());

                        if (privateItem.isCameo()) {
                            videoViewHolder.gigTotalVideo.setVisibility(View.VISIBLE);
                            videoViewHolder.gigTotalVideo.setText(privateItem.getGig().getType());
                        } else {
                            videoViewHolder.gigTotalVideo.setVisibility(View.GONE);
                        }


                        // Shared by all rows and read only during this bind. It is reset
                        // on every bind and set only for an approved, not yet reviewed item.
                        isReviewShow = false;

                        // With a null status no branch runs, and the four controls keep whatever
                        // visibility this reused holder had from its last bind.
                        if (privateItem.getCompletionStatus() != null) {

                            // Approved rows hide upload and reject; the review control is shown
                            // only while the seller has not yet reviewed.
                            if (privateItem.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigApproved)) {
                                videoViewHolder.btnUpload.setVisibility(View.GONE);
                                videoViewHolder.imageUpload.setVisibility(View.GONE);
                                videoViewHolder.imageReject.setVisibility(View.GONE);

                                if (privateItem.isSellerReviewed()) {
                                    videoViewHolder.btnReview.setVisibility(View.GONE);
                                } else {
                                    videoViewHolder.btnReview.setVisibility(View.VISIBLE);
                                    isReviewShow = true;
                                }
                            } else if (privateItem.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigRejected)) {
                                videoViewHolder.btnUpload.setVisibility(View.GONE);
                                videoViewHolder.imageUpload.setVisibility(View.GONE);
                                videoViewHolder.imageReject.setVisibility(View.GONE);
                                videoViewHolder.btnReview.setVisibility(View.GONE);
                            } else if (privateItem.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigAction)) {
                                videoViewHolder.btnUpload.setVisibility(View.GONE);

                                // The stored value is compared as text with this submission's gig
                                // id. When they match, this gig was the last one uploaded, so the
                                // upload and reject icons stay hidden.
                                if (MivoPreferencesManager.getInstance().getAsString("mivo_success_last_upload", 3) != null &&
                                        MivoPreferencesManager.getInstance().getAsString("mivo_success_last_upload", 3).
                                                equalsIgnoreCase("" + privateItem.getGigId())) {
                                    videoViewHolder.imageUpload.setVisibility(View.GONE);
                                    videoViewHolder.imageReject.setVisibility(View.GONE);
                                } else {
                                    // Both branches below make the reject icon visible, so upload
                                    // and reject appear together whether or not the row is a
                                    // cameo.
                                    videoViewHolder.imageUpload.setVisibility(View.VISIBLE);
                                    if (privateItem.isCameo()) {
                                        videoViewHolder.imageReject.setVisibility(View.VISIBLE);
                                    } else {
                                        videoViewHolder.imageReject.setVisibility(View.VISIBLE);
                                    }
                                }

                                videoViewHolder.btnReview.setVisibility(View.GONE);

                            }

                            // A separate check rather than part of the chain above: a pending row
                            // hides all four controls.
                            if (privateItem.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigPending)) {
                                videoViewHolder.btnReview.setVisibility(View.GONE);
                                videoViewHolder.btnUpload.setVisibility(View.GONE);
                                videoViewHolder.imageUpload.setVisibility(View.GONE);
                                videoViewHolder.imageReject.setVisibility(View.GONE);
                            }

                        }


                        // The upload button's label is reset and the button is hidden for every
                        // row without a review control. Approved rows showing review had already
                        // hidden it, so no bind here leaves it visible.
                        if (!isReviewShow) {
                            videoViewHolder.btnUpload.setText(mActivity.getResources().getString(R.string.upload));
                            videoViewHolder.btnUpload.setVisibility(View.GONE);
                        }
                    }
                }

                break;

        }


    }

    /**
     * The id is the position, so it changes whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return gigList.size() == 0 ? 0 : (gigList.size() + (shouldShowLoadMore && gigList.size() > 0 ? 1 : 0));
    }

    @Override
    public int getItemViewType(int position) {
        Log.d("testt ", "getItemViewType " + " POSISI" + position + " shouldShowLoadMore " + shouldShowLoadMore);
        if (position == gigList.size() && shouldShowLoadMore) {
            Log.d("testt ", "getItemViewType " + " POSISI yess");
            return VIEW_TYPE_LOADING;
        }


        return VIEW_TYPE_GIGS;

    }

    /**
     * Holds only the progress bar, which onBindViewHolder makes visible on every bind.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View itemView) {
            super(itemView);
            loadingProgressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }

    }

    /**
     * Returns the first index whose gig id matches by ==, or -1 when the argument is null or
     * nothing matches.
     */
    public int index(MivoSubmission submission) {

        if (submission != null) {
            for (int i = 0; i < gigList.size(); i++)
                if (submission.getGigId() == (gigList.get(i).getGigId()))
                    return i;
            return -1;
        } else
            return -1;
    }


    /**
     * Only the list is emptied; the paging flags are kept, and getItemCount reports 0 while the
     * list is empty.
     */
    public void clear() {
        gigList.clear();

        notifyDataSetChanged();
    }

    /**
     * Example: pages of 20 and 20 give 40 items, so the loading row stays. A further page of 7
     * gives 47, so it disappears. An empty page instead sets the end flag, which hides the loading
     * row from then on.
     */
    public void addAll(List<MivoSubmission> gigsArrays) {
        if (gigsArrays == null || gigsArrays.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < gigsArrays.size(); i++) {
            MivoSubmission submission = gigsArrays.get(i);
            this.gigList.add(submission);
        }
        determineShouldShowLoadMore();
        // Refreshes every row, including the loading row whose presence may just have changed.
        notifyDataSetChanged();
    }

    /**
     * Must be set before any click arrives; every click listener calls it directly.
     */
    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }


    /**
     * Each callback gets getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) if the
     * holder is not bound to a position at click time.
     */
    public interface OnGigClickList {
        void onClickGigList(int position);

        void onClickUploadGig(int position);

        void onClickRejectGig(int position);

        void onClickReviewGig(int position);
    }

    public class ViewHolderGig extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView orderDate;
        TextView gigTitle;
        TextView gigPrice;
        TextView gigTotalVideo;
        TextView gigName;
        TextView gigTerm;
        TextView gigRating;
        TextView gigReview;
        ImageView imgView;
        Button btnUpload;
        LinearLayout btnReview;
        Button btnPay;
        ImageView imageUpload;
        ImageView imageReject;
        RelativeLayout layoutBtn;

        TextView gigDescription;

        RelativeLayout videoFrame;

        public ViewHolderGig(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            orderDate = (TextView) itemView.findViewById(R.id.date_order_txt);
            gigTitle = (TextView) itemView.findViewById(R.id.title_gig);
            gigPrice = (TextView) itemView.findViewById(R.id.gig_price);
            gigTotalVideo = (TextView) itemView.findViewById(R.id.total_video_txt);
            imgView = (ImageView) itemView.findViewById(R.id.img_gigger);
            // btnUpload is the view with id btn_pay in this layout.
            btnUpload = (Button) itemView.findViewById(R.id.btn_pay);
            btnReview = (LinearLayout) itemView.findViewById(R.id.layout_review);
            imageUpload = (ImageView) itemView.findViewById(R.id.image_upload);
            imageReject = (ImageView) itemView.findViewById(R.id.image_reject);
            layoutBtn = (RelativeLayout) itemView.findViewById(R.id.layout_btn);
            // A failure while registering listeners is logged to Crashlytics instead of thrown, so
            // the holder is still created; listeners registered before the failure remain.
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener field is read when the click happens, so setting it after
                        // the holders are created still takes effect.
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigTotalVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                layoutBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routes a click on the button area by what is visible: review first, then
                        // upload, otherwise it opens the item like a click on the card.
                        if (btnReview.getVisibility() == View.VISIBLE) {
                            if (btnReview.getVisibility() == View.VISIBLE) {
                                onGigClickList.onClickReviewGig(getAdapterPosition());
                            } else {
                                onGigClickList.onClickGigList(getAdapterPosition());
                            }
                        } else {
                            if (btnUpload.getVisibility() == View.VISIBLE) {
                                onGigClickList.onClickUploadGig(getAdapterPosition());
                            } else {
                                onGigClickList.onClickGigList(getAdapterPosition());
                            }

                        }
                    }
                });

                btnUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickUploadGig(getAdapterPosition());
                    }
                });

                imageUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickUploadGig(getAdapterPosition());
                    }
                });

                // The reject icon is shown only for rows in the action status, so this callback
                // comes only from those rows.
                imageReject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickRejectGig(getAdapterPosition());
                    }
                });

                btnReview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickReviewGig(getAdapterPosition());
                    }
                });

            } catch (NoClassDefFoundError e) {
                Crashlytics.log("clickWatcahble " + e.getMessage());
            } catch (RuntimeException e) {
                Crashlytics.log("clickWatcahble" + e.getMessage());
            }

        }
    }
}
