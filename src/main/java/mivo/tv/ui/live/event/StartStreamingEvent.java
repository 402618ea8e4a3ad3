/*
 * Carries an error code, an error response and a watchable model, each stored as given; note that
 * the constructor takes the code before the response.
 */
package mivo.tv.ui.live.event;

import mivo.tv.ui.live.model.response.MivoWatchableModel;

public class StartStreamingEvent {

    public String errResponse;
    public String errCode;
    public MivoWatchableModel mivoWatchableModel;

    public StartStreamingEvent(String errorCode, String errResponse, MivoWatchableModel mivoWatchableModel) {
        this.errResponse = errResponse;
        this.errCode = errorCode;
        this.mivoWatchableModel = mivoWatchableModel;
    }

}
