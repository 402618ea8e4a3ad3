/*
 * Holds a single error string, set once in the constructor and read through the public field.
 */
package mivo.tv.ui.live.event;

public class GatheringCountByRandomEvent {

    public String errString;

    public GatheringCountByRandomEvent(String errString) {
        this.errString = errString;
    }

}
