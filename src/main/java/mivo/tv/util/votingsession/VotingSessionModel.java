package mivo.tv.util.votingsession;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;

import mivo.tv.ui.live.model.response.MivoVotingModel;

/**
 * The active voting session of the watchable in the player, read from its Realtime Database node:
 * the poll of MivoVotingModel (question, expiry, the two answers and their counts) plus, for a quiz,
 * the correct answer (final_answer, "answer1" or "answer2"; null for a plain poll).
 */
public class VotingSessionModel extends MivoVotingModel {

    private String finalAnswer;

    public VotingSessionModel() {
        super();
    }

    public VotingSessionModel(DataSnapshot session) {
        super(session);
        Object answer = session.child("final_answer").getValue();
        this.finalAnswer = answer == null ? null : String.valueOf(answer);
    }

    /**
     * The two answers, answer1 first.
     */
    public ArrayList<AnswerModel> getData() {
        return data;
    }

    public String getFinalAnswer() {
        return finalAnswer;
    }

    public void setFinalAnswer(String finalAnswer) {
        this.finalAnswer = finalAnswer;
    }
}
