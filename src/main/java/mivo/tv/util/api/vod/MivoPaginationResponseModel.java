package mivo.tv.util.api.vod;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;
import mivo.tv.util.api.MivoWatchable;

/**
 * One page of videos of a category (the top videos and the video-by-slug answers of the VOD API).
 * Its items are MivoVideoByCategoryData, an inner class, so an empty item is made with
 * {@code new MivoPaginationResponseModel().new MivoVideoByCategoryData()}.
 */
public class MivoPaginationResponseModel extends MivoRootResponseModel {

    @SerializedName("data")
    private ArrayList<MivoVideoByCategoryData> data = new ArrayList<MivoVideoByCategoryData>();

    public ArrayList<MivoVideoByCategoryData> getData() {
        return data;
    }

    /**
     * One video of the page. Rank is null for videos outside the ranking; the creation time is
     * in seconds since 1970.
     */
    public class MivoVideoByCategoryData {
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("slug")
        private String slug;
        @SerializedName("is_premium")
        private Boolean isPremium = false;
        @SerializedName("rank")
        private Integer rank;
        @SerializedName("created_at")
        private Long createdAtTimestamp;
        @SerializedName("watch_count")
        private int watchCount;
        @SerializedName("thumbnail_url")
        private String thumbnailUrl;
        @SerializedName("created_by")
        private Integer createdBy;
        @SerializedName("profile_picture_url")
        private String profilePictureUrl;
        @SerializedName("uploader_name")
        private String uploaderName;
        @SerializedName("stream_url")
        private String url;
        @SerializedName("description")
        private String description;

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

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public Boolean getIsPremium() {
            return isPremium;
        }

        public Integer getRank() {
            return rank;
        }

        public Long getCreatedAtTimestamp() {
            return createdAtTimestamp;
        }

        public int getWatchCount() {
            return watchCount;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public boolean getPremium() {
            return isPremium != null && isPremium;
        }

        /** The api user id of the uploader. */
        public Integer getCreatedBy() {
            return createdBy;
        }

        public String getCreatedByString() {
            return createdBy == null ? null : String.valueOf(createdBy);
        }

        public String getProfilePictureUrl() {
            return profilePictureUrl;
        }

        public String getUploaderName() {
            return uploaderName;
        }

        /** The address the video streams from. */
        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }

        /** The same video as a watchable, for the trackers that take one. */
        public MivoWatchable asWatchable() {
            MivoWatchable w = new MivoWatchable();
            w.setId(id);
            w.setName(name);
            w.setSlug(slug);
            w.setPremium(getPremium());
            w.setCreatedBy(getCreatedByString());
            w.setStreamUrl(url);
            w.setThumbnailUrl(thumbnailUrl);
            w.setUploaderName(uploaderName);
            return w;
        }
    }
}
