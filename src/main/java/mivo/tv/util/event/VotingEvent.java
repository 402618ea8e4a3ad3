/*
 * Carries one message string in a public field set by the constructor.
 */
package mivo.tv.util.event;

public class VotingEvent {

    public VotingEvent(String message) {
        this.message = message;
    }

    public String message;
}
