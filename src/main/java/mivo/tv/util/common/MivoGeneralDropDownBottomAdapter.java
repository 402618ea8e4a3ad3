/*
 * Adapter that shows a list of strings as drop-down rows and reports a tap with the tapped string
 * and its position. getView inflates a row on each call, fills its text, and sets the same handler
 * on both the text view and the row layout, each forwarding to the one listener set through
 * setOnDropDownBottomClickList. removeList empties the list given to the constructor and refreshes
 * the view.
 */
package mivo.tv.util.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import mivo.tv.R;

public class MivoGeneralDropDownBottomAdapter extends BaseAdapter {

    private final static int TYPE_COUNT = 2;
    private final static int TYPE_ITEM_COLORED = 1;
    private final static int TYPE_ITEM_NORMAL = 0;
    LayoutInflater inflter;
    private OnDropDownBottomClickList onDropDownBottomClickList;
    /**
     * The caller's list is kept, not copied, so removeList clears the caller's list too, and
     * outside changes appear after notifyDataSetChanged.
     */
    private List<String> objects;

    public MivoGeneralDropDownBottomAdapter(Context context, List<String> objects) {
        this.objects = objects;
        inflter = (LayoutInflater.from(context));
    }

    public void removeList() {
        if (objects != null) {
            objects.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the colored type, so getView always takes its first branch.
        return TYPE_ITEM_COLORED;
    }

    @Override
    public int getCount() {
        return objects.size();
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
        switch (getItemViewType(position)) {
            case TYPE_ITEM_COLORED: {
                view = inflter.inflate(R.layout.drop_down_bottom_item, null);
                ((TextView) view.findViewById(R.id.optionValue)).setText(objects.get(position));
                ((TextView) view.findViewById(R.id.optionValue)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The string is read at click time, so the listener gets whatever the list
                        // holds at that position then; the listener must be set before any tap,
                        // since it is called without a null check.
                        onDropDownBottomClickList.onClickDropDownBottomList(objects.get(position), position);
                    }
                });
                ((RelativeLayout) view.findViewById(R.id.layout_option)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDropDownBottomClickList.onClickDropDownBottomList(objects.get(position), position);
                    }
                });
                break;
            }
            default: {
                break;
            }
        }

        return view;
    }

    public interface OnDropDownBottomClickList {
        void onClickDropDownBottomList(String dropString, int position);
    }

    public void setOnDropDownBottomClickList(OnDropDownBottomClickList onDropDownBottomClickList) {
        this.onDropDownBottomClickList = onDropDownBottomClickList;
    }

}
