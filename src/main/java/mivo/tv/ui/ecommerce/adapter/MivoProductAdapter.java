/*
 * Feeds a RecyclerView with e-commerce products, optionally followed by one trailing loading row.
 * Callers push pages through addAll, which counts the items received, drops sold-out products in
 * search mode and recomputes shouldShowLoadMore. getItemCount and getItemViewType then use that
 * flag to decide whether an extra loading row follows the products. onBindViewHolder fills in
 * prices, tags, sold count and image, and only the multi-column layout gets the price and tag
 * handling. Tag colours come from preferences, which are seeded with defaults on first use, and
 * clicks pass the product at the holder's position to OnProductClickList.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoProductEccomerce;
import mivo.tv.ui.live.MivoInterfaceManager;
import mivo.tv.util.api.ads.MivoAdsManager;
import mivo.tv.util.common.MivoConstant;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Products in display order; adapter positions below its size map one-to-one to entries, and a
     * position equal to its size is the loading row.
     */
    public List<MivoProductEccomerce> productEccomerceList;
    /**
     * Ids of products accepted in search mode; only the search branch of addAll fills it, and
     * clear empties it.
     */
    private Set<Integer> productEccomerceSlugSet;
    /**
     * Tells getItemCount to add one trailing slot; determineShouldShowLoadMore recomputes it after
     * each page or end-of-page change.
     */
    public boolean shouldShowLoadMore = true;
    /**
     * Set when an empty page arrives, which hides the loading row until the delayed reset in
     * addAll clears it again.
     */
    public boolean isAtEndOfPage = false;
    public boolean isMultiColumn = false;
    public boolean isSearchProduct = false;
    private OnProductClickList onProductClickList;
    public final int VIEW_TYPE_PRODUCT = 0;
    public final int VIEW_TYPE_LOADING = 1;
    /**
     * Page size used to guess whether more pages exist: a running total that is an exact multiple
     * of it suggests the last page was full.
     */
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;
    /**
     * Running total of items passed to addAll, including sold-out items dropped in search mode;
     * clear and removeList reset it to zero.
     */
    private int receivedCount = 0;
    @Nullable
    private Callback callback;
    private Activity mActivity;
    private MivoAdsManager mivoAdsManager;
    /**
     * Hex colour strings read from preferences and parsed with Color.parseColor; textColor is
     * applied to the top-flag label when binding.
     */
    private String bgColor;
    private String textColor;

    /**
     * Missing or blank tag colours are first saved to preferences as defaults, so the reads that
     * follow return the stored defaults rather than blank values.
     */
    public MivoProductAdapter(Activity context, List<MivoProductEccomerce> list, MivoAdsManager adsManager, boolean isMultiColumn, boolean isSearchProduct) {
        this.mActivity = context;
        this.mivoAdsManager = adsManager;
        this.isMultiColumn = isMultiColumn;
        this.isSearchProduct = isSearchProduct;

        if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct,false)==null
                || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct,false).equalsIgnoreCase("")){
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoBgColourTopTagProduct,"#fdebec");
        }
        if(MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct,false)==null
                || MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct,false).equalsIgnoreCase("")){
            MivoPreferencesManager.getInstance().saveAsString(MivoConstant.mivoTextColourTopTagProduct,"#d50000");
        }

        bgColor = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoBgColourTopTagProduct,false);
        textColor = MivoPreferencesManager.getInstance().getAsString(MivoConstant.mivoTextColourTopTagProduct,false);

        // Tints the tag layer of the rounded_top_tag drawable with the background colour. A colour
        // that fails to parse, or a drawable of another type, throws a RuntimeException that is
        // only printed, and the tint is left unchanged.
        try {
            LayerDrawable layerDrawable = (LayerDrawable) MivoApplication.getAppContext()
                    .getResources().getDrawable(R.drawable.rounded_top_tag);
            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable
                    .findDrawableByLayerId(R.id.tag_product);
            gradientDrawable.setColor(Color.parseColor(bgColor));
        } catch (RuntimeException ex){
            System.out.println("error parsing tag "+ex.getMessage());
        }

        // Both collections start empty and the initial items go through addAll, so the first page
        // gets the same counting and sold-out filtering as later pages.
        this.productEccomerceList = new ArrayList<>();
        this.productEccomerceSlugSet = new HashSet<>();
        if (list != null) {
            addAll(list);
        }
        // An empty initial list makes addAll set the end-of-page flag; resetting it here lets a
        // new adapter start ready to load more.
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    /**
     * Example: after two pages of 20, receivedCount is 40 and 40 % 20 == 0, so the row stays; a
     * short page of 7 makes it 47 and hides it. A count of 0 also gives true, but getItemCount
     * adds nothing while the list is empty.
     */
    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            shouldShowLoadMore = receivedCount % NUMBER_OF_VIDEOS_PER_PAGE == 0;
        }
    }

    /**
     * Returns null for positions at or past the end of the list, such as the loading row, instead
     * of throwing.
     */
    public MivoProductEccomerce getPrivateItem(int position) {
        if(position<productEccomerceList.size()){
            return productEccomerceList.get(position);
        }
        return null;
    }

    /**
     * Linear scan comparing each product's id with the argument; returns the first match, or null
     * when none matches.
     */
    public MivoProductEccomerce getItemBySlug(int id) {
        MivoProductEccomerce result=null;
        for (int i=0;i<productEccomerceList.size();i++){
            if(productEccomerceList.get(i).getId() == id) {
                result =  productEccomerceList.get(i);
                break;
            }
        }

        return result;
    }

    /**
     * Positions past the product list are clamped to 0.
     */
    public int realPosition(int position) {
        if(position<productEccomerceList.size()){
            return position;
        } else {
            return 0;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch(viewType){
            case VIEW_TYPE_PRODUCT:
                if(isMultiColumn){
                    viewHolder = new ViewHolderProduct(LayoutInflater.from(mActivity).inflate(R.layout.product_multi_column, parent, false));
                }else{
                    viewHolder = new ViewHolderProduct(LayoutInflater.from(mActivity).inflate(R.layout.product_single_item, parent, false));
                }
                break;
            case VIEW_TYPE_LOADING:
                ViewHolderLoading vh = new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
                viewHolder = vh;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's own view type, which getItemViewType assigned for this
        // position.
        switch(holder.getItemViewType()){
            case VIEW_TYPE_PRODUCT:
                final MivoProductEccomerce item = getPrivateItem(position);
                ViewHolderProduct videoViewHolder=(ViewHolderProduct)holder;
                String thumbnailUrl = null;
                // A position with no product hides the row but keeps its space.
                videoViewHolder.itemView.setVisibility(item != null ? View.VISIBLE : View.INVISIBLE);
                if (item!=null && item!=null){
                    String title = item.getProduct().getName();
                    title = title.substring(0,1)+title.substring(1);

                    if(isMultiColumn){
                        // The struck-through original price is shown only when the list price
                        // differs from the calculated price; both price texts are still set below.
                        if(item.getProduct().getPrice() != item.getProduct().getCalculatedPrice()){
                            videoViewHolder.priceBeforeDiscount.setVisibility(View.VISIBLE);
                            videoViewHolder.priceBeforeDiscount.setPaintFlags(videoViewHolder.priceBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            videoViewHolder.priceBeforeDiscount.setVisibility(View.GONE);
                        }
                        // When a current currency is stored, both prices are multiplied by its
                        // exchange rate before being passed to displayCurrency; for example, price
                        // 10 at rate 15000 is formatted from 150000.
                        if(MivoPreferencesManager.getInstance().getCurrentCurrency()!=null){
                            videoViewHolder.priceBeforeDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(item.getProduct().getPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
                            videoViewHolder.priceAfterDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(item.getProduct().getCalculatedPrice() * new Double(MivoPreferencesManager.getInstance().getCurrentCurrency().getCurrencyExchangeRate()), null));
                        } else {
                            videoViewHolder.priceBeforeDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(item.getProduct().getPrice(), null));
                            videoViewHolder.priceAfterDiscount.setText(MivoInterfaceManager.getInstance().displayCurrency(item.getProduct().getCalculatedPrice(), null));
                        }

                        // Free shipping and voucher share one tag view; the voucher check runs
                        // second, so a product with both shows the voucher text.
                        if(item.getProduct().isFreeShipping()){
                            videoViewHolder.itemTag.setVisibility(View.VISIBLE);
                            videoViewHolder.txtTag.setText(MivoApplication.getAppContext().getResources().getString(R.string.free_ship));
                        } else {
                            videoViewHolder.itemTag.setVisibility(View.GONE);
                        }

                        if(item.getProduct().isVoucher()){
                            videoViewHolder.itemTag.setVisibility(View.VISIBLE);
                            videoViewHolder.txtTag.setText(MivoApplication.getAppContext().getResources().getString(R.string.voucher));
                        }

                        // The sold count appears only when it is positive; INVISIBLE rather than
                        // GONE keeps the row's layout space.
                        if(item.getProduct().getTotalSold()>0){
                            videoViewHolder.countView.setText(item.getProduct().getTotalSold()+" "+MivoApplication.getAppContext().getResources().getString(R.string.total_buyyer));
                            videoViewHolder.countView.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.countView.setVisibility(View.INVISIBLE);
                        }

                        // Holders are recycled, so the top-flag tag is hidden first and shown
                        // again only for a matching custom field; otherwise an earlier product's
                        // tag would remain.
                        videoViewHolder.tagLayout.setVisibility(View.GONE);
                        if(item.getProduct().getCustomFields()!=null && item.getProduct().getCustomFields().size() > 0){
                            // Every custom field is scanned with no early exit, so among several
                            // matches the last value wins, and a designer field replaces the
                            // sold-count text set above.
                            for(int i=0;i<item.getProduct().getCustomFields().size();i++){
                                if(item.getProduct().getCustomFields().get(i).getName().equalsIgnoreCase(MivoConstant.topFlag)){
                                    videoViewHolder.tagLayout.setVisibility(View.VISIBLE);
                                    videoViewHolder.textTagLayout.setText(item.getProduct().getCustomFields().get(i).getValue());
                                    videoViewHolder.textTagLayout.setTextColor(Color.parseColor(textColor));
                                }

                                if(item.getProduct().getCustomFields().get(i).getName().equalsIgnoreCase(MivoConstant.designer)){
                                    videoViewHolder.countView.setText(item.getProduct().getCustomFields().get(i).getValue());
                                    videoViewHolder.countView.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                    // Without a primary image, the URL passed to LoadNetworkImage stays null.
                    if (item.getProduct().getPrimaryImage()!= null) {
                        thumbnailUrl=item.getProduct().getPrimaryImage().getUrlStandard();
                    }
                    LoadNetworkImage(videoViewHolder.imgView,thumbnailUrl);
                }

                break;
            case VIEW_TYPE_LOADING:
                final ViewHolderLoading loadingHolder = (ViewHolderLoading)holder;
                // Shows the spinner again each time the loading row is bound.
                loadingHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = VIEW_TYPE_PRODUCT;
        Log.d("testt ", "getItemViewType  POSISI" + position+ " shouldShowLoadMore "+shouldShowLoadMore);

        if(isMultiColumn){
            if(position == productEccomerceList.size() && shouldShowLoadMore){
                Log.d("testt ", "getItemViewType  POSISI yess");
                viewType = VIEW_TYPE_LOADING;
            }
        }

        return viewType;
    }

    @Override
    public long getItemId(int i) {
        long id=i;
        try{
            id = productEccomerceList.get(i).getId();
        }catch (RuntimeException ex){
            Log.d("productadapter","getItemId "+ex.getMessage());
            id=i;
        }
        return id;
    }

    @Override
    public int getItemCount() {
        if (productEccomerceList.size() == 0) {
            return 0;
        } else {
            return  productEccomerceList.size() +
                    ((shouldShowLoadMore && productEccomerceList.size() > 0) ? 1 : 0);
        }
    }

    /**
     * Finds a product's position by comparing integer ids; returns -1 for null input or no match.
     */
    public int index( MivoProductEccomerce watchable ){
        if( watchable != null ){
            for( int i = 0; i < productEccomerceList.size(); i++ ){
                if( watchable.getId().intValue() == productEccomerceList.get(i).getId().intValue() ){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Resets the received count along with both collections, so the next page is counted from
     * zero.
     */
    public void clear() {
        productEccomerceList.clear();
        productEccomerceSlugSet.clear();
        receivedCount = 0;
        notifyDataSetChanged();
    }

    /**
     * A null or empty page marks the end of the page. A non-empty page adds its full size to
     * receivedCount, even when search mode drops sold-out items, so the page-size check reflects
     * what the caller passed.
     */
    public void addAll(List<MivoProductEccomerce> watchableArray) {
        if (watchableArray != null && watchableArray.size() != 0) {
            receivedCount += watchableArray.size();
            // Outside search mode, every item is appended unchanged; in search mode, sold-out
            // products are skipped and only accepted ids enter the id set.
            if(!isSearchProduct){
                productEccomerceList.addAll(watchableArray);
            } else {
                for(int i=0;i<watchableArray.size();i++){
                    if(!watchableArray.get(i).getProduct().isSoldOut()){
                        productEccomerceList.add(watchableArray.get(i));
                        productEccomerceSlugSet.add(watchableArray.get(i).getId());
                    } else {
                        System.out.println("nggak masuk data "+watchableArray.get(i).getProduct().getName());
                    }
                }
            }

            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            // The loading row is hidden at once. After 3000 ms on this thread's Handler the flag
            // is cleared, and the row returns if receivedCount is still a multiple of 20.
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
            // Allow loading more again after a short delay
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                public void run() {
                    // Skips the reset once the activity is finishing; a RuntimeException raised
                    // while notifying is logged to Crashlytics.
                    if(!mActivity.isFinishing()) {
                        try {
                            isAtEndOfPage = false;
                            determineShouldShowLoadMore();
                            notifyDataSetChanged();

                        } catch (RuntimeException ex){
                            Crashlytics.log(ex.getMessage());
                        }
                    }
                }

            }, 3000);
        }
    }

    /**
     * Empties only the product list and the received count; the id set is not touched here.
     */
    public void removeList(){
        if(productEccomerceList!=null) {
            productEccomerceList.clear();
            receivedCount = 0;
            notifyDataSetChanged();
        }
    }

    public void setCallback(@Nullable Callback callback) {
        this.callback = callback;
    }

    public void setOnProductClickList(OnProductClickList onProductClickList) {
        this.onProductClickList = onProductClickList;
    }

    public abstract static class Callback{
        public abstract void onItemClick(@NonNull  ViewHolderProduct holder, @NonNull View view, int index);
    }

   /**
    * Looks up each child view once. In multi-column mode both price labels and the image open the
    * product; otherwise only the image does. Each click first stores the image view through
    * MivoApplication.setProductImage, then passes the product at getAdapterPosition to
    * onProductClickList. Each step has its own try, so a failure in the first, or a missing
    * listener or stale position in the second, does not stop the other.
    */
   public class ViewHolderProduct extends RecyclerView.ViewHolder {
        ImageView imgView;
        TextView priceBeforeDiscount;
        TextView priceAfterDiscount;
        TextView countView;
        LinearLayout itemMivoPassTag;
        TextView txtTag;
        LinearLayout itemTag;
        LinearLayout tagLayout;
        TextView textTagLayout;
       public ViewHolderProduct(View convertView) {
           super(convertView);
            priceBeforeDiscount =(TextView) convertView.findViewById(R.id.price_before_discount);
            priceAfterDiscount =(TextView) convertView.findViewById(R.id.price_after_discount);
            imgView = (ImageView) convertView.findViewById(R.id.item_img);
            countView= (TextView)convertView.findViewById(R.id.item_total_buyyer);
            itemMivoPassTag = (LinearLayout)convertView.findViewById(R.id.item_mivopass_tag);
            txtTag = (TextView)convertView.findViewById(R.id.txt_live) ;
            itemTag = (LinearLayout)convertView.findViewById(R.id.item_tag);
            tagLayout = (LinearLayout)convertView.findViewById(R.id.playListTag);
            textTagLayout = (TextView)convertView.findViewById(R.id.playlist_item_tag) ;
           try {
               if(isMultiColumn){
                   priceBeforeDiscount.setOnClickListener(new View.OnClickListener() {
                       public void onClick(View v) {
                            try {

                                    MivoApplication.setProductImage(imgView);

                            } catch ( RuntimeException e){

                            }
                            try {
                                    onProductClickList.onClickProductList(productEccomerceList.get(getAdapterPosition()));
                            } catch ( RuntimeException e){

                            }
                       }
                   });

                   priceAfterDiscount.setOnClickListener(new View.OnClickListener() {
                       public void onClick(View v) {
                           try {

                               MivoApplication.setProductImage(imgView);

                           } catch ( RuntimeException e){

                           }
                           try {
                               onProductClickList.onClickProductList(productEccomerceList.get(getAdapterPosition()));
                           } catch ( RuntimeException e){

                           }
                       }
                   });
               }

               imgView.setOnClickListener(new View.OnClickListener() {
                   public void onClick(View v) {
                       try {

                           MivoApplication.setProductImage(imgView);

                       } catch ( RuntimeException e){

                       }
                       try {
                           onProductClickList.onClickProductList(productEccomerceList.get(getAdapterPosition()));
                       } catch ( RuntimeException e){

                       }
                   }
               });
           }catch (NoClassDefFoundError ex){
               // Errors while setting up listeners, including a class missing at runtime, are
               // logged to Crashlytics instead of failing view creation.
               Crashlytics.log("clickWatcahble "+ex.getMessage());
           }catch (RuntimeException ex){
               Crashlytics.log("clickWatcahble"+ex.getMessage());
           }
        }

        void setClickListener(View.OnClickListener clickListener) {
            itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * Holds only the progress spinner of the loading row.
     */
    class ViewHolderLoading extends RecyclerView.ViewHolder {
         ProgressBar loadingProgressBar;
        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = (ProgressBar)view.findViewById(R.id.progressBar1);
        }
    }

    public interface OnProductClickList {
        public void onClickProductList(MivoProductEccomerce productByVideoId);
    }

    /**
     * Loads the image with a 60-second timeout and the shopping-bag placeholder. On failure the
     * listener logs the message and returns false, so Glide's normal failure handling runs, which
     * here starts the error request: a second plain load of the same URL.
     */
    public void LoadNetworkImage(final ImageView imageView, String imageUrl) {

            Glide.with(MivoApplication.getContext())
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.shopping_bag).timeout(60000))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.d("MivoProductAdapter", "ERROR LOAD GAMBAR LIST " + e.getMessage());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(
                            Glide.with(MivoApplication.getContext())
                                    .load(imageUrl)
                    )
                    .into(imageView);

    }
}
