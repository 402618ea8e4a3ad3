/*
 * Displays a paged list of vouchers in a RecyclerView and adds one loading row after the last
 * voucher while more pages may follow. addAll appends a page and recomputes shouldShowLoadMore. A
 * null or empty page marks the end; otherwise the spinner stays only while the voucher count is a
 * whole multiple of the 20-item page size. getItemCount and getItemViewType both read that flag,
 * so the extra last position becomes the loading row. onBindViewHolder fills voucher rows with the
 * name, a status line with a time, the partner name and the image, and taps on any part of a
 * voucher row go to the listener set through setOnGigClickList.
 */
package mivo.tv.ui.pass.voucher.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.pass.voucher.MivoVoucher;

public class MivoVoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_EVENT = 0;
    private final int VIEW_TYPE_LOADING = 1;
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;
    private Activity mActivity;
    /**
     * Page size behind the load-more rule: a page shorter than this means no further page is
     * expected.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    private OnGigClickList onGigClickList;
    public List<MivoVoucher> voucherList;
    /**
     * Voucher timestamps are multiplied by 1000 before formatting, so they are read as seconds and
     * formatted as milliseconds.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy HH:mm");

    /**
     * typeList is not used here. The null check keeps a null list from reaching addAll, which
     * would otherwise mark the end. isAtEndOfPage is reset afterwards anyway, so even an empty
     * first page leaves the flag false.
     */
    public MivoVoucherAdapter(Activity mActivity, List<MivoVoucher> vouchers, String typeList) {
        this.mActivity = mActivity;
        voucherList = new ArrayList<MivoVoucher>();

        if (vouchers != null) {
            addAll(vouchers);
        }

        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Once the end is reached the spinner stays off. Otherwise 40 vouchers give 40 % 20 == 0 and
     * show it, 35 give 15 and hide it, and 0 gives true, but getItemCount still reports 0 rows.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = voucherList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;
        }
    }

    /**
     * Returns null for positions at or past the list size, which covers the loading row at index
     * voucherList.size().
     */
    public MivoVoucher getPrivateItem(int position) {
        if (position < voucherList.size()) {
            return voucherList.get(position);
        }
        return null;
    }

    /**
     * viewType is one of the two VIEW_TYPE constants returned by getItemViewType; each maps to its
     * own layout and holder class.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rtnViewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                View itemView = LayoutInflater.from(mActivity).inflate(R.layout.voucher_list_item, parent, false);
                rtnViewHolder = new ViewHolderGig(itemView);
                break;
            case VIEW_TYPE_LOADING:
                View itemViewLoading = LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false);
                rtnViewHolder = new ViewHolderLoading(itemViewLoading);
                break;
        }

        return rtnViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
            case VIEW_TYPE_EVENT:
                // Fetched through getPrivateItem so an out-of-range position yields null instead
                // of throwing.
                MivoVoucher privateItem = getPrivateItem(position);
                ViewHolderGig videoViewHolder = (ViewHolderGig) holder;

                if (privateItem != null) {
                    if (privateItem != null) {
                        videoViewHolder.gigTitle.setText(privateItem.getName());
                        // Used takes precedence over expired and shows the redemption time.
                        // Expired shows the expiry time, and both are red. A still-valid voucher
                        // shows its expiry time under a different label and color.
                        if (privateItem.isUsed()) {
                            // Seconds to milliseconds, for example a value of 60 becomes 60000 ms
                            // before formatting.
                            videoViewHolder.gigPrice.setText(mActivity.getResources().getString(R.string.used_voucher) + ": " + format.format(privateItem.getRedeemedAt() * 1000L));
                            videoViewHolder.gigPrice.setTextColor(mActivity.getResources().getColor(R.color.red));
                        } else if (privateItem.isExpired()) {
                            videoViewHolder.gigPrice.setText(mActivity.getResources().getString(R.string.expired_voucher) + ": " + format.format(privateItem.getExpiredAt() * 1000L));
                            videoViewHolder.gigPrice.setTextColor(mActivity.getResources().getColor(R.color.red));
                        } else {
                            videoViewHolder.gigPrice.setText(mActivity.getResources().getString(R.string.expired) + ": " + format.format(privateItem.getExpiredAt() * 1000L));
                            videoViewHolder.gigPrice.setTextColor(mActivity.getResources().getColor(R.color.patone));
                        }
                        // getVideoPartner must be non-null for every voucher, because its name is
                        // read without a check.
                        videoViewHolder.gigTerm.setText(privateItem.getVideoPartner().getName());
                        // The image is loaded only when the voucher has a primary image. Glide is
                        // given the application context, so the request follows the application's
                        // lifecycle rather than the activity's.
                        if (privateItem.getPrimaryImage() != null) {
                            Glide.with(MivoApplication.getContext())
                                    .load(privateItem.getPrimaryImage().getUrlStandard())
                                    .into(videoViewHolder.imgView);
                        }
                    }
                }
                break;
        }
    }

    /**
     * The id is just the position, so ids move with the items whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * For example, 20 vouchers with the flag on give 21 rows, and 25 vouchers give 25. An empty
     * list gives 0 even when the flag is on, so no lone spinner appears.
     */
    @Override
    public int getItemCount() {
        if (voucherList.size() == 0) return 0;
        int listAddition = 0;
        if (shouldShowLoadMore && voucherList.size() > 0) {
            listAddition = 1;
        }
        return voucherList.size() + listAddition;
    }

    /**
     * Position voucherList.size() exists only when getItemCount added the extra row, so it is
     * matched to the loading type under the same flag.
     */
    @Override
    public int getItemViewType(int position) {
        Log.d("testt ", "getItemViewType  POSISI" + position + " shouldShowLoadMore " + shouldShowLoadMore);
        if (position == voucherList.size() && shouldShowLoadMore) {
            Log.d("testt ", "getItemViewType  POSISI yess");
            return VIEW_TYPE_LOADING;
        }

        return VIEW_TYPE_EVENT;
    }

    /**
     * Holder for the trailing spinner row; onBindViewHolder only makes its ProgressBar visible.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View convertView) {
            super(convertView);
            loadingProgressBar = convertView.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Callback for row taps; this adapter only ever calls onClickGigList.
     */
    public interface OnGigClickList {
        void onClickGigList(int position);

        void onClickUploadGig(int position);

        void onClickRejectGig(int position);

        void onClickReviewGig(int position);
    }

    /**
     * Holder for a voucher row; the child views are looked up once here and reused on every bind.
     */
    public class ViewHolderGig extends RecyclerView.ViewHolder {
        TextView gigTitle, gigPrice, gigTerm, gigLevel;
        ImageView imgView;
        CardView cardView;

        public ViewHolderGig(View convertView) {
            super(convertView);
            cardView = convertView.findViewById(R.id.card_view_main);
            gigTitle = convertView.findViewById(R.id.title_gig_main);
            gigPrice = convertView.findViewById(R.id.gig_price_main);
            gigTerm = convertView.findViewById(R.id.gig_term_condition_main);
            gigLevel = convertView.findViewById(R.id.gig_level);
            imgView = convertView.findViewById(R.id.img_gigger_main);
            // every part of the item reports the same item click
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is
                        // being removed. onGigClickList must be set through setOnGigClickList
                        // before any tap, because it is dereferenced without a check.
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });
                gigTitle.setOnClickListener(new View.OnClickListener() {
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
                gigTerm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });
                gigLevel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });
            } catch (NoClassDefFoundError ex) {
                // Failures while attaching listeners are only logged to Crashlytics; the row is
                // still created, without click handling.
                Crashlytics.log("clickWatcahble " + ex.getMessage());
            } catch (RuntimeException ex) {
                Crashlytics.log("clickWatcahble" + ex.getMessage());
            }
        }
    }

    /**
     * Matches by getId using ==, so the first voucher whose id compares equal wins. Returns -1 for
     * a null voucher or when nothing matches.
     */
    public int index(final MivoVoucher voucher) {
        if (voucher != null) {
            for (int i = 0; i < voucherList.size(); i++) {
                if (voucher.getId() == voucherList.get(i).getId())
                    return i;
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Only empties the list; isAtEndOfPage and shouldShowLoadMore keep their values, so a list
     * that already reached its end shows no spinner after reloading.
     */
    public void clear() {
        voucherList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends in order and recomputes the flag before notifying, so getItemCount sees the new
     * state.
     */
    public void addAll(List<MivoVoucher> vouchers) {

        if (vouchers != null && vouchers.size() != 0) {

            for (int i = 0; i < vouchers.size(); i++) {
                MivoVoucher voucher = vouchers.get(i);
                voucherList.add(voucher);
            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            // An empty or null page marks the end for good; only a new adapter resets it.
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }

    }

    /**
     * Must be called before the first tap on a voucher row.
     */
    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }

}
