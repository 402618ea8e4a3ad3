package mivo.tv.ui.vod.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import mivo.tv.R;
import mivo.tv.ui.vod.MivoVODActivity;
import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Adapter yang mengelola list dari video vod
 */
public class MivoVODListAdapter extends BaseAdapter

{
	/**
	 * VIDEO rows show items; a single LOADING row follows the last filtered item.
	 */
	public static final int VIDEO = 0;
	public static final int LOADING = 1;

	ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vodList;
	ArrayList<MivoVideoPartnerWatchable> vodPartnerList;

	ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vodFilteredList;
	ArrayList<MivoVideoPartnerWatchable> vodPartnerFilteredList;

	private MivoVODActivity mActivity;
	/**
	 * Static, so the selection is shared by every adapter instance and survives re-creation.
	 */
	public static MivoPaginationResponseModel.MivoVideoByCategoryData mSelectedItem;
	public static MivoVideoPartnerWatchable mVideoPartnerSelectedItem;

	/**
	 * Starts at -1, so the first incClickCounter call returns -1.
	 */
	private int mClickCounter = -1;
	
	public OnLoadMoreListener mOnLoadMoreListener;

	/**
	 * Simpan data vod.
	 * @param activity
	 * @param vod
     */
	public MivoVODListAdapter(MivoVODActivity activity, ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vod)
	{
		// iniliasi set data.
		this.vodList = vod;
		// vodList is the caller's own list, so clear, add and refresh also change it.
		// vodFilteredList is a separate copy.
		this.mActivity = activity;

		vodFilteredList = new ArrayList<>();
		vodFilteredList.addAll(vodList);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		mOnLoadMoreListener = onLoadMoreListener;
	}

	/**
	 * Hitung jumlah element dari list type vod video.
	 * @return  int
     */
	@Override
	public int getCount() {
		// The +1 is the trailing loading row, so an empty list still reports one row.
		return vodFilteredList.size() + 1;
	}

	/**
	 * Get item dari list menurut posisi dari list item yang terpilih.
	 * @param i     Integer
	 * @return  Object element dari list type MivoPaginationResponseModel.MivoVideoByCategoryData.
     */
	@Override
	public MivoPaginationResponseModel.MivoVideoByCategoryData getItem(int i) {
		// Throws for the loading row's position, which has no item.
		return vodFilteredList.get(i);
	}

	/**
	 * Get id dari list menurut index yang terpilih.
	 * @param         i    Integer
	 * @return    Long
     */
	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Get tipe view item menurut posisi dari list.
	 * @param       position   Integer
	 * @return  Integer
     */
	@Override
	public int getItemViewType(int position) {
		// The position equal to the filtered size is the loading row.
		return (position == vodFilteredList.size()) ? LOADING : VIDEO;
	}

	/**
	 * Get jumlah tipe view dari listitem.
	 * @return  Integer
     */
	@Override
	public int getViewTypeCount() {
		// Must stay equal to the number of values getItemViewType can return.
		return 2;
	}

	/**
	 * Bikin view buat item yang akan ditampilkan sesuai dengan posisi di dalam list.
	 * @param position  Integer
	 * @param convertView   View
	 * @param viewGroup     ViewGroup
	 * @return Object dari type view
     */
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup)
	{
		// Ambil item vod sesuai posisi
		View vodView = null;
		// Stays null for the loading row.
		MivoPaginationResponseModel.MivoVideoByCategoryData item = null;

		if (position < vodFilteredList.size()) {
			item = vodFilteredList.get(position);
		}

		try
		{
			// posisi terakhir di list dipakai untuk icon loading.
			if (getItemViewType(position) == LOADING) {
				vodView = View.inflate(mActivity, R.layout.list_item_loading2, null);
				ProgressBar pb = (ProgressBar) vodView.findViewById(R.id.progressBar1);
				pb.setVisibility(View.VISIBLE);
			}
			else {

				vodView = View.inflate(mActivity, R.layout.vod_item_layout, null);

				// Normal channel
				TextView tvChannelNumber = (TextView) vodView.findViewById(R.id.vod_number);
				TextView tvName = (TextView) vodView.findViewById(R.id.vod_name);
				ImageView tvImgThumbnail = (ImageView) vodView.findViewById(R.id.img_thumbnail);
				ImageView tvPremiumIcon = (ImageView) vodView.findViewById(R.id.premium_icon_img);
				RelativeLayout tvTitleVOD = (RelativeLayout) vodView.findViewById(R.id.layout_title_vod);
				RelativeLayout tvTitleVOD_ = (RelativeLayout) vodView.findViewById(R.id.layout_title_vod1);
				// getSelectedItem may fall back to getDefaultVOD, which changes the selection and
				// calls notifyDataSetChanged during layout.
				int indexSelectedNow = vodFilteredList.indexOf(getSelectedItem());
				// Both branches apply the same rule: orange when this item's id equals the
				// selected id, dark otherwise. A null selection throws here and is handled by the
				// catch.
				if (position == indexSelectedNow) {
					if (item != null && item.getId() != null && item.getId().equals(mSelectedItem.getId())) {
						tvTitleVOD.setBackgroundColor(mActivity.getResources().getColor(R.color.crayon_orange_opacity_75));
					} else {
						tvTitleVOD.setBackgroundColor(mActivity.getResources().getColor(R.color.dark_opacitiy_80));
					}
				} else {
					if (item != null && item.getId() != null && item.getId().equals(mSelectedItem.getId())) {
						tvTitleVOD.setBackgroundColor(mActivity.getResources().getColor(R.color.crayon_orange_opacity_75));
					} else {
						tvTitleVOD.setBackgroundColor(mActivity.getResources().getColor(R.color.dark_opacitiy_80));
					}
				}

				tvChannelNumber.setTypeface(null, Typeface.ITALIC);

				if (item != null) {

					if (item.getIsPremium()) {
						tvPremiumIcon.setVisibility(View.VISIBLE);
					} else {
						tvPremiumIcon.setVisibility(View.GONE);
					}

					String title = item.getName();
					// An empty or null name throws here and ends up in the catch.
					String finalTitle = title.substring(0, 1) + title.substring(1);

					// Unranked items show relative upload time on a blue badge. Ranked items show
					// "#rank" on orange.
					if (item.getRank() == null) {
						tvTitleVOD_.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_blue));
						tvChannelNumber.setText(humanFriendlyDate(Long.valueOf(item.getCreatedAtTimestamp())));
					} else {
						tvTitleVOD_.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.rounded_layout_orange));
						tvChannelNumber.setText("#" + String.valueOf(item.getRank()));
					}
					tvName.setText(finalTitle);

					if (finalTitle != null) {
						vodView.setVisibility(View.VISIBLE);
					}

					Picasso.with(mActivity)
							.load(item.getThumbnailUrl())
							.placeholder(R.drawable.img_placeholder)
							.into(tvImgThumbnail);
				}
			}
		}
		catch (Exception e)
		{
			// Any failure while building the row is logged, and the row built so far is returned as the view.
			Crashlytics.log(Log.ERROR, "MivoVODListAdapter", e.getMessage());
			if (vodView == null) vodView = new View(mActivity);
		}
		return vodView;
	}

	/**
	 * dateStr is epoch milliseconds. Example: 90,000 ms ago is under 120,000, so it gives "1 menit
	 * lalu". Older times go to Indonesian PrettyTime with " yang" removed.
	 */
	public String humanFriendlyDate(Long dateStr) {

		SimpleDateFormat dateFormat;
		dateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZZZ yyyy");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		dateFormat.setLenient(false);

		Date then;
		try {
			// A null dateStr fails on unboxing and returns null.
			then = new Date(dateStr);
		} catch (Exception e) {
			Crashlytics.logException(e);
			return null;
		}


		Date today;
		try {
			today = new Date();
		} catch (Exception e) {
			Crashlytics.logException(e);
			return null;
		}

		dateFormat.format(then);
		dateFormat.format(today);

		Long duration = today.getTime() - then.getTime();
		int second = 1000;
		int minute = second * 60;
		int hour = minute * 60;
		int day = hour * 24;

		String dateFormatFriendly = null;
		if (duration < minute * 2) {
			dateFormatFriendly = "1 menit lalu";

		} else {
			try
			{
				PrettyTime p = new PrettyTime(new Locale("id"));
				dateFormatFriendly = p.format(then);

				if (dateFormatFriendly.contains("yang")) {
					dateFormatFriendly = dateFormatFriendly.replace(" yang", "");
				}
			}
			catch (Exception e)
			{
				// If PrettyTime fails, null is returned.
				Crashlytics.log(Log.ERROR, "MivoTopVideoAdapter", e.getMessage());
			}
		}

		return dateFormatFriendly;
	}
	
	/**
	 * Get nomer channel menurut posisi dari list.
	 * @param   position  Integer
	 * @return  Integer
     */
	public int getChannelNumber(int position) {
		// 1-based index in the unfiltered list. It is 0 when the item is absent.
		MivoPaginationResponseModel.MivoVideoByCategoryData item = vodFilteredList.get(position);
		return vodList.indexOf(item) + 1;
	}

	/**
	 * Get default vod untuk ditampilkan.
	 * @return mivoVOD
     */
	public MivoPaginationResponseModel.MivoVideoByCategoryData getDefaultVOD() {
		MivoPaginationResponseModel.MivoVideoByCategoryData mivoVOD = null;
		// The first entry with a non-null slug becomes the default and the selection. It is null
		// if there is none.
		for (MivoPaginationResponseModel.MivoVideoByCategoryData vodData : getChannels()) {
			if ( vodData != null && vodData.getSlug() != null) {
				mivoVOD = vodData;
				break;
			}
		}
		mSelectedItem = mivoVOD;
		notifyDataSetChanged();
		return mivoVOD;
	}
	
	/**
	 * Pilih item dari list menurut posisi dari item yang dipilih.
	 * @param indexNow Integer
	 * @param isPremium status langganan user
     * @return  Boolean
     */
	public boolean selectItemAtPosition(int indexNow, boolean isPremium) {

		try {
			int indexSelectedNow = vodFilteredList.indexOf(getSelectedItem());
			boolean selectedChannelNowIsNotSame = indexSelectedNow != indexNow;
			// The selection moves only if the user is premium or the item is not premium. The
			// return value is true whenever the index differs, even when premium blocks the
			// change. A bad index returns false.
			if (selectedChannelNowIsNotSame && (vodFilteredList.get(indexNow).getPremium() && isPremium || !vodFilteredList.get(indexNow).getPremium())) {
				mSelectedItem = getItem(indexNow);
				notifyDataSetChanged();
			}

			return selectedChannelNowIsNotSame;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Ganti atau refresh isi dari list.
	 * @param newList   List newList
     */
	public void refresh(final List<MivoPaginationResponseModel.MivoVideoByCategoryData> newList)
	{
		vodList.clear();
		vodList.addAll(newList);
		vodFilteredList.clear();
		vodFilteredList.addAll(vodList);
		notifyDataSetChanged();
	}

	/**
	 * Get list dari channel.
	 * @return vodList
     */
	public List<MivoPaginationResponseModel.MivoVideoByCategoryData> getChannels() {
		return vodList;
	}

	/**
	 * Check apakah channel sudah berubah
	 * @param indexNow  Integer
	 * @return  Boolean
     */
	public boolean hasChannelChanged(int indexNow) {
		// Selects with no premium check. An out-of-range index throws.
		boolean hasChanged = vodFilteredList.indexOf(mSelectedItem) != indexNow;
		if (hasChanged) {
			mSelectedItem = vodFilteredList.get(indexNow);
			notifyDataSetChanged();
		}
		return hasChanged;
	}
	
	/**
	 * Get item yang terpilih.
	 * @return  mSelectedItem
     */
	public MivoPaginationResponseModel.MivoVideoByCategoryData getSelectedItem() {
		return (mSelectedItem == null) ? getDefaultVOD() : mSelectedItem;
	}

	/**
	 * Get vod menurut slug dan jadikan item terpilih.
	 * @param slug    String slug
	 * @return  MivoPaginationResponseModel.MivoVideoByCategoryData
     */
	public MivoPaginationResponseModel.MivoVideoByCategoryData getChannelWithSlug(String slug) {
		MivoPaginationResponseModel.MivoVideoByCategoryData videoByCategoryData = null;
		// Case-insensitive search of the unfiltered list. It changes the selection but does not
		// refresh the view.
		for (MivoPaginationResponseModel.MivoVideoByCategoryData vodData : vodList)
		{
			if (vodData.getSlug() != null && vodData.getSlug().equalsIgnoreCase(slug))
			{
				videoByCategoryData = vodData;
				break;
			}
		}

		if (videoByCategoryData != null) {
			mSelectedItem = videoByCategoryData;
		}

		return videoByCategoryData;
	}
	
	/**
	 * Get posisi dari item dari list yang terpilih.
	 * @return  Integer
     */
	public int getLastSelectedItemIndexInNewCollection() {
		// Re-links the selection to the matching slug's object in the new data and returns -1. If
		// the slug is gone, it returns the default's filtered index.
		boolean isReselectDefaultChannel = true;

		if (mSelectedItem != null) {
			for (MivoPaginationResponseModel.MivoVideoByCategoryData vodData : getChannels()) {
				if (vodData.getSlug() != null && vodData.getSlug().equalsIgnoreCase(mSelectedItem.getSlug())) {
					isReselectDefaultChannel = false;
					mSelectedItem = vodData;
					break;
				}
			}
		} else {
			return vodFilteredList.indexOf(getDefaultVOD());
		}

		if (isReselectDefaultChannel)
		{
			return vodFilteredList.indexOf(getDefaultVOD());
		}

		return -1;
	}

	/**
	 * Get fuzzy match dari channel.
	 * @param query Nama query
	 * @param target    Nama tagert
     * @return  Boolean
     */
	public boolean fuzzyMatch(String query, String target) {
		// True when query's characters appear in target in order, scanned from the end. Example:
		// "bc" matches "aBxC". Only target is lowercased, so query must already be lowercase.
		int qIdx = query.length()-1;
		if (qIdx==-1) return true;
		char q = query.charAt(qIdx);
		String lowertarget = target.toLowerCase();
		for (int i = lowertarget.length()-1; i >= 0; i--)
			if (lowertarget.charAt(i) == q) {
				if (--qIdx==-1) return true;
				q = query.charAt(qIdx);
			}
		return false;
	}

	/**
	 * Filter channel dari list sesuai dengan query string yang diberikan.
	 * @param charText  String charText
	 * @return  Boolean
     */
	@SuppressLint("DefaultLocale")
	public boolean filterChannels(String charText) {
		// Rebuilds from vodList on every call. Empty text restores every item.
		if (vodFilteredList == null) {
			return false;
		}

		String lowercase = charText.toLowerCase();

		vodFilteredList.clear();
		if (lowercase.length() == 0) {
			vodFilteredList.addAll(vodList);
		} else {
			for (MivoPaginationResponseModel.MivoVideoByCategoryData item : vodList) {
				boolean response = fuzzyMatch(lowercase, item.getName());
				if (response) {
					vodFilteredList.add(item);
				}
			}
		}
		notifyDataSetChanged();

		return true;
	}

	/**
	 * Get increment dari click counter channel.
	 */
	public int incClickCounter() {
		// Returns the value before incrementing.
		return mClickCounter++;
	}

	// clear the data
	public void clear() {
		// Both vodList and vodFilteredList, which the rows come from, are emptied.
		vodList.clear();
		vodFilteredList.clear();
		notifyDataSetChanged();
	}

	// add a vod to the adapter
	public void add(MivoPaginationResponseModel.MivoVideoByCategoryData vodData) {
		vodList.add(vodData);
		vodFilteredList.add(vodData);
		notifyDataSetChanged();
	}

	// add list of vods to the adapter
	public void addAll(ArrayList<MivoPaginationResponseModel.MivoVideoByCategoryData> vodListData) {
		// vodList's old entries are taken out and the whole grown vodList is appended. This
		// ignores the active filter text.
		vodFilteredList.removeAll(vodList);
		vodList.addAll(vodListData);
		vodFilteredList.addAll(vodList);
		notifyDataSetChanged();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}


}
