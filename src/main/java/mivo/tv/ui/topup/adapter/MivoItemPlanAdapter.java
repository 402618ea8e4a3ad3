/*
 * Fills a RecyclerView with top-up plan rows, and the isPlan flag given at construction picks one
 * of two row styles for the whole list. One is a pulsa row with a regular price and up to two
 * VIP-level discount lines; the other is a VIP row whose card turns orange when its id equals
 * currentVipPlanId. Items arrive through addAll, which appends them, recomputes shouldShowLoadMore
 * from the page size and notifies the view. Clicks on any part of a row go to the
 * OnItemPlanClickList set by setOnItemPlanClickList. A VIP click also stores that plan's id as
 * currentVipPlanId and rebinds every row so the highlight moves.
 */
package mivo.tv.ui.topup.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.ui.topup.MivoItemPlan;

public class MivoItemPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every row click listener calls this; it stays null until setOnItemPlanClickList runs.
     */
    private OnItemPlanClickList onItemPlanClickList;
    private final int VIEW_TYPE_GIGS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    public boolean shouldShowLoadMore = true;
    /**
     * Page size used by determineShouldShowLoadMore to tell a full page from a partial one.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * addAll sets this to true when it gets a null or empty batch, and addAll never sets it back
     * to false; only the constructor resets it.
     */
    public boolean isAtEndOfPage = false;
    /**
     * Holds the id of the highlighted VIP plan, and a VIP row click sets it. As an int field it
     * starts at 0, so a plan with id 0 is highlighted before any click.
     */
    public int currentVipPlanId;
    private Activity mActivity;
    public List<MivoItemPlan> itemPlanList;
    /**
     * Fixed at construction; it picks both the layout inflated and the holder class cast in
     * onBindViewHolder for every item row.
     */
    private boolean isPulsa;



    /**
     * Example: with 40 items, 40 % 20 is 0 and more is shown; with 45, 45 % 20 is 5 and it is not.
     * An empty list gives 0 % 20 = 0, so it shows more unless isAtEndOfPage is set.
     */
    private void determineShouldShowLoadMore() {

        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            // a partial page means there's nothing left to load
            shouldShowLoadMore = (itemPlanList.size() % NUMBER_OF_VIDEOS_PER_PAGE) == 0;
        }
    }

    /**
     * A null list skips addAll. An empty non-null list goes through addAll, which sets
     * isAtEndOfPage, but the reset below clears it again, so the final recompute gives
     * shouldShowLoadMore true for the empty list.
     */
    public MivoItemPlanAdapter(Activity activityIn, List<MivoItemPlan> privateItemsIn, boolean isPlan) {
        super();
        mActivity = activityIn;
        itemPlanList = new ArrayList<MivoItemPlan>();
        isPulsa = isPlan;
        if(privateItemsIn != null){
            addAll(privateItemsIn);
        }
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    @SuppressWarnings("all")
    public MivoItemPlan getPrivateItem(int position) {
        MivoItemPlan privateItem = null;
        if (position < itemPlanList.size())
            privateItem = itemPlanList.get(position);
        return privateItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_GIGS:
                // onBindViewHolder casts the holder on this same flag, so the layout and holder
                // chosen here must match the cast there.
                if (isPulsa) {
                    View viewPlan = LayoutInflater.from(mActivity).inflate(R.layout.item_plan_pulsa_list, parent, false);
                    viewHolder = new MivoItemPlanAdapter.ViewHolderItemPlan(viewPlan);
                } else {
                    View viewVip = LayoutInflater.from(mActivity).inflate(R.layout.item_plan_vip_list, parent, false);
                    viewHolder = new MivoItemPlanAdapter.ViewHolderItemVipPlan(viewVip);
                }
                break;
            case VIEW_TYPE_LOADING:
                viewHolder =  new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case VIEW_TYPE_GIGS:

                MivoItemPlan privateItem = getPrivateItem(position);
                // A position with no item gets a null here, and that row is left unbound.
                if (privateItem != null && privateItem != null){

                    if(isPulsa){
                        ViewHolderItemPlan videoViewHolder = (ViewHolderItemPlan) holder;

                        videoViewHolder.itemPlanTitle.setText(privateItem.getName());
                        videoViewHolder.itemReguler.setText("Reguler");
                        // A cashback percent of 5 gives "Cashback 5%    " followed by the price as
                        // formatted by displayCurrencyRupiah.
                        videoViewHolder.itemRegulerPrice.setText("Cashback "+privateItem.getCashbackPercent()+"%    " +
                                MivoInterfaceManager.getInstance().displayCurrencyRupiah( new Double(privateItem.getPrice())));

                        // With a null or empty discount list this block is skipped and no discount
                        // view is set for this item.
                        if(privateItem.getDiscountedPrices() != null && privateItem.getDiscountedPrices().size()>0) {
                            // If the list has one entry, get(1) throws and this catch ends the
                            // block after the first row is filled. The second discount views are
                            // then left empty.
                            videoViewHolder.itemDiscount2.setText("");
                            videoViewHolder.itemDiscount2Price.setText("");
                            try{
                                // A null first entry skips the first discount line, but the second
                                // index is still tried.
                                if(privateItem.getDiscountedPrices().get(0) != null){
                                    videoViewHolder.itemDiscount1.setText("VIP Lv."+privateItem.getDiscountedPrices().get(0).getMinimumLevel());
                                    videoViewHolder.itemDiscount1Price.setText("Discount "+privateItem.getDiscountedPrices().get(0).getDiscountValue()+"%    "+MivoInterfaceManager.getInstance().displayCurrencyRupiah( new Double(privateItem.getDiscountedPrices().get(0).getFinalPrice())));
                                }
                                if(privateItem.getDiscountedPrices().get(1) != null){
                                    videoViewHolder.itemDiscount2.setText("VIP Lv."+privateItem.getDiscountedPrices().get(1).getMinimumLevel());
                                    videoViewHolder.itemDiscount2Price.setText("Discount "+privateItem.getDiscountedPrices().get(1).getDiscountValue()+"%    "+MivoInterfaceManager.getInstance().displayCurrencyRupiah( new Double(privateItem.getDiscountedPrices().get(1).getFinalPrice())));
                                }
                            }catch (RuntimeException e){
                            }

                        }
                    }else{

                        // The VIP branch shows the name in two title views and picks one of them
                        // by the plan id below.
                        ViewHolderItemVipPlan videoViewHolder = (ViewHolderItemVipPlan) holder;

                        videoViewHolder.itemPlanTitle.setText(privateItem.getName());
                        videoViewHolder.itemPlanTitleCenter.setText(privateItem.getName());
                        // An id of -1 shows only the centered title. The price text is cleared in
                        // that case.
                        if(privateItem.getId() != -1){
                            videoViewHolder.itemPlanTitle.setVisibility(View.VISIBLE);
                            videoViewHolder.itemPlanTitleCenter.setVisibility(View.GONE);
                            videoViewHolder.itemPlanPrice.setText(MivoInterfaceManager.getInstance().displayCurrencyRupiah( new Double(privateItem.getPrice())));
                        }else{
                            videoViewHolder.itemPlanTitle.setVisibility(View.GONE);
                            videoViewHolder.itemPlanTitleCenter.setVisibility(View.VISIBLE);
                            videoViewHolder.itemPlanPrice.setText("");
                        }

                        // Both branches set a color because holders are reused, and a card bound
                        // earlier would otherwise keep its orange or gray.
                        if(privateItem.getId() == currentVipPlanId)
                            videoViewHolder.cardView.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.crayon_orange));
                        else
                            videoViewHolder.cardView.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));


                    }
                }
                break;
            case VIEW_TYPE_LOADING:
                ViewHolderLoading loadingHolder = (ViewHolderLoading) holder;
                // Nothing else is bound for the loading row; it only makes the progress bar
                // visible.
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names a slot in the list, not a particular plan.
        return position;
    }

    @Override
    public int getItemCount() {
        // The count is the list size alone, so no extra slot is added for a loading row.
        return itemPlanList.size();
    }

    /**
     * Empties the list but leaves isAtEndOfPage and shouldShowLoadMore as they were.
     */
    public void clear(){
        itemPlanList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the batch in order and keeps duplicates. Example: 20 items plus 20 gives 40 and more
     * is shown; 20 plus 7 gives 27 and it is not. A null or empty batch marks the end of the pages
     * instead.
     */
    public void addAll(List<MivoItemPlan> itemPlanArray){

        if(itemPlanArray==null || itemPlanArray.size() ==0){
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
        else{
            for(int i = 0; i<itemPlanArray.size(); i++){

                MivoItemPlan itemPlan = itemPlanArray.get(i);
                itemPlanList.add(itemPlan);
            }

            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    public void setOnItemPlanClickList(OnItemPlanClickList onItemPlanClickList) {
        this.onItemPlanClickList = onItemPlanClickList;
    }

    /**
     * VIP rows call onClickItemVipList and pulsa rows call onClickItemPulsaList, each passing the
     * row's adapter position.
     */
    public interface OnItemPlanClickList {
        void onClickItemVipList(int position);
        void onClickItemPulsaList(int position);
    }

    /**
     * Holds the card, the two title views and the price view of a VIP row; the card, the title and
     * the centered title each have the same click handler.
     */
    public class ViewHolderItemVipPlan extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView itemPlanTitle;
        TextView itemPlanPrice;
        TextView itemPlanTitleCenter;


        public ViewHolderItemVipPlan(View convertView) {
            super(convertView);
            cardView = convertView.findViewById(R.id.card_view_main);
            itemPlanTitleCenter = (TextView) convertView.findViewById(R.id.title_item_main_center);
            itemPlanTitle = (TextView) convertView.findViewById(R.id.title_item_main);
            itemPlanPrice = (TextView) convertView.findViewById(R.id.item_price);

            // Setup what to do when user clicks this plan
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While a layout change is pending the holder has no position, and
                        // returning here keeps itemPlanList.get from receiving NO_POSITION.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        onItemPlanClickList.onClickItemVipList(getAdapterPosition());
                        // The callback runs before this assignment, so within it currentVipPlanId
                        // still holds the previously selected id.
                        currentVipPlanId = itemPlanList.get(getAdapterPosition()).getId();
                        // Rebinds every row so the old card goes back to gray and the new one
                        // turns orange.
                        notifyDataSetChanged();
                    }
                });

                itemPlanTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        onItemPlanClickList.onClickItemVipList(getAdapterPosition());
                        currentVipPlanId = itemPlanList.get(getAdapterPosition()).getId();
                        notifyDataSetChanged();
                    }
                });

                itemPlanTitleCenter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        onItemPlanClickList.onClickItemVipList(getAdapterPosition());
                        currentVipPlanId = itemPlanList.get(getAdapterPosition()).getId();
                        notifyDataSetChanged();
                    }
                });
            }
            catch (NoClassDefFoundError ex) {
                Crashlytics.log("clickWatcahble "+ ex.getMessage());
            }
            catch (RuntimeException ex) {
                Crashlytics.log("clickWatcahble" +ex.getMessage());
            }
        }
    }
    /**
     * Holds the views of a pulsa row, and all eight of them forward taps to onClickItemPulsaList.
     * These listeners pass getAdapterPosition() without a check, so the callback can receive
     * RecyclerView.NO_POSITION.
     */
    public class ViewHolderItemPlan extends RecyclerView.ViewHolder {

        CardView cardView;
        TextView itemPlanTitle;
        TextView itemPlanPrice;
        TextView itemDiscount1;
        TextView itemDiscount2;
        TextView itemDiscount1Price;
        TextView itemDiscount2Price;

        TextView itemReguler;
        TextView itemRegulerPrice;


        public ViewHolderItemPlan(View convertView) {
            super(convertView);
            cardView = convertView.findViewById(R.id.card_view_main);
            itemPlanTitle = (TextView) convertView.findViewById(R.id.title_item_main);
            itemPlanPrice = (TextView) convertView.findViewById(R.id.gig_price_main);
            itemDiscount1 = (TextView) convertView.findViewById(R.id.item_discount1);
            itemDiscount2 = (TextView) convertView.findViewById(R.id.item_discount2);
            itemDiscount1Price = (TextView) convertView.findViewById(R.id.item_discount_price1);
            itemDiscount2Price = (TextView) convertView.findViewById(R.id.item_discount_price2);
            itemReguler = (TextView) convertView.findViewById(R.id.item_reguler);
            itemRegulerPrice = (TextView) convertView.findViewById(R.id.item_reguler_price);

            // Setup what to do when user clicks this plan
            try {
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });

                itemPlanTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });

                itemDiscount1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });

                itemDiscount2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });

                itemDiscount1Price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });

                itemDiscount2Price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });

                itemReguler.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });

                itemRegulerPrice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemPlanClickList.onClickItemPulsaList(getAdapterPosition());
                    }
                });
            }
            catch (NoClassDefFoundError ex) {
                Crashlytics.log("clickWatcahble "+ ex.getMessage());
            }
            catch (RuntimeException ex) {
                Crashlytics.log("clickWatcahble" +ex.getMessage());
            }
        }
    }


    /**
     * Holds the progress bar of the loading row, which onBindViewHolder makes visible.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder {

        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        }
    }
}
