/*
 * Carries a single error response string, stored exactly as given.
 */
package mivo.tv.ui.live.event;

public class RemoveActiveVotingSessionEvent {

    public String errResponse;

    public RemoveActiveVotingSessionEvent(String errResponse) {
        this.errResponse = errResponse;
    }

}
