/*
 * Stores the state of the current live channel in public fields that also have getters and
 * setters. These hold the channel's name, slug and id, flags for a channel change and for an open
 * channel or video screen, and the last volume level. resetVideo puts only the channel identity
 * back to its empty defaults.
 */
package mivo.tv.ui.main.controller;

public class VideoPlayerController {
    public String channelName = "";
    public String channelSlug = "";
    public int channelId = 0;
    public boolean isChannelChanged;
    public boolean isOpenMivoVideo = false;
    public boolean isOpenMivoChannel = false;
    public int lastVolume;

    public VideoPlayerController() { }

    /**
     * Sets name and slug to "" and id to 0; the three flags and lastVolume keep their values.
     */
    public void resetVideo() {
        setChannelName("");
        setChannelSlug("");
        setChannelId(0);
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelSlug() {
        return channelSlug;
    }

    public void setChannelSlug(String channelSlug) {
        this.channelSlug = channelSlug;
    }

    public boolean isChannelChanged() {
        return isChannelChanged;
    }

    public void setChannelChanged(boolean channelChanged) {
        isChannelChanged = channelChanged;
    }

    public boolean isOpenMivoChannel() {
        return isOpenMivoChannel;
    }

    public void setOpenMivoChannel(boolean openMivoChannel) {
        isOpenMivoChannel = openMivoChannel;
    }

    public boolean isOpenMivoVideo() {
        return isOpenMivoVideo;
    }

    public void setOpenMivoVideo(boolean openMivoVideo) {
        isOpenMivoVideo = openMivoVideo;
    }

    public int getLastVolume() {
        return lastVolume;
    }

    public void setLastVolume(int lastVolume) {
        this.lastVolume = lastVolume;
    }
}
