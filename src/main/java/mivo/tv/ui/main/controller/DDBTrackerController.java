/*
 * Tracks one tracking session: onResumeActivity stamps the current epoch milliseconds as a string
 * and restarts the counter, after which getNextSequence hands out "0", "1", "2" and so on as
 * strings.
 */
package mivo.tv.ui.main.controller;

import java.util.Calendar;

public class DDBTrackerController {

    //instance member
    private String sessionTimestamp;
    private int duration = 60000;
    /**
     * -1 means no number has been issued yet; the first increment yields 0.
     */
    private int sequence = -1;

    //activity method
    public void onResumeActivity() {
        Calendar calendar = Calendar.getInstance();
        long millis = calendar.getTimeInMillis();

        sessionTimestamp = millis + "";
        resetSequence();
    }

    public void resetSequence() {
        sequence = -1;
    }

    public String getNextSequence() {
        sequence++;
        return sequence + "";
    }

    //getters
    public String getSessionTimestamp() {
        return sessionTimestamp;
    }

    public int getSequence() {
        return sequence;
    }

    public int getDuration() {
        return duration;
    }
}
