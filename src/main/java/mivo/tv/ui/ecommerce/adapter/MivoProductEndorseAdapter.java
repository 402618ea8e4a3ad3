/*
 * Backs a list of selected Algolia products, with each row showing the product id and name next to
 * a delete control. addItem skips products whose name is already present, ignoring case, and
 * removeItem drops a product by position. Each delete click both removes the row and calls
 * onRefreshItem, so the owner can react. getProductIds joins the shop ids of the selection into
 * one comma-separated string.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mivo.tv.R;
import mivo.tv.util.Parser.ProductListAlgolia;

public class MivoProductEndorseAdapter extends BaseAdapter {
    public ArrayList<ProductListAlgolia> mFilteredProduct;
    private final Context context;
    private OnProductClickList onProductClickList;
    LayoutInflater inflter;

    public MivoProductEndorseAdapter(Context context) {
        this.context = context;
        inflter = (LayoutInflater.from(context));
        this.mFilteredProduct = new ArrayList<>();
    }

    /**
     * Duplicates are detected by name, ignoring case, not by id; a duplicate returns without
     * notifying the list.
     */
    public void addItem(ProductListAlgolia selectedProduct) {
        if(mFilteredProduct!=null) {
            if(mFilteredProduct.size()>0) {
                for (int i=0;i<mFilteredProduct.size();i++){
                    if (selectedProduct.getName().equalsIgnoreCase(mFilteredProduct.get(i).getName())) {
                        return;
                    }
                }
            }
            mFilteredProduct.add(selectedProduct);
            notifyDataSetChanged();
        }
    }


    /**
     * An out-of-range position throws inside the try and is only logged, leaving the list
     * unchanged; removal is by object, so the first equal element is removed.
     */
    public void removeItem(int pos) {
        try {
            if (mFilteredProduct != null) {
                ProductListAlgolia data = mFilteredProduct.get(pos);
                System.out.println("test product " + data.getName());
                mFilteredProduct.remove(data);
                notifyDataSetChanged();
            }
        }catch (RuntimeException ex){
            Log.d("productendorseadapter","ERROR selected product "+ex.getMessage());
        }
    }

    public void removeList(){
        if(mFilteredProduct!=null) {
            mFilteredProduct.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Example: shop ids 5 and 9 give "5,9"; with no selection the result stays null.
     */
    public String getProductIds(){
        String ids = null;
        if(mFilteredProduct!=null) {
            if (mFilteredProduct.size() > 0) {
                for (ProductListAlgolia data : mFilteredProduct) {
                    if(ids==null){
                        ids=new String();
                        ids += data.getShopId();
                    } else {
                        ids += "," + data.getShopId();
                    }
                }
            }
        }

        return ids;
    }

    @Override
    public int getCount() {
        return mFilteredProduct.size();
    }

    @Override
    public ProductListAlgolia getItem(int i) {
        return mFilteredProduct.get(i);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ProductListAlgolia data = mFilteredProduct.get(position);

        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = inflter.inflate(R.layout.product_endorse_list_item, null);

            holder.productTxt = (TextView) view.findViewById(R.id.partner_txt);
            holder.deleteImg = (ImageView) view.findViewById(R.id.delete_img);
            holder.deleteLayout = (LinearLayout) view.findViewById(R.id.delete_layout);

            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Listeners are bound on every call so recycled rows use their current position
        holder.deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem(position);
                if(onProductClickList!=null){
                    onProductClickList.onRefreshItem();
                }

            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeItem(position);
                if(onProductClickList!=null){
                    onProductClickList.onRefreshItem();
                }
            }
        });

        // Row text is the product id, a dash, then the product name.
        holder.productTxt.setText(mFilteredProduct.get(position).getProductId()+" - "+mFilteredProduct.get(position).getName());

        return view;
    }

    private class Holder{
        private TextView productTxt;
        private ImageView deleteImg;
        private LinearLayout deleteLayout;
    }

    public void setOnProductClickList(OnProductClickList onProductClickList) {
        this.onProductClickList = onProductClickList;
    }

    /**
     * Called after a row is deleted through either of its delete controls.
     */
    public interface OnProductClickList {
        public void onRefreshItem();
    }
}
