/*
 * Feeds a RecyclerView with participant scan results for one event, one row per entry of
 * eventMivoPassList. The list grows through addAll, which also updates the end-of-page and
 * load-more flags and refreshes the view, and clear empties it. Each row shows the participant's
 * name, email and redemption time. A VIP level row appears for premium users, and a redemption
 * count row appears when the adapter was built for multi-entry events. A second holder type draws
 * a loading spinner row.
 */
package mivo.tv.ui.pass.Event.adapter;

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
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.pass.scan.MivoScanResult;

public class MivoParticipantEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list for all rows; it is public, so other code can reach it, and getItemCount
     * reports its size.
     */
    public List<MivoScanResult> eventMivoPassList;
    /**
     * Recomputed by determineShouldShowLoadMore; true while the row count is a whole multiple of
     * the page size and the end of the data has not been flagged.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set when addAll receives a null or empty batch, which is taken to mean no further pages
     * exist.
     */
    public boolean isAtEndOfPage = false;
    private final int VIEW_TYPE_EVENT = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Page size for the load-more check: 20 or 40 rows read as full pages, and 45 reads as a short
     * last page.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    private boolean isMultipleEntry;

    private Activity mActivity;
    /**
     * Formats epoch milliseconds as month, day, year and 24-hour time in the device's default
     * locale.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm");

    /**
     * Copies the given results through addAll, then resets isAtEndOfPage and recomputes the flag.
     * Because of that reset, a null or empty starting list leaves isAtEndOfPage false, and since 0
     * % 20 == 0, shouldShowLoadMore is true.
     */
    public MivoParticipantEventAdapter(Activity activity, List<MivoScanResult> eventParticipant, boolean isMultipleEntry){
        this.mActivity = activity;
        this.isMultipleEntry = isMultipleEntry;
        eventMivoPassList = new ArrayList<MivoScanResult>();
        if (eventParticipant != null) {
            addAll(eventParticipant);
        }
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Yields false once the end is flagged. Otherwise it is true when the size divides evenly by
     * the page size (0, 20 or 40 rows) and false for, say, 45 rows.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = (eventMivoPassList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0) ? true : false;
        }
    }


    /**
     * Returns the result at position, or null for a position at or past the end of the list.
     */
    public MivoScanResult getPrivateItem(int position) {
        return  position < eventMivoPassList.size() ? eventMivoPassList.get(position) : null;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                holder = new ViewHolderEvent((LayoutInflater.from(mActivity).
                        inflate(R.layout.participant_event_list_item, parent, false)));
                break;
            case VIEW_TYPE_LOADING:
                holder = new ViewHolderLoading(LayoutInflater.from(mActivity).
                        inflate(R.layout.list_item_loading, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull  RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_EVENT:
                MivoScanResult item = getPrivateItem(position);
                ViewHolderEvent videoViewHolder = (ViewHolderEvent) holder;

                if (item != null) {
                    if (item != null) {

                        // The row layout also carries a header and a date line that participant
                        // rows do not use, so both are hidden on every bind.
                        videoViewHolder.header.setVisibility(View.GONE);
                        videoViewHolder.dateTxt.setVisibility(View.GONE);

                        videoViewHolder.eventTitle.setText(item.getUser().getName());
                        videoViewHolder.quotaTxt.setText(mActivity.getResources().getString(R.string.email) + ": "  + item.getUser().getEmail());
                        // getRedeemedAt is in seconds, and multiplying by 1000L in long arithmetic
                        // gives the milliseconds the formatter expects; for example, 1,000 seconds
                        // becomes 1,000,000 ms.
                        videoViewHolder.eventVenue.setText(format.format(item.getRedeemedAt()*1000L));

                        // Both branches set visibility because holders are recycled; without the
                        // else, a premium row's level line would linger on a later non-premium
                        // row.
                        if(item.getUser().isPremium()) {
                            videoViewHolder.levelTxt.setText(mActivity.getResources().getString(R.string.vip_level) + ": " + item.getUser().getPremiumLevel());
                            videoViewHolder.levelLayout.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.levelLayout.setVisibility(View.GONE);
                        }

                        // The count row follows the adapter-wide flag rather than the item, so it
                        // is shown on all rows or on none.
                        if(isMultipleEntry) {
                            videoViewHolder.countTxt.setText(mActivity.getResources().getString(R.string.count_redeem) + ": " + item.getRedeemCount());
                            videoViewHolder.countLayout.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.countLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case VIEW_TYPE_LOADING:
                // Spinner rows only need their progress bar made visible.
                ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so an item's id shifts when rows before it are
        // inserted or removed.
        return (long) position;
    }

    @Override
    public int getItemCount() {
        return eventMivoPassList.size();
    }


    class ViewHolderLoading extends RecyclerView.ViewHolder {


    ProgressBar loadingProgressBar;

    public ViewHolderLoading(View itemView) {
        super(itemView);

        loadingProgressBar = itemView.findViewById(R.id.progressBar1);
    }
}


    /**
     * Caches the row's views once per inflated row, so binding does not repeat findViewById calls.
     */
    public class ViewHolderEvent extends RecyclerView.ViewHolder {

            CardView cardView;

            RelativeLayout header;
            TextView  orderDate;
            TextView dateTxt;
            TextView eventTitle;
            TextView eventPrice;
            TextView quotaTxt;
            TextView levelTxt;
            TextView eventVenue;
            TextView itemViewer;
            TextView countTxt;
            LinearLayout countLayout;
            LinearLayout levelLayout;

        public ViewHolderEvent(View convertView) {
            super(convertView);

            cardView = convertView.findViewById(R.id.card_view);

            header = convertView.findViewById(R.id.header);
            orderDate = convertView.findViewById(R.id.date_order_txt);
            dateTxt = convertView.findViewById(R.id.date_txt);
            eventTitle = convertView.findViewById(R.id.title_gig);
            eventPrice = convertView.findViewById(R.id.gig_price);
            quotaTxt = convertView.findViewById(R.id.quota_txt);
            levelTxt = convertView.findViewById(R.id.level_txt);
            eventVenue = convertView.findViewById(R.id.venue_txt);
            itemViewer = convertView.findViewById(R.id.item_viewer);
            countTxt = convertView.findViewById(R.id.count_txt);
            countLayout = convertView.findViewById(R.id.count_layout);
            levelLayout = convertView.findViewById(R.id.level_layout);
        }
    }

    /**
     * Linear search that returns the position of the first result whose id matches pass's id, or
     * -1 when pass is null or no row matches.
     */
    public int index(MivoScanResult pass){

        if(pass != null) {
            for( int i = 0 ; i < eventMivoPassList.size(); i++ ) {
                if( pass.getId() == eventMivoPassList.get(i).getId() ) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Empties the list and redraws it; the end-of-page and load-more flags keep their current
     * values.
     */
    public void clear() {
        eventMivoPassList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends a batch in its given order, duplicates included, and refreshes the whole list. A
     * null or empty batch adds nothing but marks the end of the data, which turns
     * shouldShowLoadMore false.
     */
    public void addAll(List<MivoScanResult> eventArray) {
        if (eventArray == null || eventArray.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < eventArray.size(); i++) {
            MivoScanResult event = eventArray.get(i);

            eventMivoPassList.add(event);
        }
        determineShouldShowLoadMore();
        notifyDataSetChanged();
    }
}
