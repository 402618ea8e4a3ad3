/*
 * Shows the watchables from the list given to the constructor in the multi-column grid layout,
 * each with its name, formatted viewer count and thumbnail. The adapter keeps the caller's list by
 * reference, so the caller's changes appear once the adapter is notified.
 */
package mivo.tv.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.util.api.MivoWatchable;
import mivo.tv.util.common.MivoPreferencesManager;

public class MivoWatchableMultiColumnAdapter extends
        RecyclerView.Adapter<MivoWatchableMultiColumnAdapter.MyViewHolder> {

    /**
     * The same list object the caller passed in. It must be non-null, because getItemCount reads
     * its size.
     */
    private List<MivoWatchable> watchableList;
    private Context mContext;


    /**
     * Only nameView, countView and imgView are looked up from the grid layout; the bind step uses
     * just these.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameView,countView;
        RelativeLayout bottomWatchableLayout;
        CardView cardView;
        RelativeLayout playerLayout;
        RelativeLayout videoDatalayout;
        ImageView btnPlayingImageView;
        TextView durationTxt;
        ImageView imgView;
        ImageView tumbhnailText;
        ImageView tumbhnailImageView;
        ImageView thumbnailVoting;
        TextView numberView;
        RelativeLayout votingOnLayout;
        RelativeLayout uploaderVotingLayout;
        TextView uploaderVotingTxt;
        ImageView votingTypeImg;
        TextView votingTypeTxt;
        RelativeLayout votingTypeLayout;
        TextView question;
        RelativeLayout Pencillayout;
        TextView answerTxtA;
        TextView answerA;
        TextView answerTxtB;
        TextView answerB;

        public MyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.playlist_item_name);
            countView = (TextView) view.findViewById(R.id.playlist_item_viewer);

            imgView = (ImageView) view.findViewById(R.id.playlist_item_img);
        }
    }


    public MivoWatchableMultiColumnAdapter(Context context, List<MivoWatchable> watchableList) {
        mContext = context;
        this.watchableList = watchableList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context rather than mContext, and uses the grid layout for
        // every view type.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.watchable_multi_column, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The position must be in range, because there is no bounds check before List.get.
        final MivoWatchable watchable = watchableList.get(position);
        holder.nameView.setText(watchable.getName());
        // The viewer count is written on every bind, so recycled cells never keep another item's
        // count.
        holder.countView.setText(MivoPreferencesManager.getInstance().numberOfViewsRepresentationString(watchable.getWatchcount(),true));


        String thumbnailUrl = null;
        // Personal live streams without a thumbnail use a fixed default image address. Other items
        // pass their own URL through, and the placeholder shows while Glide loads.
        if(watchable.isPersonalLiveStreaming()) {

            if (watchable.getThumbnailUrl() == null) {
                thumbnailUrl = "https://www.tvapp.example/assets/partner/default.png";
            } else {
                thumbnailUrl = watchable.getThumbnailUrl();
            }
        } else {
            thumbnailUrl = watchable.getThumbnailUrl();
        }
        Glide.with(MivoApplication.getContext())
                .load(thumbnailUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.img_placeholder))
                .into(holder.imgView);


        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void showPopupMenu(View view) {
    }

    @Override
    public int getItemCount() {

            return watchableList.size();
    }
}
