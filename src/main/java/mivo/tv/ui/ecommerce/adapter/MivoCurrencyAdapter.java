/*
 * Feeds a Spinner from a list of currencies. getCount and getItem read the list directly, and both
 * the closed view and the drop-down rows go through one helper that fills a stock Android layout's
 * text1.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoCurrency;

/**
 * Spinner adapter of the currency settings screen: one row per currency, shown as its code and
 * symbol, e.g. "IDR (Rp)", the same text the screen's drop-down list uses.
 */
public class MivoCurrencyAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so the spinner shows later changes only after
     * notifyDataSetChanged. A null list makes getCount throw.
     */
    private final List<MivoCurrency> currencyList;
    private final LayoutInflater inflter;

    public MivoCurrencyAdapter(Context context, List<MivoCurrency> currencyList) {
        this.currencyList = currencyList;
        inflter = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return currencyList.size();
    }

    @Override
    public MivoCurrency getItem(int position) {
        return currencyList.get(position);
    }

    /**
     * Ids are positions, not stable ids, so a currency gets a new id when the list is reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return row(position, view, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
        return row(position, view, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * A recycled view is reused as is, and only its text is rewritten. Both stock layouts are a
     * single TextView with id text1, so findViewById returns that view itself. A null code or
     * symbol prints as the word null, for example IDR (null).
     */
    private View row(int position, View view, ViewGroup parent, int layout) {
        if (view == null) {
            view = inflter.inflate(layout, parent, false);
        }
        MivoCurrency currency = currencyList.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(currency.getCurrency_code() + " (" + currency.getToken() + ")");
        return view;
    }
}
