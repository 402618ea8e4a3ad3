/*
 * Fills a ListView-style adapter with review rows, each showing the reviewer's name, the review
 * text and a five-icon star row. The constructor copies the given reviews into a private list that
 * getCount, getItem and getView all read. getView inflates a row once and keeps its views in a
 * Holder on the view's tag, so recycled rows skip the lookups; showRating then picks which star
 * icons show. Taps on the reviewer name go to the listener registered with setOnReviewClickList.
 */
package mivo.tv.ui.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;

public class MivoReviewAdapter extends BaseAdapter {
    /**
     * Created once from the context and reused for every new row.
     */
    LayoutInflater inflter;
    private final Context context;
    /**
     * Private copy of the reviews, so later changes to the caller's list do not reach the rows.
     */
    private ArrayList<MivoReview> mFilteredReview;
    private OnReviewerClickList onReviewerClickList;

    public MivoReviewAdapter(Context context, List<MivoReview> mFilteredReview) {
        this.context = context;
        inflter = (LayoutInflater.from(context));
        this.mFilteredReview = new ArrayList<>();
        // A null list throws here, since ArrayList.addAll rejects null.
        this.mFilteredReview.addAll(mFilteredReview);
    }

    @Override
    public int getCount() {
        return mFilteredReview.size();
    }

    @Override
    public MivoReview getItem(int i) {
        return mFilteredReview.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final MivoReview item = mFilteredReview.get(i);
        Holder holder;
        // A null view means there is no row to recycle: inflate it, look up each child once and
        // store them in the tag.
        if (view == null) {
            holder = new Holder();
            view = inflter.inflate(R.layout.review_list_item, null);
            holder.partnerTxt = view.findViewById(R.id.partner_txt);
            holder.reviewTxt = view.findViewById(R.id.review_txt);
            holder.rating1 = view.findViewById(R.id.rating1);
            holder.rating2 = view.findViewById(R.id.rating2);
            holder.rating3 = view.findViewById(R.id.rating3);
            holder.rating4 = view.findViewById(R.id.rating4);
            holder.rating5 = view.findViewById(R.id.rating5);
            holder.rating1Half = view.findViewById(R.id.rating1_half);
            holder.rating2Half = view.findViewById(R.id.rating2_half);
            holder.rating3Half = view.findViewById(R.id.rating3_half);
            holder.rating4Half = view.findViewById(R.id.rating4_half);
            holder.rating5Half = view.findViewById(R.id.rating5_half);
            holder.rating1Empty = view.findViewById(R.id.rating1_empty);
            holder.rating2Empty = view.findViewById(R.id.rating2_empty);
            holder.rating3Empty = view.findViewById(R.id.rating3_empty);
            holder.rating4Empty = view.findViewById(R.id.rating4_empty);
            holder.rating5Empty = view.findViewById(R.id.rating5_empty);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Rebound on every call so recycled rows report their current review
        holder.partnerTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnReviewClickList must run
                // before the name can be tapped.
                onReviewerClickList.onClickReviewList(item);
            }
        });

        holder.reviewTxt.setText(mFilteredReview.get(i).getReview());
        // The review must carry a reviewer, since its name is read directly.
        holder.partnerTxt.setText(mFilteredReview.get(i).getReviewer().getName());
        showRating(mFilteredReview.get(i).getRating(), holder);
        return view;
    }

    /**
     * Shows filled icons for the first rating positions and empty icons for the rest; for rating
     * 3, icons 1 to 3 are filled and 4 and 5 are empty. Values outside 0 to 5 match no branch, so
     * the full and empty icons keep whatever a recycled row last showed.
     */
    private void showRating(int rating, Holder holder) {
        if (rating == 5) {
            holder.rating1Empty.setVisibility(View.GONE);
            holder.rating2Empty.setVisibility(View.GONE);
            holder.rating3Empty.setVisibility(View.GONE);
            holder.rating4Empty.setVisibility(View.GONE);
            holder.rating5Empty.setVisibility(View.GONE);
            holder.rating1.setVisibility(View.VISIBLE);
            holder.rating2.setVisibility(View.VISIBLE);
            holder.rating3.setVisibility(View.VISIBLE);
            holder.rating4.setVisibility(View.VISIBLE);
            holder.rating5.setVisibility(View.VISIBLE);
        } else if (rating == 4) {
            holder.rating1Empty.setVisibility(View.GONE);
            holder.rating2Empty.setVisibility(View.GONE);
            holder.rating3Empty.setVisibility(View.GONE);
            holder.rating4Empty.setVisibility(View.GONE);
            holder.rating5Empty.setVisibility(View.VISIBLE);
            holder.rating1.setVisibility(View.VISIBLE);
            holder.rating2.setVisibility(View.VISIBLE);
            holder.rating3.setVisibility(View.VISIBLE);
            holder.rating4.setVisibility(View.VISIBLE);
            holder.rating5.setVisibility(View.GONE);
        } else if (rating == 3) {
            holder.rating1Empty.setVisibility(View.GONE);
            holder.rating2Empty.setVisibility(View.GONE);
            holder.rating3Empty.setVisibility(View.GONE);
            holder.rating4Empty.setVisibility(View.VISIBLE);
            holder.rating5Empty.setVisibility(View.VISIBLE);
            holder.rating1.setVisibility(View.VISIBLE);
            holder.rating2.setVisibility(View.VISIBLE);
            holder.rating3.setVisibility(View.VISIBLE);
            holder.rating4.setVisibility(View.GONE);
            holder.rating5.setVisibility(View.GONE);
        } else if (rating == 2) {
            holder.rating1Empty.setVisibility(View.GONE);
            holder.rating2Empty.setVisibility(View.GONE);
            holder.rating3Empty.setVisibility(View.VISIBLE);
            holder.rating4Empty.setVisibility(View.VISIBLE);
            holder.rating5Empty.setVisibility(View.VISIBLE);
            holder.rating1.setVisibility(View.VISIBLE);
            holder.rating2.setVisibility(View.VISIBLE);
            holder.rating3.setVisibility(View.GONE);
            holder.rating4.setVisibility(View.GONE);
            holder.rating5.setVisibility(View.GONE);
        } else if (rating == 1) {
            holder.rating1Empty.setVisibility(View.GONE);
            holder.rating2Empty.setVisibility(View.VISIBLE);
            holder.rating3Empty.setVisibility(View.VISIBLE);
            holder.rating4Empty.setVisibility(View.VISIBLE);
            holder.rating5Empty.setVisibility(View.VISIBLE);
            holder.rating1.setVisibility(View.VISIBLE);
            holder.rating2.setVisibility(View.GONE);
            holder.rating3.setVisibility(View.GONE);
            holder.rating4.setVisibility(View.GONE);
            holder.rating5.setVisibility(View.GONE);
        } else if (rating == 0) {
            holder.rating1Empty.setVisibility(View.VISIBLE);
            holder.rating2Empty.setVisibility(View.VISIBLE);
            holder.rating3Empty.setVisibility(View.VISIBLE);
            holder.rating4Empty.setVisibility(View.VISIBLE);
            holder.rating5Empty.setVisibility(View.VISIBLE);
            holder.rating1.setVisibility(View.GONE);
            holder.rating2.setVisibility(View.GONE);
            holder.rating3.setVisibility(View.GONE);
            holder.rating4.setVisibility(View.GONE);
            holder.rating5.setVisibility(View.GONE);
        }
        // Ratings are whole numbers, so each half icon is hidden after any branch, and also when
        // no branch matched.
        holder.rating1Half.setVisibility(View.GONE);
        holder.rating2Half.setVisibility(View.GONE);
        holder.rating3Half.setVisibility(View.GONE);
        holder.rating4Half.setVisibility(View.GONE);
        holder.rating5Half.setVisibility(View.GONE);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnReviewClickList(MivoReviewAdapter.OnReviewerClickList onReviewerClickList) {
        this.onReviewerClickList = onReviewerClickList;
    }

    /**
     * Receives the review whose reviewer name was tapped.
     */
    public interface OnReviewerClickList {
        void onClickReviewList(MivoReview review);
    }

    /**
     * Views of one row, kept on the row's tag to avoid repeated findViewById calls; each star
     * position n has a filled, a half and an empty icon.
     */
    private class Holder {
        ImageView rating1, rating2, rating3, rating4, rating5,
                rating1Half, rating2Half, rating3Half, rating4Half, rating5Half,
                rating1Empty, rating2Empty, rating3Empty, rating4Empty, rating5Empty;
        private TextView partnerTxt, reviewTxt;
    }
}
