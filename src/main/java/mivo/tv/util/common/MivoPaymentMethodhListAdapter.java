/*
 * Adapts a string array to list rows built from the country_list_item layout, each with an icon
 * and the string as its text, optionally grey. A new row is inflated on every getView call, and
 * each row's icon is taken from pict by cycling through its entries by position.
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

public class MivoPaymentMethodhListAdapter extends BaseAdapter {
	private final Context context;
	private final String[] values;
	/**
	 * Indexed by position modulo its length, so with two entries row 3 uses entry 1.
	 */
	private int[] pict = { R.drawable.ic_newsupdate_state,
			R.drawable.ic_newsupdate_state };
	LayoutInflater inflter;
	private boolean isGreyColor;

	public MivoPaymentMethodhListAdapter(Context context, String[] values,
			boolean isGreyColor) {
		this.context = context;
		this.values = values;
		inflter = (LayoutInflater.from(context));
		this.isGreyColor = isGreyColor;
	}

	private String getCountryName(String code) {
		Locale loc = new Locale("", code);
		return loc.getDisplayCountry().trim();
	}

	@Override
	public int getCount() {
		return values.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is not reused, so every call inflates a fresh row with no parent.
		View rowView = inflter.inflate(R.layout.country_list_item, null);
		ImageView imageFlag = (ImageView) rowView
				.findViewById(R.id.imageView);
		TextView codeAndCountry = (TextView) rowView
				.findViewById(R.id.codeCountry);
		// When the flag is off, the layout's own text color is kept.
		if (isGreyColor) {
			codeAndCountry.setTextColor(Color.parseColor("#8D8E8F"));
		}

		imageFlag.setImageResource(pict[position % pict.length]);
		codeAndCountry.setText(values[position]);

		return rowView;
	}

}
