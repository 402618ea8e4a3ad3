package mivo.tv.util.api.vod;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import mivo.tv.util.api.MivoRootResponseModel;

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
        private int id;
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
    }
}
