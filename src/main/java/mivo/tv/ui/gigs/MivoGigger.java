/*
 * Gson reads a gig participant's public profile from JSON. MivoApplier extends this class, and
 * Gson also fills inherited fields, so an applicant carries these six fields plus its own follower
 * count.
 */
package mivo.tv.ui.gigs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The owner (buyer) of a gig.
 */
public class MivoGigger implements java.io.Serializable {
    /**
     * The fields are private, so subclasses reach them only through these getters and setters.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("profile_picture_url")
    @Expose
    private String profilePictureUrl;
    /**
     * The rating is a float and review_count is an int, and both read 0 when absent. A missing
     * rating therefore looks the same as a real rating of 0 unless the review count is checked.
     */
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("review_count")
    @Expose
    private int reviewCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }
}
