/*
 * Shows gigs in a RecyclerView, one card per gig, and reports a tap on any part of a card to a
 * listener as that card's adapter position. Pages of gigs arrive through addAll, which appends
 * them to gigList and recomputes the public load-more flags; a null or empty page marks the end of
 * paging. onBindViewHolder turns each gig's gender, level, multiple-entry flag and quota counts
 * into a term line and one badge, and Glide loads the gigger's picture. setOnGigClickList has to
 * be called before any card is tapped, because every click handler calls the listener directly.
 */
package mivo.tv.ui.main.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.gigs.MivoGig;

public class MivoGigsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type keys matched in onCreateViewHolder and onBindViewHolder; getItemViewType is not
     * overridden, so every row gets the framework default type 0, which is VIEW_TYPE_GIGS.
     */
    private final int VIEW_TYPE_GIGS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Page size used to guess whether more pages exist: a total that is an exact multiple of 20
     * suggests the last page came back full.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Public flags read by callers; nothing in this class resets isAtEndOfPage to false after the
     * constructor, so once a page comes back empty it stays true.
     */
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;
    public List<MivoGig> gigList;
    private Activity mActivity;
    private OnGigClickList onGigClickList;

    /**
     * addAll on an empty list would set isAtEndOfPage, but the reset below undoes that, so a null
     * or empty start gives end false and load more true (0 % 20 == 0).
     */
    public MivoGigsAdapter(Activity activity, List<MivoGig> gigs) {
        this.mActivity = activity;
        gigList = new ArrayList<>();
        if (gigs != null) {
            addAll(gigs);
        }
        this.isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * At the end of paging load more is always off; otherwise 40 gigs gives 40 % 20 = 0, so true,
     * and 45 gives 5, so false.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = gigList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0;
        }
    }

    /**
     * Returns null instead of throwing for positions past the end of gigList.
     */
    public MivoGig getPrivateItem(int position) {
        return position < gigList.size() ? gigList.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts are inflated with attachToRoot false because RecyclerView attaches item
        // views itself.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_GIGS: {
                holder = new ViewHolderGig(LayoutInflater.from(mActivity).inflate(R.layout.gigs_list_item, parent, false));
                break;
            }
            case VIEW_TYPE_LOADING: {
                holder = new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_GIGS: {
                MivoGig item = getPrivateItem(position);
                ViewHolderGig videoViewHolder = (ViewHolderGig) holder;
                if (item == null) {
                } else if (item != null) {
                    videoViewHolder.gigTitle.setText(item.getTitle());
                    videoViewHolder.gigPrice.setText(item.getStringReward());
                    // Holders are recycled, so all three badge views are hidden first and each
                    // rule below shows only what applies to this gig; no badge from a previous gig
                    // carries over.
                    videoViewHolder.gigLevel.setVisibility(View.GONE);
                    videoViewHolder.dividerView.setVisibility(View.GONE);
                    videoViewHolder.gigMultiple.setVisibility(View.GONE);
                    // Gender is appended only when it is not "any" (any case), giving the language
                    // label, the language, " | ", the gender label and the gender.
                    if (!item.getGender().equalsIgnoreCase("any")) {
                        videoViewHolder.gigTerm.setText(mActivity.getResources().getString(R.string.language) +
                                " " + item.getLanguage() + " | " +
                                mActivity.getResources().getString(R.string.gender) +
                                " " + item.getGender());
                    } else {
                        videoViewHolder.gigTerm.setText(mActivity.getResources().getString(R.string.language) +
                                " " + item.getLanguage());
                    }
                    // Any limitation other than beginner shows a level badge with only its first
                    // letter upper case, e.g. "ADVANCED" becomes "Advanced"; the divider appears
                    // only when the multiple badge is shown beside it.
                    if (!item.getLimitation().equalsIgnoreCase("beginner")) {
                        videoViewHolder.gigLevel.setVisibility(View.VISIBLE);
                        videoViewHolder.gigLevel.setText(item.getLimitation().substring(0, 1).toUpperCase() + item.getLimitation().substring(1).toLowerCase());
                        if (item.isAllowMore()) {
                            videoViewHolder.dividerView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (item.isAllowMore()) {
                        videoViewHolder.gigMultiple.setVisibility(View.VISIBLE);
                        videoViewHolder.gigMultiple.setText(mActivity.getResources().getString(R.string.multiple));
                    }
                    // The quota checks run last so they override the level and multiple badges:
                    // quota 5 with 5 filled shows "completed"; quota 5 with 5 taken and 3 filled
                    // shows "full". The second check excludes the filled case, so "completed" wins
                    // when both counts reach the quota.
                    if (item.getQuota() == item.getQuotaFilled()) {
                        videoViewHolder.gigLevel.setVisibility(View.GONE);
                        videoViewHolder.dividerView.setVisibility(View.GONE);
                        videoViewHolder.gigMultiple.setVisibility(View.VISIBLE);
                        videoViewHolder.gigMultiple.setText(mActivity.getResources().getString(R.string.completed));
                    }
                    if (item.getQuota() == item.getQuotaTaken() && item.getQuota() != item.getQuotaFilled()) {
                        videoViewHolder.gigLevel.setVisibility(View.GONE);
                        videoViewHolder.dividerView.setVisibility(View.GONE);
                        videoViewHolder.gigMultiple.setVisibility(View.VISIBLE);
                        videoViewHolder.gigMultiple.setText(mActivity.getResources().getString(R.string.full));
                    }
                    // Glide is bound to the application context, so the request follows the
                    // application lifecycle rather than the activity's.
                    if (item.getGigger() != null) {
                        Glide.with(MivoApplication.getContext())
                                .load(item.getGigger().getProfilePictureUrl())
                                .apply(new RequestOptions().placeholder(R.drawable.img_placeholder))
                                .into(videoViewHolder.imgView);
                    } else {
                        // Clearing cancels any load still pending for this recycled ImageView, so
                        // a previous gig's picture cannot arrive after the placeholder is set.
                        Glide.with(MivoApplication.getContext()).clear(videoViewHolder.imgView);
                        videoViewHolder.imgView.setImageResource(R.drawable.img_placeholder);
                    }
                }
                break;
            }
            case VIEW_TYPE_LOADING: {
                ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Ids equal positions, so they change whenever items shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return gigList.size();
    }

    /**
     * Linear search that returns the first index whose gig id matches, or -1 for a null gig or no
     * match.
     */
    public int index(MivoGig gig) {
        if (gig != null) {
            for (int i = 0; i < gigList.size(); i++) {
                if (gig.getGigId() == gigList.get(i).getGigId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Leaves isAtEndOfPage and shouldShowLoadMore untouched, so clearing after the last page keeps
     * load more off.
     */
    public void clear() {
        gigList.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty page means nothing more is coming. A non-empty page is appended in order
     * without removing duplicates. Both paths refresh the whole list.
     */
    public void addAll(List<MivoGig> gigArray) {
        if (gigArray == null || gigArray.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < gigArray.size(); i++) {
                MivoGig gig = gigArray.get(i);
                gigList.add(gig);
            }
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }

    /**
     * Receives the position from getAdapterPosition, which is RecyclerView.NO_POSITION (-1) while
     * the holder has no position in the adapter.
     */
    public interface OnGigClickList {
        void onClickGigList(int position);
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }

    /**
     * The constructor attaches the same handler to the card and to each child view, so a tap
     * anywhere on the card reports it. The position is read at click time rather than bind time,
     * so it stays correct after items move.
     */
    public class ViewHolderGig extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView gigTitle;
        TextView gigPrice;
        TextView gigTerm;
        ImageView imgView;
        TextView gigLevel;
        View dividerView;
        TextView gigMultiple;

        public ViewHolderGig(View convertView) {
            super(convertView);
            cardView = (CardView) convertView.findViewById(R.id.card_view_main);
            gigTitle = (TextView) convertView.findViewById(R.id.title_gig_main);
            gigPrice = (TextView) convertView.findViewById(R.id.gig_price_main);
            gigTerm = (TextView) convertView.findViewById(R.id.gig_term_condition_main);
            gigLevel = (TextView) convertView.findViewById(R.id.gig_level);
            gigMultiple = (TextView) convertView.findViewById(R.id.gig_multiple);
            imgView = (ImageView) convertView.findViewById(R.id.img_gigger_main);
            dividerView = convertView.findViewById(R.id.separate);

            // A failure while attaching listeners is logged to Crashlytics and the holder is still
            // created. The handlers run later, outside this try, so an exception thrown during a
            // click is not caught here.
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigTitle.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigPrice.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigTerm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigLevel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                gigMultiple.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

                imgView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        onGigClickList.onClickGigList(getAdapterPosition());
                    }
                });

            } catch (NoClassDefFoundError ex) {
                Crashlytics.log("clickWatcahble " + ex.getMessage());
            } catch (RuntimeException ex) {
                Crashlytics.log("clickWatcahble" + ex.getMessage());
            }
        }
    }
}
