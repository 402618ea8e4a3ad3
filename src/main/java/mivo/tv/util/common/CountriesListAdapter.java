/*
 * Adapter that turns an array of comma-separated country entries into list rows, each with a flag
 * image, a code line and a name line. getView splits the entry at its position, picks the flag
 * drawable from the second part and shows the first and third parts as Locale country display
 * names. Two flags fixed at construction choose the text colors and whether the flag and code line
 * are hidden.
 */
package mivo.tv.util.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import mivo.tv.R;

public class CountriesListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] values;
    LayoutInflater inflter;
    private boolean isGreyColor, isShowCountryCode;

    public CountriesListAdapter(Context context, String[] values, boolean isGreyColor, boolean isShowCountryCode) {
        this.context = context;
        this.values = values;
        inflter = (LayoutInflater.from(context));
        this.isGreyColor = isGreyColor;
        this.isShowCountryCode = isShowCountryCode;
    }

    /**
     * Returns the display name, in the default locale, of the country with the given code.
     */
    private String getCountryName(String countryCode) {
        String countryName = "";

        Locale loc = new Locale("", countryCode);
        countryName = loc.getDisplayCountry().trim();

        return countryName;
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows carry no item objects or ids, so getItem gives null and getItemId gives 0 for every
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on each call; the passed-in view is not reused.
        view = inflter.inflate(R.layout.country_list_item, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView phoneCode = (TextView) view.findViewById(R.id.codeCountry);
        TextView cName = (TextView) view.findViewById(R.id.nameCountry);
        // The name line is grey either way; only the code line's color depends on isGreyColor.
        if (isGreyColor) {
            phoneCode.setTextColor(Color.parseColor("#8D8E8F"));
            cName.setTextColor(Color.parseColor("#8D8E8F"));
        } else {
            cName.setTextColor(Color.parseColor("#8D8E8F"));
        }
        if (!isShowCountryCode) {
            icon.setVisibility(View.GONE);
            phoneCode.setVisibility(View.GONE);
        }
        // Each entry needs at least three comma-separated parts, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] items = values[position].split(",");

        String text = items[1].trim().toLowerCase();
        // A second part of " ID " trims and lowercases to id and looks up drawable/flag_id;
        // getIdentifier returns 0 when no drawable has that name.
        int resID = context.getResources().getIdentifier("drawable/" + "flag_" + text, null, context.getPackageName());
        icon.setImageResource(resID);

        phoneCode.setText("+" + getCountryName(items[0]).trim());
        cName.setText(getCountryName(items[2]).trim().toLowerCase());

        return view;
    }
}
