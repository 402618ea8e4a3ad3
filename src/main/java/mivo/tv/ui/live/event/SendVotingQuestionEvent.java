/*
 * Holds one error string passed to the constructor, stored unchanged.
 */
package mivo.tv.ui.live.event;

public class SendVotingQuestionEvent {

    public String errString;

    public SendVotingQuestionEvent(String errString) {
        this.errString = errString;
    }

}
