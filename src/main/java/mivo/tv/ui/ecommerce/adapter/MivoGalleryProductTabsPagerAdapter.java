/*
 * Builds one MivoGalleryProductFragment per product image up front and hands them to a pager in
 * list order. Images flagged as thumbnails get the shared ImageView passed to their fragment,
 * while the others get only their index and image. addAll appends more fragments and calls
 * notifyDataSetChanged so the pager picks up the new count.
 */
package mivo.tv.ui.ecommerce.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoImageProduct;
import mivo.tv.ui.ecommerce.fragment.MivoGalleryProductFragment;

public class MivoGalleryProductTabsPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Fragments are kept for the adapter's lifetime, and getItem returns the stored instance
     * instead of building a new one.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final ImageView imgView;

    public MivoGalleryProductTabsPagerAdapter(List<MivoImageProduct> imageThumbnailProductList, ImageView imgView, FragmentManager fm) {
        super(fm);
        // Indices passed to the fragments start at 0 here.
        for (int i = 0; i < imageThumbnailProductList.size(); i++) {
            if(imageThumbnailProductList.get(i).isThumbnail()){
                mFragmentList.add(MivoGalleryProductFragment.newInstance(i, imgView, imageThumbnailProductList.get(i)));
            } else {
                mFragmentList.add(MivoGalleryProductFragment.newInstance(i, imageThumbnailProductList.get(i)));
            }
        }
        this.imgView = imgView;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    public void addAll(List<MivoImageProduct> imageThumbnailProductList){
        for (int i = 0; i < imageThumbnailProductList.size(); i++) {
            // Indices here start at 1 on every call rather than at the current count: adding three
            // images passes 1, 2 and 3. A thumbnail falls back to the plain factory when no
            // ImageView was given.
            if(imageThumbnailProductList.get(i).isThumbnail() && imgView != null){
                mFragmentList.add(MivoGalleryProductFragment.newInstance(i + 1, imgView, imageThumbnailProductList.get(i)));
            } else {
                mFragmentList.add(MivoGalleryProductFragment.newInstance(i + 1, imageThumbnailProductList.get(i)));
            }
        }
        notifyDataSetChanged();
    }

    @Override
	public int getCount() {
		return mFragmentList.size();
	}

}
