/*
 * Gson holder for one review: an integer rating, the review text, the reviewing partner and the
 * reviewed gig, each read from the JSON key named in its annotation, with the two nested objects
 * built as MivoVideoPartner and MivoGig.
 */
package mivo.tv.ui.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mivo.tv.ui.gigs.MivoGig;
import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

public class MivoReview {
    /**
     * MivoReviewAdapter draws stars only for values 0 to 5.
     */
    @SerializedName("rating")
    @Expose
    private int rating;
    @SerializedName("review")
    @Expose
    private String review;
    @SerializedName("reviewer")
    @Expose
    private MivoVideoPartner reviewer;

    @SerializedName("gig")
    @Expose
    private MivoGig gig;

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public MivoVideoPartner getReviewer() {
        return reviewer;
    }

    public void setReviewer(MivoVideoPartner reviewer) {
        this.reviewer = reviewer;
    }

    public MivoGig getGig() {
        return gig;
    }

    public void setGig(MivoGig gig) {
        this.gig = gig;
    }
}
