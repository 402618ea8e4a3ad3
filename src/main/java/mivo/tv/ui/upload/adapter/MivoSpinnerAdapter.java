/*
 * Shows a String array as spinner rows. Only dropdown rows get a radio button and click handling,
 * and only when the constructor flag is set; that handling keeps one row selected. A click on the
 * radio, the text or the row background runs the same steps: uncheck the last radio, restore the
 * last row's saved background, tint the new row, check its radio, then tell the registered
 * listener the spinner type and position. The selected radio, row and saved background are shared
 * by all rows of one adapter.
 */
package mivo.tv.ui.upload.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import mivo.tv.R;

public class MivoSpinnerAdapter extends ArrayAdapter<String> implements SpinnerAdapter {
    private final String[] items;
    private final LayoutInflater mInflater;
    private final int mResource;
    private final Context mContext;
    /**
     * Last checked radio button, unchecked when another row is clicked; null until the first
     * click.
     */
    private RadioButton selected = null;
    private LinearLayout selectedLayout = null;
    /**
     * Background the selected row had before it was tinted, put back when a different row is
     * picked.
     */
    private Drawable selectedBackground = null;
    private OnSpinnerClickList onSpinnerClickList;
    /**
     * Passed back unchanged as the first callback argument, so one listener can tell several
     * spinners apart.
     */
    private String spinnerType;
    private boolean isShowRadio = false;

    public MivoSpinnerAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull String[] objects, String spinnerType, boolean isShow) {
        // A text view id of 0 has no effect here, since both view methods below are overridden and
        // set the text themselves.
        super(context, resource, 0, objects);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mResource = resource;
        this.items = objects;
        this.spinnerType = spinnerType;
        this.isShowRadio = isShow;

    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return createItemView(position, convertView, parent, isShowRadio);
    }

    @Override
    public
    @NonNull
    View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // The closed spinner passes false, so its face never shows a radio button, whatever the
        // constructor flag says.
        return createItemView(position, convertView, parent, false);
    }

    private View createItemView(final int position, View convertView, ViewGroup parent, boolean isShowRadio) {
        final View view = mInflater.inflate(mResource, parent, false);
        TextView textViewSpinnerItem = view.findViewById(R.id.textViewSpinnerItem);
        final LinearLayout layout = view.findViewById(R.id.layout_spinner);
        // position must be within items; an out-of-range index throws.
        textViewSpinnerItem.setText(items[position]);

        if (isShowRadio) {
            final RadioButton radioButton = view.findViewById(R.id.radio_button);
            radioButton.setVisibility(View.VISIBLE);

            // The same handler sits on the radio, the text and the row, so a tap anywhere on the
            // row selects it.
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                    }

                    restorePreviousRow(layout);
                    // The color string is #AARRGGBB, so the alpha byte 0x50 makes the tint partly
                    // transparent.
                    layout.setBackgroundColor(Color.parseColor("#50f37021"));
                    radioButton.setChecked(true);
                    selected = radioButton;

                    // Throws if setOnSpinnerClickList was never called, because the listener is
                    // used without a null check.
                    onSpinnerClickList.onClickList(spinnerType, position);
                }
            });

            textViewSpinnerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selected != null) {
                        selected.setChecked(false);
                    }

                    restorePreviousRow(layout);
                    layout.setBackgroundColor(Color.parseColor("#50f37021"));
                    radioButton.setChecked(true);

                    selected = radioButton;

                    onSpinnerClickList.onClickList(spinnerType, position);
                }
            });

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (selected != null) {
                        selected.setChecked(false);
                    }

                    restorePreviousRow(layout);
                    layout.setBackgroundColor(Color.parseColor("#50f37021"));
                    radioButton.setChecked(true);

                    selected = radioButton;

                    onSpinnerClickList.onClickList(spinnerType, position);
                }
            });
        }

        return view;
    }

    /**
     * Swaps state only when a different row is clicked: after tapping row 2 then row 5, row 2 gets
     * its saved background back and row 5's own background is saved and cleared; tapping row 5
     * again changes nothing here, and the caller simply re-applies the tint.
     */
    private void restorePreviousRow(LinearLayout layout) {
        if (selectedLayout != layout) {
            if (selectedLayout != null) {
                selectedLayout.setBackground(selectedBackground);
            }
            selectedLayout = layout;
            selectedBackground = layout.getBackground();
            layout.setBackground(null);
        }
    }

    public void setOnSpinnerClickList(OnSpinnerClickList onSpinnerClickList) {
        this.onSpinnerClickList = onSpinnerClickList;
    }

    /**
     * Sends a back key press, down then up, to the root view of the given parent.
     */
    class ItemOnClickListener implements View.OnClickListener {
        private View _parent;

        public ItemOnClickListener(ViewGroup parent) {
            _parent = parent;
        }

        @Override
        public void onClick(View v) {
            View root = this._parent.getRootView();
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * Receives the adapter's spinner type string as code, and the clicked row index.
     */
    public interface OnSpinnerClickList {
        void onClickList(String code, int position);
    }
}
