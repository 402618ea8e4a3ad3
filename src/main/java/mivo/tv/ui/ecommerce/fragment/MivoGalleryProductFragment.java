/*
 * Shows one product image as a gallery page and can later swap in a zoomed version. A factory
 * packs the page number and image into the arguments bundle. onCreateView reads them back, picks
 * the zoom URL when there is one and hands it to LoadNetworkImage. That method either copies the
 * drawable held by MivoApplication.getProductImage() or fetches the URL with Glide.
 * refreshThumbnail loads into the second ImageView and, once that succeeds, hides the first and
 * shows the second, so it needs onCreateView to have run first.
 */
package mivo.tv.ui.ecommerce.fragment;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import mivo.tv.R;
import mivo.tv.application.MivoApplication;
import mivo.tv.ui.ecommerce.MivoImageProduct;

public class MivoGalleryProductFragment extends Fragment {

    // the fragment initialization parameters
    private static final String ARG_PAGE_NUMBER = "page_number";
    private static final String ARG_IMAGE= "image";
    private int page;
    private MivoImageProduct image;
    private ImageView productImg;
    private ImageView productZoomImg;
    private String thumbnailUrlZoom;
    private ImageView imgView;
    private int widthPotarit;

    private int maxRetry = 10;
    private int retry = 0;

    /**
     * Returns a new instance of this fragment for the given product image
     * parameters.
     */
    public static MivoGalleryProductFragment newInstance(int page, MivoImageProduct image) {
        MivoGalleryProductFragment fragment = new MivoGalleryProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        args.putSerializable(ARG_IMAGE, image);
        fragment.setArguments(args);
        // The image also goes in the arguments bundle, so a fragment recreated through the empty
        // constructor gets it back. If it is null, onCreateView loads nothing.
        fragment.setImage(image);
        return fragment;
    }

    /**
     * Builds the same arguments as the other factory, and also sets imgView from
     * MivoApplication.getProductImage(); if that call throws a RuntimeException, imgView stays
     * null and LoadNetworkImage later fetches over the network instead of copying the shared
     * drawable.
     */
    public static MivoGalleryProductFragment newInstance(int page,ImageView img,MivoImageProduct image) {
        MivoGalleryProductFragment fragment = new MivoGalleryProductFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUMBER, page);
        args.putSerializable(ARG_IMAGE, image);
        try{
        	fragment.setImgView(MivoApplication.getProductImage());
        } catch(RuntimeException e){

        }
        fragment.setImage(image);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty constructor is required for Fragmnet subclasses
     */
    public MivoGalleryProductFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery_product_layout, container, false);

        // A missing page number reads as -1; getArguments() is dereferenced, so the fragment must
        // come from a factory or otherwise be given arguments.
        page = this.getArguments().getInt(ARG_PAGE_NUMBER, -1);
        // The image read here replaces whatever setImage stored, so the bundle decides what is
        // shown.
        image = (MivoImageProduct) this.getArguments().getSerializable(ARG_IMAGE);

        productImg = (ImageView) rootView.findViewById(R.id.picture_img_slide);
        productZoomImg = (ImageView) rootView.findViewById(R.id.picture_img_zoom_slide);

        // With no image nothing is loaded; otherwise the zoom URL wins, e.g. an image with both
        // URLs loads the zoom one and one with only a standard URL loads that.
        if (image != null) {
            if (image.getUrlZoom() == null) {
                LoadNetworkImage(productImg, image.getUrlStandard(), image.isThumbnail());
            } else {
                LoadNetworkImage(productImg, image.getUrlZoom(), image.isThumbnail());
            }
        }

        return rootView;
    }

    /**
     * The copy path runs only when isThumbnail is true, imgView has a drawable and the
     * application's shared image has a drawable; it is the shared image's drawable that gets
     * copied.
     */
    public void LoadNetworkImage(final ImageView imageView, String imageUrl, boolean isThumbnail) {
        if (isThumbnail && imgView != null && imgView.getDrawable()!=null
        		&& MivoApplication.getProductImage()!=null && MivoApplication.getProductImage().getDrawable()!=null) {
            // newDrawable builds a separate drawable from the shared constant state and mutate
            // gives it its own state, so changes through this view leave the shared image
            // untouched.
            Drawable drawable = MivoApplication.getProductImage().getDrawable().getConstantState().newDrawable().mutate();
            imageView.setImageDrawable(drawable);
        } else {
            // Shows the shopping bag placeholder while loading and allows each attempt up to 60
            // seconds; the error request fetches the same URL once more if the first attempt
            // fails.
            Glide.with(MivoApplication.getContext()).asDrawable()
                    .load(imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.shopping_bag).timeout(60000))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            Log.d("GalleryProductAdapter", "ERROR LOAD GAMBAR DETAIL " + e.getMessage());
                            // Returning false keeps Glide's normal failure handling, which starts
                            // the error request.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .error(Glide.with(MivoApplication.getContext())
                            .load(imageUrl))
                    .into(imageView);

        }
    }

    /**
     * Only a successful load swaps which view is visible, so on failure the first image stays in
     * view.
     */
    public void refreshThumbnail(String thumbnailUrlZoom) {

        Glide.with(MivoApplication.getContext()).asDrawable()
                .load(thumbnailUrlZoom)
                .apply(new RequestOptions().timeout(60000))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        System.out.println("resfresssssssh 2");
                        Log.d("GalleryProductAdapter", "ERROR LOAD GAMBAR DETAIL " + e.getMessage());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        System.out.println("resfresssssssh");
                        // This runs before Glide sets the drawable, because the listener returns
                        // false; the zoom view becomes visible and then receives the image.
                        productImg.setVisibility(View.GONE);
                        productZoomImg.setVisibility(View.VISIBLE);

                        return false;
                    }
                })
                .error(Glide.with(MivoApplication.getContext())
                        .load(thumbnailUrlZoom))
                .into(productZoomImg);
    }

	/**
	 * Measures the display width on the first call and caches it, zero meaning not yet measured;
	 * on a 1080-pixel-wide display the first call stores 1080 and later calls return it directly.
	 * The first call needs the fragment attached, since it uses getActivity().
	 */
	public int getWidth() {
		if(widthPotarit!=0){
			return widthPotarit;
		}
		//portrit
		Display displayPotrait = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		try {
			displayPotrait.getSize(size);
		} catch (NoSuchMethodError ignore) {
			size.x = displayPotrait.getWidth();
			size.y = displayPotrait.getHeight();
		}

		widthPotarit = size.x;
		return widthPotarit;
	}


    public MivoImageProduct getImage() {
        return image;
    }

    public void setImage(MivoImageProduct image) {
        this.image = image;
    }
    public ImageView getImgView() {
        return imgView;
    }

    public void setImgView(ImageView imgView) {
        this.imgView = imgView;
    }
}
