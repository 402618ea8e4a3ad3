/*
 * Binds a list of video partners to RecyclerView card rows and keeps a load-more flag for paging.
 * The constructor and addAll feed referralList and then call determineShouldShowLoadMore, which
 * turns the list size and the end-of-page flag into shouldShowLoadMore. onCreateViewHolder picks a
 * partner card or a loading row by view type, and onBindViewHolder fills the card from
 * getPrivateItem. Each change to the list ends with notifyDataSetChanged, so the whole list is
 * rebound.
 */
package mivo.tv.ui.referral.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mivo.tv.R;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

public class MivoReferralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inside this class only determineShouldShowLoadMore assigns it; it is public so callers can
     * read it before asking for another page.
     */
    public boolean shouldShowLoadMore = true;
    public List<MivoVideoPartner> referralList;
    /**
     * Set when addAll receives a null or empty page; clear does not reset it.
     */
    public boolean isAtEndOfPage = false;
    private final int VIEW_TYPE_EVENT = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * The context from activity
     */
    private Activity mActivity;

    /**
     * A list holding an exact multiple of this count may have more pages behind it.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;

    /**
     * Formats join dates as month abbreviation, day and year in the device's default locale.
     */
    private SimpleDateFormat format;

    public MivoReferralAdapter(Activity activity,  List<MivoVideoPartner> referrals) {
        format = new SimpleDateFormat("MMM dd, yyyy");
        mActivity = activity;
        referralList = new ArrayList<>();
        if (referrals != null) {
            addAll(referrals);
        }
        // This reset runs after the initial addAll, so an empty initial list does not count as the
        // end: 0 % 20 == 0 leaves shouldShowLoadMore true.
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Example: 40 items gives 40 % 20 == 0, so load-more stays on; 35 items gives 15, a short last
     * page, so it turns off.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = referralList.size()%NUMBER_OF_VIDEOS_PER_PAGE == 0;
        }
    }

    /**
     * Returns null instead of throwing when position is at or past the end; a negative position
     * still throws from List.get.
     */
    public MivoVideoPartner getPrivateItem(int position) {
        if(position < referralList.size()) {
            return referralList.get(position);
        } else {
            return null;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both layouts get the parent for layout params but are not attached, since RecyclerView
        // attaches rows itself.
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                viewHolder = new ViewHolderEvent(LayoutInflater.from(mActivity).inflate(R.layout.referral_list_item, parent, false));
                break;
            case VIEW_TYPE_LOADING:
                viewHolder = new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_EVENT : {
                MivoVideoPartner item = getPrivateItem(position);
                ViewHolderEvent videoViewHolder = (ViewHolderEvent) viewHolder;
                // A null item comes from a position past the list end; that row then keeps
                // whatever a recycled holder last showed.
                if (item != null) {
                    if (item != null) {
                        // The card's header and date are hidden for referral entries, while the
                        // count and level blocks are shown.
                        videoViewHolder.header.setVisibility(View.GONE);
                        videoViewHolder.dateTxt.setVisibility(View.GONE);
                        videoViewHolder.eventTitle.setText(item.getName());

                        videoViewHolder.quotaTxt.setText(item.getUsername());
                        videoViewHolder.levelTxt.setText(mActivity.getResources().getString(R.string.follower_referral)+": "+item.getFollowerCount());
                        videoViewHolder.levelLayout.setVisibility(View.VISIBLE);

                        videoViewHolder.countTxt.setText(mActivity.getResources().getString(R.string.review_referral)+": "+item.getReviewCount());
                        videoViewHolder.countLayout.setVisibility(View.VISIBLE);
                        videoViewHolder.eventVenue.setText(mActivity.getResources().getString(R.string.rating_referral)+": "+item.getRating());
                        // Join time is treated as seconds and cast to long before multiplying, so
                        // 1,600,000,000 becomes 1,600,000,000,000 ms rather than wrapping in
                        // 32-bit arithmetic.
                        videoViewHolder.joinTxt.setText(format.format(new Date(((long)item.getJoinDate()*1000))));
                        videoViewHolder.joinTxt.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case VIEW_TYPE_LOADING : {
                ViewHolderLoading loadingViewHolder = (ViewHolderLoading) viewHolder;
                loadingViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so a row's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return referralList.size();
    }

    /**
     * Empties the list but leaves isAtEndOfPage and shouldShowLoadMore as they were.
     */
    public void clear() {
        referralList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<MivoVideoPartner> referralArray) {
        // A non-empty page is appended in order, duplicates included; a null or empty page marks
        // the end, which forces shouldShowLoadMore false.
        if (referralArray != null && referralArray.size() != 0) {
            for (int i = 0; i < referralArray.size(); i++) {
                MivoVideoPartner referral = referralArray.get(i);
                referralList.add(referral);
            }

            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;
        public ViewHolderLoading(View itemView) {
            super(itemView);
            loadingProgressBar = itemView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Caches the views of referral_list_item once per inflated row so binding only sets values.
     */
    public class ViewHolderEvent extends RecyclerView.ViewHolder {
        View separate;
        CardView cardView;
        RelativeLayout header;
        TextView orderDate, dateTxt, eventTitle, eventPrice, quotaTxt, levelTxt, eventVenue, itemViewer,countTxt,joinTxt;
        LinearLayout countLayout, levelLayout;

        public ViewHolderEvent(View convertView) {
            super(convertView);
            cardView = (CardView) convertView.findViewById(R.id.card_view);
            header = (RelativeLayout) convertView.findViewById(R.id.header);
            orderDate = (TextView) convertView.findViewById(R.id.date_order_txt);
            dateTxt = (TextView) convertView.findViewById(R.id.date_txt);

            eventTitle = (TextView) convertView.findViewById(R.id.title_gig);
            eventPrice = (TextView) convertView.findViewById(R.id.gig_price);

            quotaTxt = (TextView) convertView.findViewById(R.id.quota_txt);
            levelTxt = (TextView) convertView.findViewById(R.id.level_txt);
            eventVenue = (TextView) convertView.findViewById(R.id.venue_txt);
            itemViewer = (TextView) convertView.findViewById(R.id.item_viewer);
            countTxt = (TextView) convertView.findViewById(R.id.count_txt);
            countLayout = (LinearLayout) convertView.findViewById(R.id.count_layout);
            levelLayout = (LinearLayout) convertView.findViewById(R.id.level_layout);
            separate = convertView.findViewById(R.id.separate_layout);
            joinTxt = (TextView) convertView.findViewById(R.id.join_txt);


        }
    }
}
