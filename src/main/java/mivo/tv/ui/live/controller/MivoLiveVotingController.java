/*
 * Drives the live-voting panels of an Activity. The constructor looks up every view once.
 * idleVoting hides all three panels. startVoting stores the voting model and fills in the
 * question, both answers, their counts and their percentages. stopVoting reads that stored model
 * back to show the result, so startVoting must run before stopVoting. Only the first two entries
 * of the model's data list are ever shown.
 */
package mivo.tv.ui.live.controller;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mivo.tv.R;
import mivo.tv.ui.live.model.response.MivoVotingModel;

public class MivoLiveVotingController {
    LinearLayout startVotingLinearLayout;
    RelativeLayout votingRelativeLayout;
    TextView votingQuestionTextView;
    TextView votingAnswer1TextView;
    TextView votingAnswer2TextView;
    TextView voteCount1TextView;
    TextView voteCount2TextView;
    TextView percentageAnswer1TextView;
    TextView percentageAnswer2TextView;
    LinearLayout resultVotingLinearLayout;
    TextView percentageResultTextView;
    TextView resultAnswerTextView;
    TextView resultVoteCountTextView;
    /**
     * Set by startVoting and read by stopVoting; it stays null until startVoting runs.
     */
    MivoVotingModel mivoVotingModel;

    /**
     * Every lookup searches the activity's current content view, so the layout holding these ids
     * must already be set; an id not found there leaves its field null.
     */
    public MivoLiveVotingController(Activity theActivity) {
        startVotingLinearLayout = theActivity.findViewById(R.id.startVotingLinearLayout);
        votingRelativeLayout = theActivity.findViewById(R.id.votingRelativeLayout);
        votingQuestionTextView = theActivity.findViewById(R.id.votingQuestionTextView);
        votingAnswer1TextView = theActivity.findViewById(R.id.votingAnswer1TextView);
        votingAnswer2TextView = theActivity.findViewById(R.id.votingAnswer2TextView);
        voteCount1TextView = theActivity.findViewById(R.id.voteCount1TextView);
        voteCount2TextView = theActivity.findViewById(R.id.voteCount2TextView);
        percentageAnswer1TextView = theActivity.findViewById(R.id.percentageAnswer1TextView);
        percentageAnswer2TextView = theActivity.findViewById(R.id.percentageAnswer2TextView);
        resultVotingLinearLayout = theActivity.findViewById(R.id.resultVotingLinearLayout);
        percentageResultTextView = theActivity.findViewById(R.id.percentageResultTextView);
        resultAnswerTextView = theActivity.findViewById(R.id.resultAnswerTextView);
        resultVoteCountTextView = theActivity.findViewById(R.id.resultVoteCountTextView);
    }

    public void idleVoting(){
        startVotingLinearLayout.setVisibility(View.GONE);
        votingRelativeLayout.setVisibility(View.GONE);
        resultVotingLinearLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the start and voting panels and hides the result panel. The model's data must hold at
     * least two entries, or get(0) or get(1) throws IndexOutOfBoundsException.
     */
    public void startVoting(MivoVotingModel mivoVotingModel) {
        this.mivoVotingModel = mivoVotingModel;
        startVotingLinearLayout.setVisibility(View.VISIBLE);
        votingRelativeLayout.setVisibility(View.VISIBLE);
        resultVotingLinearLayout.setVisibility(View.GONE);
        votingQuestionTextView.setVisibility(View.VISIBLE);
        votingQuestionTextView.setText(mivoVotingModel.getQuestion());
        votingAnswer1TextView.setText(mivoVotingModel.data.get(0).getDescription());
        votingAnswer2TextView.setText(mivoVotingModel.data.get(1).getDescription());
        // Prefixing with an empty string turns the count into text before it is set.
        voteCount1TextView.setText("" + mivoVotingModel.data.get(0).getVote_count());
        voteCount2TextView.setText("" + mivoVotingModel.data.get(1).getVote_count());
        percentageAnswer1TextView.setText(mivoVotingModel.firstAnswerPercentageString());
        percentageAnswer2TextView.setText(mivoVotingModel.secondAnswerPercentageString());
    }

    /**
     * Hides the start panel but keeps the voting panel visible under the result. The vote-count
     * view is made visible again because an earlier draw may have hidden it.
     */
    public void stopVoting() {
        startVotingLinearLayout.setVisibility(View.GONE);
        votingRelativeLayout.setVisibility(View.VISIBLE);
        resultVotingLinearLayout.setVisibility(View.VISIBLE);
        resultVoteCountTextView.setVisibility(View.VISIBLE);
        // Chooses the answer with more votes. For example, 7 votes against 3 shows the first
        // answer with 7 and its percentage, while 3 against 7 shows the second answer.
        if (mivoVotingModel.data.get(0).getVote_count() > mivoVotingModel.data.get(1).getVote_count()) {
            resultAnswerTextView.setText(mivoVotingModel.data.get(0).getDescription());
            resultVoteCountTextView.setText("" + mivoVotingModel.data.get(0).getVote_count());
            percentageResultTextView.setText(mivoVotingModel.firstAnswerPercentageString());
        } else if (mivoVotingModel.data.get(0).getVote_count() < mivoVotingModel.data.get(1).getVote_count()) {
            resultAnswerTextView.setText(mivoVotingModel.data.get(1).getDescription());
            resultVoteCountTextView.setText("" + mivoVotingModel.data.get(1).getVote_count());
            percentageResultTextView.setText(mivoVotingModel.secondAnswerPercentageString());
        } else {
            percentageResultTextView.setText("50%");
            resultAnswerTextView.setText(R.string.draw);
            resultVoteCountTextView.setVisibility(View.GONE);
        }
    }

}
