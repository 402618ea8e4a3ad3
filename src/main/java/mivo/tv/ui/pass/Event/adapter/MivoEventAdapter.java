/*
 * Shows a paged list of event records in a RecyclerView, each as a card with status, date range,
 * quota, minimum level, venue and entry count. While more pages may follow, a loading row is added
 * after the last event. Callers append pages through addAll. Each append recomputes
 * shouldShowLoadMore, which getItemCount and getItemViewType both read to decide whether one extra
 * position exists past the end of the list. An empty or null page marks the end of paging, and
 * card taps are passed by adapter position to the OnEventClickList set through
 * setOnEventClickList.
 */
package mivo.tv.ui.pass.Event.adapter;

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

import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.pass.scan.MivoEventMivoPass;

public class MivoEventAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int VIEW_TYPE_EVENT = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private Activity mActivity;
    /**
     * Recomputed by determineShouldShowLoadMore after each append. When true, one loading position
     * is added after the last event.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set to true by addAll once an empty or null page arrives, and after that it keeps the
     * loading row hidden. Only the constructor sets it back to false.
     */
    public boolean isAtEndOfPage = false;
    /**
     * Page size used to guess whether another page may follow: a list whose size is a whole
     * multiple of 20 is taken to end on a full page.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    public List<MivoEventMivoPass> eventMivoPassList = new ArrayList<>();
    /**
     * Formats dates as an abbreviated month, a two-digit day and a four-digit year, in the default
     * locale, for the date range on each card.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
    private OnEventClickList onEventClickList;

    public MivoEventAdapter(Activity activity, List<MivoEventMivoPass> eventList) {
        this.mActivity = activity;

        // Replaces the field's initial list, so the adapter keeps its own list rather than the
        // caller's.
        eventMivoPassList = new ArrayList<>();
        if (eventList != null) {
            addAll(eventList);
        }
        // addAll sets the end flag for an empty (non-null) initial list, so resetting it here
        // keeps the first load open. With 0 items the check below gives true, since 0 % 20 == 0,
        // but getItemCount still returns 0.
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Worked numbers: 40 items gives 40 % 20 == 0, so the loading row shows. 37 items gives 17, so
     * it hides because the last page was partial. After the end flag is set, it stays hidden
     * whatever the size.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage)
            shouldShowLoadMore = false;
        else
            shouldShowLoadMore = eventMivoPassList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;
    }

    /**
     * Returns null for any position at or past the list size, such as the loading row's position.
     */
    public MivoEventMivoPass getPrivateItem(int position) {
        if (position < eventMivoPassList.size()) {
            return eventMivoPassList.get(position);

        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                // Inflates with attachToRoot false, because RecyclerView attaches the item view
                // itself.
                View view = LayoutInflater.from(mActivity).inflate(R.layout.event_list_item, parent, false);
                holder = new ViewHolderEvent(view);
                break;
            case VIEW_TYPE_LOADING:
                View loadingView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false);
                holder = new ViewHolderLoading(loadingView);
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, which getItemViewType chose for this position.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_EVENT:
                MivoEventMivoPass item = getPrivateItem(position);
                MivoEventAdapter.ViewHolderEvent videoViewHolder = (MivoEventAdapter.ViewHolderEvent) holder;

                if (item != null) {
                    if (item != null) {
                        // The header is hidden on every event card.
                        videoViewHolder.header.setVisibility(View.GONE);

                        // Status is made visible first because holders are recycled and a previous
                        // item may have hidden it. Each branch below then either hides it or fills
                        // it in.
                        videoViewHolder.layoutStatus.setVisibility(View.VISIBLE);
                        // validFrom and validUntil are in seconds and are multiplied by 1000L to
                        // compare with milliseconds. For example, validUntil 1700 becomes
                        // 1,700,000 ms. A validUntil of 0 means no status or date range is shown.
                        if (item.getValidUntil() == 0) {
                            videoViewHolder.layoutStatus.setVisibility(View.GONE);
                        } else if (item.getValidUntil() * 1000L < System.currentTimeMillis()) {
                            // The event counts as closed once its end time has passed.
                            videoViewHolder.statusTxt.setText(mActivity.getResources().getString(R.string.closed_event));
                            videoViewHolder.statusTxt.setTextColor(mActivity.getResources().getColor(R.color.boulder));
                        } else if (item.getValidFrom() * 1000L < System.currentTimeMillis() && System.currentTimeMillis() < item.getValidUntil() * 1000L) {
                            // The event counts as running only when now is strictly between the
                            // start and end. Any other case, including a start still in the
                            // future, falls through to scheduled.
                            videoViewHolder.statusTxt.setText(mActivity.getResources().getString(R.string.running_event));
                            videoViewHolder.statusTxt.setTextColor(mActivity.getResources().getColor(R.color.red));
                        } else {
                            videoViewHolder.statusTxt.setText(mActivity.getResources().getString(R.string.Scheduled_event));
                            videoViewHolder.statusTxt.setTextColor(mActivity.getResources().getColor(R.color.patone));
                        }

                        if (item.isAllowDuplicate()) {
                            videoViewHolder.layoutDuplicate.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.layoutDuplicate.setVisibility(View.GONE);
                        }

                        // The viewer count block is hidden when no entries have been recorded.
                        if (item.getEntryCount() == 0) {
                            videoViewHolder.layoutViewer.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.layoutViewer.setVisibility(View.VISIBLE);
                        }

                        // The level label shows only when a minimum level is set. Its text is
                        // filled in further down even while it is hidden.
                        if (item.getMinimumLevel() != 0) {
                            videoViewHolder.levelTxt.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.levelTxt.setVisibility(View.GONE);
                        }

                        // Uses the same zero test on validUntil as the status block, so the status
                        // and the date range are shown or hidden together.
                        if (item.getValidUntil() == 0) {
                            videoViewHolder.dateTxt.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.dateTxt.setVisibility(View.VISIBLE);
                            videoViewHolder.dateTxt.setText(format.format(new Date(item.getValidFrom() * 1000L)) + " - " + format.format(new Date(item.getValidUntil() * 1000L)));
                        }

                        videoViewHolder.eventTitle.setText(item.getName());

                        // A null quota hides the quota line. Otherwise it reads as the "max"
                        // string, the quota, then the "person" string.
                        if (item.getQuota() == null) {
                            videoViewHolder.quotaTxt.setVisibility(View.GONE);
                        } else {
                            videoViewHolder.quotaTxt.setVisibility(View.VISIBLE);
                            videoViewHolder.quotaTxt.setText(mActivity.getResources().getString(R.string.event_quota_maks) + " " + item.getQuota() + " " + mActivity.getResources().getString(R.string.event_quota_person));
                        }

                        // This check reads visibility set above, so it must stay after the status
                        // and duplicate blocks. The divider shows if either of those two is
                        // visible.
                        if (videoViewHolder.layoutStatus.getVisibility() == View.VISIBLE || videoViewHolder.layoutDuplicate.getVisibility() == View.VISIBLE) {
                            videoViewHolder.viewerSplit.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.viewerSplit.setVisibility(View.GONE);
                        }

                        // The second divider follows the status block alone.
                        if (videoViewHolder.layoutStatus.getVisibility() == View.VISIBLE) {
                            videoViewHolder.multipleSplit.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.multipleSplit.setVisibility(View.GONE);
                        }

                        videoViewHolder.levelTxt.setText(mActivity.getResources().getString(R.string.event_min_level) + " " + item.getMinimumLevel());

                        videoViewHolder.eventVenue.setText(item.getLocation());

                        // Concatenating with an empty string turns the count into text before it
                        // is shown.
                        videoViewHolder.itemViewer.setText("" + item.getEntryCount());

                    }
                }
                break;
            case VIEW_TYPE_LOADING:
                MivoEventAdapter.ViewHolderLoading loadingHolder = (MivoEventAdapter.ViewHolderLoading) holder;
                // The loading row only makes its progress bar visible. Fetching the next page is
                // left to whoever calls addAll.
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public long getItemId(int i) {
        // Uses the position itself as the item id.
        return i;
    }

    @Override
    public int getItemCount() {
        // With items present, one extra position is added for the loading row when
        // shouldShowLoadMore is true. For example, 20 items gives 21 and 37 items gives 37. An
        // empty list always gives 0, so no lone loading row appears.
        return eventMivoPassList.size() == 0 ? 0 : shouldShowLoadMore && eventMivoPassList.size() > 0 ? eventMivoPassList.size() + 1 : eventMivoPassList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last event can be the loading row. For example, with 20
        // items and load-more on, position 20 is loading and positions 0 to 19 are events.
        return position == eventMivoPassList.size() && shouldShowLoadMore ? VIEW_TYPE_LOADING : VIEW_TYPE_EVENT;
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {

        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);

            loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Looks up every card view once per holder and installs the click listeners. Some of these
     * views, such as orderDate and imgView, are looked up but never filled in by onBindViewHolder.
     */
    public class ViewHolderEvent extends RecyclerView.ViewHolder {
        RelativeLayout header;
        TextView orderDate, dateTxt, levelTxt, statusTxt, eventTitle, eventPrice, eventVenue, quotaTxt, itemViewer;
        CardView cardView;
        ImageView imgView, editImg;
        LinearLayout layoutStatus, layoutViewer, layoutDuplicate;
        View multipleSplit, viewerSplit;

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
            statusTxt = (TextView) convertView.findViewById(R.id.status_txt);
            itemViewer = (TextView) convertView.findViewById(R.id.item_viewer);
            multipleSplit = convertView.findViewById(R.id.multiple_split);
            viewerSplit = convertView.findViewById(R.id.viewer_split);

            layoutStatus = (LinearLayout) convertView.findViewById(R.id.layout_status);
            layoutViewer = (LinearLayout) convertView.findViewById(R.id.layout_viewer);
            layoutDuplicate = (LinearLayout) convertView.findViewById(R.id.layout_duplicate);


            editImg = (ImageView) convertView.findViewById(R.id.edit_img);

            imgView = (ImageView) convertView.findViewById(R.id.img_gigger);


            // Four views report a normal tap through onClickEventList, and the edit image reports
            // through onClickEditEventList. Each passes getAdapterPosition() at click time, which
            // RecyclerView gives as NO_POSITION (-1) when the holder is no longer bound.
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEventClickList.onClickEventList(getAdapterPosition());
                    }
                });

                eventTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEventClickList.onClickEventList(getAdapterPosition());
                    }
                });

                quotaTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEventClickList.onClickEventList(getAdapterPosition());
                    }
                });

                eventPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEventClickList.onClickEventList(getAdapterPosition());
                    }
                });

                editImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEventClickList.onClickEditEventList(getAdapterPosition());
                    }
                });

            } catch (NoClassDefFoundError ex) {
                // Errors while wiring listeners, such as a view missing from the layout, are
                // logged to Crashlytics rather than thrown, so the holder is still created.
                Crashlytics.log("clickWatcahble " + ex.getMessage());
            } catch (RuntimeException ex) {
                Crashlytics.log("clickWatcahble" + ex.getMessage());
            }
        }


    }


    /**
     * Linear search for the first event whose getEventCode() equals the given one by ==. Returns
     * its position, or -1 when there is no match or the argument is null.
     */
    public int index(MivoEventMivoPass event) {
        if (event != null) {
            for (int i = 0; i < eventMivoPassList.size(); i++) {
                if (event.getEventCode() == eventMivoPassList.get(i).getEventCode()) {
                    return i;
                }
            }
            return -1;
        } else
            return -1;
    }

    /**
     * Empties the list but leaves both paging flags unchanged. getItemCount returns 0 until the
     * next addAll recomputes them.
     */
    public void clear() {
        eventMivoPassList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends in order and refreshes the whole list. For example, pages of 20 and 20 give 40 items
     * with the loading row. A third page of 5 gives 45 and hides it, and so does a third page that
     * is empty or null, by setting the end flag.
     */
    public void addAll(List<MivoEventMivoPass> eventArray) {
        if (eventArray != null && eventArray.size() != 0) {
            for (int i = 0; i < eventArray.size(); i++) {
                MivoEventMivoPass event = eventArray.get(i);
                eventMivoPassList.add(event);
            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    /**
     * Must be called before any card is tapped, because the holders' listeners call this field
     * directly.
     */
    public void setOnEventClickList(OnEventClickList onEventClickList) {
        this.onEventClickList = onEventClickList;
    }

    /**
     * Both callbacks receive an adapter position, which can be used with getPrivateItem to get the
     * tapped event.
     */
    public interface OnEventClickList {
        void onClickEventList(int position);

        void onClickEditEventList(int position);
    }
}
