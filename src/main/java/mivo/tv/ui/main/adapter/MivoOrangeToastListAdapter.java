/*
 * Holds the orange toast banners shown by the main activity and binds each one to a row with its
 * message and action text. A toast that is not dismissable is added only while fewer than two
 * toasts of any type are listed; dismissable messages are always added. Toasts are removed by
 * position or all at once, and each change refreshes the list.
 */
package mivo.tv.ui.main.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.ui.main.viewcomponent.MivoOrangeToast;

public class MivoOrangeToastListAdapter extends BaseAdapter{

    private List<MivoOrangeToast> mOrangetoast;
    private final int MAX_ORANGE_TOAST = 2;
    /**
     * Type keys compared with MivoOrangeToast.getType(); plain messages from addMessageOrangeToast
     * use DISMISSABLE.
     */
    public final int DISMISSABLE = 0;
    public final int INTERSTITIAL_TIME_CAP = 1;
    public final int INTERSTITIAL_CLICK_CAP = 2;
    private MivoMainActivity mActivity;

    public MivoOrangeToastListAdapter(MivoMainActivity activity) {
        this.mActivity = activity;
        mOrangetoast = new ArrayList<MivoOrangeToast>(3);
    }

    public int addOrangeToast(MivoOrangeToast mivoorangetoast) {
        //at most MAX_ORANGE_TOAST toasts, except dismissable ones which are always added
        if(mOrangetoast.size() < MAX_ORANGE_TOAST || mivoorangetoast.getType() == DISMISSABLE){
            mOrangetoast.add(mivoorangetoast);
            notifyDataSetChanged();
        }
        // This is computed even when the toast was rejected. For example, with two capped toasts
        // listed, a third is rejected and 1 is returned, the index of the toast already there.
        return mOrangetoast.size()-1;
    }

    @Override
    public int getCount() {
        return mOrangetoast.size();
    }

    @Override
    public MivoOrangeToast getItem(int position) {
        return mOrangetoast.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // convertView is reused when given, and both texts are set every time, so a recycled row
        // always shows the toast at this position.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.orange_toast_item, null);
        }
        TextView message = (TextView) convertView.findViewById(R.id.orange_toast_message);
        message.setText(mOrangetoast.get(position).getMessage());
        TextView action = (TextView) convertView.findViewById(R.id.orange_toast_action);
        action.setText(mOrangetoast.get(position).getAction());
        return convertView;
    }

    public void addActionOrangeToast(int type, String message, String action) {
        MivoOrangeToast newToast = new MivoOrangeToast(type, message, action);
        addOrangeToast(newToast);
    }

    public int addMessageOrangeToast(String message) {
        MivoOrangeToast newToast = new MivoOrangeToast(DISMISSABLE, message);
        return addOrangeToast(newToast);
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException, which is logged instead of
     * propagated. Removal shifts every later toast down one place, so indexes returned earlier by
     * addOrangeToast may then point to a different toast.
     */
    public void dismissOrangeToast(int position) {
        try {
            mOrangetoast.remove(position);
            notifyDataSetChanged();
        }catch (Exception e){
            Crashlytics.logException(e);
        }
    }

    public void clearOrangeToast() {
        mOrangetoast.clear();
        notifyDataSetChanged();
    }
}
