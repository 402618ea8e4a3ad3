/*
 * Builds each row of a drop-down menu from two parallel arrays: the label and the icon at the same
 * position go into one row. The superclass gets the label array, so the row count follows that
 * array.
 */
package mivo.tv.ui.vod.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mivo.tv.R;

public class MivoVODDropMenuAdapter extends ArrayAdapter<String> {

    private Activity context;
    private String[] web;
    private int[] pict;

    public MivoVODDropMenuAdapter(Activity context, String[] web, int[] pict) {
        super(context, R.layout.popup_item_layout, web);
        this.context = context;
        this.web = web;
        this.pict = pict;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view is ignored.
        View rowView = inflater.inflate(R.layout.popup_item_layout_vod, null);
        TextView txtTitle = (TextView) rowView.findViewById(R.id.txtName);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.imgIcon);

        txtTitle.setText(web[position]);
        // The icon array must be at least as long as the label array.
        imageView.setImageResource(pict[position]);
        return rowView;
    }
}
