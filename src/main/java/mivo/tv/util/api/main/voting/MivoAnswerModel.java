/*
 * Holds a two-choice poll's answers as Gson-mapped data: the JSON keys answer1 and answer2 each
 * map to an inner AnswerModel carrying a description and a vote count. MivoVotingModel reads both
 * counts to work out each answer's share.
 */
package mivo.tv.util.api.main.voting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoAnswerModel {
    @SerializedName("answer1")
    @Expose

    private AnswerModel answer1;

    @SerializedName("answer2")
    @Expose
    private AnswerModel answer2;

    public AnswerModel getAnswer1() {
        return answer1;
    }

    public void setAnswer1(AnswerModel answer1) {
        this.answer1 = answer1;
    }

    public AnswerModel getAnswer2() {
        return answer2;
    }

    public void setAnswer2(AnswerModel answer2) {
        this.answer2 = answer2;
    }

//  ===================== answer Model ========================
    public class AnswerModel {
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("vote_count")
        @Expose
        private Integer vote_count;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the boxed count, which stays null when not set; MivoVotingModel adds the two
         * counts, so a null here throws while unboxing and lands in its catch blocks.
         */
        public Integer getVote_count() {
            return vote_count;
        }

        public void setVote_count(Integer vote_count) {
            this.vote_count = vote_count;
        }
    }
//  ================ End Answer Model ========================

}
