/*
 * Carries a download-video-URL response model and an error string, and the constructor stores both
 * without checking either.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.download.MivoDownloadVideoUrlModel;

public class DownloadVideoEvent {
    public String errString;
    public MivoDownloadVideoUrlModel videoResponse;
    public DownloadVideoEvent(String errString, MivoDownloadVideoUrlModel videoResponse){
        this.errString = errString;
        this.videoResponse = videoResponse;
    }
}
