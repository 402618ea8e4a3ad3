/*
 * Keeps the live player's current channel identity (name, slug, id) along with flags for a channel
 * switch, the mivo channel being open, and the last volume. Every field is public and also has a
 * getter and a setter, so direct field access and method calls read and write the same state.
 */
package mivo.tv.old;

public class VideoPlayerController {

    public String channelName = "";
    public String channelSlug = "";
    public int channelId = 0;
    public boolean isChannelChanged;
    public boolean isOpenMivoChannel = false;
    public int lastVolume;

    /**
     * Clears only the channel identity to "", "" and 0. The two flags and lastVolume keep their
     * values.
     */
    public void resetVideo(){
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

    public int getLastVolume() {
        return lastVolume;
    }

    public void setLastVolume(int lastVolume) {
        this.lastVolume = lastVolume;
    }
}
