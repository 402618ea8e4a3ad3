/*
 * Backs a channel list view with two lists: mChannels holds every channel in server order, and
 * mFilteredChannels holds the rows currently shown after a text filter. Rows are read from the
 * filtered list, while channel numbers come from positions in the full list, so numbers stay
 * stable while filtering. The current channel lives in a static field shared by all adapter
 * instances. Selection methods compare against the filtered list and call notifyDataSetChanged so
 * getView can repaint the highlighted row. filterChannels must run again after refresh for the
 * visible rows to follow the new data.
 */
package mivo.tv.old;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.old.channel.MivoChannel;
import mivo.tv.ui.main.MivoMainActivity;

public class MivoChannelListAdapter extends BaseAdapter {

    /**
     * Slug that getMivoChannel looks for, compared case-insensitively.
     */
    private static final String MIVOTV_SLUG = "mivotv";
    /**
     * Static, so every adapter instance and any outside code share one selected channel; null
     * means nothing is selected.
     */
    public static MivoChannel mSelectedItem;

    private OnCurrentChannelRestrictedListener mListener;
    private MivoMainActivity mActivity;
    /**
     * mChannels is the caller's list itself, so refresh also changes the list the caller passed
     * in.
     */
    private List<MivoChannel> mChannels, mFilteredChannels;

    /**
     * Starts at -1 so the first incClickCounter call returns -1 and the next returns 0.
     */
    private int mClickCounter = -1;

    public interface OnCurrentChannelRestrictedListener {
        void onCurrentChannelNotAvailable(MivoChannel mivoChannel);
    }

    public MivoChannelListAdapter(MivoMainActivity activity, List<MivoChannel> channels) {
        mActivity = activity;
        mChannels = channels;
        mFilteredChannels = new ArrayList<MivoChannel>();
        mFilteredChannels.addAll(mChannels);
    }

    @Override
    public int getCount() {
        return mFilteredChannels.size();
    }

    @Override
    public MivoChannel getItem(int position) {
        return mFilteredChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Numbers are 1-based indexes in the full list; with channels [A, B, C] filtered down to [C],
     * position 0 shows number 3.
     */
    public int getChannelNumber(int position) {
        MivoChannel channel = mFilteredChannels.get(position);
        return mChannels.indexOf(channel)+1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MivoChannel item = mFilteredChannels.get(position);
        if (convertView == null) {
            try {
                convertView = View.inflate(mActivity, R.layout.channel_item_layout, null);
            }
            catch(Exception e){
                Crashlytics.log(Log.ERROR, "MivoChannelListAdapter", e.getMessage());
            }
        }

        TextView channelName = (TextView) convertView.findViewById(R.id.channel_name);
        TextView channelNumber = (TextView) convertView.findViewById(R.id.channel_number);

        // indexOf gives -1 when the selected channel is null or filtered out, so no row is
        // highlighted in that case.
        int selectedPosition = mFilteredChannels.indexOf(getSelectedItem());
        if (position == selectedPosition) {
            channelNumber.setTextColor(mActivity.getResources().getColor(
                R.color.crayon_orange));
            channelName.setTextColor(mActivity.getResources()
                .getColor(R.color.crayon_orange));
            channelName.setTypeface(null, Typeface.BOLD);
            channelNumber.setTypeface(null, Typeface.BOLD);
        }
        else {
            channelNumber.setTextColor(mActivity.getResources().getColor(
                R.color.gray));
            channelName.setTextColor(mActivity.getResources()
                .getColor(R.color.gray));
            channelName.setTypeface(null, Typeface.NORMAL);
            channelNumber.setTypeface(null, Typeface.NORMAL);
        }

        channelNumber.setText(getChannelNumber(position)+".");
        channelName.setText(item.getName());

        return convertView;
    }

    /**
     * Returns true and repaints only when the tapped row differs from the selected one; with no
     * visible selection (index -1), any row counts as a change.
     */
    public boolean selectItemAtPosition(int selected) {
        boolean changed = mFilteredChannels.indexOf(getSelectedItem()) != selected;
        if (changed) {
            mSelectedItem = getItem(selected);
            notifyDataSetChanged();
        }
        return changed;
    }

    /**
     * Only mChannels is rewritten here; mFilteredChannels keeps its previous entries until
     * filterChannels runs again.
     */
    public void refresh(List<MivoChannel> newItems) {
        mChannels.clear();
        mChannels.addAll(newItems);

        notifyDataSetChanged();
    }

    public List<MivoChannel> getChannels() {
        return mChannels;
    }

    /**
     * Same check as selectItemAtPosition, but it reads the static field directly and fetches the
     * row from mFilteredChannels.
     */
    public boolean hasChannelChanged(int selected) {
        boolean changed = mFilteredChannels.indexOf(mSelectedItem) != selected;
        if (changed) {
            mSelectedItem = mFilteredChannels.get(selected);
            notifyDataSetChanged();
        }
        return changed;
    }

    /**
     * Selects the first channel whose slug matches MIVOTV_SLUG; when none matches, the selection
     * is cleared to null. Both outcomes repaint the list.
     */
    public MivoChannel getMivoChannel() {
        MivoChannel mivoChannel = null;
        for (MivoChannel current : getChannels()) {
            if (current != null && current.getSlug() != null
                && current.getSlug().equalsIgnoreCase(MIVOTV_SLUG)) {
                mivoChannel = current;
                break;
            }
        }

        mSelectedItem = mivoChannel;
        notifyDataSetChanged();

        return mivoChannel;
    }

    public MivoChannel getSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Changes the selection only on a match and does not call notifyDataSetChanged, so the list
     * repaints only when something else triggers it.
     */
    public MivoChannel getChannelWithSlug(String slug) {
        MivoChannel channel = null;
        for (MivoChannel current : mChannels) {
            if (current.getSlug() != null && current.getSlug().equalsIgnoreCase(slug)) {
                channel = current;
                break;
            }
        }

        if (channel != null) {
            mSelectedItem = channel;
        }

        return channel;
    }

    /**
     * Rebinds the selection to the channel with the same slug in the current full list and returns
     * -1 when one is found; otherwise it returns 0 and leaves the selection unchanged.
     */
    public int getLastSelectedItemIndexInNewCollection() {
        int result;
        for (MivoChannel current : getChannels()) {
            if (current.getSlug().equalsIgnoreCase(mSelectedItem.getSlug())) {
                mSelectedItem = current;
                result = -1;
                return result;
            }
        }

        result = 0;
        return result;
    }

    public void setOnCurrentChannelRestrictedListener(OnCurrentChannelRestrictedListener listener) {
        mListener = listener;
    }

    @SuppressLint("DefaultLocale")
    public boolean filterChannels(String charText) {
        boolean filtered = false;
        if (mFilteredChannels != null) {
            // The text is lower-cased with the default locale, which is why DefaultLocale lint is
            // suppressed.
            String filter = charText.toLowerCase();
            mFilteredChannels.clear();
            if (filter.length() == 0) {
                mFilteredChannels.addAll(mChannels);
            }
            else {

                for (MivoChannel item : mChannels) {
                    // The 1-based channel number as text, so the filter "1" matches channels 1 and
                    // 10 to 19 as well as names starting with "1".
                    String pos = String.format("%s", (mChannels.indexOf(item) + 1));

                    // match either by name prefix or by channel number prefix
                    if (item.getName().toLowerCase().startsWith(filter) || pos.startsWith(filter))
                        mFilteredChannels.add(item);

                }
            }
            notifyDataSetChanged();
            filtered = true;
        }

        return filtered;
    }

    /**
     * Post-increment: returns the value before adding one.
     */
    public int incClickCounter(){
        return mClickCounter++;
    }




}
