/*
 * Feeds a list view with product reviews, one row per review showing the reviewer name, the review
 * text and a five-star rating. The constructor copies the given reviews into the adapter's own
 * list, which then backs getCount, getItem and getView. getView inflates a new row or reuses an
 * old one, caches the row's views in a Holder stored as the row's tag, fills in the texts and
 * passes the rating to showRating, which toggles the filled and empty star images. Taps on the
 * reviewer name go to the listener set through setOnReviewClickList.
 */
package mivo.tv.ui.ecommerce.adapter;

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
import mivo.tv.ui.ecommerce.MivoReviewProduct;

public class MivoReviewProductAdapter extends BaseAdapter{
	 LayoutInflater inflter;
	 /**
	  * The adapter's own copy of the reviews, made in the constructor. Every count, item and row
	  * lookup reads from it by position, so later changes to the caller's list do not reach the
	  * adapter.
	  */
	 private ArrayList<MivoReviewProduct> mFilteredReview;
	 private final Context context;
	 /**
	  * Receiver for reviewer-name taps. It stays null until setOnReviewClickList is called, and
	  * each row's click handler reads it only when the tap happens, so a listener set after rows
	  * are bound still receives those taps.
	  */
	 private OnReviewerClickList onReviewerClickList;
	 public MivoReviewProductAdapter(Context applicationContext,
				List<MivoReviewProduct> mFilteredReview) {
		 this.context = applicationContext;
		 inflter = (LayoutInflater.from(applicationContext));
		  this.mFilteredReview = new ArrayList<MivoReviewProduct>();
          this.mFilteredReview.addAll(mFilteredReview);    
	}
	 
	@Override
	public int getCount() {
		return mFilteredReview.size();
	}
	
	@Override
	public MivoReviewProduct getItem(int position) {
		// The position must lie between 0 and getCount() minus one, or ArrayList.get throws
		// IndexOutOfBoundsException.
		return mFilteredReview.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
	    // Captured for the click handler below; it is the same review that the texts and rating
	    // are filled from.
	    final MivoReviewProduct item = mFilteredReview.get(position);

	    // A null convertView means there is no row to reuse. A row is then inflated and all
	    // seventeen views are looked up once and kept in a Holder. A reused row gets its Holder
	    // back from the tag instead of searching its views again.
	    if(convertView == null){
	        holder = new Holder();
	        convertView = inflter.inflate(R.layout.review_list_item, null);
	        holder.partnerTxt = (TextView) convertView.findViewById(R.id.partner_txt);
	        holder.reviewTxt = (TextView) convertView.findViewById(R.id.review_txt);
	        holder.rating1= (ImageView) convertView.findViewById(R.id.rating1);
	        holder.rating2= (ImageView) convertView.findViewById(R.id.rating2);
	        holder.rating3= (ImageView) convertView.findViewById(R.id.rating3);
	        holder.rating4= (ImageView) convertView.findViewById(R.id.rating4);
	        holder.rating5= (ImageView) convertView.findViewById(R.id.rating5);
	        holder.rating1Half= (ImageView) convertView.findViewById(R.id.rating1_half);
	        holder.rating2Half= (ImageView) convertView.findViewById(R.id.rating2_half);
	        holder.rating3Half= (ImageView) convertView.findViewById(R.id.rating3_half);
	        holder.rating4Half= (ImageView) convertView.findViewById(R.id.rating4_half);
	        holder.rating5Half= (ImageView) convertView.findViewById(R.id.rating5_half);
	        holder.rating1Empty= (ImageView) convertView.findViewById(R.id.rating1_empty);
	        holder.rating2Empty= (ImageView) convertView.findViewById(R.id.rating2_empty);
	        holder.rating3Empty= (ImageView) convertView.findViewById(R.id.rating3_empty);
	        holder.rating4Empty= (ImageView) convertView.findViewById(R.id.rating4_empty);
	        holder.rating5Empty= (ImageView) convertView.findViewById(R.id.rating5_empty);
	        
	        // Storing the Holder as the tag is what lets the else branch recover it when the row
	        // is reused.
	        convertView.setTag(holder);
	    }else{
	        holder = (Holder) convertView.getTag();
	    }

	    // bound on every call so a recycled row reports the review it currently shows
	    holder.partnerTxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onReviewerClickList.onClickReviewList(item);
			}
		});

		// Texts and rating are reapplied on every call because a recycled row still carries the
		// values of the review it showed before.
		holder.reviewTxt.setText(mFilteredReview.get(position).getText());
		holder.partnerTxt.setText(mFilteredReview.get(position).getName());
		showRating(mFilteredReview.get(position).getRating(), holder);
		return convertView;
	}
	
	/**
	 * Cache of one row's views: the two texts, plus a filled, a half and an empty image for each
	 * of the five star slots. All of them are looked up once, when the row is inflated.
	 */
	private class Holder {
		private TextView partnerTxt;
		private TextView reviewTxt;
		ImageView rating1;
		ImageView rating1Half;
		ImageView rating1Empty;
		ImageView rating2;
		ImageView rating2Half;
		ImageView rating2Empty;
		ImageView rating3;
		ImageView rating3Half;
		ImageView rating3Empty;
		ImageView rating4;
		ImageView rating4Half;
		ImageView rating4Empty;
		ImageView rating5;
		ImageView rating5Half;
		ImageView rating5Empty;
		
	}
	
	/**
	 * Each star slot has a filled and an empty image, and for whole ratings from 0 to 5 exactly
	 * one of the two is shown. For a rating of 3, slots 1 to 3 show filled stars and slots 4 and 5
	 * show empty ones. Any other value matches no branch, so the filled and empty images keep
	 * whatever visibility the row had before.
	 */
	private void showRating(int rating, Holder holder){
		if(rating == 5){	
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
		}else if(rating == 4){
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
		}else if(rating == 3){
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
		}else if(rating == 2){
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
		}else if(rating == 1){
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
		}else if(rating == 0){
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
		// Half stars are hidden on every path, whatever the rating.
		holder.rating1Half.setVisibility(View.GONE);
		holder.rating2Half.setVisibility(View.GONE);
		holder.rating3Half.setVisibility(View.GONE);
		holder.rating4Half.setVisibility(View.GONE);
		holder.rating5Half.setVisibility(View.GONE);
	}
	
	/**
	 * Replaces any earlier listener; only the latest one receives taps.
	 */
	public void setOnReviewClickList(OnReviewerClickList onClickReview){
		this.onReviewerClickList = onClickReview;
	}
	
	/**
	 * Callback that receives the review whose reviewer name was tapped.
	 */
	public interface OnReviewerClickList {
        void onClickReviewList(MivoReviewProduct review);
    }
}
