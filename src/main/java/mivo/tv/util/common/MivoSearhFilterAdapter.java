/*
 * Shows predefined voting questions; each row has the question, two answers and a prize icon for
 * sponsored items. Rows are reused through a Holder kept in the view tag. In radio mode only one
 * row is selected at a time. The adapter keeps the checked radio and its row layout in fields. A
 * click on a row's radio, question, answers or background clears the remembered row, highlights
 * the clicked one and reports its item to the listener. The first selection comes from the
 * SELECTED_QUESTION_ID preference, matched against item ids.
 */
package mivo.tv.util.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.R;
import mivo.tv.util.api.vod.MivoVotingPredefine;

public class MivoSearhFilterAdapter extends BaseAdapter {
	/**
	 * A copy of the constructor's list; adding to or removing from the caller's list later does
	 * not change the rows.
	 */
	private ArrayList<MivoVotingPredefine> mFilteredVotingPredefine;
	/**
	 * Shared by all rows: the last checked radio and its row layout, set both while binding and on
	 * click, so the next click can clear them.
	 */
	private RadioButton selected = null;
	private RelativeLayout selectedLayout = null;
	private OnPredefineClickList onPredefineClickList;
	private final Context context;
	private boolean isShowRadio;
	LayoutInflater inflter;

	public MivoSearhFilterAdapter(Context context, List<MivoVotingPredefine> votes,
			boolean isShowRadio) {
		this.context = context;
		inflter = (LayoutInflater.from(context));
		mFilteredVotingPredefine = new ArrayList<MivoVotingPredefine>();
		mFilteredVotingPredefine.addAll(votes);
		this.isShowRadio = isShowRadio;
	}

	@Override
	public int getCount() {
		return mFilteredVotingPredefine.size();
	}

	@Override
	public MivoVotingPredefine getItem(int i) {
		return mFilteredVotingPredefine.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Holder holder;
		final MivoVotingPredefine item = getItem(position);
		// Child views are looked up only for a new row; a recycled row gets its Holder back from
		// the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflter
					.inflate(R.layout.voting_default_list_item, null);
			holder.questionVoting = ((TextView) convertView
					.findViewById(R.id.questionVoting));
			holder.answer1 = ((TextView) convertView.findViewById(R.id.answer1));
			holder.answer2 = ((TextView) convertView.findViewById(R.id.answer2));
			// The radio is looked up and shown only in radio mode, so holder.radioButton stays
			// null otherwise, and every later use of it sits behind the same flag.
			if (isShowRadio) {
				holder.radioButton = ((RadioButton) convertView
						.findViewById(R.id.radio_button));
				holder.radioButton.setVisibility(View.VISIBLE);
			}
			holder.layoutVotingRow = ((RelativeLayout) convertView
					.findViewById(R.id.layout_default_voting));
			holder.prizeImg = ((ImageView) convertView
					.findViewById(R.id.prizeImg));

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Set on every bind, because a recycled row may have shown a sponsored item before.
		if (!mFilteredVotingPredefine.get(position).isSponsored()) {
			holder.prizeImg.setVisibility(View.GONE);
		} else {
			holder.prizeImg.setVisibility(View.VISIBLE);
		}
		if (isShowRadio) {
			// The stored question id is compared as text with the item id, ignoring case; a
			// missing preference leaves the row unchecked and white.
			if (MivoPreferencesManager.getInstance().getAsString(
					MivoConstant.SELECTED_QUESTION_ID, true) != null
					&& MivoPreferencesManager.getInstance()
							.getAsString(MivoConstant.SELECTED_QUESTION_ID,
									true).equalsIgnoreCase(item.getId() + "")) {
				holder.radioButton.setChecked(true);
				// The leading 0x50 is the alpha, so the tint is translucent over the row.
				holder.layoutVotingRow.setBackgroundColor(Color
						.parseColor("#50f37021"));
				// Recorded so that a later click can uncheck this row, even though it was checked
				// while binding rather than by a click.
				selected = holder.radioButton;
				selectedLayout = holder.layoutVotingRow;
			} else {
				// Reset explicitly because a recycled row may still show the previous item's
				// checked state and tint.
				holder.radioButton.setChecked(false);
				holder.layoutVotingRow.setBackgroundColor(Color
						.parseColor("#FFFFFF"));
			}
		}
		// Capitalizes only the first character, so "which one?" becomes "Which one?"; the question
		// must be non-null and non-empty or substring throws.
		holder.questionVoting.setText(mFilteredVotingPredefine.get(position)
				.getQuestion().substring(0, 1).toUpperCase()
				+ mFilteredVotingPredefine.get(position).getQuestion()
						.substring(1));
		holder.answer1.setText(mFilteredVotingPredefine.get(position)
				.getAnswer1());
		holder.answer2.setText(mFilteredVotingPredefine.get(position)
				.getAnswer2());
		if (isShowRadio) {
			// A final copy for the listeners below; they are replaced on every bind, so each
			// points at the row's current item.
			final Holder rowHolder = holder;
			// All five listeners do the same: clear the remembered row, check and tint this one,
			// remember it, then pass the item on.
			holder.radioButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (selected != null) {
						selected.setChecked(false);
						selectedLayout.setBackgroundColor(Color
								.parseColor("#FFFFFF"));
					}
					rowHolder.radioButton.setChecked(true);
					rowHolder.layoutVotingRow.setBackgroundColor(Color
							.parseColor("#50f37021"));
					selected = rowHolder.radioButton;
					selectedLayout = rowHolder.layoutVotingRow;
					// In radio mode setOnPredefineClickList must be called before any click, or
					// this throws NullPointerException.
					onPredefineClickList.onClickVotingPredefineList(item);
				}
			});
			holder.questionVoting
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (selected != null) {
								selected.setChecked(false);
								selectedLayout.setBackgroundColor(Color
										.parseColor("#FFFFFF"));
							}
							rowHolder.radioButton.setChecked(true);
							rowHolder.layoutVotingRow
									.setBackgroundColor(Color
											.parseColor("#50f37021"));
							selected = rowHolder.radioButton;
							selectedLayout = rowHolder.layoutVotingRow;
							onPredefineClickList
									.onClickVotingPredefineList(item);
						}
					});

			holder.answer1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selected != null) {
						selected.setChecked(false);
						selectedLayout.setBackgroundColor(Color
								.parseColor("#FFFFFF"));
					}
					rowHolder.radioButton.setChecked(true);
					rowHolder.layoutVotingRow.setBackgroundColor(Color
							.parseColor("#50f37021"));
					selected = rowHolder.radioButton;
					selectedLayout = rowHolder.layoutVotingRow;
					onPredefineClickList.onClickVotingPredefineList(item);
				}
			});
			holder.answer2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selected != null) {
						selected.setChecked(false);
						selectedLayout.setBackgroundColor(Color
								.parseColor("#FFFFFF"));
					}
					rowHolder.radioButton.setChecked(true);
					rowHolder.layoutVotingRow.setBackgroundColor(Color
							.parseColor("#50f37021"));
					selected = rowHolder.radioButton;
					selectedLayout = rowHolder.layoutVotingRow;
					onPredefineClickList.onClickVotingPredefineList(item);
				}
			});
			holder.layoutVotingRow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (selected != null) {
						selected.setChecked(false);
						selectedLayout.setBackgroundColor(Color
								.parseColor("#FFFFFF"));
					}
					rowHolder.radioButton.setChecked(true);
					rowHolder.layoutVotingRow.setBackgroundColor(Color
							.parseColor("#50f37021"));
					selected = rowHolder.radioButton;
					selectedLayout = rowHolder.layoutVotingRow;
					onPredefineClickList.onClickVotingPredefineList(item);
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so a recycled row skips findViewById.
	 */
	private class Holder {
		private RadioButton radioButton;
		private TextView questionVoting;
		private TextView answer1;
		private TextView answer2;
		private RelativeLayout layoutVotingRow;
		private ImageView prizeImg;
	}

	public void setOnPredefineClickList(
			OnPredefineClickList onPredefineClickList) {
		this.onPredefineClickList = onPredefineClickList;
	}

	/**
	 * Receives the item of the row the user selected.
	 */
	public interface OnPredefineClickList {
		public void onClickVotingPredefineList(MivoVotingPredefine item);
	}
}
