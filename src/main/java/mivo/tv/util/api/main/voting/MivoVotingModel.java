/*
 * Describes one poll with creation and expiry timestamps, a question, a uniqueness flag and a
 * MivoAnswerModel holding two answers, and turns the two vote counts into shares. Each of the four
 * share methods reads both counts, sums them and divides one count by the total. The Float
 * versions return a plain fraction and the String versions return percentage text. A poll with no
 * votes is treated as an even split, and a runtime error such as a missing answer or count is
 * logged to Crashlytics instead of being thrown.
 */
package mivo.tv.util.api.main.voting;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoVotingModel {
    @SerializedName("created_timestamp")
    @Expose
    private long created_timestamp;
    @SerializedName("expired_timestamp")
    @Expose
    private long expired_timestamp;
    @SerializedName("question")
    @Expose
    private String question;

    /**
     * Starts as an empty MivoAnswerModel whose answer1 and answer2 are null, so the share methods
     * fall into their catch blocks until real answers are set.
     */
    public MivoAnswerModel answers = new MivoAnswerModel();

    @SerializedName("unique")
    @Expose
    private boolean unique;

    public MivoAnswerModel getAnswers() {
        return answers;
    }

    public void setAnswers(MivoAnswerModel answers) {
        this.answers = answers;
    }

    // get voting : validation 50/50
    public String firstAnswerPercentageString(boolean isInteger) {
        // Stays empty when an exception is caught, so callers then get "" rather than a
        // percentage.
        String resp = "";
        try {
            Integer firstCount = answers.getAnswer1().getVote_count();
            Integer secondCount = answers.getAnswer2().getVote_count();
            Integer totalCount = firstCount + secondCount;
            Float voteRate = 0.5f;
            int votePersentage = 50;

            // No votes yet: reports an even split as "50%", whichever format was asked for.
            if (totalCount == 0) {
                resp = "50%";
            } else {
                // Both counts are widened to float before dividing; e.g. 3 and 1 votes give 3/4 =
                // 0.75, then 75.0 after scaling.
                voteRate = Float.valueOf(firstCount) / Float.valueOf(totalCount);
                voteRate = voteRate * 100;
                if (isInteger) {
                    // intValue truncates toward zero, so 2 of 3 votes (66.67) becomes "66%".
                    votePersentage = voteRate.intValue();
                    resp = votePersentage + "%";
                } else {
                    // Two decimals using the default locale's formatting, e.g. 2 of 3 votes gives
                    // "66.67%".
                    resp = String.format("%.2f", voteRate) + "%";
                }

            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "firstAnswerPercentageString error: ", e.getMessage());
        }
        return resp;
    }

    // get voting : validation 50/50
    public String secondAnswerPercentageString(boolean isInteger) {
        String resp = "";
        try {
            Integer firstCount = answers.getAnswer1().getVote_count();
            Integer secondCount = answers.getAnswer2().getVote_count();
            Integer totalCount = firstCount + secondCount;
            Float voteRate = 0.5f;
            int votePersentage = 50;

            if (totalCount == 0) {
                resp = "50%";
            } else {
                // Same steps as the first-answer version with secondCount as numerator; 1 of 4
                // votes gives 25.0, then "25%" or "25.00%".
                voteRate = Float.valueOf(secondCount) / Float.valueOf(totalCount);
                voteRate = voteRate * 100;
                if (isInteger) {
                    votePersentage = voteRate.intValue();
                    resp = votePersentage + "%";
                } else {
                    resp = String.format("%.2f", voteRate) + "%";
                }

            }
        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "secondAnswerPercentageString error: ", e.getMessage());
        }
        return resp;
    }

    // get voting : validation 50/50
    public Float secondAnswerPercentage() {
        // Also the result when an exception is thrown before the division, so a failed read
        // reports an even split.
        Float voteRate = 0.5f;
        try {
            Integer firstCount = answers.getAnswer1().getVote_count();
            Integer secondCount = answers.getAnswer2().getVote_count();
            Integer totalCount = firstCount + secondCount;

            if (totalCount == 0) {
                voteRate = 0.5f;
            } else {
                // Left as a fraction, not scaled by 100 like the String variants; 1 of 4 votes
                // gives 0.25.
                voteRate = Float.valueOf(secondCount) / Float.valueOf(totalCount);
            }

        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "secondAnswerPercentage error: ", e.getMessage());
        }
        return voteRate;
    }


    // get voting : validation 50/50
    public Float firstAnswerPercentage() {
        Float voteRate = 0.5f;
        try {
            Integer firstCount = answers.getAnswer1().getVote_count();
            Integer secondCount = answers.getAnswer2().getVote_count();
            Integer totalCount = firstCount + secondCount;

            if (totalCount == 0) {
                voteRate = 0.5f;
            } else {
                // Mirrors secondAnswerPercentage with firstCount as numerator; 3 of 4 votes gives
                // 0.75.
                voteRate = Float.valueOf(firstCount) / Float.valueOf(totalCount);
            }

        } catch (RuntimeException e) {
            Crashlytics.log(Log.ERROR, "firstAnswerPercentage error: ", e.getMessage());
        }
        return voteRate;
    }

    public long getCreated_timestamp() {
        return created_timestamp;
    }

    public void setCreated_timestamp(long created_timestamp) {
        this.created_timestamp = created_timestamp;
    }

    public long getExpired_timestamp() {
        return expired_timestamp;
    }

    public void setExpired_timestamp(long expired_timestamp) {
        this.expired_timestamp = expired_timestamp;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public boolean isUnique() {
        return unique;
    }

    public void setUnique(boolean unique) {
        this.unique = unique;
    }
}
