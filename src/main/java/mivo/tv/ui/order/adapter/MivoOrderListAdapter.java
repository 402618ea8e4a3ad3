/*
 * Backs a RecyclerView of orders. Each order is bound to a card showing its id, placed and updated
 * dates, translated status, price, and a Pay button for unpaid statuses. Pages are appended
 * through addAll, which also decides whether more may be loaded: an empty page marks the end,
 * otherwise loading continues while the count is a multiple of 20. Taps on card parts are
 * forwarded with the adapter position to one OnGigClickList, split into open-order and pay
 * actions. getItemViewType is not overridden, so every row gets the default type 0, which equals
 * VIEW_TYPE_GIGS.
 */
package mivo.tv.ui.order.adapter;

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
import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.live.MivoInterfaceManager;

public class MivoOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_GIGS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Page size used only to guess whether another page may exist.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Formats in the default locale as abbreviated month, two-digit day and four-digit year.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;

    private Activity mActivity;
    public List<MivoOrder> orderList;

    private OnGigClickList onGigClickList;

    /**
     * A null gigs list skips addAll, leaving orderList empty; the end flag is then reset, and the
     * empty list gives 0 % 20 == 0, so shouldShowLoadMore starts true.
     */
    public MivoOrderListAdapter(Activity context, List<MivoOrder> gigs, String listType) {
        mActivity = context;
        orderList = new ArrayList<MivoOrder>();
        if (gigs != null) {
            addAll(gigs);
        }
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Once isAtEndOfPage is set the result stays false. Otherwise, for example, 20 or 40 orders
     * give true, and 35 orders give false, since 35 % 20 is 15.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = (orderList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0);
        }
    }

    /**
     * Returns null instead of throwing for positions past the end; onBindViewHolder relies on this
     * null check.
     */
    public MivoOrder getPrivateItem(int position) {
        return position < orderList.size() ? orderList.get(position) : null;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_GIGS:
                viewHolder = new ViewHolderGig(LayoutInflater.from(mActivity)
                        .inflate(R.layout.order_list_item, parent, false));
                break;
            case VIEW_TYPE_LOADING:
                viewHolder = new ViewHolderLoading(LayoutInflater.from(mActivity)
                        .inflate(R.layout.list_item_loading, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_GIGS:
                MivoOrder item = getPrivateItem(position);
                final ViewHolderGig videoViewHolder = (ViewHolderGig) holder;
                if (item != null && item != null) {
                    videoViewHolder.orderId.setText("Order #" + item.getId());
                    // Timestamps are multiplied by 1000L, so purchase and modified times are read
                    // as seconds; for example, 1500000000 becomes 1500000000000 milliseconds
                    // before formatting.
                    videoViewHolder.orderDate.setText(mActivity.getResources().getString(R.string.order_placed)+ " " + format.format(item.getPurchaseDate() * 1000L));
                    videoViewHolder.orderUpdate.setText(mActivity.getResources().getString(R.string.last_update)+ " " + format.format(item.getDateModified() * 1000L));
                    videoViewHolder.gigTitle.setText(item.getStatusTranslate());
                    // The tax-inclusive total is boxed and formatted together with the order's own
                    // currency code.
                    videoViewHolder.gigPrice.setText(MivoInterfaceManager.getInstance().displayCurrency((new Double(item.getTotalInTax())),item.getCurrency()));
                    // Pay is shown only for the statuses "incomplete" or "Awaiting Payment",
                    // compared case-insensitively; getStatus must not return null here.
                    if (item.getStatus().equalsIgnoreCase("incomplete") || item.getStatus().equalsIgnoreCase("Awaiting Payment")) {
                        videoViewHolder.btnPay.setVisibility(View.VISIBLE);
                    } else {
                        videoViewHolder.btnPay.setVisibility(View.GONE);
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
    public long getItemId(int i) {
        // The id is simply the position, so it changes whenever rows shift.
        return i;
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public class ViewHolderGig extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView orderId;
        TextView orderDate;
        TextView orderUpdate;
        TextView gigTitle;
        TextView gigPrice;
        ImageView imgView;
        Button btnPay;
        RelativeLayout layoutBtn;

        public ViewHolderGig(View convertView) {
            super(convertView);
            cardView = convertView.findViewById(R.id.card_view);
            orderId = convertView.findViewById(R.id.order_id_txt);
            orderDate = convertView.findViewById(R.id.date_order_txt);
            orderUpdate = convertView.findViewById(R.id.update_order_txt);
            gigTitle = convertView.findViewById(R.id.title_gig);
            gigPrice = convertView.findViewById(R.id.gig_price);
            imgView = convertView.findViewById(R.id.img_gigger);
            btnPay = convertView.findViewById(R.id.btn_pay);
            layoutBtn = convertView.findViewById(R.id.layout_btn);
            // Each listener reads onGigClickList only at tap time, so setOnGigClickList must be
            // called before the user taps. getAdapterPosition is also read at that moment and can
            // be -1 while the adapter is updating. A RuntimeException while wiring the listeners,
            // such as a NullPointerException from a missing view id, is logged to Crashlytics and
            // not rethrown.
            try {
                orderId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickOrderList(getAdapterPosition());
                    }
                });
                orderDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickOrderList(getAdapterPosition());
                    }
                });
                orderUpdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickOrderList(getAdapterPosition());
                    }
                });
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickOrderList(getAdapterPosition());
                    }
                });
                gigTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickOrderList(getAdapterPosition());
                    }
                });
                gigPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickOrderList(getAdapterPosition());
                    }
                });

                // Both the button container and the button itself route to the pay action, so taps
                // around the button also count.
                layoutBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickPayOrderList(getAdapterPosition());
                    }
                });
                btnPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickPayOrderList(getAdapterPosition());
                    }
                });
            } catch (NoClassDefFoundError ex) {
                Crashlytics.log("clickWatcahble " + ex.getMessage());
            } catch (RuntimeException ex) {
                Crashlytics.log("clickWatcahble" + ex.getMessage());
            }
        }
    }

    /**
     * Linear search comparing ids case-insensitively. On duplicate ids, the first match wins.
     * Returns -1 for a null item or no match; each stored order needs a non-null id.
     */
    public int index(MivoOrder item) {
        if (item != null) {
            for (int index = 0; index < orderList.size(); index++) {
                if (item.getId().equalsIgnoreCase(orderList.get(index).getId())) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Only the rows are cleared; isAtEndOfPage and shouldShowLoadMore keep their values.
     */
    public void clear() {
        orderList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends in order and then refreshes the whole list. A null or empty page sets isAtEndOfPage,
     * and only the constructor resets it; for example, a page of 20 followed by an empty page
     * leaves load-more permanently false.
     */
    public void addAll(List<MivoOrder> gigArray) {
        if (gigArray != null && gigArray.size() != 0) {
            for (int i = 0; i < gigArray.size(); i++) {
                MivoOrder gigs = gigArray.get(i);
                orderList.add(gigs);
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

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = view.findViewById(R.id.progressBar1);
        }
    }

    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }

    /**
     * Receives the adapter position of a tapped card: onClickOrderList for the card and its texts,
     * onClickPayOrderList for the pay button or its container.
     */
    public interface OnGigClickList {
        void onClickOrderList(int position);
        void onClickPayOrderList(int position);
    }
}
