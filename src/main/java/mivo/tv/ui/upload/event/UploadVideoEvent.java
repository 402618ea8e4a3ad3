/*
 * Carries an upload result as an error string and an upload video URL response model, both in
 * public fields.
 */
package mivo.tv.ui.upload.event;

import mivo.tv.ui.upload.model.response.MivoUploadVideoUrlModel;

public class UploadVideoEvent {


    public String errString;
    public MivoUploadVideoUrlModel videoResponse;

    public UploadVideoEvent(String errString, MivoUploadVideoUrlModel response) {
        this.errString = errString;
        this.videoResponse = response;
    }
}
