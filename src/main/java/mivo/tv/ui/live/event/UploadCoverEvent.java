/*
 * Holds one error string passed to the constructor, stored unchanged.
 */
package mivo.tv.ui.live.event;

public class UploadCoverEvent {

    public String errString;

    public UploadCoverEvent(String errString) {
        this.errString = errString;
    }

}
