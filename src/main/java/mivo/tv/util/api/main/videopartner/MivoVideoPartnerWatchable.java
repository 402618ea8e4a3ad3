package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.util.api.MivoWatchable;

/**
 * One video of a partner's list in the VOD answers: a watchable (id, name, slug, premium flag,
 * creation time in seconds since 1970, type, watch count, thumbnail, uploader, stream addresses)
 * plus the address a live one is published to. The VOD screen also builds one from a top-list
 * item, copying its fields one by one (the rank comes as text there).
 */
public class MivoVideoPartnerWatchable extends MivoWatchable implements Serializable {
    @SerializedName("upstream_url")
    private String upstreamUrl;

    public String getUpstreamUrl() {
        return upstreamUrl;
    }

    public void setUpstreamUrl(String upstreamUrl) {
        this.upstreamUrl = upstreamUrl;
    }

    /**
     * The rank as text, e.g. "3"; text that is no number clears the rank.
     */
    public void setRank(String rank) {
        try {
            setRank(Integer.valueOf(rank.trim()));
        } catch (NumberFormatException e) {
            setRank((Integer) null);
        }
    }
}
