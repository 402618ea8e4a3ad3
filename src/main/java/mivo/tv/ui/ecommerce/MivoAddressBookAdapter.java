/*
 * Shows a list of saved addresses, each row with name, street, city, country and postcode. When
 * built with isShowRadio true, each row also shows a radio button and the list acts as a single
 * choice, forwarding select, edit and delete taps to the OnClickList set by setOnClickList; with
 * it false, rows are display only and no tap is wired. The checked row is the one whose id equals
 * the CURRENT_ADDDRESS_ID preference, which the constructor resets to -1. The fields selected and
 * selectedLayout remember the checked row's views so the next pick can uncheck and re-gray them.
 */
package mivo.tv.ui.ecommerce;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoAddressBookAdapter extends BaseAdapter
{
    /**
     * Used only to get the inflater; row colors are read through the application context instead.
     */
    private final Context context;
    LayoutInflater inflter;
    /**
     * Private copy of the caller's items, so later changes to that list do not reach the adapter.
     */
    private ArrayList<MivoAddress> mFilteredAddress;
    /**
     * Receives every row callback. It is null until setOnClickList is called, and the tap handlers
     * use it without a check, so it must be set before rows can be tapped.
     */
    private OnClickList onClickList;
    /**
     * Radio button of the row last checked, or null while none is. Together with selectedLayout it
     * lets a new choice undo the previous highlight.
     */
    private RadioButton selected = null;
    private RelativeLayout selectedLayout = null;
    /**
     * Set at construction and never changed. holder.radioButton is looked up only when this is
     * true, so every use of the radio button sits behind this flag.
     */
    private boolean isShowRadio;
    private Integer currentAddressId;
    public MivoAddressBookAdapter(Context context, List<MivoAddress> items, boolean isShowRadio) {
        this.context = context;
        inflter = (LayoutInflater.from(context));
        mFilteredAddress = new ArrayList<>();
        mFilteredAddress.addAll(items);
        this.isShowRadio = isShowRadio;
        // Clears any stored choice, so a newly built adapter starts with no row checked unless the
        // preference is saved again before rows are drawn.
        MivoPreferencesManager.getInstance().saveInt("CURRENT_ADDDRESS_ID", -1);
    }

    @Override
    public int getCount() {
        return mFilteredAddress.size();
    }

    @Override
    public MivoAddress getItem(int position) {
        return mFilteredAddress.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Reuses convertView when the list passes one, so findViewById runs only for newly inflated
     * rows. The per-position state (checked flag, background, texts, listeners) is then always
     * rewritten, because a recycled row still shows its previous item.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final MivoAddress address = getItem(position);
        final Holder holder ;
        if (convertView == null)
        {
            holder = new Holder();
            // Inflating with a null parent means the layout params on the row layout's root are
            // not applied.
            convertView = inflter.inflate(R.layout.address_book_list_item, null);
            holder.firstNameTxt = (TextView)convertView.findViewById(R.id.firstNameTxt);
            holder.addressNameTxt = (TextView)convertView.findViewById(R.id.addressNameTxt);
            holder.cityTxt = (TextView)convertView.findViewById(R.id.cityTxt);
            holder.countryTxt = (TextView)convertView.findViewById(R.id.countryTxt);
            holder.postCodeTxt = (TextView)convertView.findViewById(R.id.postCodeTxt);
            holder.deleteAddressTxt = (TextView)convertView.findViewById(R.id.delete_address_txt);
            holder.editAddressTxt = (TextView)convertView.findViewById(R.id.edit_address_txt);
            holder.editAddressImg = (ImageView) convertView.findViewById(R.id.edit_address_img);
            holder.layoutButton = (RelativeLayout) convertView.findViewById(R.id.layout_button);
            if(isShowRadio)
            {
                holder.radioButton = (RadioButton) convertView.findViewById(R.id.radio_button);
                holder.radioButton.setVisibility(View.VISIBLE);
            }
            holder.layoutVotingRow = (RelativeLayout) convertView.findViewById(R.id.layout_default_voting);
            holder.prizeImg = (ImageView) convertView.findViewById(R.id.prizeImg);
            // The holder rides on the view's tag, so later calls with this view can skip the
            // lookups.
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }

        // The prize image is hidden on every row.
        holder.prizeImg.setVisibility(View.GONE);
        if(isShowRadio) {
            // A row is checked only when a choice is stored and it matches this address. For
            // example, with the preference at 7, the address with id 7 gets a checked radio and
            // the tinted background while id 3 gets gray; at -1, every row is gray.
            if(MivoPreferencesManager.getInstance().getInt("CURRENT_ADDDRESS_ID") != -1 && MivoPreferencesManager.getInstance().getInt("CURRENT_ADDDRESS_ID") == address.getId()) {
                holder.radioButton.setChecked(true);
                // Eight-digit color string in #AARRGGBB form, so the 0x50 alpha gives a
                // translucent tint over the row.
                holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                // Remembering the checked row as it is drawn lets a later tap on another row
                // uncheck it.
                selected = holder.radioButton;
                selectedLayout = holder.layoutVotingRow;
            } else{
                holder.radioButton.setChecked(false);
                holder.layoutVotingRow.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
            }
        }

        holder.firstNameTxt.setText(mFilteredAddress.get(position).getFirstName());
        holder.addressNameTxt.setText(mFilteredAddress.get(position).getStreet1());
        holder.cityTxt.setText(mFilteredAddress.get(position).getCity());
        holder.countryTxt.setText(mFilteredAddress.get(position).getCountry());
        holder.postCodeTxt.setText(mFilteredAddress.get(position).getZip());

        // Listeners are set again on every call so that each handler captures the holder and
        // address of the current position, not of the item the recycled row showed earlier.
        if(isShowRadio) {
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the previous pick first, then checks and tints this row, records it
                    // as selected and reports the address. The same steps run for taps on the
                    // name, street, city, postcode, country and row background.
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
                    }
                    holder.radioButton.setChecked(true);
                    holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = holder.radioButton;
                    selectedLayout = holder.layoutVotingRow;
                    onClickList.onClickAddressList(address);
                }
            });
            holder.firstNameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
                    }
                    holder.radioButton.setChecked(true);
                    holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = holder.radioButton;
                    selectedLayout = holder.layoutVotingRow;
                    onClickList.onClickAddressList(address);
                }
            });
            holder.addressNameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
                    }
                    holder.radioButton.setChecked(true);
                    holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = holder.radioButton;
                    selectedLayout = holder.layoutVotingRow;
                    onClickList.onClickAddressList(address);
                }
            });
            holder.cityTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
                    }
                    holder.radioButton.setChecked(true);
                    holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = holder.radioButton;
                    selectedLayout = holder.layoutVotingRow;
                    onClickList.onClickAddressList(address);
                }
            });
            holder.postCodeTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
                    }
                    holder.radioButton.setChecked(true);
                    holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = holder.radioButton;
                    selectedLayout = holder.layoutVotingRow;
                    onClickList.onClickAddressList(address);
                }
            });
            holder.countryTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
                    }
                    holder.radioButton.setChecked(true);
                    holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = holder.radioButton;
                    selectedLayout = holder.layoutVotingRow;
                    onClickList.onClickAddressList(address);
                }
            });
            holder.layoutVotingRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(MivoApplication.getAppContext().getResources().getColor(R.color.streaming_gray));
                    }
                    holder.radioButton.setChecked(true);
                    holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = holder.radioButton;
                    selectedLayout = holder.layoutVotingRow;
                    onClickList.onClickAddressList(address);
                }
            });
            // Editing can be started from the icon, the text or the button area, and all three
            // report the same address.
            holder.editAddressImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickList.onClickEditAddress(address);
                }
            });
            holder.editAddressTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickList.onClickEditAddress(address);
                }
            });
            holder.layoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickList.onClickEditAddress(address);
                }
            });
            // Deleting is only reported; the adapter offers no way to drop the item from its own
            // list, so the row stays until the list is rebuilt.
            holder.deleteAddressTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickList.onClickDeleteAddress(address);
                }
            });
        }
        return convertView;
    }

    /**
     * Views of one row, found once when the row is inflated; radioButton stays null when
     * isShowRadio is false.
     */
    private class Holder{
        private TextView firstNameTxt;
        private TextView addressNameTxt;
        private TextView cityTxt;
        private TextView countryTxt;
        private TextView postCodeTxt;
        private RadioButton radioButton;
        private TextView editAddressTxt;
        private ImageView editAddressImg;
        private TextView deleteAddressTxt;
        /**
         * Row background that gets the tint while its address is checked.
         */
        private RelativeLayout layoutVotingRow;
        private RelativeLayout layoutButton;
        private ImageView prizeImg;
    }

    /**
     * Callbacks for row taps. Each receives the address of the tapped row and fires only when
     * isShowRadio is true.
     */
    public interface OnClickList{
        void onClickAddressList(MivoAddress address);
        void onClickEditAddress(MivoAddress address);
        void onClickDeleteAddress(MivoAddress address);
    }

    /**
     * Replaces any earlier receiver. Rows drawn before this call still reach it, since handlers
     * read the field at tap time.
     */
    public void setOnClickList(OnClickList onClickList){
        this.onClickList = onClickList;
    }

}
