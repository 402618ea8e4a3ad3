/*
 * Holds a two-answer poll read from a Firebase snapshot: the question text, an expiry timestamp
 * and two AnswerModel entries, each with a description and a vote count. The snapshot constructor
 * fills everything except created_timestamp. The four percentage methods then read the first two
 * list entries to give each answer's share, either as a formatted percent string or as a fraction
 * from 0 to 1.
 */
package mivo.tv.ui.live.model.response;

import com.google.firebase.database.DataSnapshot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mivo.tv.util.common.MivoConstant;

public class MivoVotingModel {
    public MivoVotingModel() { }

    /**
     * Expects the children "question" (a String) and "expired_timestamp" (a number, which Firebase
     * gives as Long), plus answers under the two MivoConstant answer keys. A missing
     * expired_timestamp fails when the null Long is unboxed into the long setter.
     */
    public MivoVotingModel(DataSnapshot question) {
        this.setQuestion((String) question.child("question").getValue());
        this.setExpired_timestamp((Long) question.child("expired_timestamp").getValue());
        AnswerModel answer1 = new AnswerModel(question.child("answers").child(MivoConstant.ANSWER_1));
        AnswerModel answer2 = new AnswerModel(question.child("answers").child(MivoConstant.ANSWER_2));
        ArrayList<AnswerModel> theList =  new ArrayList<>();
        theList.add(answer1);
        theList.add(answer2);
        this.setData(theList);
    }

    /**
     * Public and replaceable through setData. The percentage methods index 0 and 1, so on the
     * empty list left by the no-arg constructor they throw IndexOutOfBoundsException.
     */
    public ArrayList<AnswerModel> data = new ArrayList<>();

    private String question ;

    private String created_timestamp ;

    private long expired_timestamp ;

    /**
     * Inner (non-static) class, so each instance needs an enclosing MivoVotingModel, as in the
     * snapshot constructor.
     */
    public class AnswerModel {

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("vote_count")
        @Expose
        private int vote_count;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Integer getVote_count() {
            return vote_count;
        }

        public void setVote_count(int vote_count) {
            this.vote_count = vote_count;
        }

        public AnswerModel(DataSnapshot answerSnapshot) {
            this.setDescription((String) answerSnapshot.child("description").getValue());
            // Firebase returns whole numbers as Long, and intValue keeps only the low 32 bits; a
            // missing vote_count throws on the null.
            this.setVote_count(((Long) answerSnapshot.child("vote_count").getValue()).intValue());
        }
    }


    /**
     * With 3 and 1 votes the total is 4, so this gives 3/4*100 = "75.00%". With no votes it gives
     * the plain "0%" rather than "0.00%". String.format uses the default locale, so the decimal
     * separator may be a comma.
     */
    public String firstAnswerPercentageString() {
        Integer firstAnswerCount = this.data.get(0).getVote_count();
        Integer secondAnswerCount = this.data.get(1).getVote_count();

        Integer totalCount = firstAnswerCount+ secondAnswerCount;
        String percentageBar;
        if (totalCount==0) {//no vote
            percentageBar = "0%";
        } else {
            Float firstAnswerPercentage = (float)firstAnswerCount/(float)totalCount * 100;
            percentageBar = String.format("%.2f", firstAnswerPercentage)+"%";
        }
        return percentageBar;
    }

    public String secondAnswerPercentageString() {
        Integer firstAnswerCount = this.data.get(0).getVote_count();
        Integer secondAnswerCount = this.data.get(1).getVote_count();

        Integer totalCount = firstAnswerCount+ secondAnswerCount;
        String percentageBar;
        if (totalCount==0) {//no vote
            percentageBar = "0%";
        } else {
            Float secondAnswerPercentage = (float)secondAnswerCount/(float)totalCount * 100;
            percentageBar = String.format("%.2f", secondAnswerPercentage)+"%";
        }
        return percentageBar;
    }

    /**
     * Returns a fraction, not a percent: 3 and 1 votes give 0.25 here and 0.75 from
     * firstAnswerPercentage. With zero votes both return 0.5, an even split, whereas the string
     * methods show "0%".
     */
    public Float secondAnswerPercentage() {
        Integer firstAnswerCount = this.data.get(0).getVote_count();
        Integer secondAnswerCount = this.data.get(1).getVote_count();

        Integer totalCount = firstAnswerCount+ secondAnswerCount;
        Float percentage;
        if (totalCount==0) {//no vote
            percentage = (float)0.5;
        } else {
            percentage = (float)secondAnswerCount/(float)totalCount;
        }
        return percentage;
    }

    public Float firstAnswerPercentage() {
        Integer firstAnswerCount = this.data.get(0).getVote_count();
        Integer secondAnswerCount = this.data.get(1).getVote_count();

        Integer totalCount = firstAnswerCount+ secondAnswerCount;
        Float percentage;
        if (totalCount==0) {//no vote
            percentage = (float)0.5;
        } else {
            percentage = (float)firstAnswerCount/(float)totalCount;
        }
        return percentage;
    }

    public void setData(ArrayList<AnswerModel> data) {
        this.data = data;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Never set by the snapshot constructor, so it stays null unless setCreated_timestamp is
     * called.
     */
    public String getCreated_timestamp() {
        return created_timestamp;
    }

    public void setCreated_timestamp(String created_timestamp) {
        this.created_timestamp = created_timestamp;
    }

    public long getExpired_timestamp() {
        return expired_timestamp;
    }

    public void setExpired_timestamp(long expired_timestamp) {
        this.expired_timestamp = expired_timestamp;
    }
}
