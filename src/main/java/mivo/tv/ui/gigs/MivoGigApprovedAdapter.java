/*
 * Lists submissions for gigs in a RecyclerView, with each row showing the applier's name. When the
 * gig has a gigger, the row also shows the submission's video thumbnail through Glide. Tapping the
 * name and tapping the thumbnail report the adapter position to two different listener callbacks.
 * Submissions are appended into one backing list through the constructor or addAll, with a full
 * refresh after each change, and a load-more flag is recomputed from the list size and an
 * end-of-page marker.
 */
package mivo.tv.ui.gigs;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

public class MivoGigApprovedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnGigClickList onGigClickList;
    public interface OnGigClickList {
        public void onClickGigApprovePartnerList(int position);
        public void onClickGigApproveList(int position);
    }

    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }

    private Activity mActivity;
    public List<MivoSubmission> gigList;
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;
    private final int VIEW_TYPE_GIGS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;


    /**
     * An empty initial list sets isAtEndOfPage in addAll, but the reset that follows clears it, so
     * 0 items give shouldShowLoadMore true. A null list skips addAll.
     */
    public MivoGigApprovedAdapter(Activity activity, List<MivoSubmission> submissionList) {
        mActivity = activity;
        gigList = new ArrayList<>();

        if (submissionList != null) {
            addAll(submissionList);
        }
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            // This is true only at whole pages of 20: 40 submissions give true, and 39 give false.
            shouldShowLoadMore = (gigList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0);
        }
    }

    /**
     * Returns null for positions at or past the end, while negative positions throw from
     * ArrayList.get.
     */
    public MivoSubmission getPrivateItem(int position) {
        if (position < gigList.size()) {
            return gigList.get(position);
        } else {
            return null;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_GIGS:
                return new ViewHolderGig(LayoutInflater.from(mActivity).inflate(R.layout.gig_approved_list_item, parent, false));
            case VIEW_TYPE_LOADING:
                return new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_GIGS:
                MivoSubmission mivoSubmission = getPrivateItem(position);
                ViewHolderGig videoViewHolder = (ViewHolderGig) holder;

                if (mivoSubmission == null) {
                    // Do nothing in this case
                } else if (mivoSubmission != null && mivoSubmission != null) {
                        // Binding expects each submission to carry an applier and a gig, since
                        // both are dereferenced without a check.
                        videoViewHolder.gigTitle.setText(mivoSubmission.getApplier().getName());
                        // The thumbnail loads only when the gig has a gigger. Otherwise the image
                        // view shows the placeholder.
                        if (mivoSubmission.getGig().getGigger() != null) {
                            // A submission without a watchable passes an empty string to Glide
                            // instead of a URL.
                            Glide.with(MivoApplication.getContext())
                                    .load(mivoSubmission.getWatchable()!=null? mivoSubmission.getWatchable().getThumbnailUrl():"")
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.img_placeholder))
                                    .into(videoViewHolder.imgView);
                        } else {
                            // Clearing cancels any earlier request on this recycled view, so a
                            // thumbnail from a previous row cannot finish loading over the
                            // placeholder.
                            Glide.with(MivoApplication.getContext()).clear(videoViewHolder.imgView);
                            videoViewHolder.imgView.setImageResource(R.drawable.img_placeholder);
                        }
                }
                break;
            case VIEW_TYPE_LOADING:
                ViewHolderLoading ViewHolderLoading = (ViewHolderLoading) holder;
                ViewHolderLoading.loadingProgressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    class ViewHolderLoading extends RecyclerView.ViewHolder {
        ProgressBar loadingProgressBar;

        public ViewHolderLoading(View view) {
            super(view);
            loadingProgressBar = view.findViewById(R.id.progressBar1);
        }
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so it changes when items move.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return gigList.size();
    }

    /**
     * Matches on gigId, so it returns the first submission for the same gig, which is not
     * necessarily the same submission. It returns -1 for null or when nothing matches.
     */
    public int index(MivoSubmission submission) {
        if (submission != null) {
            for (int i = 0; i < gigList.size(); i++) {
                if (submission.getGigId() == gigList.get(i).getGigId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void clear() {
        gigList.clear();
        notifyDataSetChanged();
    }


    public void addAll(List<MivoSubmission> gigArray) {
        // A null or empty page sets isAtEndOfPage for good, since only the constructor clears it,
        // and that pins shouldShowLoadMore to false.
        if (gigArray == null || gigArray.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < gigArray.size(); i++) {
                MivoSubmission gig = gigArray.get(i);

                gigList.add(gig);
            }

            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    public class ViewHolderGig extends RecyclerView.ViewHolder {
        TextView gigName;
        TextView gigTitle;
        ImageView imgView;

        public ViewHolderGig(final View convertView) {
            super(convertView);
            // The name view is the tap target for the partner callback, while the thumbnail goes
            // to onClickGigApproveList.
            gigTitle = convertView.findViewById(R.id.applier_name);
            imgView = convertView.findViewById(R.id.img_gigger);

            // Only listener registration is guarded, and an error there is logged to Crashlytics
            // while the row is created without its click handlers.
            try {
                gigTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the tap happens, so it must be set before any
                        // tap. getAdapterPosition can also return -1 (NO_POSITION) during layout
                        // changes.
                        onGigClickList.onClickGigApprovePartnerList(getAdapterPosition());
                    }
                });
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGigClickList.onClickGigApproveList(getAdapterPosition());
                    }
                });

            } catch (NoClassDefFoundError e) {
                Crashlytics.log("clickWatcahble " + e.getMessage());
            } catch (RuntimeException e) {
                Crashlytics.log("clickWatcahble" + e.getMessage());
            }
        }
    }
}
