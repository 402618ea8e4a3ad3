package mivo.tv.ui.gigs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The talent who applied to a gig, as shown to the gig's owner: the same profile fields as the
 * owner's, and the follower count.
 */
public class MivoApplier extends MivoGigger {
    @SerializedName("follower_count")
    @Expose
    private int followerCount;

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }
}
