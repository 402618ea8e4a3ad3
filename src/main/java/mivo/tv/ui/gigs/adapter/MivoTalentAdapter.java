/*
 * Backs a RecyclerView of talent entries with an optional loading row at the end for paging. Items
 * arrive through the constructor and addAll. These skip any entry whose id string is already in
 * talentIdSet, recompute whether the loading row shows, and refresh the whole list. The loading
 * row follows the last item only while the item count is an exact multiple of the page size and no
 * empty batch has arrived. A tap on a row's name or picture hands that item to the listener given
 * to setOnTalentClickList.
 */
package mivo.tv.ui.gigs.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerPricing;

public class MivoTalentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * Items in insertion order; an adapter position below its size is the index of the item shown
     * there.
     */
    public List<MivoVideoPartner> talentList;
    /**
     * Id strings of every item in talentList, kept in step with it so that addAll can drop
     * duplicates in constant time.
     */
    private Set<String> talentIdSet;

    private OnTalentClickList onTalentClickList;


    /**
     * When true, getItemCount adds one loading row at position talentList.size().
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set by an empty or null batch in addAll; only the constructor sets it back to false, and
     * clear leaves it as it is.
     */
    public boolean isAtEndOfPage = false;

    private final int VIEW_TYPE_VIDEO = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Page size: a list whose size is a multiple of this is taken to have more pages to load.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;

    @Nullable
    private Callback callback;

    /**
     * Used to inflate rows and to read string resources.
     */
    private Activity mActivity;

    public MivoTalentAdapter(Activity activity, List<MivoVideoPartner> talent) {

        this.mActivity = activity;
        talentList = new ArrayList<MivoVideoPartner>();
        talentIdSet = new HashSet<String>();
        if (talent != null) {
            // Going through addAll means duplicate ids in the initial list are dropped as well.
            addAll(talent);
        }
        // An empty initial list makes addAll set the end flag; resetting it here leaves the
        // adapter ready to page, and with zero items getItemCount still returns 0.
        isAtEndOfPage = false;
        determineShouldShowLoadMore();

    }

    /**
     * For example, 20 or 40 items give a remainder of 0, so the loading row shows; 35 items give
     * 15, which is read as a short last page and hides it.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = (talentList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0);
        }
    }

    public MivoVideoPartner getPrivateItem(int position) {
        // Returns null for the loading-row position, which equals the list size, instead of
        // throwing.
        return position < talentList.size() ? talentList.get(position) : null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_VIDEO:
                // The row layout is chosen by the view type that getItemViewType returned for the
                // position.
                holder = new ViewHolderTalent(LayoutInflater.from(this.mActivity)
                        .inflate(R.layout.talent_multi_column, parent, false));
                break;

            case VIEW_TYPE_LOADING:
                holder = new ViewHolderLoading(LayoutInflater.from(this.mActivity)
                        .inflate(R.layout.list_item_loading, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_VIDEO:
                MivoVideoPartner item = getPrivateItem(position);
                ViewHolderTalent videoViewHolder = (ViewHolderTalent) holder;
                // A null item means the position has no entry, so nothing is bound.
                if (item != null && item != null) {
                    String title = item.getName();
                    try {
                        String firstLetter = title.substring(0, 1);
                        title = firstLetter + title.substring(1);
                    } catch (RuntimeException e) {
                        Log.d("talent list", "error setPotraitMode" + e.getMessage());
                    }
                    // A rating of exactly zero hides the rating block. Any other value is shown by
                    // string concatenation, so 4.5 shows as "4.5".
                    if(item.getRating() == 0.00){
                        videoViewHolder.layoutRating.setVisibility(View.GONE);
                    }else{
                        videoViewHolder.layoutRating.setVisibility(View.VISIBLE);
                        videoViewHolder.itemReview.setText(""+item.getRating());
                    }

                    videoViewHolder.nameView.setText(title);

                    // Only the first pricing entry is shown. A price of 0 shows the free label,
                    // and any other price is formatted by displayCurrencyRupiah.
                    if(item.getVideoPartnerPricing() != null && item.getVideoPartnerPricing().size() > 0){
                        if(item.getVideoPartnerPricing().get(0).getPrice() == 0){
                            videoViewHolder.priceItem.setText(mActivity.getResources().getString(R.string.free_gig));
                        }else{
                            String displayRupiah = MivoInterfaceManager.getInstance().displayCurrencyRupiah(new Double(item.getVideoPartnerPricing().get(0).getPrice()));
                            videoViewHolder.priceItem.setText(displayRupiah);
                        }
                    }else{
                        // Rows are recycled, so clearing the text keeps a previous row's price
                        // from showing for a talent with no pricing.
                        videoViewHolder.priceItem.setText("");
                    }
                    String thumbnailUrl = item.getProfilePicture();
                    // Loads the profile picture, showing the placeholder drawable until the image
                    // arrives.
                    Glide.with(MivoApplication.getContext())
                            .load(thumbnailUrl)
                            .apply(new RequestOptions().placeholder(R.drawable.img_placeholder))
                            .into( videoViewHolder.imgView);

                }
                break;

            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        Log.d("testt ","getItemViewType  POSISI"+ position + " shouldShowLoadMore " + shouldShowLoadMore);
        // With 20 items and the loading row enabled, position 20 is the loading row and positions
        // 0 to 19 are talent rows.
        if (position == talentList.size() && shouldShowLoadMore) {
            Log.d("testt ","getItemViewType  POSISI yess");
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_VIDEO;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes whenever items before it move.
        return position;
    }

    @Override
    public int getItemCount() {
        // An empty list yields no rows at all, so a lone loading row is never shown.
        if (talentList.size() == 0) {
            return 0;
        }

        int initiateCount = 0;
        if (shouldShowLoadMore) {
            if (talentList.size()  > 0) {
                initiateCount = 1;
            }
        }

        // For example, 20 items with more pages give 21 rows, and 35 items give 35 rows.
        return talentList.size() + initiateCount;
    }


    /**
     * Returns the index of the first item whose id string matches, ignoring case, or -1 for a null
     * talent or no match.
     */
    public int index(MivoVideoPartner talent){
        if (talent != null) {

            for(int i = 0 ; i < talentList.size() ; i++){

                if (talent.getId().toString().equalsIgnoreCase( talentList.get(i).getId().toString())) {
                    return i;
                }
            }
            return -1;
        }else{
            return -1;
        }
    }

    /**
     * List and id set are emptied together so the same ids can be added again; the paging flags
     * are not touched.
     */
    public void clear() {
        talentList.clear();
        talentIdSet.clear();
        notifyDataSetChanged();
    }



    /**
     * When the next page comes back empty after 20 items, the end flag is set, the loading row is
     * dropped, and the row count goes from 21 to 20.
     */
    public void addAll(List<MivoVideoPartner> talentArray) {
        if(talentArray == null || talentArray.size() == 0)
        {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            return;
        }

        for (int i = 0; i < talentArray.size(); i++) {
            MivoVideoPartner item = talentArray.get(i);

            // Each incoming item needs a non-null id, since its string form is the duplicate key.
            if (!talentIdSet.contains(item.getId().toString())) {
                talentList.add(item);
                talentIdSet.add(item.getId().toString());
            }
        }
        determineShouldShowLoadMore();
        // The whole list is refreshed rather than only the inserted range.
        notifyDataSetChanged();

    }

    /**
     * Sets the callback.
     */
    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {

        /**
         * Progress indicator shown in the loading row.
         */
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = view.findViewById(R.id.progressBar1);
        }
    }


    public class ViewHolderTalent extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView imgView;
        TextView itemReview;
        TextView priceItem;
        TextView playlistItemTag;

        LinearLayout playListTag;
        LinearLayout layoutRating;

        RelativeLayout videoFrame;
        View dividerView;


        public ViewHolderTalent(View convertView) {
            super(convertView);
            nameView = convertView.findViewById(R.id.item_name);
            imgView = convertView.findViewById(R.id.playlist_item_img);
            priceItem = convertView.findViewById(R.id.item_price);
            playListTag = convertView.findViewById(R.id.playListTag);
            layoutRating = convertView.findViewById(R.id.layout_rating);
            itemReview = convertView.findViewById(R.id.item_review);
            playlistItemTag = convertView.findViewById(R.id.playlist_item_tag);
            try {
                // Each listener reads getAdapterPosition at the moment of the tap, so it uses the
                // row's current position after the list changes.
                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        int position = getAdapterPosition();
                        // There is no position while the row is being removed or a layout is
                        // pending, so the tap is ignored.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Assumes setOnTalentClickList was called before the row can be tapped.
                        onTalentClickList.onClickImageTalentList(talentList.get(position));

                    }
                });
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        onTalentClickList.onClickImageTalentList(talentList.get(position));

                    }
                });
            } catch (NoClassDefFoundError e) {
                // A failure while attaching the listeners is logged rather than rethrown, so the
                // row is still built but may not respond to taps.
                Crashlytics.log("clickWatcahble " + e.getMessage());
            } catch (RuntimeException e) {
                Crashlytics.log("clickWatcahble" + e.getMessage());
            }




        }

        void setClickListener(View.OnClickListener clickListener) {
            // Puts the listener on the whole row view rather than on the name or picture.
            itemView.setOnClickListener(clickListener);
        }
    }


    public void setOnTalentClickList(OnTalentClickList onTalentClickList) {
        this.onTalentClickList = onTalentClickList;
    }

    /**
     * Receives the talent behind a tapped name or picture.
     */
    public interface OnTalentClickList {
        void onClickImageTalentList( MivoVideoPartner talent);

    }

    /**
     * A callback to be invoked when a particular item in the list is clicked.
     */
    public abstract static class Callback {
        public abstract void onItemClick(@NonNull ViewHolderTalent item, @NonNull View view,
                                         int position);

    }




}
