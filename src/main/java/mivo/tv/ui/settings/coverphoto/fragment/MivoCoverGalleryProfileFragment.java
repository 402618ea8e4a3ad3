/*
 * Each time the view is created, the fragment reloads the picture paths and resets the selection
 * to the first picture. The path list and selectedItem are shared with the inner adapter, which
 * reads them while binding cells. A tap updates selectedItem and stringUri together, then redraws
 * the old cell, the new cell and the large preview. Glide loads both the thumbnails and the
 * preview directly from the stored file paths.
 */
package mivo.tv.ui.settings.coverphoto.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;

/**
 * Gallery tab of the cover photo screen: a grid of the pictures on the device, newest first. The
 * first picture starts selected; a tap selects another. The selected picture's file path is kept
 * in stringUri, which MivoCoverPhotoActivity uploads.
 */
public class MivoCoverGalleryProfileFragment extends Fragment {

    /**
     * File path of the selected picture, or "" while the gallery has none.
     */
    public String stringUri = "";

    /**
     * Filled only in onCreateView. The adapter reads it by position, so it must not change while
     * the grid is shown unless the adapter is notified.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Index into images of the selected cell. It decides which cell shows its border and must stay
     * in step with stringUri.
     */
    private int selectedItem = 0;
    private ImageView previewImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cover_gallery_profile, container, false);
        previewImageView = (ImageView) view.findViewById(R.id.cover_gallery_preview);
        TextView emptyTextView = (TextView) view.findViewById(R.id.cover_gallery_empty);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.cover_gallery_recycler);

        // Cleared first because onCreateView runs again when the view is recreated, and the
        // fragment's fields survive that. Appending would double the list.
        images.clear();
        images.addAll(loadImagePaths());
        selectedItem = 0;
        // The first picture is selected without a tap, so an upload can start at once. An empty
        // gallery leaves "" and shows the empty text.
        stringUri = images.isEmpty() ? "" : images.get(0);
        showPreview();
        emptyTextView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);

        // Three columns, so 10 pictures make 4 rows, with one picture in the last.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new ImageAdapter());
        return view;
    }

    /**
     * Paths of the device's pictures from the media store, newest first. A device without a media
     * store answers no cursor, which gives an empty list.
     */
    private List<String> loadImagePaths() {
        List<String> paths = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        // The DATA column holds a file path, which Glide can load directly. Sorting by DATE_TAKEN
        // descending puts the newest pictures first.
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // A query with no rows makes moveToNext false at once, so the list stays empty.
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(column));
            }
            cursor.close();
        }
        return paths;
    }

    private void showPreview() {
        // Skips Glide for an empty path, so an empty gallery leaves the preview blank.
        if (!stringUri.equalsIgnoreCase("")) {
            Glide.with(this).load(stringUri).into(previewImageView);
        }
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ItemHolder> {

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_gallery, parent, false);
            return new ItemHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            Glide.with(MivoCoverGalleryProfileFragment.this)
                    .load(images.get(position))
                    .apply(new RequestOptions().centerCrop())
                    .into(holder.photo);
            // INVISIBLE rather than GONE keeps every cell the same size. Setting it on each bind
            // also clears a stale border from a recycled cell.
            holder.selectedBorder.setVisibility(selectedItem == position ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ImageView photo;
            View selectedBorder;

            ItemHolder(View view) {
                super(view);
                photo = (ImageView) view.findViewById(R.id.item_cover_gallery_photo);
                selectedBorder = view.findViewById(R.id.item_cover_gallery_selected);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The old index is kept so both cells can be redrawn. Tapping cell 5 after
                        // cell 0 refreshes cell 0 to drop its border and cell 5 to show it.
                        // Tapping the selected cell redraws it twice with no change.
                        int previous = selectedItem;
                        selectedItem = getLayoutPosition();
                        stringUri = images.get(selectedItem);
                        notifyItemChanged(previous);
                        notifyItemChanged(selectedItem);
                        showPreview();
                    }
                });
            }
        }
    }
}
