/*
 * Shows a list of attachment files as image thumbnails in a RecyclerView, loading each from its
 * URL through Glide, and reports a tap on a thumbnail by adapter position through a listener.
 * Items come in through the constructor and addAll, which append to one backing list and refresh
 * the whole view, and clear empties that list. After each change a load-more flag is recomputed
 * from the list size and an end-of-page marker.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;

public class MivoAttachmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The listener is read when a tap happens, not when a row is bound, so it must be set before
     * the user taps a thumbnail.
     */
    private OnGigClickList onGigClickList;
    public interface OnGigClickList {
        public void onClickGigAttachmentList(int position);
    }

    public void setOnGigClickList(OnGigClickList onGigClickList) {
        this.onGigClickList = onGigClickList;
    }

    private Activity mActivity;
    public List<MivoFile> mivoFileList;
    public boolean shouldShowLoadMore = true;
    public boolean isAtEndOfPage = false;
    private final int VIEW_TYPE_GIGS = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final int NUMBER_OF_VIDEOS_PER_PAGE = 20;


    /**
     * An empty list makes addAll mark the end of page, but the reset below clears that again. A
     * fresh adapter with 0 items therefore reports shouldShowLoadMore true, since 0 % 20 == 0. A
     * null list skips addAll entirely.
     */
    public MivoAttachmentAdapter(Activity activity, List<MivoFile> fileList) {
        mActivity = activity;
        mivoFileList = new ArrayList<>();

        if (fileList != null) {
            addAll(fileList);
        }
        isAtEndOfPage = false;
        determineShouldShowLoadMore();
    }

    private void determineShouldShowLoadMore() {
        if (isAtEndOfPage) {
            shouldShowLoadMore = false;
        } else {
            // Load more stays on only when the count is a whole number of pages: 20 or 40 items
            // give true, and 25 gives false.
            shouldShowLoadMore = (mivoFileList.size() % NUMBER_OF_VIDEOS_PER_PAGE == 0);
        }
    }

    /**
     * Positions at or past the end return null instead of throwing, but a negative position still
     * throws from ArrayList.get.
     */
    public MivoFile getPrivateItem(int position) {
        if (position < mivoFileList.size()) {
            return mivoFileList.get(position);
        } else {
            return null;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_GIGS:
                return new ViewHolderGig(LayoutInflater.from(mActivity).inflate(R.layout.gig_attachment_list_item, parent, false));
            case VIEW_TYPE_LOADING:
                return new ViewHolderLoading(LayoutInflater.from(mActivity).inflate(R.layout.list_item_loading, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_GIGS:
                MivoFile mivoFile = getPrivateItem(position);
                ViewHolderGig videoViewHolder = (ViewHolderGig) holder;

                // A null item or a file without a URL starts no image load.
                if (mivoFile == null) {
                    // Do nothing in this case
                } else if (mivoFile != null && mivoFile.getUrl() != null) {
                    Glide.with(MivoApplication.getContext())
                            .load(mivoFile.getUrl())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.img_placeholder))
                            .into(videoViewHolder.imgView);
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
        // The id is the position, so it shifts whenever items are inserted or removed ahead of it.
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return mivoFileList.size();
    }

    /**
     * Returns the first file whose URL matches ignoring case, or -1. The argument's URL must be
     * non-null, while list entries with a null URL simply never match.
     */
    public int index(MivoFile mivoFile) {
        if (mivoFile != null) {
            for (int i = 0; i < mivoFileList.size(); i++) {
                if (mivoFile.getUrl().equalsIgnoreCase(mivoFileList.get(i).getUrl())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void clear() {
        mivoFileList.clear();
        notifyDataSetChanged();
    }


    public void addAll(List<MivoFile> mivoFileArray) {
        // A null or empty page counts as the last page and adds nothing. It sets isAtEndOfPage,
        // which stays set for this adapter because only the constructor clears it, so
        // shouldShowLoadMore remains false.
        if (mivoFileArray == null || mivoFileArray.size() == 0) {
            isAtEndOfPage = true;
            determineShouldShowLoadMore();
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < mivoFileArray.size(); i++) {
                MivoFile mivoFile = mivoFileArray.get(i);

                mivoFileList.add(mivoFile);
            }

            determineShouldShowLoadMore();
            notifyDataSetChanged();
        }
    }

    public class ViewHolderGig extends RecyclerView.ViewHolder {
        ImageView imgView;

        public ViewHolderGig(final View convertView) {
            super(convertView);
            imgView = convertView.findViewById(R.id.img_gigger);

            // Only the listener registration is guarded, and a failure there is logged to
            // Crashlytics so the holder is still created, without a click handler.
            try {
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the tap
                        // lands while the item is being removed or laid out, so receivers must
                        // check it.
                        onGigClickList.onClickGigAttachmentList(getAdapterPosition());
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
