/*
 * Builds the rows of a popup menu, one per title, each row showing the icon at the same index in
 * pict. The icon set is chosen once in the constructor from pass mode and, outside pass mode, from
 * whether the stored current user is VIP. Outside pass mode the first row becomes a profile header
 * with the user's name and VIP level when the user is VIP, and the second row becomes a top-up row
 * with a discount label. Every getView call inflates a new row.
 */
package mivo.tv.ui.main.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.MivoPreferencesManager;

/**
 * Drop-down menu adapter. pict is indexed by the same position as titles, so titles may hold no
 * more entries than pict: 3 in pass mode, 7 otherwise.
 */
public class MivoMainDropMenuAdapter extends ArrayAdapter<String> {
    private Activity context;
    private int[] pict;
    private String[] titles;
    /**
     * These view fields are reassigned on every getView call and only ever hold the views of the
     * row built last.
     */
    private LinearLayout profileLayout, menuLayout, layoutTopup;
    private TextView txtTitle;
    private TextView txtDiskon;
    private TextView txtNameTopup;
    private ImageView imageView;
    private TextView txtLevel, txtPoint;
    private boolean isMivoPass;

    public MivoMainDropMenuAdapter(Activity context,
                                   String[] titles, boolean isMivoPass) {
        super(context, R.layout.popup_item_layout, titles);
        this.context = context;
        this.titles = titles;
        this.isMivoPass = isMivoPass;

        // The VIP set puts the VIP icon at index 0 where the non-VIP set has the ads-off icon; the
        // other six entries are the same.
        if (isMivoPass) {
            pict = new int[]{
                    R.drawable.ic_qr_state, R.drawable.ic_settings_state, R.drawable.ic_newsupdate_state
            };
        } else {
            if (MivoPreferencesManager.getInstance().isVIPUser(false)) {
                pict = new int[]{
                        R.drawable.ic_vip_state, R.drawable.ic_topup_state, R.drawable.ic_gigs_state,
                        R.drawable.ic_shop_state, R.drawable.ic_qr_state, R.drawable.ic_newsupdate_state,
                        R.drawable.ic_settings_state
                };
            } else {
                pict = new int[]{
                        R.drawable.ic_ads_off_state, R.drawable.ic_topup_state, R.drawable.ic_gigs_state,
                        R.drawable.ic_shop_state, R.drawable.ic_qr_state, R.drawable.ic_newsupdate_state,
                        R.drawable.ic_settings_state
                };
            }
        }

    }

    /**
     * The lint suppression covers ignoring convertView: each call inflates a new row with a null
     * parent.
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.popup_item_layout, null);
        profileLayout = (LinearLayout) rowView.findViewById(R.id.profile_layout);
        menuLayout = (LinearLayout) rowView.findViewById(R.id.menu_layout);
        layoutTopup = (LinearLayout) rowView.findViewById(R.id.layoutTopup);
        // The top-up block starts hidden; only the top-up row branch below makes it visible.
        layoutTopup.setVisibility(View.GONE);

        // For a VIP user outside pass mode, row 0 shows the profile header and hides the menu
        // part, so titles[0] and pict[0] are not shown; the second line reads e.g. "VIP - <level
        // label> 3".
        if (!isMivoPass && position == 0 & MivoPreferencesManager.getInstance().isVIPUser(false)) {

            txtLevel = (TextView) rowView.findViewById(R.id.txtLevel);
            txtPoint = (TextView) rowView.findViewById(R.id.txtPoint);
            txtLevel.setText(MivoPreferencesManager.getInstance().getCurrentUser().getName());
            txtPoint.setText("VIP" + " - " +
                    MivoApplication.getContext().getResources().getString(R.string.main_level) + " " +
                    MivoPreferencesManager.getInstance().getCurrentUser().getPremiumLevel());
            profileLayout.setVisibility(View.VISIBLE);
            menuLayout.setVisibility(View.GONE);

        } else {
            txtTitle = (TextView) rowView.findViewById(R.id.txtName);
            imageView = (ImageView) rowView.findViewById(R.id.imgIcon);
            txtTitle.setText(titles[position]);
            imageView.setImageResource(pict[position]);
            profileLayout.setVisibility(View.GONE);
            menuLayout.setVisibility(View.VISIBLE);
            // Row 1 outside pass mode is the top-up row. A stored "mivo_topup_diskon" value
            // replaces the default discount string, and the title moves to txtNameTopup inside
            // layoutTopup while txtTitle is hidden.
            if (position == 1 && !isMivoPass) {
                txtDiskon = (TextView) rowView.findViewById(R.id.txtDiskon);
                txtNameTopup = (TextView) rowView.findViewById(R.id.txtNameTopup);
                if (MivoPreferencesManager.getInstance().getAsString("mivo_topup_diskon", false) != null) {
                    txtDiskon.setText(MivoPreferencesManager.getInstance().getAsString("mivo_topup_diskon", false));
                } else {
                    txtDiskon.setText(MivoApplication.getContext().getResources().getString(R.string.main_top_up_discount));
                }
                MivoPreferencesManager.getInstance().getAsString("mivo_topup_diskon", false);
                txtNameTopup.setText(titles[position]);
                layoutTopup.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                txtDiskon.setVisibility(View.VISIBLE);
            } else {
                txtTitle.setVisibility(View.VISIBLE);
            }
        }
        return rowView;
    }
}
