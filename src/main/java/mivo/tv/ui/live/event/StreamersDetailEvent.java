/*
 * Carries an error string and a streamer detail model; the constructor takes the error first and
 * stores both unchanged.
 */
package mivo.tv.ui.live.event;

import mivo.tv.ui.live.model.response.MivoStreamersDetail;

public class StreamersDetailEvent {

    public MivoStreamersDetail mivoStreamersDetail;
    public String errString;

    public StreamersDetailEvent(String errString, MivoStreamersDetail mivoStreamersDetail) {
        this.errString = errString;
        this.mivoStreamersDetail = mivoStreamersDetail;
    }

}
