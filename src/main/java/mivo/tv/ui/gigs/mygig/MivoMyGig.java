/*
 * Gson fills one posted gig from JSON: its scalar counters and two lists. The applicant elements
 * are MivoApplier objects, each a MivoGigger plus a follower count, and the others are
 * MivoSubmission objects. The class computes nothing, so any rates or totals are left to callers.
 */
package mivo.tv.ui.gigs.mygig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import mivo.tv.ui.gigs.MivoApplier;
import mivo.tv.ui.gigs.MivoSubmission;

/**
 * A gig the user posted, with its numbers (views, clicks, purchases), its applicants and the
 * submissions made to it.
 */
public class MivoMyGig implements java.io.Serializable {
    /**
     * The id is an Integer and stays null when absent, while the counters below are ints and read
     * 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The counts are ints, so a rate computed from them needs a cast first. For 3 clicks over 40
     * views, integer division gives 0, while 3.0 / 40 gives 0.075.
     */
    @SerializedName("view_count")
    @Expose
    private int viewCount;
    @SerializedName("click_count")
    @Expose
    private int clickCount;
    @SerializedName("purchase_count")
    @Expose
    private int purchaseCount;
    /**
     * Both lists start empty when their keys are absent, though an explicit JSON null still stores
     * null. The getters hand out the stored list, so edits made through them change this gig.
     */
    @SerializedName("applicants")
    @Expose
    private List<MivoApplier> applicants = new ArrayList<>();
    @SerializedName("submissions")
    @Expose
    private List<MivoSubmission> submissions = new ArrayList<>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public List<MivoApplier> getApplicants() {
        return applicants;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setApplicants(List<MivoApplier> applicants) {
        this.applicants = applicants;
    }

    public List<MivoSubmission> getSubmissions() {
        return submissions;
    }

    public void setSubmissions(List<MivoSubmission> submissions) {
        this.submissions = submissions;
    }
}
