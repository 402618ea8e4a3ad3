/*
 * Shows a list of voting questions, each with two answers and a sponsor image when the item is
 * sponsored. When radio mode is on, each row also gets a radio button for choosing one question.
 * getView fills recycled rows through a Holder kept in the view tag, marks the row whose id
 * matches the stored SELECTED_QUESTION_ID, and wires every tappable part of the row to the same
 * selection step. The fields selected and selectedLayout are shared by all rows and hold the last
 * checked row, so a new choice can clear the old one before the registered OnPredefineClickList is
 * told which item was picked.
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

public class MivoVotingDefaultAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Created once from the context in the constructor and reused for each row inflated in
     * getView.
     */
    LayoutInflater inflter;
    /**
     * Fixed at construction; when false, no radio button is looked up, shown or wired, and no row
     * is highlighted.
     */
    private boolean isShowRadio;
    /**
     * The adapter's own copy of the items passed in; getCount, getItem and getView all index into
     * it by position.
     */
    private ArrayList<MivoVotingPredefine> mFilteredVotingPredefine;
    private OnPredefineClickList onPredefineClickList;
    /**
     * The last checked radio button and its row layout, always set together, so the previous
     * choice can be unchecked and reset to white when another row is chosen; null until a row is
     * checked.
     */
    private RadioButton selected = null;
    private RelativeLayout selectedLayout = null;

    public MivoVotingDefaultAdapter(Context context, List<MivoVotingPredefine> votes, boolean isShowRadio) {
        this.context = context;
        this.inflter = LayoutInflater.from(context);
        this.mFilteredVotingPredefine = new ArrayList<>();
        // The caller's list is copied, so adding to or removing from it later does not change what
        // the adapter shows; a null list makes addAll throw.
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
    public View getView(final int position, View view, ViewGroup viewgroup) {

        Holder holder;
        final MivoVotingPredefine item = mFilteredVotingPredefine.get(position);

        // A null view means a new row must be inflated and its child views looked up once; a
        // recycled view brings its Holder back through the tag, which saves repeating the
        // findViewById calls.
        if (view == null) {

            holder = new Holder();
            view = inflter.inflate(R.layout.voting_default_list_item, null);

            holder.questionVoting = view.findViewById(R.id.questionVoting);
            holder.answer1 = view.findViewById(R.id.answer1);
            holder.answer2 = view.findViewById(R.id.answer2);
            // The radio button field stays null in the Holder when radio mode is off, which is why
            // every later use sits behind the same isShowRadio check.
            if (isShowRadio) {
                holder.radioButton = view.findViewById(R.id.radio_button);
                holder.radioButton.setVisibility(View.VISIBLE);
            }
            holder.layoutVotingRow = view.findViewById(R.id.layout_default_voting);
            holder.prizeImg = view.findViewById(R.id.prizeImg);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before.
        if (!mFilteredVotingPredefine.get(position).isSponsored()) {
            holder.prizeImg.setVisibility(View.GONE);
        } else {
            holder.prizeImg.setVisibility(View.VISIBLE);
        }

        if (isShowRadio) {
            // The stored id is compared case-insensitively with the item id turned into text, so a
            // stored "12" checks the row of item 12; when nothing is stored, the row is unchecked
            // and white. A checked row also records itself as the current selection.
            if ((MivoPreferencesManager.getInstance().getAsString(MivoConstant.SELECTED_QUESTION_ID, true) != null
                    && MivoPreferencesManager.getInstance().getAsString(MivoConstant.SELECTED_QUESTION_ID, true).equalsIgnoreCase(item.getId() + ""))) {
                holder.radioButton.setChecked(true);
                holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                selected = holder.radioButton;
                selectedLayout = holder.layoutVotingRow;

            } else {
                holder.radioButton.setChecked(false);
                holder.layoutVotingRow.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }

        // Upper-cases only the first character of the question, so "who wins?" shows as "Who
        // wins?"; the question must be at least one character long for substring(0, 1).
        holder.questionVoting.setText(
                mFilteredVotingPredefine.get(position).getQuestion().substring(0, 1).toUpperCase() + mFilteredVotingPredefine.get(position).getQuestion().substring(1)
        );

        holder.answer1.setText(mFilteredVotingPredefine.get(position).getAnswer1());
        holder.answer2.setText(mFilteredVotingPredefine.get(position).getAnswer2());

        // A final copy is needed so the anonymous listeners below can capture this row's Holder.
        final Holder finalHolder = holder;
        if (isShowRadio) {

            // Listeners are set again on every getView call so that a recycled row reports its
            // current item rather than the one it showed before. Each of the five listeners does
            // the same thing: it unchecks and whitens the previous selection, checks and
            // highlights this row, stores it as the selection, then notifies the listener, which
            // must be set with setOnPredefineClickList before any tap.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    finalHolder.radioButton.setChecked(true);
                    finalHolder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = finalHolder.radioButton;
                    selectedLayout = finalHolder.layoutVotingRow;
                    onPredefineClickList.onClickVotingPredefineList(item);
                }
            });

            holder.questionVoting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    finalHolder.radioButton.setChecked(true);
                    finalHolder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = finalHolder.radioButton;
                    selectedLayout = finalHolder.layoutVotingRow;
                    onPredefineClickList.onClickVotingPredefineList(item);
                }
            });

            holder.answer1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    finalHolder.radioButton.setChecked(true);
                    finalHolder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = finalHolder.radioButton;
                    selectedLayout = finalHolder.layoutVotingRow;
                    onPredefineClickList.onClickVotingPredefineList(item);

                }
            });

            holder.answer2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    finalHolder.radioButton.setChecked(true);
                    finalHolder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = finalHolder.radioButton;
                    selectedLayout = finalHolder.layoutVotingRow;
                    onPredefineClickList.onClickVotingPredefineList(item);
                }
            });

            holder.layoutVotingRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selected != null) {
                        selected.setChecked(false);
                        selectedLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    finalHolder.radioButton.setChecked(true);
                    finalHolder.layoutVotingRow.setBackgroundColor(Color.parseColor("#50f37021"));
                    selected = finalHolder.radioButton;
                    selectedLayout = finalHolder.layoutVotingRow;
                    onPredefineClickList.onClickVotingPredefineList(item);

                }
            });

        }
        return view;
    }

    /**
     * Callback told which item was chosen each time a row in radio mode is tapped.
     */
    public interface OnPredefineClickList {
        void onClickVotingPredefineList(MivoVotingPredefine mivoVotingPredefine);
    }

    public void setOnPredefineClickList(OnPredefineClickList onPredefineClickList) {
        this.onPredefineClickList = onPredefineClickList;
    }

    /**
     * Holds one row's child views so recycled rows skip the lookups; radioButton is null when
     * radio mode is off.
     */
    private class Holder {
        private TextView questionVoting;
        private TextView answer1;
        private TextView answer2;
        private RadioButton radioButton;
        private RelativeLayout layoutVotingRow;
        private ImageView prizeImg;
    }
}
