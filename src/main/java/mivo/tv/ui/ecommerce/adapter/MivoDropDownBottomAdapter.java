/*
 * Feeds a drop-down list with one row per MivoVariantValue, showing its label and price label and
 * striking the label through when stock is zero or less. The adapter is told which selection step
 * it serves and how many steps there are, and the price column shows only on the last step. A tap
 * anywhere on a row hands that row's value to the OnDropDownBottomClickList. That listener must be
 * set through setOnDropDownBottomClickList before any row is tapped. removeList empties the list
 * shared with the caller and redraws.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.ecommerce.MivoVariantValue;

public class MivoDropDownBottomAdapter extends BaseAdapter {

    /**
     * Stays null until setOnDropDownBottomClickList is called, and every row tap dereferences it.
     */
    private OnDropDownBottomClickList onDropDownBottomClickList;
    /**
     * The same list object the caller passed in, not a copy, so removeList also empties the
     * caller's list.
     */
    private List<MivoVariantValue> valuesList;
    private final static int TYPE_ITEM_VARIANT = 1, TYPE_ITEM_LOADING = 0, TYPE_COUNT = 2   ;
    /**
     * Compared with countStep in getView to decide whether this is the last step.
     */
    private int step;
    private int countStep;
    private LayoutInflater inflter;

    public MivoDropDownBottomAdapter(Context context, List<MivoVariantValue> valuesList, int step, int countStep) {
        this.valuesList = valuesList;
        this.step = step;
        this.countStep = countStep;
        inflter = LayoutInflater.from(context);
    }

    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    public int getItemViewType(int position) {
            return TYPE_ITEM_VARIANT;
    }

    @Override
    public int getCount() {
        return valuesList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so a
        // strike-through set for an out-of-stock value never carries into another row.
        view = inflter.inflate(R.layout.drop_down_bottom_item, null);
        switch (getItemViewType(position)) {
        case TYPE_ITEM_VARIANT:
           // The price shows only on the last step: with countStep 3, step 2 gives 3 == 2 + 1, so
           // the price is visible, while steps 0 and 1 hide it. INVISIBLE rather than GONE keeps
           // the column's space, so labels line up across steps.
           if(countStep == (step + 1)) {
               ((TextView) view.findViewById(R.id.optionPrice)).setVisibility(View.VISIBLE);
           } else {
               ((TextView) view.findViewById(R.id.optionPrice)).setVisibility(View.INVISIBLE);
           }
           ((TextView) view.findViewById(R.id.optionPrice)).setText(valuesList.get(position).getPriceLabel());
           ((TextView) view.findViewById(R.id.optionValue)).setText(valuesList.get(position).getLabel());
           // A stock of zero or less strikes the label through, and the OR keeps the row's
           // existing paint flags.
           if(valuesList.get(position).getStock() <= 0 ) {
               ((TextView) view.findViewById(R.id.optionValue)).setPaintFlags(((TextView) view.findViewById(R.id.optionValue)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
           }

           ((TextView) view.findViewById(R.id.optionValue)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   onDropDownBottomClickList.onClickDropDownBottomList(valuesList.get(position));
               }
           });

           ((TextView) view.findViewById(R.id.optionPrice)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   onDropDownBottomClickList.onClickDropDownBottomList(valuesList.get(position));
               }
           });

           ((RelativeLayout) view.findViewById(R.id.layout_option)).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   onDropDownBottomClickList.onClickDropDownBottomList(valuesList.get(position));
               }
           });

            break;
        }
        return view;
    }

    public interface OnDropDownBottomClickList {
        void onClickDropDownBottomList(MivoVariantValue variantValue);
    }

    public void setOnDropDownBottomClickList(OnDropDownBottomClickList onDropDownBottomClickList) {
        this.onDropDownBottomClickList = onDropDownBottomClickList;
    }

    /**
     * Clears in place, then notifyDataSetChanged makes the list redraw with no rows.
     */
    public void removeList() {
        if (valuesList != null) {
            valuesList.clear();
            notifyDataSetChanged();
        }
    }

}
