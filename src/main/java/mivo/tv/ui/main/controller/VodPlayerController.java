/*
 * Tracks the on-demand video being played, which is either a category video or a partner video,
 * along with its list position, screen size, page number and a pair of play timestamps. The
 * constructor creates both data objects and resetVodData clears them, which leaves their slugs
 * empty so each slug setter can fill its slug once. The timestamp getters fill their values from
 * the clock the first time they are read. getDeltaTimeStamp subtracts the stored values.
 */
package mivo.tv.ui.main.controller;

import java.util.Calendar;

import mivo.tv.util.api.main.videopartner.MivoVideoPartnerWatchable;
import mivo.tv.util.api.vod.MivoPaginationResponseModel;

public class VodPlayerController {

    private int videoPosition;
    private String screenSize;
    private int paginationPage;

    public MivoPaginationResponseModel.MivoVideoByCategoryData currentVODData;
    public MivoVideoPartnerWatchable currentVODPartnerData;

    private long timestampStart;
    private long timestampFinish;

    public VodPlayerController() {
        videoPosition = 0;

        // MivoVideoByCategoryData is a non-static inner class, so it is created through an
        // instance of MivoPaginationResponseModel.
        currentVODData = new MivoPaginationResponseModel().new MivoVideoByCategoryData();
        currentVODPartnerData = new MivoVideoPartnerWatchable();

        resetVodData();
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public int getPaginationPage() {
        return paginationPage;
    }

    public void setPaginationPage(int paginationPage) {
        this.paginationPage = paginationPage;
    }

    /**
     * Writes the slug only while the current slug is "", so the first value after a reset stays
     * and later calls are ignored until resetVodData runs again.
     */
    public void setCurrentVideoSlug(String slug) {
        if (currentVODData != null && currentVODData.getSlug().equals("")) {
            currentVODData.setSlug(slug);
        }
    }

    public void setCurrentVideoPartnerSlug(String slug) {
        if (currentVODPartnerData != null && currentVODPartnerData.getSlug().equals("")) {
            currentVODPartnerData.setSlug(slug);
        }
    }



    public void resetVodData() {
        currentVODData.setId(0);
        currentVODData.setName("");
        currentVODData.setSlug("");

        currentVODPartnerData.setId(0);
        currentVODPartnerData.setName("");
        currentVODPartnerData.setSlug("");
    }

    /**
     * Reads the fields directly without taking a time stamp, so it gives a real duration only
     * after both values are set; a start of 1000 and a finish of 4500 give 3500 milliseconds.
     */
    public long getDeltaTimeStamp() {
        return timestampFinish - timestampStart;
    }

    public void resetTimeStamp() {
        timestampFinish = 0;
        timestampStart = 0;
    }

    public String getTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        return String.valueOf(now);
    }

    public MivoPaginationResponseModel.MivoVideoByCategoryData getCurrentVODData() {
        return currentVODData;
    }

    public void setCurrentVODData(MivoPaginationResponseModel.MivoVideoByCategoryData currentVODData) {
        this.currentVODData = currentVODData;
    }

    public MivoVideoPartnerWatchable getCurrentVODPartnerData() {
        return currentVODPartnerData;
    }

    public void setCurrentVODPartnerData(MivoVideoPartnerWatchable currentVODPartnerData) {
        this.currentVODPartnerData = currentVODPartnerData;
    }

    /**
     * Zero means unset, so the first call after resetTimeStamp records the current time in
     * milliseconds and later calls return that same value; getTimestampStart works the same way.
     */
    public long getTimestampFinish() {
        if (timestampFinish == 0) {
            timestampFinish = Long.parseLong(getTimeStamp());
        }
        return timestampFinish;
    }

    public long getTimestampStart() {
        if (timestampStart == 0) {
            timestampStart = Long.parseLong(getTimeStamp());
        }
        return timestampStart;
    }

    public void setTimestampFinish(long timestampFinish) {
        this.timestampFinish = timestampFinish;
    }

    public void setTimestampStart(long timestampStart) {
        this.timestampStart = timestampStart;
    }

}
