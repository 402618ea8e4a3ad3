/*
 * Shows a paged list of pending balance entries in a RecyclerView, with an optional loading row
 * after the last entry. Each row shows the description, the amount in rupiah, the last update time
 * and the expected processing date. The two timestamps are Unix seconds, turned into text by two
 * reusable date formats. Paging works the same way throughout: addAll appends each page and
 * recomputes shouldShowLoadMore. getItemCount and getItemViewType use that flag to add or leave
 * out the spinner row. A null or empty page sets isAtEndOfPage.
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
import mivo.tv.ui.transactionpartner.MivoPendingBalance;

public class MivoPendingBalanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity mActivity;
    private boolean isMultipleEntry;

    /**
     * Controls whether one loading row follows the entries. It is derived from isAtEndOfPage and
     * the list size in determineShouldShowLoadMore.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Becomes true only when addAll receives a null or empty page. The constructor resets it to
     * false after loading the initial list.
     */
    public boolean isAtEndOfPage = false;

    private final int VIEW_TYPE_EVENT = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;

    /**
     * The live list of entries. Direct changes to it bypass the flag recompute and the change
     * notification that addAll performs.
     */
    public List<MivoPendingBalance> eventMivoPassList;
    /**
     * Full date and time, used for the last-update line. Both formats use the device's default
     * locale and time zone, and each instance is reused across all bindings.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm");
    /**
     * Date only, used for the expected processing date.
     */
    private SimpleDateFormat formatProccess = new SimpleDateFormat("MMM dd, yyyy");

    public MivoPendingBalanceAdapter(Activity activity, List<MivoPendingBalance> eventParticipant) {
        mActivity =  activity;
        eventMivoPassList = new ArrayList<>();

        if(eventParticipant != null)
            addAll(eventParticipant);

        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    private void determineShouldShowLoadMore() {
        // Example: 20 entries gives 20 % 20 == 0, so the spinner is shown; 27 entries gives 7, so
        // it is hidden.
        shouldShowLoadMore = isAtEndOfPage ? false : (eventMivoPassList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0);
    }

    public MivoPendingBalance getPrivateItem(int position) {
        // Positions at or past the list size, such as the loading row, give null.
        return (position < eventMivoPassList.size()) ? eventMivoPassList.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than 0 or 1, which getItemViewType never returns.
        RecyclerView.ViewHolder vh = null;

        switch (viewType){
            case VIEW_TYPE_EVENT:
                View view_event = LayoutInflater.from(mActivity).inflate(R.layout.pending_balance_list_item, parent, false);
                vh = new ViewHolderEvent(view_event);
                break;

            case VIEW_TYPE_LOADING:
                View v1 = LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent,false);
                vh = new ViewHolderLoading(v1);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_EVENT:
                final MivoPendingBalance item = getPrivateItem(position);
                final ViewHolderEvent videoViewHolder = (ViewHolderEvent) holder;

                if (item != null && item != null) {
                    videoViewHolder.header.setVisibility(View.GONE);
                    videoViewHolder.dateTxt.setVisibility(View.GONE);

                    // The title is hidden when the expected process date is 0 and shown
                    // otherwise.
                    if(item.getExpectedProcessDate() == 0L) {
                        videoViewHolder.eventTitle.setVisibility(View.GONE);
                    } else {
                        videoViewHolder.eventTitle.setVisibility(View.VISIBLE);
                    }
                    // The description is set even when the title is hidden, so the text is already
                    // in place if a recycled holder later shows it.
                    videoViewHolder.eventTitle.setText(item.getDescription());
                    // This layout has no use for the quota field, so it is hidden on every
                    // binding.
                    videoViewHolder.quotaTxt.setVisibility(View.GONE);

                    // updatedAt is in seconds; multiplying by 1000L turns it into the milliseconds
                    // Date expects, and the long literal keeps the product in long arithmetic.
                    videoViewHolder.eventVenue.setText(mActivity.getResources().getString(R.string.last_update_transaction) + ": " + format.format(new Date(item.getUpdatedAt() * 1000L)));

                    // The amount is boxed into a Double and passed to the shared rupiah formatter.
                    videoViewHolder.levelTxt.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah(new Double(item.getAmount())));
                    videoViewHolder.levelLayout.setVisibility(View.VISIBLE);
                    // This line is filled and shown even when the expected process date is 0. In
                    // that case the Date built is the Unix epoch.
                    videoViewHolder.countTxt.setText(mActivity.getResources().getString(R.string.processing_date) + ": " +  formatProccess.format(new Date(item.getExpectedProcessDate() * 1000L)));
                    videoViewHolder.countLayout.setVisibility(View.VISIBLE);

                }
                break;
            case VIEW_TYPE_LOADING:
                final ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                // The spinner only shows progress; loading the next page is up to whoever calls
                // addAll.
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public long getItemId(int i) {
        // Each ID equals the current position, so it changes whenever earlier rows change.
        return i;
    }

    @Override
    public int getItemCount() {
        // Example: 20 entries with the flag on gives 21 rows, and 0 entries gives 0 rows whatever
        // the flag says.
        return eventMivoPassList.size() == 0 ? 0 : eventMivoPassList.size() + ((this.shouldShowLoadMore && eventMivoPassList.size() > 0) ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position == size with the flag on maps to the loading type; getPrivateItem returns
        // null there.
        return (position == eventMivoPassList.size() && this.shouldShowLoadMore) ? VIEW_TYPE_LOADING : VIEW_TYPE_EVENT;
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = view.findViewById(R.id.progressBar1);
        }
    }

    public class ViewHolderEvent extends RecyclerView.ViewHolder {
        CardView cardView;
        RelativeLayout header;
        TextView orderDate, dateTxt, eventTitle, eventPrice, quotaTxt, levelTxt, eventVenue,itemViewer, countTxt;
        LinearLayout countLayout, levelLayout;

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
     * Scans from the front and compares getId() with ==. Returns the first matching index, or -1
     * when the argument is null or nothing matches.
     */
    public int index(MivoPendingBalance pass) {
        if (pass != null) {
            for (int i = 0; i < eventMivoPassList.size(); i++)
                if (pass.getId() == eventMivoPassList.get(i).getId())
                    return i;

            return -1;
        } else
            return -1;
    }

    /**
     * isAtEndOfPage and shouldShowLoadMore are left unchanged here; only addAll recomputes them.
     */
    public void clear() {
        eventMivoPassList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<MivoPendingBalance> eventArray) {
        if (eventArray != null && eventArray.size() != 0) {
            for (int i = 0; i < eventArray.size(); i++) {
                MivoPendingBalance event = eventArray.get(i);
                eventMivoPassList.add(event);
            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            // A null or empty page marks the end, so the recompute that follows turns the loading
            // row off.
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }
}
