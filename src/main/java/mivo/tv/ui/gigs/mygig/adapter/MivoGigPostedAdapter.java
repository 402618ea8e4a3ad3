/*
 * Feeds a RecyclerView with a list of gigs, drawing each as a card with creation date, title,
 * price, status, video count and a pay button, and adding one loading row at the end while more
 * pages may follow. The constructor copies the given list in through addAll and picks one of four
 * list modes from a type string. addAll and determineShouldShowLoadMore decide whether the loading
 * row exists, and getItemCount and getItemViewType both read that same flag. Taps on a card reach
 * the listener given to setOnGigClickList, which must be set before any card is tapped, since the
 * click handlers call it without a null check.
 */
package mivo.tv.ui.gigs.mygig.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.util.common.MivoConstant;

public class MivoGigPostedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * isAtEndOfPage becomes true once addAll receives a null or empty batch; shouldShowLoadMore is
     * recomputed from it and the list size on each addAll and decides whether the trailing loading
     * row is counted.
     */
    public boolean			    shouldShowLoadMore, isAtEndOfPage;
    public List<MivoGig> gigList;
    private Activity		        mActivity;

    private final int	VIEW_TYPE_GIGS = 0;
    private final int	VIEW_TYPE_LOADING = 1;
    /**
     * Page size used to guess whether more items may follow: a list size that is a multiple of 20
     * is taken to mean the last page was full.
     */
    private final int	NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Formats the creation date shown on each card, such as a month abbreviation, day and
     * four-digit year.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Set once in the constructor, with exactly one of the four true.
     */
    private boolean isApproveMode,isWaitingMode,isActiveMode,isRejectedMode;

    private OnGigClickList onGigClickList;

    /**
     * listType must be non-null because equalsIgnoreCase is called on it; matching ignores case,
     * and any string other than the three named ones selects active mode.
     */
    public MivoGigPostedAdapter(Activity mActivity, List<MivoGig>gigList, String listType) {
        this.shouldShowLoadMore = true;
        this.mActivity = mActivity;
        // A new list is made so the adapter holds its own list, and the caller's elements are
        // appended to it one by one.
        this.gigList = new ArrayList<>();

        if (gigList != null) {
            addAll(gigList);
        }

        if(listType.equalsIgnoreCase("APPROVED_GIG")){
            isApproveMode = true;
            isWaitingMode = false;
            isActiveMode = false;
            isRejectedMode = false;
        }else if(listType.equalsIgnoreCase("REJECTED_GIG")){
            isApproveMode = false;
            isWaitingMode = false;
            isActiveMode = false;
            isRejectedMode = true;
        }else if(listType.equalsIgnoreCase("WAITING_GIG")){
            isApproveMode = false;
            isWaitingMode = true;
            isActiveMode = false;
            isRejectedMode = false;
        }else{
            isApproveMode = false;
            isWaitingMode = false;
            isActiveMode = true;
            isRejectedMode = false;
        }

        // Reset after addAll, because addAll sets the flag when the initial list is empty; with 0
        // items the flag check gives true (0 % 20 == 0), but getItemCount still returns 0.
        this.isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Click listeners are attached once, when the holder is created, and read getAdapterPosition
     * at tap time so the position follows later changes to the list. The card, title, video count
     * and price go to onClickGigList; the button layout and pay button go to onClickUploadGig.
     */
    public class ViewHolderGig extends RecyclerView.ViewHolder {

        TextView gigTitle, gigPrice, gigTotalVideo, gigName, gigRating, gigReview, gigTerm, gigDescription, orderDate, orderUpdate;
        Button btnUpload, btnPay;
        ImageView imgView;
        RelativeLayout videoFrame, layoutBtn;
        CardView cardView;

        public ViewHolderGig(View convertView) {
            super(convertView);
            cardView = (CardView) convertView.findViewById(R.id.card_view);
            orderDate = (TextView) convertView.findViewById(R.id.date_order_txt);
            orderUpdate = (TextView) convertView.findViewById(R.id.status_txt);
            gigTitle = (TextView) convertView.findViewById(R.id.title_gig);
            gigPrice = (TextView) convertView.findViewById(R.id.gig_price);
            gigTotalVideo = (TextView) convertView.findViewById(R.id.total_video_txt);
            imgView = (ImageView) convertView.findViewById(R.id.img_gigger);
            btnPay = (Button) convertView.findViewById(R.id.btn_pay);
            layoutBtn = (RelativeLayout) convertView.findViewById(R.id.layout_btn);

            // Errors raised while attaching listeners are logged to Crashlytics instead of thrown,
            // so any listener after the one that failed is left unattached.
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigTotalVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                layoutBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            onGigClickList.onClickUploadGig(getAdapterPosition());
                    }
                });

                btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            onGigClickList.onClickUploadGig(getAdapterPosition());
                    }
                });
            } catch (NoClassDefFoundError ex) {
                Crashlytics.log("clickWatcahble " + ex.getMessage());
            } catch(RuntimeException ex) {
                Crashlytics.log("clickWatcahble" + ex.getMessage());
            }
        }
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    // A full page of items means more may follow, so the loading row is shown.
    private void determineShouldShowLoadMore() {
        // The end flag overrides the size test; otherwise 40 items give 40 % 20 == 0 and show the
        // row, while 35 items give 15 and hide it.
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else
            shouldShowLoadMore = gigList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;
    }

    public MivoGig getPrivateItem(int position) {
        // Returns null for the loading row's position, which equals the list size, and for any
        // position past it.
        return position < gigList.size() ? gigList.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType; any other value yields null.
        switch (viewType) {
            case VIEW_TYPE_GIGS:
                return new ViewHolderGig(LayoutInflater.from(mActivity).inflate(R.layout.submission_buyer_list_item, parent, false));
            case VIEW_TYPE_LOADING:
                return new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_GIGS:
                MivoGig item = getPrivateItem(position);
                final ViewHolderGig videoViewHolder = (ViewHolderGig) holder;
                if (item != null) {
                    if (item != null) {
                        // createdAt is multiplied by 1000 to turn seconds into the milliseconds
                        // SimpleDateFormat expects.
                        videoViewHolder.orderDate.setText(format.format(item.getCreatedAt() * 1000L));
                        if (item.isCameo())
                            videoViewHolder.gigTitle.setText(mActivity.getResources().getString(R.string.for_gig)+ " "+ item.getTitle());
                        else
                            videoViewHolder.gigTitle.setText(item.getTitle());

                        // Only the exact string "0.00" counts as free. Otherwise an unpaid gig
                        // shows reward times quota plus any service fee, for example 10000 × 5 +
                        // 2500 = 52500 IDR, and any other status shows the reward alone.
                        if (item.getReward().equalsIgnoreCase("0.00")) {
                            videoViewHolder.gigPrice.setText(mActivity.getResources().getString(R.string.free_gig));
                        } else {
                            if (item.getServiceFee() != null) {
                                if (item.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigUnpaid))
                                    videoViewHolder.gigPrice.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(item.getReward()) * (new Double(item.getQuota())) + item.getServiceFee()), "IDR"));
                                else {
                                    videoViewHolder.gigPrice.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(item.getReward())), "IDR"));
                                }
                            } else {
                                if (item.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigUnpaid))
                                    videoViewHolder.gigPrice.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(item.getReward()) * (new Double(item.getQuota()))), "IDR"));
                                else
                                    videoViewHolder.gigPrice.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(item.getReward())), "IDR"));

                            }
                        }

                        // The status is shown with its first letter in upper case, so "active"
                        // becomes "Active", and its color depends on whether it is complete,
                        // active, unpaid or something else.
                        if (item.getCompletionStatus() != null) {
                            videoViewHolder.orderUpdate.setText(item.getCompletionStatus().substring(0, 1).toUpperCase() + item.getCompletionStatus().substring(1));
                            if (item.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigComplete))
                                videoViewHolder.orderUpdate.setTextColor(mActivity.getResources().getColor(R.color.boulder));
                            else if (item.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigActive))
                                videoViewHolder.orderUpdate.setTextColor(mActivity.getResources().getColor(R.color.patone));
                            else if (item.getCompletionStatus().equalsIgnoreCase(MivoConstant.gigUnpaid))
                                videoViewHolder.orderUpdate.setTextColor(mActivity.getResources().getColor(R.color.red));
                            else
                                videoViewHolder.orderUpdate.setTextColor(mActivity.getResources().getColor(R.color.boulder));
                        }

                        // Cameo gigs show the targeted talent and type; others show taken over
                        // quota, such as "3/10", once any are taken, or just the quota when none
                        // are.
                        if (item.isCameo()) {
                            videoViewHolder.gigTotalVideo.setText(item.getTargetedTalent().getName() + " - " + item.getType());
                        } else {
                            if (item.getQuotaTaken() != 0)
                                videoViewHolder.gigTotalVideo.setText(item.getQuotaTaken() + "/" + item.getQuota() + " " + mActivity.getResources().getString(R.string.video));
                            else
                                videoViewHolder.gigTotalVideo.setText(item.getQuota() + " " + mActivity.getResources().getString(R.string.video));
                        }

                        // The pay button is shown only for gigs not yet marked paid.
                        if (item.isPaid()) {
                            videoViewHolder.btnPay.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.btnPay.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so no lone loading row appears; otherwise it is one row per
        // gig plus one while shouldShowLoadMore holds, so 20 gigs not at the end give 21 rows.
        return gigList.size() == 0 ? 0 : gigList.size() + (shouldShowLoadMore && gigList.size() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last gig, and only while the flag is on, is the loading
        // row.
        return position == gigList.size() && shouldShowLoadMore ? VIEW_TYPE_LOADING : VIEW_TYPE_GIGS;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's place and not the gig in it.
        return (long) position;
    }

    /**
     * Linear search that compares gig ids with ==; it returns -1 both for a null gig and for one
     * not in the list.
     */
    public int index(MivoGig gig) {
        if (gig != null) {
            for (int i = 0; i < gigList.size(); i++) {
                if (gig.getGigId() == gigList.get(i).getGigId()) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Empties the list but leaves the end flag and load-more flag as they were.
     */
    public void clear() {
        gigList.clear();
        notifyDataSetChanged();
    }

    /**
     * A non-empty batch is appended and the load-more flag is recomputed from the new size. A null
     * or empty batch marks the end, and the loading row then stays hidden for the life of this
     * adapter, since only the constructor resets the flag.
     */
    public void addAll(List<MivoGig> gigArray) {
        if (gigArray != null && gigArray.size() != 0) {
            for (int i = 0 ; i < gigArray.size(); i++) {
                MivoGig gig = gigArray.get(i);
                gigList.add(gig);
            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            this.isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    /**
     * Every position passed to these methods comes from getAdapterPosition at the moment of the
     * tap.
     */
    public interface OnGigClickList {
        void onClickGigList(int position);
        void onClickUploadGig(int position);
        void onClickReviewGig(int position);
    }

    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }
}
