/*
 * Carries a single status string in a public field set by the constructor.
 */
package mivo.tv.util.event;

public class StreamStatusEvent {

    public StreamStatusEvent(String status) {
        this.status = status;
    }

    public String status;
}
