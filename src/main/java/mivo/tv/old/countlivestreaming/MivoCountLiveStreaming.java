/*
 * Viewer-count model for a live stream. realCount, count and totalCount are filled from the JSON
 * keys real_count, count and total_count, and each is marked @Expose, so a Gson set to read only
 * exposed fields still maps them. fakeCountTV and slug have no @Expose, so such a Gson skips them
 * and they change only through their setters.
 */
package mivo.tv.old.countlivestreaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoCountLiveStreaming {
    @Expose
    @SerializedName("real_count")
    private int realCount;
    @Expose
    @SerializedName("count")
    private int count;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getRealCount() {
        return realCount;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    @Expose
    @SerializedName("total_count")
    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    private int fakeCountTV;

    public int getFakeCountTV() {
        return fakeCountTV;
    }

    public void setFakeCountTV(int fakeCountTV) {
        this.fakeCountTV = fakeCountTV;
    }

    private String slug;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
