/*
 * Shows a list of MivoTransaction records as cards in a RecyclerView, optionally followed by one
 * loading row. Records arrive through the constructor and addAll, which append to
 * eventMivoPassList and recompute shouldShowLoadMore. Both getItemCount and getItemViewType read
 * that flag to decide whether the extra row exists. The status string given at construction
 * decides how every card is filled. An empty or null batch passed to addAll marks the end of
 * paging.
 */
package mivo.tv.ui.transactionpartner.adapter;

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
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.transactionpartner.MivoTransaction;

public class MivoTransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the two values must stay distinct.
     */
    private final int VIEW_TYPE_EVENT = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Page size used to guess whether more data may follow: a list whose size is an exact multiple
     * of 20 is treated as possibly incomplete.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Read by getItemCount and getItemViewType and recomputed by determineShouldShowLoadMore after
     * every addAll, so a value set directly lasts only until the next batch.
     */
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;
    public List<MivoTransaction> eventMivoPassList;

    private Activity mActivity;

    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm");
    /**
     * Compared with "pending" on every bind of a transaction row, so it must be non-null for any
     * list that has rows.
     */
    private String status;

    public MivoTransactionHistoryAdapter(Activity activity, List<MivoTransaction> eventParticipants, String status) {
        this.mActivity = activity;
        eventMivoPassList = new ArrayList<>();

        if (eventParticipants != null) {
            addAll(eventParticipants);
        }
        this.status = status;

        // Runs after addAll. An empty but non-null initial list makes addAll set the end flag, and
        // this line clears it again, so every new adapter starts out not at the end.
        this.isAtEndOfPage = false;

        determineShouldShowLoadMore();
    }

    /**
     * With no end seen, a size of 40 gives 40 % 20 = 0 and shows the loading row, while 35 gives
     * 15 and hides it. A size of 0 also yields true, but getItemCount still reports no rows then.
     */
    private void determineShouldShowLoadMore() {

        if (this.isAtEndOfPage) {
            this.shouldShowLoadMore = false;

        } else {
            this.shouldShowLoadMore = (eventMivoPassList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0) ? true : false;
        }

    }

    /**
     * Returns null for the position just past the list, which is where the loading row sits.
     */
    public MivoTransaction getPrivateItem(int position) {
        if (position < eventMivoPassList.size()) {
            return eventMivoPassList.get(position);
        } else {
            return null;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                View view = LayoutInflater.from(mActivity).inflate(R.layout.transaction_partner_list_item, parent, false);
                viewHolder =  new ViewHolderEvent(view);
                break;
            case VIEW_TYPE_LOADING:
                View loadingView =
                        LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false);
                viewHolder =  new ViewHolderLoading(loadingView);
                break;

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_EVENT:
                MivoTransaction event = getPrivateItem(position);

                ViewHolderEvent videoViewHolder = (ViewHolderEvent) holder;

                if (event != null) {
                    if (event != null) {
                        videoViewHolder.header.setVisibility(View.GONE);
                        videoViewHolder.dateTxt.setVisibility(View.GONE);
                        // A zero creation time hides the title. Any other time shows it.
                        if(event.getCreatedAtTs()==0)
                            videoViewHolder.eventTitle.setVisibility(View.GONE);
                        else
                            videoViewHolder.eventTitle.setVisibility(View.VISIBLE);
                        // Pending rows hide countLayout and separate, so the date goes into
                        // levelTxt instead of into countTxt as in the other branch.
                        if(status.equalsIgnoreCase("pending")){
                            videoViewHolder.eventTitle.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(Double.valueOf(event.getValue())));
                            videoViewHolder.quotaTxt.setText(event.getName());
                            // The stored time is multiplied by 1000 because the Date constructor
                            // takes milliseconds.
                            videoViewHolder.levelTxt.setText(format.format(new Date(event.getCreatedAtTs() * 1000)));
                            videoViewHolder.levelLayout.setVisibility(View.VISIBLE);
                            videoViewHolder.separate.setVisibility(View.GONE);
                            videoViewHolder.countLayout.setVisibility(View.GONE);
                        }else {
                            // Non-pending rows use the type as the title and prefix the amount
                            // with the localized total label; the date moves to countTxt, whose
                            // layout is made visible.
                            videoViewHolder.eventTitle.setText(event.getType());
                            videoViewHolder.quotaTxt.setText(event.getName());
                            videoViewHolder.levelTxt.setText(mActivity.getResources().getString(R.string.total) + ": "+MivoInterfaceManager.getInstance().displayCurrencyRupiah(Double.valueOf(event.getValue())));
                            videoViewHolder.levelLayout.setVisibility(View.VISIBLE);
                            videoViewHolder.countTxt.setText(format.format(new Date(event.getCreatedAtTs() * 1000)));
                            videoViewHolder.countLayout.setVisibility(View.VISIBLE);
                        }



                    }
                }
                break;
            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingViewHolder = (ViewHolderLoading) holder;
                loadingViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id names a slot rather than a particular transaction.
        return i;
    }

    @Override
    public int getItemCount() {
        int result;
        // An empty list reports zero rows even when shouldShowLoadMore is true, so a lone loading
        // row never shows.
        if (this.eventMivoPassList.size() == 0) {
            result = 0;
        } else {
            int itemZeroIfShouldNotShowLoadMore = (shouldShowLoadMore && eventMivoPassList.size() > 0) ? 1 : 0;
            result = this.eventMivoPassList.size() + itemZeroIfShouldNotShowLoadMore;
        }
        return result;

    }

    @Override
    public int getItemViewType(int position) {
        // Only the index equal to the list size, the slot that getItemCount adds, is a loading
        // row.
        return (position == eventMivoPassList.size() && shouldShowLoadMore) ? VIEW_TYPE_LOADING : VIEW_TYPE_EVENT;
    }

    /**
     * Leaves isAtEndOfPage and shouldShowLoadMore as they were; getItemCount hides the loading row
     * anyway while the list is empty.
     */
    public void clear() {
        this.eventMivoPassList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<MivoTransaction> eventArray) {
        // An empty or null batch is the end signal. The flag set here forces shouldShowLoadMore
        // off, even if the current size is a multiple of 20.
        if (eventArray == null || eventArray.size() == 0) {
            this.isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();

        } else {

            for (int i = 0; i < eventArray.size(); i++) {
                MivoTransaction event = eventArray.get(i);
                this.eventMivoPassList.add(event);

            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();

        }

    }


    /**
     * Looks up the card's child views once per inflated row, so onBindViewHolder can reuse them
     * when the row is recycled.
     */
    public class ViewHolderEvent extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView eventTitle;
        TextView levelTxt;
        TextView quotaTxt;
        LinearLayout countLayout,levelLayout;
        TextView eventPrice;
        TextView eventVenue;
        TextView dateTxt;
        TextView orderDate;
        TextView itemViewer;
        TextView countTxt;
        View separate;
        RelativeLayout header;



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
            countLayout = (LinearLayout)convertView.findViewById(R.id.count_layout);
            levelLayout = (LinearLayout)convertView.findViewById(R.id.level_layout);
            separate = convertView.findViewById(R.id.separate_layout);

        }


    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {


        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }

    }


}
