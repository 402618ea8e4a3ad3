/*
 * Gson maps one feed JSON object onto these fields, and the envelope keys come from
 * MivoRootResponseModel, so the class can also stand as a whole reply. Keys the JSON leaves out
 * keep object fields null and primitive fields at 0 or false. The kind checks build on one
 * another: isChannel excludes what isPersonalLiveStreaming accepts, and isVideo folds in isCameo,
 * which also accepts the gig type. getUriForAppIndexing picks its path segment through isVideo,
 * and humanFriendlyDate turns created_at into relative text; trendingWatchable is the only field
 * without Gson annotations.
 */
package mivo.tv.util.api;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.ocpsoft.prettytime.PrettyTime;

import java.io.Serializable;
import java.util.Date;

import mivo.tv.util.api.main.voting.MivoVotingModel;
import mivo.tv.util.common.MivoConstant;

/**
 * One item of the feeds: a video, a TV channel, a personal live stream or a gig (cameo) video, as
 * the watchables endpoints send it (the same keys as ui.live.model.response.MivoWatchableModel).
 * Its kind comes from watchable_type (channel, video, gig) and model (livestream).
 */
public class MivoWatchable extends MivoRootResponseModel implements Serializable {
    /**
     * Boxed, so an item sent without id keeps null rather than 0, and getId passes that null on.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("watchable_type")
    @Expose
    private String watchableType;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;
    @SerializedName("hd_stream_url")
    @Expose
    private String hdStreamUrl;
    @SerializedName("download_url")
    @Expose
    private String downloadUrl;
    @SerializedName("profile_picture_url")
    @Expose
    private String profilePictureUrl;
    /**
     * Primitive, so a missing video_partner_id reads as 0; the value becomes the partner segment
     * of getUriForAppIndexing.
     */
    @SerializedName("video_partner_id")
    @Expose
    private int videoPartnerId;
    @SerializedName("uploader_name")
    @Expose
    private String uploaderName;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    /**
     * Seconds since the epoch.
     */
    @SerializedName("created_at")
    @Expose
    private long createdAt;
    @SerializedName("watch_count")
    @Expose
    private int watchcount;
    /**
     * Boxed like id, so getRank returns null when the reply has no rank key.
     */
    @SerializedName("rank")
    @Expose
    private Integer rank;
    /**
     * Length in seconds.
     */
    @SerializedName("duration")
    @Expose
    private int durationTime;
    @SerializedName("is_premium")
    @Expose
    private Boolean premium;
    /**
     * A missing is_banned reads as false, and the same holds for is_live, is_cameo and
     * is_unique_vote below, all primitives.
     */
    @SerializedName("is_banned")
    @Expose
    private boolean banned;
    @SerializedName("is_live")
    @Expose
    private boolean live;
    /**
     * Holds only the server flag; isCameo also answers true for the gig watchable_type even when
     * this stays false.
     */
    @SerializedName("is_cameo")
    @Expose
    private boolean cameo;
    @SerializedName("is_unique_vote")
    @Expose
    private boolean uniqueVote;
    @SerializedName("react_session_key")
    @Expose
    private String reactSessionKey;
    @SerializedName("voting_session_key")
    @Expose
    private String votingSessionKey;
    /**
     * Gson parses the nested voting object into MivoVotingModel, apart from the voting_session_key
     * string sent beside it.
     */
    @SerializedName("voting_session")
    @Expose
    private MivoVotingModel votingSession;
    /**
     * Set by the app, not the server: true when the item came from the trending list.
     */
    private boolean trendingWatchable;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getWatchableType() {
        return watchableType;
    }

    public void setWatchableType(String watchableType) {
        this.watchableType = watchableType;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getHdStreamUrl() {
        return hdStreamUrl;
    }

    public void setHdStreamUrl(String hdStreamUrl) {
        this.hdStreamUrl = hdStreamUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getProfilePictureUrl() {
        return profilePictureUrl;
    }

    public void setProfilePictureUrl(String profilePictureUrl) {
        this.profilePictureUrl = profilePictureUrl;
    }

    public int getVideoPartnerId() {
        return videoPartnerId;
    }

    public void setVideoPartnerId(int videoPartnerId) {
        this.videoPartnerId = videoPartnerId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public int getWatchcount() {
        return watchcount;
    }

    public void setWatchcount(int watchcount) {
        this.watchcount = watchcount;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    /**
     * Null when the server sent no is_premium.
     */
    public Boolean getPremium() {
        return premium;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public boolean getBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * True when is_cameo came as true or watchable_type matches MivoConstant.videoGig in any
     * letter case; a null watchableType compares as false.
     */
    public boolean isCameo() {
        return cameo || MivoConstant.videoGig.equalsIgnoreCase(watchableType);
    }

    public void setCameo(boolean cameo) {
        this.cameo = cameo;
    }

    public boolean isUniqueVote() {
        return uniqueVote;
    }

    public void setUniqueVote(boolean uniqueVote) {
        this.uniqueVote = uniqueVote;
    }

    public String getReactSessionKey() {
        return reactSessionKey;
    }

    public void setReactSessionKey(String reactSessionKey) {
        this.reactSessionKey = reactSessionKey;
    }

    public String getVotingSessionKey() {
        return votingSessionKey;
    }

    public void setVotingSessionKey(String votingSessionKey) {
        this.votingSessionKey = votingSessionKey;
    }

    public MivoVotingModel getVotingSession() {
        return votingSession;
    }

    public void setVotingSession(MivoVotingModel votingSession) {
        this.votingSession = votingSession;
    }

    /**
     * False unless the app has called setTrendingWatchable.
     */
    public boolean isTrendingWatchable() {
        return trendingWatchable;
    }

    public void setTrendingWatchable(boolean trendingWatchable) {
        this.trendingWatchable = trendingWatchable;
    }

    /**
     * A personal live stream: a channel-type item whose model is livestream.
     */
    public boolean isPersonalLiveStreaming() {
        // Only model is compared, in any letter case, so watchable_type plays no part here; a null
        // model gives false.
        return MivoConstant.livestream.equalsIgnoreCase(model);
    }

    /**
     * A TV channel (watchable_type channel), not a personal live stream.
     */
    public boolean isChannel() {
        // Negating isPersonalLiveStreaming keeps the two kinds apart: an item of type channel with
        // model livestream answers false here and true there.
        return MivoConstant.channel.equalsIgnoreCase(watchableType) && !isPersonalLiveStreaming();
    }

    /**
     * A recorded video (watchable_type video), gig videos included.
     */
    public boolean isVideo() {
        // Through isCameo an is_cameo item counts as a video whatever its watchable_type, so a
        // channel-type item with is_cameo true passes both this check and isChannel.
        return MivoConstant.video.equalsIgnoreCase(watchableType) || isCameo();
    }

    /**
     * The item's address for app indexing: the video or live page of its partner.
     */
    public Uri getUriForAppIndexing() {
        // Anything that is not a video, including channels, personal live streams and items with
        // no type, gets the live segment.
        String kind = isVideo() ? "video" : "live";
        return Uri.parse("android-app://mivo.tv/http/mivo.com/" + kind + "/" + videoPartnerId + "/" + slug);
    }

    /**
     * How long ago the item was made, e.g. "2 days ago"; empty when created_at is unknown.
     */
    public String humanFriendlyDate() {
        // 0 is also what a missing created_at leaves, so both an absent time and any non-positive
        // one yield the empty string.
        if (createdAt <= 0) return "";
        // created_at is in seconds while Date takes milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000. PrettyTime measures against the current time, so the text changes as
        // time passes.
        return new PrettyTime().format(new Date(createdAt * 1000L));
    }
}
