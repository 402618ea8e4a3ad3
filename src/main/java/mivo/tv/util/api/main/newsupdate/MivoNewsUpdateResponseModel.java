/*
 * Wraps the list of news items in the reply. Gson fills each item from the data array, and each
 * item keeps its timestamp, title, text, picture address and link as plain strings.
 */
package mivo.tv.util.api.main.newsupdate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the news-update endpoint: the news items to show in the popup.
 */
public class MivoNewsUpdateResponseModel extends MivoRootResponseModel {

    /**
     * Starts as an empty list, so a reply without data leaves it empty rather than null. An
     * explicit "data": null still sets null, and so can setData.
     */
    @SerializedName("data")
    @Expose
    public List<MivoNewsUpdate> data = new ArrayList<>();

    public List<MivoNewsUpdate> getData() {
        return data;
    }

    public void setData(List<MivoNewsUpdate> data) {
        this.data = data;
    }

    /**
     * One news item: when it was published, its title, text, picture and link.
     */
    public static class MivoNewsUpdate implements java.io.Serializable {
        /**
         * Kept as the raw text from the reply. It is not parsed here, so any date format the
         * server sends passes through unchanged.
         */
        @SerializedName("timestamp")
        @Expose
        private String timestamp;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("image_url")
        @Expose
        private String imageUrl;
        @SerializedName("url")
        @Expose
        private String url;

        public String getTimestamp() {
            return timestamp;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
