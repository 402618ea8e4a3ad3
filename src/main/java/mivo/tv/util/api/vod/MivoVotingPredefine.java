/*
 * Maps one prepared question to its id, question text, two answer texts and a sponsored flag, as
 * read by Gson under the keys in the annotations.
 */
package mivo.tv.util.api.vod;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A prepared voting question with its two answers; sponsored ones are marked.
 */
public class MivoVotingPredefine implements java.io.Serializable {
    /**
     * Boxed, so a question without id leaves null.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer1")
    @Expose
    private String answer1;
    @SerializedName("answer2")
    @Expose
    private String answer2;
    /**
     * A primitive boolean, so a missing or null is_sponsored leaves false, meaning the question is
     * treated as not sponsored.
     */
    @SerializedName("is_sponsored")
    @Expose
    private boolean sponsored;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
    }
}
