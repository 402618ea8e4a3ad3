/*
 * Measures how long a video-on-demand session lasts, using epoch-millisecond start and finish
 * stamps. A value of 0 means "not yet stamped". The first call to each getter fills that stamp
 * with the current time, and resetTimeStamp returns both stamps to 0 so the next session can be
 * stamped again.
 */
package mivo.tv.old;

import java.util.Calendar;

public class VodPlayerController {

    private String screenSize;
    private long timestampFinish;
    private long timestampStart;

    public VodPlayerController() {
        // empty constructor
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    /**
     * Reads the fields directly without stamping them; with start 1000 and finish 4500 it returns
     * 3500, and unset stamps count as 0.
     */
    public long getDeltaTimeStamp() {
        return timestampFinish - timestampStart;
    }

    public void resetTimeStamp() {
        timestampFinish = 0;
        timestampStart = 0;
    }

    /**
     * Current time in milliseconds since the epoch, as a decimal string that the getters parse
     * back to a long.
     */
    public String getTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        return "" + now;
    }

    public long getTimestampFinish() {
        if (timestampFinish == 0)
            timestampFinish = Long.parseLong(getTimeStamp());
        return timestampFinish;
    }

    public long getTimestampStart() {
        if (timestampStart == 0)
            timestampStart = Long.parseLong(getTimeStamp());
        return timestampStart;
    }

    public void setTimestampFinish(long timestampFinish) {
        this.timestampFinish = timestampFinish;
    }

    public void setTimestampStart(long timestampStart) {
        this.timestampStart = timestampStart;
    }
}
