/*
 * Feeds the channel list from two lists: the full list from the constructor and a working list
 * that filtervideoPartners rebuilds by name or channel-number prefix. getCount, getItem and
 * getView read the working list. A channel's number is its index in the full list plus one, so
 * numbers stay the same while filtering. getView styles each row, marks the current partner from
 * preferences, and gives rows with negative ids special looks by their full-list index. Every
 * tappable part of a row reports the row's working-list position to the listener set through
 * setOnVideoPartnerClickList, which must be set before the first tap.
 */
package mivo.tv.ui.main.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.main.MivoMainActivity;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoVideoPartnerListAdapter extends BaseAdapter {


    /**
     * Starts at -1; incClickCounter returns the value before it increments, so the first call
     * returns -1.
     */
    private int mClickCounter = -1;
    private MivoMainActivity mActivity;
    private List<MivoVideoPartner> mVideoPartners, mFilteredVideoPartners;
    private OnVideoPartnerClickList onVideoPartnerClickList;


    /**
     * The list is copied with addAll, so it must not be null. The copy shows every channel until
     * the first filter.
     */
    public MivoVideoPartnerListAdapter(MivoMainActivity activity, List<MivoVideoPartner> videoPartners) {
        mActivity = activity;
        mVideoPartners = videoPartners;
        mFilteredVideoPartners = new ArrayList<>();
        mFilteredVideoPartners.addAll(mVideoPartners);
    }

    @Override
    public int getCount() {
        return mFilteredVideoPartners.size();
    }

    @Override
    public MivoVideoPartner getItem(int position) {
        return mFilteredVideoPartners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Finds the item in the full list with indexOf, so equal items share the number of the first
     * match, and an item missing from it gets 0. Example: a filtered item at position 0 that sits
     * at full index 4 is channel 5.
     */
    public int getChannelNumber(int position) {
        MivoVideoPartner videoPartner = mFilteredVideoPartners.get(position);
        return (mVideoPartners.indexOf(videoPartner) + 1);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the view supplied by ListView is null.
        MivoVideoPartner item = mFilteredVideoPartners.get(position);
        // Only the fixed rows (negative ids) take the row 0-2 looks, by their place in the full list.
        int fullPosition = item.getId() != null && item.getId() < 0 ? getChannelNumber(position) - 1 : -1;


        if (convertView == null) {
            try {
                convertView = View.inflate(mActivity,R.layout.channel_item_layout, null);
            } catch (Exception e) {
                Crashlytics.log(Log.ERROR, "MivoVideoPartnerListAdapter", e.getMessage());
            }
        }

        RelativeLayout channelLayout = (RelativeLayout) convertView.findViewById(R.id.channel_item_layout);
        RelativeLayout channelNameLayout = (RelativeLayout) convertView.findViewById(R.id.layout_channel);
        RelativeLayout addNewLayout = (RelativeLayout) convertView.findViewById(R.id.addnew_layout_txt);
        TextView followingTxt = (TextView) convertView.findViewById(R.id.followingTxt);
        TextView addNewTxt = (TextView) convertView.findViewById(R.id.add_new_txt);
        TextView channelName = (TextView) convertView.findViewById(R.id.channel_name);
        TextView channelNumber = (TextView) convertView.findViewById(R.id.channel_number);
        ImageView channelPrivate = (ImageView) convertView.findViewById(R.id.channel_video_partner);
        ImageView channelDot = (ImageView) convertView.findViewById(R.id.dot_channel);
        CircleImageView resultImage = (CircleImageView) convertView.findViewById(R.id.image_channel);
        ImageView addNewImage = (ImageView) convertView.findViewById(R.id.add_new_img);
        ImageView addNewFollowingImage = (ImageView) convertView.findViewById(R.id.add_new_following_img);
        ImageView addNewImageView = (ImageView) convertView.findViewById(R.id.add_new_img);

        MivoVideoPartner currentPartner = MivoPreferencesManager.getInstance().getCurrentVideoPartner();
        // A profile picture equal to "no_pictures" hides the avatar; any other value, null
        // included, shows it.
        if (item.getProfilePicture() != null && item.getProfilePicture().equalsIgnoreCase("no_pictures")) {
            resultImage.setVisibility(View.GONE);

        } else {
            resultImage.setVisibility(View.VISIBLE);
        }
        if (fullPosition == 2) {
            channelNameLayout.setVisibility(View.GONE);
        } else channelNameLayout.setVisibility(View.VISIBLE);


        // Full index 0 loads its own picture with the wifi icon as fallback. Index 1 always shows
        // the gig_off image. Other rows fall back to the default profile picture.
        if (fullPosition == 0) {
            Glide.with((MivoApplication.getContext()))
                    .load(item.getProfilePicture() != null ? item.getProfilePicture() : R.drawable.wifi)
                    .apply(new RequestOptions().placeholder(R.drawable.wifi).dontAnimate())
                    .into(resultImage);
        } else if (fullPosition == 1) {
            Glide.with((MivoApplication.getContext()))
                    .load(R.drawable.gig_off)
                    .apply(new RequestOptions().placeholder(R.drawable.wifi).dontAnimate())
                    .into(resultImage);
        } else {
            Glide.with((MivoApplication.getContext()))
                    .load(item.getProfilePicture() != null ? item.getProfilePicture() : R.drawable.pic_profile_def)
                    .apply(new RequestOptions().placeholder(R.drawable.pic_profile_def).dontAnimate())
                    .into(resultImage);
        }
        // Highlights the row whose id matches the current partner from preferences, so while a
        // current partner exists the item id must not be null. Binding the personal live channel
        // as current also saves the click flag, which keeps the dot below from being drawn on
        // later binds.
        if (currentPartner != null && item.getId().intValue() == currentPartner.getId().intValue()) {
            channelNumber.setTextColor(mActivity.getResources().getColor(R.color.crayon_orange));
            channelName.setTextColor(mActivity.getResources().getColor(R.color.crayon_orange));
            addNewTxt.setTextColor(mActivity.getResources().getColor(R.color.crayon_orange));
            if (item.getId().intValue() == mActivity.getResources().getInteger(R.integer.personallive_id)) {
                channelDot.setVisibility(View.GONE);
                MivoPreferencesManager.getInstance().saveBoolean("mivo_click_trial_live", true);
            }


        } else {
            // Grey colours and normal typefaces undo a highlight that a recycled row may still
            // carry.
            channelNumber.setTextColor(mActivity.getResources().getColor(R.color.gray));
            channelName.setTextColor(mActivity.getResources().getColor(R.color.gray));
            addNewTxt.setTextColor(mActivity.getResources().getColor(R.color.gray2));
            channelName.setTypeface(null, Typeface.NORMAL);
            channelNumber.setTypeface(null, Typeface.NORMAL);
            addNewTxt.setTypeface(null, Typeface.NORMAL);
        }

        // add private


        channelPrivate.setImageDrawable(null);
        // The VIP icon is cleared first so a recycled row does not keep it.
        if (item.getIsPrivate())
            channelPrivate.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.vip_grey));

        // add dot on the personal live channel until it has been clicked

        try {
            // An OutOfMemoryError while loading the dot drawable is caught and printed, and the
            // dot stays cleared.
            channelDot.setImageDrawable(null);
            if (item.getId() != null) {
                if (item.getId().intValue() == mActivity.getResources().getInteger(R.integer.personallive_id)) {
                    if (!MivoPreferencesManager.getInstance().getBoolean("mivo_click_trial_live")) {
                        channelDot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.channel_dot));
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // Full index 2 is the heading row. It shows the following text and, depending on the
        // activity's isShowAddNew, either the add-new layout or the small add-new image.
        if (fullPosition == 2) {
            followingTxt.setVisibility(View.VISIBLE);
            followingTxt.setTextColor(mActivity.getResources().getColor(R.color.payne_gray));
            if (mActivity.isShowAddNew()) {
                addNewFollowingImage.setVisibility(View.GONE);
                addNewLayout.setVisibility(View.VISIBLE);
            } else {
                addNewFollowingImage.setVisibility(View.VISIBLE);
                addNewLayout.setVisibility(View.GONE);
            }


        } else {
            followingTxt.setVisibility(View.GONE);
            addNewFollowingImage.setVisibility(View.GONE);
            addNewLayout.setVisibility(View.GONE);
            channelName.setVisibility(View.VISIBLE);
        }

        channelName.setText(item.getName());
        addNewTxt.setText(item.getName());
        // Each listener captures this bind's position, which indexes the working list and is not
        // the channel number. Rebinding after a filter replaces the listeners with the new
        // positions.
        channelNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);
            }
        });
        channelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);
            }
        });
        resultImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);
            }
        });
        addNewTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);

            }
        });
        addNewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);
            }
        });
        addNewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);

            }
        });
        // The following text reacts only while isShowAddNew is false, when the small add-new image
        // is shown beside it instead of the add-new layout.
        followingTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mActivity.isShowAddNew())
                    onVideoPartnerClickList.onVideoPartnerClickList(position);
            }
        });
        addNewFollowingImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);

            }
        });
        channelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVideoPartnerClickList.onVideoPartnerClickList(position);
            }
        });
        return convertView;
    }

    // Filter by name prefix or channel number prefix
    @SuppressLint("DefaultLocale")
    public boolean filtervideoPartners(String charText) {
        // Returns true whenever the working list exists, which the constructor sets up, whether or
        // not anything matched.
        boolean isSuperUser = false;
        if (mFilteredVideoPartners != null) {
            // Lowercasing uses the default locale, as the suppressed lint warning notes, and names
            // are lowercased the same way below.
            charText = charText.toLowerCase();
            mFilteredVideoPartners.clear();

            // An empty query restores the full list in its original order.
            if (charText.length() == 0) {
                mFilteredVideoPartners.addAll(mVideoPartners);
            } else {
                for (MivoVideoPartner item : mVideoPartners) {
                    // Calling indexOf inside the loop makes filtering quadratic in list size.
                    // Numbers match by prefix: "1" keeps channels 1, 10 to 19, 100 and so on, plus
                    // names that begin with 1.
                    String partnerNumber = String.format("%s", mVideoPartners.indexOf(item) + 1);
                    if (item.getName().toLowerCase().startsWith(charText) || partnerNumber.startsWith(charText)) {
                        mFilteredVideoPartners.add(item);
                    }
                }
            }
            // Runs on every filter call, even when the result has not changed.
            notifyDataSetChanged();
            isSuperUser = true;
        }
        return isSuperUser;
    }

    public void setOnVideoPartnerClickList(OnVideoPartnerClickList onVideoPartnerClickList) {
        this.onVideoPartnerClickList = onVideoPartnerClickList;
    }

    /**
     * Returns the constructor's list itself. Changes made through it shift channel numbers and the
     * next filter's result, but the working list only follows once filtervideoPartners runs.
     */
    public List<MivoVideoPartner> getmVideoPartners() {
        return mVideoPartners;
    }
    public int incClickCounter() {
        return mClickCounter++;
    }

    /**
     * Receives the working-list position of the tapped row.
     */
    public interface OnVideoPartnerClickList {
        void onVideoPartnerClickList(int position);
    }
}
