/*
 * Holds two love-reaction counts, the current and the previous one, readable from JSON through the
 * Gson field names or directly from a Realtime Database snapshot.
 */
package mivo.tv.ui.chat;

import com.google.firebase.database.DataSnapshot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoReaction {

    @SerializedName("love_now")
    @Expose
    private long nowLove;
    @SerializedName("love_prev")
    @Expose
    private long prevlove;


    /**
     * Leaves both counts at 0.
     */
    MivoReaction() {
    }

    public long getNowLove() {
        return nowLove;
    }

    public void setNowLove(long nowLove) {
        this.nowLove = nowLove;
    }

    public long getPrevlove() {
        return prevlove;
    }

    public void setPrevlove(long prevlove) {
        this.prevlove = prevlove;
    }


    public MivoReaction(DataSnapshot data) {
        // A missing child becomes 0. A present one is cast to Long, so it must be stored as an
        // integer number.
        if (data.child("love_now").getValue() != null) {
            setNowLove((Long) data.child("love_now").getValue());
        } else {
            setNowLove(0);
        }
        if (data.child("love_prev").getValue() != null) {
            setPrevlove((Long) data.child("love_prev").getValue());
        } else {
            setPrevlove(0);
        }

    }


}
